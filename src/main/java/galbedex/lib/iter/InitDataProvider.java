/*
 * Declares the values a host app supplies at initialisation, together with the InitCallback
 * methods it inherits: ad config, build and version identifiers, channel, an app-info filter set,
 * an MMKV store and payment methods.
 */
package galbedex.lib.iter;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Set;

import org.nordaren.easyads.CustomAdConfig;

import annotations.NonNull;

public interface InitDataProvider extends InitCallback {
    /**
     * 获取广告配置
     */
    @NonNull
    CustomAdConfig adConfig();
    
    /**
     * 获取构建版本号。
     */
    @NonNull
    String buildVersion();
    
    /**
     * 获取渠道
     */
    @NonNull
    String channel();
    
    /**
     * 获取要过滤的应用信息。
     */
    @NonNull
    Set<String> getAppInfoFiltering();
    
    /**
     * Must be non-null; the MMKV instance handed to the library.
     */
    @NonNull
    MMKV mmkv();
    
    /**
     * Payment methods as integer codes.
     */
    @NonNull
    List<Integer> supportPayMethods();
    
    /**
     * 获取版本号（数值型号）。
     */
    int versionCode();
    
    /**
     * 获取版本号（字符串型）。
     */
    @NonNull
    String versionName();
}
