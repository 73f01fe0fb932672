package com.teldatix.mockmap.ui.main.mock

/**
 * The executor reads the mocked place, the provider mode and the jitter switch from this
 * interface.
 */
interface MockLocationSettingsProvider {
    /**
     * The mocked place as [latitude, longitude] in GCJ-02.
     */
    fun location(): DoubleArray

    /**
     * 0 GPS only, 1 GPS and network in turn, 2 network only.
     */
    fun mockMode(): Int

    fun mockJitterEnabled(): Boolean
}
