/*
 * Shows a web page from the "url" extra with a title bar, keeping track of the page the user is
 * on. Back steps through history until it reaches the root page, and only then leaves. rootUrl and
 * currentUrl are both kept without a trailing slash, so they can be compared directly. The
 * WebViewClient updates currentUrl on each navigation, and the WebChromeClient dismisses the
 * loading dialog when a load completes. It also sends pages opened as new windows into the main
 * WebView. initWebView applies the shared settings and attaches both clients.
 */
package galbedex.lib.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import cn.wandersnail.commons.util.ScreenUtils

import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleWebviewActivityBinding

class WebViewActivity : BaseSimpleBindingActivity<BasemoduleWebviewActivityBinding>() {
    private var rootUrl = ""
    private var currentUrl = ""
    /**
     * Built lazily, so the dialog is created on first use in onCreate, once the activity exists.
     */
    private val loadDialog: LoadingDialog by lazy { LoadingDialog(this@WebViewActivity) }
    private val webViewClient = object : WebViewClient() {
        // Runs on API 24 and up, where it only records the trimmed URL. It then calls the base
        // class's string overload, not the one below, which by default returns false, so the
        // WebView loads the request itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length - 1)
                }
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
        
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            view?.loadUrl(currentUrl)
            return true
        }
    }
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The dialog is shown only in onCreate, so this closes it once the first load reaches
            // 100.
            if (newProgress >= 100) {
                loadDialog.dismiss()
            }
        }

        // For window.open or target links, a throwaway WebView is handed back through the
        // transport message. Its first navigation is passed to the main client with the main
        // WebView, so the page opens there instead. Returns false, creating no window, when the
        // message holds no transport.
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
            val popup = WebView(view.context)
            popup.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(v: WebView?, url: String?): Boolean {
                    this@WebViewActivity.webViewClient.shouldOverrideUrlLoading(view, url)
                    // Posted so the popup is destroyed after its own callback has returned, not
                    // while it is still running.
                    view.post { popup.destroy() }
                    return true
                }
            }
            transport.webView = popup
            resultMsg.sendToTarget()
            return true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.basemodule_webview_activity
    }

    override fun useLightMode() = true
    override fun useTransparentStatusBar() = true

    override fun onBackPressed() {
        if (currentUrl != rootUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                currentUrl = rootUrl
                binding.webView.loadUrl(currentUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra("title_text")
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Example: a 72 px status bar with 6 dp = 18 px at density 3 gives a 54 px top margin,
            // tucking the bar slightly under the status bar.
            topMargin = ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(6f)
        }
        rootUrl = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        // Trimmed the same way as navigations, so the check in onBackPressed can match the root.
        if (rootUrl.endsWith("/")) {
            rootUrl = rootUrl.substring(0, rootUrl.length - 1)
        }
        currentUrl = rootUrl
        binding.tvTitle.text = intent.getStringExtra("title_text")
        initWebView(binding.webView, webViewClient, webChromeClient)
        // Shown before the load starts; onProgressChanged dismisses it.
        loadDialog.show()
        binding.webView.loadUrl(rootUrl)
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(true)
                useWideViewPort = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptCanOpenWindowsAutomatically = true // 支持js打开新窗口
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                setSupportMultipleWindows(true)
            }
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }
}
