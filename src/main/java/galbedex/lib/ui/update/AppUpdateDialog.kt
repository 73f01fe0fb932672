/*
 * Shows an update prompt with version, size, publish time and release notes. When the user taps
 * update, it either hands the download to AppUpdateHelper or, for a "pgyer_web" source with no
 * local apk, loads a web page in the WebView and steers it toward a download. That web path is a
 * loop of runnables on one main-thread Handler: the page finishes loading, its body comes back
 * through the contentProvider interface, and handleRunnable checks keywords and then runs scripts
 * or reloads. The loop ends when the download listener fires or the timeout runnable runs.
 */
package galbedex.lib.ui.update

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.widget.dialog.BaseDialog

import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.MKMP
import galbedex.lib.databinding.BasemoduleAppUpdateDialogBinding
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AppUpdateHelper

private const val TAG = "AppUpdateDialog"

class AppUpdateDialog(activity: AppCompatActivity, private val helper: AppUpdateHelper,
               callback: AppUpdateCallback, private val timeoutMillis: Long = 60_000,
               internal val binding: BasemoduleAppUpdateDialogBinding = BasemoduleAppUpdateDialogBinding.inflate(activity.layoutInflater)
) :
    BaseDialog<AppUpdateDialog>(activity, binding.root) {
    /**
     * Every runnable below is posted here, so removeCallbacksAndMessages(null) in onStart,
     * onCancel, onFail and onCancelUpdate stops the whole web loop at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentUrl = ""
    /**
     * Set by the download listener; it stops jsRunnable and reloadRunnable and keeps repeated
     * download events from calling helper.download again.
     */
    private var downloadStart = false
    /**
     * Caps reloads at 10 for the life of the dialog; it is never reset.
     */
    private var reloadCount = 0
    private var jsList: List<String>? = null
    /**
     * Index of the next script to run; reloadRunnable resets it to 0 so a reloaded page runs the
     * list from the first script.
     */
    private var jsIndex = 0
    /**
     * Both onPageFinished and loadCompleteRunnable request page content; a request within 500 ms
     * of the previous one is skipped.
     */
    private var lastRunTime = 0L
    /**
     * Lets loadCompleteRunnable act only when onPageFinished has not already handled the current
     * load; onPageStarted clears it.
     */
    private var webPageFinish = false
    /**
     * Once set by the timeout, the download listener and onPageContent ignore later events.
     */
    private var timeout = false
    private var currentPageContent = ""
    private var downloadCallback: AppUpdateHelper.DownloadCallback? = null
    /**
     * Read once at construction; when it is null, init builds nothing and show() goes straight to
     * callNavigate.
     */
    private val updateInfo = helper.provider.updateInfo
    /**
     * Nulled after any outcome is reported, so exit or navigate is reported at most once.
     */
    private var internalCallback: AppUpdateCallback? = callback
    private val manualDownPgyerAppDialog = ManualDownPgyerAppDialog(activity)

    /**
     * 下载超时
     */
    private val downloadTimeoutRunnable = Runnable {
        // For a pgyer_web source with a URL, a timeout falls back to the manual download dialog;
        // otherwise the update ends with a toast.
        timeout = true
        val info = updateInfo
        if (info != null && info.source == "pgyer_web" && !info.pgyerWebUrl.isNullOrBlank()) {
            doManualDownload(info)
        } else {
            onDownloadTimeout()
        }
    }
    /**
     * 页面加载完成
     */
    private val loadCompleteRunnable = Runnable {
        // Fallback for loads that reach progress 100 without onPageFinished; it runs 2 s after the
        // last report of 100.
        if (!webPageFinish) {
            currentUrl = binding.webView.url ?: ""
            Logger.d(TAG, "onProgressChanged, progress = 100，url = $currentUrl")
            if (System.currentTimeMillis() - lastRunTime > 500) {
                // The injected script sends document.body.innerHTML to
                // WebContentProvider.onPageContent, the only route by which page text reaches
                // handleRunnable.
                binding.webView.loadUrl("javascript:window.contentProvider.onPageContent(document.body.innerHTML);")
            }
            lastRunTime = System.currentTimeMillis()
            webPageFinish = true
        }
    }
    /**
     * 重新加载页面
     */
    private val reloadRunnable = object : Runnable {
        override fun run() {
            // Reposts itself every 5 s; onPageContent removes it, so a reloaded page that reports
            // its content stops the repeat. It stops for good after 10 reloads or once a download
            // has started.
            if (reloadCount < 10 && !downloadStart) {
                jsIndex = 0
                reloadCount++
                Logger.d(TAG, "重新加载：$reloadCount")
                binding.webView.reload()
                handler.postDelayed(this, 5000)
            }
        }
    }
    /**
     * 依次执行自定义的js脚本
     */
    private val jsRunnable = object : Runnable {
        override fun run() {
            if (downloadStart) return
            // With no scripts configured, the timeout runs at once; the long pending timeout is
            // removed first so the timeout logic does not run twice.
            if (jsList.isNullOrEmpty()) {
                //没有配置，执行下载超时处理
                handler.removeCallbacks(downloadTimeoutRunnable)
                handler.postDelayed(downloadTimeoutRunnable, 0)
            } else {
                // After the last script, the page is reloaded 1 s later instead of this runnable
                // being rescheduled.
                if (jsIndex >= jsList!!.size) {
                    Logger.d(TAG, "js脚本执行完仍未开始下载")
                    //执行一轮后都未开始下载，重新加载页面
                    handler.postDelayed(reloadRunnable, 1000)
                    return
                }
                val js = jsList!![jsIndex]
                Logger.d(TAG, "执行js脚本：$js")
                // Scripts run 10 s apart; with three scripts they run at 0, 10 and 20 s, the check
                // at 30 s finds the list used up, and the reload is posted for 31 s.
                binding.webView.loadUrl(js)
                //多个js脚本依次执行，间隔10秒
                handler.postDelayed(this, 10000)
                jsIndex++
            }
        }
    }
    /**
     * 处理提取到的网页内容，调用自定义的js脚本
     */
    private val handleRunnable = Runnable {
        val delayTime: Long
        // Content with the keyword on a download URL reloads in 5 s, and on any other URL runs the
        // scripts in 1 s. Without the keyword, a download URL does nothing and any other URL
        // reloads in 1 s. The !! require updateInfo and pgyerWebCanRunJsKeywords to be non-null.
        val runnable = if (currentPageContent.contains(updateInfo!!.pgyerWebCanRunJsKeywords!!)) {
            Logger.d(TAG, "页内容包含脚本关键字")
            if (isPgyerWebDownloadUrl(currentUrl)) {
                //当前页面是下载页面，重新加载
                delayTime = 5000
                reloadRunnable
            } else {
                Logger.d(TAG, "当前url不是下载链接，url = $currentUrl")
                delayTime = 1000
                jsRunnable
            }
        } else {
            if (isPgyerWebDownloadUrl(currentUrl)) {
                //当前页面是下载页面，直接跳过
                return@Runnable
            }
            Logger.d(TAG, "网页内容不包含脚本关键字")
            delayTime = 1000
            reloadRunnable
        }
        handler.postDelayed(runnable, delayTime)
    }

    init {
        // The width is 85% of ScreenUtils.getScreenWidth(), and -2 is the wrap-content height.
        setSize((0.85 * ScreenUtils.getScreenWidth()).toInt(), -2)
        setCancelable(false)
        if (updateInfo != null) {
            binding.tvVersion.text = "版本号：${updateInfo.versionName}"
            binding.tvSize.text = "包大小：${FileUtils.formatFileSize(updateInfo.fileSize ?: 0, null)}"
            // A null publishTime is formatted as epoch 0, in the device's default time zone.
            binding.tvPublishTime.text = "发布时间：${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(updateInfo.publishTime ?: 0L)}"
            binding.tvNewFeature.text = updateInfo.newFeature
            // Captured by the close listener: once update has been tapped, closing the dialog does
            // not postpone the next prompt.
            var hasDoDownload = false
            binding.ivClose.setOnClickListener {
                onCancelUpdate(updateInfo, hasDoDownload)
            }
            //模拟下载进度
            var mockDownloadProgress = 0
            // Fake progress so the bar moves while the web page is being driven; doAutoDownload
            // starts it with start(0, 500), and each tick adds 1.
            val timer = object : AbstractTimer(true) {
                override fun onTick() {
                    mockDownloadProgress++
                    binding.progressBar.progress = mockDownloadProgress
                }
            }
            downloadCallback = object : AppUpdateHelper.DownloadCallback {
                override fun onStart() {
                    // A started download clears the pending timeout, reloads and scripts so none
                    // of them can interrupt it, and stops the fake progress.
                    handler.removeCallbacksAndMessages(null)
                    timer.stop()
                }

                override fun onCancel() {
                    handler.removeCallbacksAndMessages(null)
                    dismiss()
                    // The exit or navigate callback is only made while the activity is still
                    // alive.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (updateInfo.force == true) {
                            internalCallback?.callExitApp()
                        } else {
                            internalCallback?.callNavigate()
                        }
                    }
                    internalCallback = null
                }

                override fun onFail(msg: String) {
                    handler.removeCallbacksAndMessages(null)
                    ToastUtils.showShort(msg)
                    dismiss()
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (updateInfo.force == true) {
                            internalCallback?.callExitApp()
                        } else {
                            internalCallback?.callNavigate()
                        }
                    }
                    internalCallback = null
                }

                override fun onProgress(progress: Int) {
                    // The bar only moves forward: with fake progress at 30 and a real value of 12,
                    // it stays at 30 until the real progress passes 30.
                    if (progress > mockDownloadProgress) {
                        binding.progressBar.progress = progress
                    }
                }
            }
            initWebView()
            binding.tvUpdate.setOnClickListener {
                hasDoDownload = true
                // In debug mode with a web URL, the user picks manual (0) or automatic (1)
                // download; otherwise it is always automatic.
                if (MKMP.instance.isDebugMode() && !updateInfo.pgyerWebUrl.isNullOrBlank()) {
                    AlertDialog.Builder(activity)
                        .setItems(arrayOf("手动下载", "自动下载")) { _, which ->
                            if (which == 0) {
                                doManualDownload(updateInfo)
                            } else {
                                doAutoDownload(updateInfo, timer)
                            }
                        }.show()
                } else {
                    doAutoDownload(updateInfo, timer)
                }
            }
        }
    }

    private fun doAutoDownload(info: UpdateInfo, timer: AbstractTimer) {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvUpdate.visibility = View.INVISIBLE
        // The web path needs source pgyer_web, a non-blank URL and no apk already on disk;
        // otherwise the helper is called with a null url.
        if (info.source == "pgyer_web" && !info.pgyerWebUrl.isNullOrBlank() && !helper.apkExists()) {
            //蒲公英网页端且apk不存在，从网页下载
            timer.start(0, 500)
            // Scripts are separated by a full-width comma. A null pgyerWebInstallJs leaves jsList
            // null.
            jsList = info.pgyerWebInstallJs?.split("，")
            //超时后自动停止
            handler.postDelayed(downloadTimeoutRunnable, timeoutMillis)
            binding.webView.loadUrl(info.pgyerWebUrl!!)
        } else {
            helper.download(null, downloadCallback!!)
        }
    }

    private fun doManualDownload(updateInfo: UpdateInfo) {
        // The manual dialog returns the real download URL, which goes to the helper with the same
        // shared callback.
        manualDownPgyerAppDialog.show(updateInfo.pgyerWebUrl!!, object : ManualDownPgyerAppCallback {
            override fun onDownloadUrl(url: String) {
                binding.progressBar.progress = 0
                helper.download(url, downloadCallback!!)
            }

            override fun onCancel() {
                onCancelUpdate(updateInfo, true)
            }
        })
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true // 启用 JavaScript
            allowFileAccess = true // 允许访问文件
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
            useWideViewPort = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setSupportMultipleWindows(true)
        }
        // Exposed as window.contentProvider, the name the injected content scripts call.
        binding.webView.addJavascriptInterface(WebContentProvider(), "contentProvider")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Calls the base class's String overload, not the override below, so requests that
                // arrive here are left to the WebView.
                return super.shouldOverrideUrlLoading(view, request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Keeps every navigation that arrives through this overload inside this WebView.
                view?.loadUrl(url ?: "")
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Marking the page finished here stops loadCompleteRunnable from requesting the
                // content a second time for the same load.
                webPageFinish = true
                currentUrl = url ?: ""
                Logger.d(TAG, "onPageFinished url = $url")
                if (System.currentTimeMillis() - lastRunTime > 500 && view != null) {
                    view.loadUrl("javascript:window.contentProvider.onPageContent(document.body.innerHTML);")
                }
                lastRunTime = System.currentTimeMillis()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webPageFinish = false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Each report of 100 restarts the 2 s wait, so the fallback runs only after the
                // reports settle.
                if (newProgress >= 100) {
                    handler.removeCallbacks(loadCompleteRunnable)
                    handler.postDelayed(loadCompleteRunnable, 2000)
                }
            }
        }
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            Logger.d(TAG, "获取到下载链接 = $url")
            // Only the first download event before a timeout reaches the helper; later events
            // still set downloadStart but download nothing.
            if (!timeout) {
                if (!downloadStart) {
                    helper.download(url, downloadCallback!!)
                }
                downloadStart = true
            }
        }
    }

    private fun isPgyerWebDownloadUrl(url: String?): Boolean {
        // Keyword groups are split on ";" and words within a group on ","; a URL matches if it
        // contains every word of any group. With "a,b;c", ".../c" matches but ".../a" does not.
        // Null keywords never match.
        val griupStr = updateInfo!!.pgyerWebDownUrlKeywords
        if (griupStr != null) {
            griupStr.split(";").forEach {
                var match = true
                it.split(",").forEach {
                    if (!(url != null && url.contains(it))) {
                        match = false
                    }
                }
                if (match) {
                    return true
                }
            }
        }
        return false
    }

    private fun onCancelUpdate(info: UpdateInfo, hasDoDownload: Boolean) {
        // Stops the web loop and any running download before reporting the outcome.
        handler.removeCallbacksAndMessages(null)
        binding.webView.stopLoading()
        dismiss()
        helper.cancelDownload()
        if (info.force == true) {
            internalCallback?.callExitApp()
        } else {
            if (!hasDoDownload) {
                // A non-forced update that was never started is not prompted again until the start
                // of today plus 10 days.
                helper.setPromptNextTime(DateUtils.getStartOfDay(System.currentTimeMillis()) + 1000L * 60 * 60 * 24 * 10)
            }
            internalCallback?.callNavigate()
        }
        internalCallback = null
    }

    private fun onDownloadTimeout() {
        ToastUtils.showShort("下载超时")
        dismiss()
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (updateInfo != null && updateInfo.force == true) {
                internalCallback?.callExitApp()
            } else {
                internalCallback?.callNavigate()
            }
        }
        internalCallback = null
    }

    /**
     * 显示窗口
     *
     * @return 返回dialog以便于链式调用
     */
    override fun show(): AppUpdateDialog {
        // With no update info the dialog is never shown; the caller is sent straight on to
        // navigate.
        return if (updateInfo == null) {
            internalCallback?.callNavigate()
            return this
        } else {
            super.show()
        }
    }

    inner class WebContentProvider {
        /**
         * js主动调用告诉提取到的网页内容
         */
        @JavascriptInterface
        fun onPageContent(content: String?) {
            // Each content report cancels any pending reload and handling, so only the latest page
            // content is handled, 5 s later.
            handler.removeCallbacks(reloadRunnable)
            handler.removeCallbacks(handleRunnable)
            if (content.isNullOrBlank() || timeout) {
                val msg = "js接口onPageContent，" + if (timeout) "下载任务已超时，不再处理" else "提取的网页内容为空"
                Logger.e(TAG, msg)
            } else {
                currentPageContent = content
                //延时5秒处理
                handler.postDelayed(handleRunnable, 5000)
            }
        }
    }
}
