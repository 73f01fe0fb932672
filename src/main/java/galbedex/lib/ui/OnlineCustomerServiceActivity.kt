/*
 * Shows a web page, given by the "url" extra, in a full-screen WebView with a close button, a
 * progress bar and an error text. onCreate sets up the WebView. A WebChromeClient turns page
 * alert, confirm and prompt calls into native dialogs through onJsDialog and spots error pages by
 * their title. A WebViewClient hides the progress and error views when a load ends. It also
 * records failures in receivedError and routes non-web links to other apps. The receivedError flag
 * is the state those callbacks share.
 */
package galbedex.lib.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import cn.wandersnail.commons.util.ScreenUtils

import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleOnlineCustomerServiceActivityBinding

class OnlineCustomerServiceActivity : BaseSimpleBindingActivity<BasemoduleOnlineCustomerServiceActivityBinding>() {
    /**
     * Only ever set to true, so after one failure later page finishes leave the error text showing
     * for the rest of the activity's life.
     */
    private var receivedError = false

    /**
     * Answers the page with a native dialog that can't be dismissed by back or outside touch. The
     * user must press the button that confirms the result, or the cancel button, which is added
     * only when there is a result to cancel. Returning true tells the WebView the app has taken
     * over the dialog.
     */
    private fun onJsDialog(message: String?, result: JsResult?): Boolean {
        if (message != null) {
            val builder = AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("确定") { _: DialogInterface?, _: Int -> result?.confirm() }
                .setCancelable(false)
            if (result != null) {
                builder.setNegativeButton("取消") { _: DialogInterface?, _: Int -> result.cancel() }
            }
            builder.show()
        }
        return true
    }

    override fun getLayoutId() = R.layout.basemodule_online_customer_service_activity

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.setOnClickListener { finish() }
        // A missing or empty "url" extra closes the screen at once; the close button listener is
        // set up first anyway.
        val url = intent.getStringExtra("url") ?: ""
        if (url.isEmpty()) {
            finish()
            return
        }
        (binding.statusBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The status bar is transparent, so this spacer view is given the system status bar
            // height to keep content from drawing under it; assigning layoutParams back makes the
            // new height take effect.
            height = ScreenUtils.getStatusBarHeight()
            binding.statusBar.layoutParams = this
        }
        // These settings match WebViewActivity.initWebView. They enable JavaScript and let file
        // URLs load without reading other files or origins. They skip the cache so every load hits
        // the network, allow pinch zoom without on-screen buttons, and let pages open windows.
        // They also let https pages load http content.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                window: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ) = this@OnlineCustomerServiceActivity.onJsDialog(message, result)

            override fun onJsConfirm(
                window: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ) = this@OnlineCustomerServiceActivity.onJsDialog(message, result)

            // JsPromptResult is a JsResult, so a prompt is shown as a plain message with OK and
            // Cancel; no input field is offered, and defaultValue is not used.
            override fun onJsPrompt(
                window: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ) = onJsAlert(window, url, message, result)


            // Some error pages load without firing onReceivedError, so their title is checked
            // instead; a match stops the load, shows the error text and hides the progress bar.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                title?.let {
                    if (title.contains("找不到网页") || title.contains("404 Not Found")) {
                        view?.stopLoading()
                        binding.tvErrMsg.text = "加载失败，请检查网络状态"
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // After any recorded error both views stay as onReceivedError left them, so the
            // failure message remains visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!receivedError) {
                    binding.tvErrMsg.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }

            // This overload fires for failing subresources as well as the main page, so one broken
            // image or script is enough to flag the page as failed.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                receivedError = true
                binding.tvErrMsg.text = "加载失败，请检查网络状态"
                binding.progressBar.visibility = View.GONE
            }

            // 链接在当前WebView中打开
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Phone, mail and app links go to the app that handles them. A null url becomes an
                // empty string, and true is always returned, so every web link stays inside this
                // WebView.
                if (url != null && !url.startsWith("http")) {
                    // Example: "tel:10086" does not start with "http", so it is handed to whatever
                    // app views it, such as a dialer; "https" links pass the check as web links.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No app takes the link; the page stays as it is.
                    }
                    return true
                }
                view?.loadUrl(url ?: "")
                return true
            }
        }
        // Loaded only after both clients are attached, so the first page's callbacks reach them.
        binding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        // Frees the WebView's resources before the activity is torn down; nothing may use
        // binding.webView after this.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun useLightMode() = false
    override fun useTransparentStatusBar() = true
}
