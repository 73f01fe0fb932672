package galbedex.lib.ui.update

/**
 * What the screen does once an update prompt is done: go on, or leave the app (forced update declined).
 */
interface AppUpdateCallback {
    /**
     * Called after either button of MarketAppUpdateDialog, including after the store page has been
     * opened.
     */
    fun callNavigate()

    fun callExitApp()
}
