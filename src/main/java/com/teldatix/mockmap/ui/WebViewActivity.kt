/*
 * Shows a web page whose address and title arrive as intent extras, with a custom back button that
 * keeps the user inside the page's history. The two web clients record each navigation in
 * currentUrl with one trailing slash removed. Back handling then compares currentUrl with the
 * equally trimmed rootUrl to decide whether to step back, reload the root or close. Pages that
 * open new windows are redirected into the single main view.
 */
package com.teldatix.mockmap.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.WebViewActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {
    /**
     * Starting address from the url extra, stored without a trailing slash so it can equal the
     * trimmed currentUrl values.
     */
    private var rootUrl = ""
    internal var currentUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.web_view_activity
    }

    override fun onBackPressed() {
        if (currentUrl != rootUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                currentUrl = rootUrl
                binding.webView.loadUrl(rootUrl)
            }
            return
        }
        super.onBackPressed()
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            val pageUrl = (url ?: "").removeSuffix("/")
            if (view?.canGoBack() == true) {
                binding.titleView.tvTitle.text = view.title
            } else if (pageUrl == rootUrl) {
                binding.titleView.tvTitle.text = intent.getStringExtra("title")
            }
            currentUrl = pageUrl
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Records the trimmed address, then returns the base class's result for the string
            // overload, so the WebView loads the request itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length - 1)
                }
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Loads the trimmed address itself and returns true, so the WebView does not also load
            // the original URL.
            currentUrl = url ?: ""
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            view?.loadUrl(currentUrl)
            return true
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // The engine gets a throwaway WebView through the transport in resultMsg. Its first
        // navigation is caught and loaded into the main view, so popup content appears there. A
        // null resultMsg throws.
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // New windows are loaded in the main web view
            val webView = WebView(this@WebViewActivity)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    currentUrl = url
                    binding.webView.loadUrl(url)
                    return true
                }
            }
            (resultMsg!!.obj as WebView.WebViewTransport).webView = webView
            resultMsg.sendToTarget()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The bar is hidden one second after loading completes.
            if (newProgress >= 100) {
                binding.webView.postDelayed({
                    binding.progressBar.visibility = View.GONE
                }, 1000)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no url extra the activity closes before any web view setup.
        rootUrl = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        if (rootUrl.endsWith("/")) rootUrl = rootUrl.substring(0, rootUrl.length - 1)
        currentUrl = rootUrl
        binding.titleView.tvTitle.text = intent.getStringExtra("title")
        initWebView(binding.webView, webViewClient, webChromeClient)
        binding.webView.loadUrl(rootUrl)

        binding.titleView.ivBack.setOnClickListener { finish() }
        // Opening in a browser needs the can_open_in_browser extra and always uses the root
        // address, not the current page.
        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            binding.titleView.tvOpenBrowser.visibility = View.VISIBLE
            binding.titleView.tvOpenBrowser.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rootUrl)))
            }
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.mixedContentMode = 0
            webView.settings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }
}
