/*
 * Lists the settings and device data a host app supplies to the ad layer: permission-style
 * switches, identifiers, location, installed packages, currency rates, channel and debug flags.
 * Several data getters are paired with a can-read or can-use switch, and each such getter may
 * return null.
 */
package org.nordaren.easyads;

import android.content.pm.PackageInfo;

import java.util.List;

import org.nordaren.easyads.bean.GeoInfo;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * @Description:
 * 		Ads config.
 */
public interface EasyAdsConfig {

 @Nullable2
 String opensdkVer();

 @Nullable2
 String getWxAppId();

 @Nullable2
 String getWxOpenId();

 boolean shakable();

 /**
  * 	是否展示个性化的广告信息。
  *		true=个性化 ， false=非个性化
  */
 boolean isPersonalAdsEnabled();
 /**
  * 	 是否展示程序化广告。
  *		 true= 启动程序化广告  ，false=关闭程序化广告
  */
 boolean isProgrammaticAdsEnabled();
 boolean canReadPhoneState();
 @Nullable2
 String getImei();
 boolean canReadMacAddress();
 @Nullable2
 String getMacAddress();
 boolean canUseStorage();
 boolean canReadLocation();
 @Nullable2
 GeoInfo getLocation();

 /**
  * Returns a boxed Double, so null can signal that no rate exists for the currency pair.
  */
 @Nullable2
 Double getCurrencyExRate(@NonNull2 String fromCurrency, @NonNull2 String toCurrency);
 /**
  * 	 是否支持多进程 。
  * @return true=支持多进程 ， false=不支持多进程
  */
 boolean supportMultiProcess();
 boolean canUseAndroidId();
 @Nullable2
 String getAndroidId();
 boolean canReadAppList();
 @Nullable2
 List<PackageInfo> getInstallPackageInfoList();
 /**
  * 判断微信是否已经安装
  */
 @Nullable2
 Boolean isWxInstalled();
 /**
  * Channel is the only String getter marked non-null, so implementations must always return a
  * value.
  */
 @NonNull2
 String channel();
 /**
  * 获取OAID
  */
 @Nullable2
 String getOaid();

 @Nullable2
 String getGroMoreLocalConfig(@NonNull2 String mediaAppId, @NonNull2 String mediaAppSecret);

 /**
  * 	 是否允许初始化。
  */
 boolean canInit();

 /**
  * 	 是否允许展示广告。
  */
 boolean canShowAd();
 boolean isDebugMode();
 boolean isLogEnabled();
}
