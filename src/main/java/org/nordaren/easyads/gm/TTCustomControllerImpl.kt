/*
 * Supplies Pangle's privacy controller from an EasyAdsConfig passed in directly rather than
 * through the provider: permission methods map to config checks and getters return config values
 * unchanged. The mediation privacy object, built anew on each call, derives its personalisation
 * and programmatic flags from that config.
 */
package org.nordaren.easyads.gm

import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import org.nordaren.easyads.EasyAdsConfig

@Suppress("deprecation")
class TTCustomControllerImpl internal constructor(private val config: EasyAdsConfig) : TTCustomController() {
    override fun isCanUseLocation(): Boolean = this.config.canReadLocation()
    /**
     * Null without a configured location; otherwise an adapter exposing only latitude and
     * longitude.
     */
    override fun getTTLocation(): LocationProvider? = this.config.location?.let { location ->
        object : LocationProvider {
            override fun getLatitude(): Double = location.latitude
            override fun getLongitude(): Double = location.longitude
        }
    }

    override fun isCanUsePhoneState(): Boolean = this.config.canReadPhoneState()
    override fun alist(): Boolean = this.config.canReadAppList()
    override fun getDevImei(): String? = this.config.imei
    override fun isCanUseWriteExternal(): Boolean = this.config.canUseStorage()
    override fun getDevOaid(): String? = this.config.oaid

    override fun isCanUseAndroidId(): Boolean = this.config.canUseAndroidId()
    override fun getAndroidId(): String? = this.config.androidId

    /**
     * Wi-Fi state access is gated by the MAC address permission, pairing with getMacAddress below.
     */
    override fun isCanUseWifiState(): Boolean = this.config.canReadMacAddress()
    override fun getMacAddress(): String? = this.config.macAddress

    override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
        return object : MediationPrivacyConfig() {
            /**
             * Inverted: personal ads enabled in the config means limiting is false.
             */
            override fun isLimitPersonalAds(): Boolean = !config.isPersonalAdsEnabled
            override fun isProgrammaticRecommend(): Boolean = config.isProgrammaticAdsEnabled
            /**
             * Always false here, while getDevOaid above still hands over the configured OAID.
             */
            override fun isCanUseOaid(): Boolean = false
        }
    }
}
