package galbedex.lib.ui.update

/**
 * Result of [ManualDownPgyerAppDialog]: the APK link the user started on the page, or cancel.
 */
interface ManualDownPgyerAppCallback {
    /**
     * Called after the dialog has been dismissed, with the link the page started.
     */
    fun onDownloadUrl(url: String)

    fun onCancel()
}
