package com.teldatix.mockmap.ui.main.mock

interface MockLocationCallback {
    /**
     * running is the new state of the mock loop.
     */
    fun onStatusChange(running: Boolean)

    /**
     * The app is not the selected mock-location app in the developer options.
     */
    fun onDevelopmentRequired()
}
