/*
 * Groups app-level settings into one response: ad data, IP location, a custom splash ad, market
 * and update versions, login platforms, contact details, legal document URLs and map settings.
 * Nested classes hold small sub-records with no logic of their own.
 */
package galbedex.lib.entity

/**
 * APP信息，由 getAppInfo 按需返回的各项
 */
class AppInfo {
    var adData: AdData? = null
    var ipGeoInfo: IpGeoInfo? = null
    /**
     * 是否需要查询应用市场上的版本
     */
    var versionOnMarketQueryRequired: Boolean? = null
    var customSplashAd: CustomSplashAd? = null
    var verOnMarket: VerOnMarket? = null
    var latestVerInfo: UpdateInfo? = null
    /**
     * A second UpdateInfo record kept apart from latestVerInfo; the two are filled independently
     * and either may be null.
     */
    var latestPgyerVerInfo: UpdateInfo? = null
    var openPlatformApps: List<OpenPlatformInfo>? = null
    var contact: AppContact? = null
    var policyUrl: String? = null
    var sdkListUrl: String? = null
    var agreementUrl: String? = null
    var personalInfoCollectionListUrl: String? = null
    var policyDialogContent: String? = null
    var officialUrl: String? = null
    var icpApp: String? = null
    /**
     * 支持的地图，逗号分隔，如 "gaode,tencent"
     */
    var supportMaps: String? = null
    var amapApiKey: String? = null

    class IpGeoInfo {
        var ip: String? = null
        var province: String? = null
        var city: String? = null
    }

    class CustomSplashAd {
        var isVideo: Boolean? = null
        var url: String? = null
        var pkgName: String? = null
        var detailUrl: String? = null
        var defaultDetailUrl: String? = null
    }

    class VerOnMarket {
        var version: Int? = null
        var prompt: Boolean? = null
    }

    class AppContact {
        var onlineUrl: String? = null
        var email: String? = null
    }
}
