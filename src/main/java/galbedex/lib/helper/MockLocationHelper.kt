package galbedex.lib.helper

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.provider.ProviderProperties

/**
 * Feeds mocked positions to Android's LocationManager through test providers for GPS and network.
 * Adding a test provider needs the app to be the selected mock-location app (developer options).
 */
class MockLocationHelper {
    private var locationManager: LocationManager? = null
    private val providers = arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    private fun manager(context: Context): LocationManager {
        // Uses the application context so the cached manager does not keep an Activity alive.
        return locationManager ?: (context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .also { locationManager = it }
    }

    /**
     * Adds and enables both test providers; a refusal is left for [isAvailable] to report.
     */
    fun enableGpsAndNetwork(context: Context) {
        for (provider in providers) {
            try {
                // Each provider is tried on its own, so a failure on one still lets the other be
                // added.
                addTestProvider(manager(context), provider)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True when the app may set mock locations.
     */
    fun isAvailable(context: Context): Boolean {
        return try {
            // Leaves the GPS test provider added and enabled as a side effect of the check.
            addTestProvider(manager(context), LocationManager.GPS_PROVIDER)
            true
        } catch (e: SecurityException) {
            // Only SecurityException means not allowed; any other exception propagates to the
            // caller.
            false
        }
    }

    fun setMockLocation(context: Context, location: Location) {
        // The location's provider must be non-null and one of the added test providers, or this
        // throws.
        manager(context).setTestProviderLocation(location.provider!!, location)
    }

    fun removeTestProviders() {
        // Nothing to remove if no manager was ever created.
        val lm = locationManager ?: return
        for (provider in providers) {
            try {
                lm.removeTestProvider(provider)
            } catch (e: Exception) {
            }
        }
    }

    private fun addTestProvider(lm: LocationManager, provider: String) {
        // No network, satellite, cell or cost needed; altitude, speed and bearing supported.
        // ProviderProperties needs API 31.
        lm.addTestProvider(
            provider, false, false, false, false, true, true, true,
            ProviderProperties.POWER_USAGE_LOW, ProviderProperties.ACCURACY_FINE
        )
        lm.setTestProviderEnabled(provider, true)
    }
}
