/*
 * Answers Sigmob SDK privacy queries from the provider's config: each isCanUse method mirrors a
 * config permission check and each getter returns the config value, with location and packages
 * converted into SDK types.
 */
package org.nordaren.easyads.gm

import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import com.sigmob.windad.WindCustomController

class SigmobCustomController(
    private val provider: GroMoreAdProvider,
) : WindCustomController() {
    // The SDK may read the OAID itself only when none is configured
    override fun isCanUseOaid(): Boolean = provider.config.oaid.isNullOrBlank()
    /**
     * Returned as is, even when null or blank, which is the case where isCanUseOaid lets the SDK
     * read it itself.
     */
    override fun getDevOaid(): String? = provider.config.oaid

    override fun isCanUseLocation(): Boolean = provider.config.canReadLocation()
    override fun getLocation(): Location? = provider.config.location?.let {
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = it.latitude
            longitude = it.longitude
            // Seconds to milliseconds, e.g. 60 becomes 60000.
            time = it.secondsTimestamp * 1000L
        }
    }

    override fun isCanUseAndroidId(): Boolean = provider.config.canUseAndroidId()
    override fun getAndroidId(): String? = provider.config.androidId

    override fun isCanUsePhoneState(): Boolean = provider.config.canReadPhoneState()
    override fun getDevImei(): String? = provider.config.imei

    override fun isCanUseAppList(): Boolean = provider.config.canReadAppList()
    /**
     * Copies into a new mutable list; null when the config has none.
     */
    override fun getInstallPackageInfoList(): MutableList<PackageInfo>? =
        provider.config.installPackageInfoList?.toMutableList()
}
