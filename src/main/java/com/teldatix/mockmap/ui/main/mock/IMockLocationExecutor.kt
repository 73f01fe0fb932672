package com.teldatix.mockmap.ui.main.mock

/**
 * Runs the mock-location loop, either on the activity or in the background service.
 */
interface IMockLocationExecutor {
    fun changeMockStatus()

    fun destroy()

    fun isRunning(): Boolean

    fun setCallback(callback: MockLocationCallback?)

    /**
     * The settings provider supplies the place, mode and jitter setting that the loop mocks.
     */
    fun setSettingsProvider(settingsProvider: MockLocationSettingsProvider?)
}
