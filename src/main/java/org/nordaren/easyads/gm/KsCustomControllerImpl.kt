/*
 * Answers Kuaishou SDK privacy queries by reading the provider's config: each canX method passes
 * on a config permission check, and each getter converts the matching config value into the type
 * the SDK expects.
 */
package org.nordaren.easyads.gm

import android.location.Location
import android.location.LocationManager
import com.kwad.sdk.api.KsCustomController

class KsCustomControllerImpl internal constructor(private val provider: GroMoreAdProvider) : KsCustomController() {
    override fun canReadLocation(): Boolean = provider.config.canReadLocation()
    /**
     * Null when no location is configured; otherwise builds a GPS-tagged Location from the
     * configured coordinates.
     */
    override fun getLocation(): Location? = provider.config.location?.let {
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = it.latitude
            longitude = it.longitude
            // Converts seconds to milliseconds, e.g. 1500 becomes 1500000; the Long factor makes
            // the product a Long.
            time = it.secondsTimestamp * 1000L
        }
    }

    override fun canReadInstalledPackages(): Boolean = provider.config.canReadAppList()
    /**
     * Hands over package names only; a null list stays null rather than becoming empty.
     */
    override fun getInstalledPackages(): MutableList<String>? = provider.config.installPackageInfoList?.map { it.packageName }
        ?.toMutableList()

    override fun canUseMacAddress(): Boolean = provider.config.canReadMacAddress()
    /**
     * Null config values become empty strings because these overrides return a non-null String.
     */
    override fun getMacAddress(): String = provider.config.macAddress.orEmpty()
    override fun canUsePhoneState(): Boolean = provider.config.canReadPhoneState()
    override fun getImei(): String = provider.config.imei.orEmpty()
    override fun getAndroidId(): String = provider.config.androidId.orEmpty()
    // The SDK may read the OAID itself only when none is configured
    override fun canUseOaid(): Boolean = provider.config.oaid.isNullOrBlank()
    override fun getOaid(): String = provider.config.oaid.orEmpty()
    override fun canUseStoragePermission(): Boolean = provider.config.canUseStorage()
}
