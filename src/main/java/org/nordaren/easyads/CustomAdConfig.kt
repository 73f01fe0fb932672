/*
 * Declares optional hooks a host app can override to supply ad configuration, device identifiers
 * and permission switches. Every member except canInit has a default body returning null, so an
 * implementer must supply canInit and may leave the rest untouched. The nullable Boolean returns
 * give each switch three states: true, false and null.
 */
package org.nordaren.easyads

import android.content.pm.PackageInfo
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo

/**
 * 自定义广告接口
 */
interface CustomAdConfig {
    /**
     * 广告配置数据
     */
    fun getAdData(): EasyAdsData? {
        // Null is the common default across these hooks; an implementer overrides only the values
        // it wants to provide.
        return null
    }

    /**
     * 是否支持多进程
     */
    fun supportMultiProcess(): Boolean? {
        return null
    }

    /**
     * 货币汇率
     */
    fun getCurrencyExRate(from: String, to: String): Double? {
        // Takes a source and a target currency and returns the rate between them; by default it
        // returns null.
        return null
    }

    /**
     * 已安装应用列表
     */
    fun getInstallPackageInfoList(): List<PackageInfo>? {
        return null
    }

    /**
     * GroMore本地配置
     */
    fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        return null
    }

    /**
     * 是否启用个性化广告
     */
    fun isPersonalAdsEnabled(): Boolean? {
        return null
    }

    /**
     * 是否启用程序化广告
     */
    fun isProgrammaticAdsEnabled(): Boolean? {
        return null
    }

    /**
     * 是否允许初始化SDK
     */
    fun canInit(): Boolean?

    /**
     * 是否允许展示广告
     */
    fun canShowAd(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,ImeI
     */
    fun getImei(): String? {
        return null
    }

    /**
     * 渐进式介入,OAID
     */
    fun getOaid(): String? {
        return null
    }

    /**
     * 渐进式介入,Mac地址
     */
    fun getMacAddress(): String? {
        return null
    }

    /**
     * Returns the Android ID supplied by the host, or null by default; canUseAndroidId below is
     * the related permission switch.
     */
    fun getAndroidId(): String? {
        return null
    }

    /**
     * 地理位置
     */
    fun getLocation(): GeoInfo? {
        return null
    }

    /**
     * 渐进式介入,摇一摇
     */
    fun shakable(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,OpenSDK版本
     */
    fun opensdkVer(): String? {
        return null
    }

    /**
     * 渐进式介入,微信APPID
     */
    fun getWxAppId(): String? {
        return null
    }

    /**
     * 渐进式介入,微信OPENID
     */
    fun getWxOpenId(): String? {
        return null
    }

    /**
     * 渐进式介入,是否允许使用存储权限
     */
    fun canUseStorage(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,是否允许读取电话状态
     */
    fun canReadPhoneState(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,是否允许读取定位数据
     */
    fun canReadLocation(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,是否允许读取Mac地址
     */
    fun canReadMacAddress(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,是否允许读取应用列表
     */
    fun canReadAppList(): Boolean? {
        return null
    }

    /**
     * 渐进式介入,是否允许读取AndroidId
     */
    fun canUseAndroidId(): Boolean? {
        return null
    }

    /**
     * 是否安装微信
     */
    fun isWxInstalled(): Boolean? {
        return null
    }
}
