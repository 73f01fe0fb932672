/*
 * Shows a web page inside a dialog that cannot be cancelled by back or outside touch. A download
 * request from the page closes the dialog and passes its URL to the callback; the cancel button
 * reports onCancel instead.
 */
package galbedex.lib.ui.update

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog

/**
 * Shows the download page so the user starts the APK download by hand; the started link is handed
 * to the callback.
 */
class ManualDownPgyerAppDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun show(url: String, callback: ManualDownPgyerAppCallback) {
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.setDownloadListener { downloadUrl, _, _, _, _ ->
            dialog?.dismiss()
            callback.onDownloadUrl(downloadUrl)
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle("请点击页面中的下载按钮")
            .setView(webView)
            .setNegativeButton("取消") { _, _ -> callback.onCancel() }
            .setCancelable(false)
            .show()
        // The page loads only after the dialog field is set, so the download listener has a dialog
        // to dismiss.
        webView.loadUrl(url)
    }
}
