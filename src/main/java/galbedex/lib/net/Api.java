package galbedex.lib.net;

import android.content.Context;

import com.google.gson.Gson;

import galbedex.lib.iter.InitCallback;

import annotations.NonNull;
import annotations.Nullable;

/**
 * Single entry point combining every API group; initialize is expected before other calls that
 * depend on context or ad setup.
 */
public interface Api extends BaseApi, CallApi, PhoneVibrateApi, LocationApi, GeneralApi, CreditQueryApi,
        FriendPairApi, MockMapApi, MessageApi {
    /**
     * 获取通用的 Gson 实例
     */
    @NonNull
    Gson gson();
    
    /**
     * 初始化。
     *
     * @param context      上下文。
     * @param adAppKey     广告的应用 ID。
     * @param initCallback 初始化回调。
     */
    void initialize(@NonNull Context context, @NonNull String adAppKey, @Nullable InitCallback initCallback);
    
    /**
     * Base address prepended to relative request paths.
     */
    void setBaseUrl(@NonNull String baseUrl);
    
    /**
     * Timeout applied to whole calls; the unit is not fixed by this interface.
     */
    void setCallTimeout(int timeout);
    
    /**
     * 设置测试服务器。
     *
     * @param testServer true 为测试服务器，false 为正式服务器。
     */
    void setTestServer(boolean testServer);
}
