/*
 * Runs a payment screen. It ties the view model's paying and querying states to a loading dialog
 * and its success and failure events to abstract callbacks, and it can load goods first. When the
 * view model asks for WeChat H5 pay, the WebView loads the payment body with a Referer header and
 * hands WeChat pay URLs to an outside app. An LKL request loads the body and exposes a JavaScript
 * bridge that can open a mini program, an Alipay link or a result query. The two flags mark that
 * payment left the app, and onResume then asks the user about the outcome.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding

import cn.wandersnail.commons.util.Logger

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingActivity<VM, B>() {

    /**
     * Set just before a WeChat pay URL is handed off and reset if no activity handles it; while
     * true, the WebView client stops reloading the payment body.
     */
    protected var isWXH5Pay = false
    /**
     * Set only after the mini program request has been sent; onResume reads it together with
     * isWXH5Pay.
     */
    protected var isLKLH5Pay = false

    /**
     * When null, onCreate applies no WebView settings and registers neither H5 payment observer.
     */
    abstract val h5WebView: WebView?

    /**
     * 子类最开始的时候要初始化ViewModel
     */
    abstract fun initViewModel()

    /**
     * When true, onCreate asks the view model to load goods of goodsType().
     */
    abstract fun goodsListLoadRequired(): Boolean

    /**
     * The default null passes no type to loadGoods.
     */
    open fun goodsType(): Int? {
        return null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, since every observer below reads viewModel.
        initViewModel()
        // Paying and querying share one loading dialog, so whichever turns false dismisses it,
        // even if the other is still true.
        viewModel.paying.observe(this) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }
        viewModel.queryingResult.observe(this) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }
        if (goodsListLoadRequired()) {
            viewModel.loadGoods(goodsType())
        }
        viewModel.paySuccess.observe(this, EventObserver {
            onPaySuccess()
        })
        viewModel.payResultQueryFail.observe(this, EventObserver {
            onPayResultQueryFail()
        })
        h5WebView?.run {
            settings.apply {
                javaScriptEnabled = true//允许JavaScript
                domStorageEnabled = true//允许dom存储
                allowFileAccess = true//允许访问文件
                //缩放至屏幕大小
                useWideViewPort = true
                blockNetworkImage = false
                blockNetworkLoads = false
                //不显示缩放按钮
                displayZoomControls = false
                builtInZoomControls = true
                //启用地理定位
                setGeolocationEnabled(true)
                //设置缓存模式
                cacheMode = WebSettings.LOAD_NO_CACHE
                //WebView内置放大功能
                setSupportZoom(true)
                //自适应文本缩放为大字体
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                //支持多窗口页面
                setSupportMultipleWindows(true)
                //缩小内容以适应屏幕宽度
                loadWithOverviewMode = true
                //允许加载http(s)混合的内容
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                //不允许通过file url加载的Js代码访问任意来源的内容
                allowUniversalAccessFromFileURLs = false
                //不允许通过file url加载的Js代码读取其他的本地文件
                allowFileAccessFromFileURLs = false
                //支持通过JS打开新窗口
                javaScriptCanOpenWindowsAutomatically = true
                loadWithOverviewMode = true
            }
            //微信H5支付
            viewModel.requestWXH5Pay.observe(this@AbstractPayActivity, EventObserver {
                // The Referer header is built from wapUrl; if paymentData or wapUrl is null the
                // request is dropped before any client is installed.
                this.requestFocus()
                val extraHeaders = HashMap<String, String>()
                val paymentData = viewModel.paymentData ?: return@EventObserver
                val wapUrl = paymentData.wapUrl ?: return@EventObserver
                extraHeaders["Referer"] = wapUrl
                val webViewClient: WebViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url?.toString()
                        // Sends the request-based callback through the String overload so both
                        // callback versions apply the same rules.
                        return shouldOverrideUrlLoading(view, url)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Both a weixin scheme and an http form count as the pay handoff.
                        if (url?.startsWith("weixin://wap/pay?") == true || url?.startsWith("http://weixin/wap/pay") == true) {
                            Logger.d("AbstractPayActivity", "调起微信支付")
                            // Guards against launching the outside app twice when several pay URLs
                            // arrive.
                            if (!isWXH5Pay) {
                                isWXH5Pay = true
                                try {
                                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    // Clearing the flag lets a later pay URL try the handoff
                                    // again.
                                    isWXH5Pay = false
                                    Logger.e("AbstractPayActivity", "调起微信支付失败，url = $url")
                                }
                            }
                        } else if (!url.isNullOrBlank()) {
                            Logger.e("AbstractPayActivity", "shouldOverrideUrlLoading，url = $url")
                            if (!isWXH5Pay) {
                                view?.loadUrl(paymentData.paymentBody!!, extraHeaders)
                            }
                        }
                        // Returning true for every URL, blank or null included, means the WebView
                        // never navigates on its own.
                        return true
                    }
                }
                this.webViewClient = webViewClient
                this.loadUrl(paymentData.paymentBody!!, extraHeaders)
            })
            //LKL H5支付
            viewModel.requestLklH5Pay.observe(this@AbstractPayActivity, EventObserver {
                // The bridge is added on every LKL request, under the name the page's script
                // calls.
                addJavascriptInterface(LklJsInterface(), "LKLWebObject")
                //Android 8.0以下在当前WebView内加载跳转链接
                val webViewClient: WebViewClient = object : WebViewClient() {

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        Logger.d("AbstractPayActivity", "shouldOverrideUrlLoading，url = $url")
                        // Below API 26 the link is loaded into this same WebView and consumed; on
                        // newer versions, or for a null URL, false lets the WebView handle it.
                        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && url != null) {
                            view?.loadUrl(url)
                            true
                        } else {
                            false
                        }
                    }

                }
                this.webViewClient = webViewClient
                // The client and bridge are already in place here, so they remain even when
                // paymentData is null and nothing loads.
                val paymentData = viewModel.paymentData ?: return@EventObserver
                this.loadUrl(paymentData.paymentBody!!)
            })
        }
    }

    private inner class LklJsInterface {

        @JavascriptInterface
        fun jumpWxApplet(userName: String?, path: String?, appid: String?, miniprogramType: Int) {
            // The request uses the app's own WeChat id from AppUtils.
            val api = WXAPIFactory.createWXAPI(this@AbstractPayActivity, AppUtils.getWxAppId())
            val launch = WXLaunchMiniProgram.Req()
            launch.userName = userName //拉起的小程序的username
            launch.path = path //拉起小程序页面的可带参路径
            launch.miniprogramType = miniprogramType
            // Only when sendReq returns true is the flag set, so the result dialog appears once
            // the user comes back.
            if (api.sendReq(launch)) {
                isLKLH5Pay = true
                Logger.d("AbstractPayActivity", "调起微信小程序支付成功，path = $path，userName = $userName")
            } else {
                viewModel.onLaunchWechatFailed()
                Logger.e("AbstractPayActivity", "调起微信小程序支付失败，path = $path，userName = $userName")
            }
        }

        @JavascriptInterface
        fun jumpAlipay(url: String?) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets the link start in its own task, outside this activity's stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(url)
            }
            startActivity(intent)
        }

        @JavascriptInterface
        fun closeWindow() {
            val orderId = viewModel.activeOrderId
            // Starts a query only for a non-blank order id and only if no query is already
            // running.
            if (orderId.isNotBlank() && viewModel.queryingResult.value != true) {
                viewModel.queryPayResult(orderId)
            }
        }
    }

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onResume() {
        super.onResume()
        // When the user comes back, a paying state that is still on is ended, unless a result
        // query is in progress.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false//返回页面时结束支付中状态
        }
        val orderId = viewModel.paymentData?.orderId
        // The dialog needs a flag and a non-blank order id. Each choice clears both flags, so
        // until one is made the dialog shows again on every resume.
        if (isWXH5Pay || isLKLH5Pay) {
            if (!orderId.isNullOrBlank()) {
                H5PayResultConfirmDialog(this).apply {
                    callback = object : H5PayResultConfirmDialog.Callback {
                        override fun onCancel() {
                            isWXH5Pay = false
                            isLKLH5Pay = false
                            // Cancel drops the order from the paying-order cache.
                            MKMP.instance.orderCache.deletePayingOrderId(orderId)
                        }

                        override fun onRePay() {
                            isWXH5Pay = false
                            isLKLH5Pay = false
                            viewModel.placeOrderAgain(this@AbstractPayActivity)
                        }

                        override fun onComplete() {
                            isWXH5Pay = false
                            isLKLH5Pay = false
                            // Reads the order id again from paymentData instead of using the one
                            // captured above.
                            viewModel.queryPayResult(viewModel.paymentData!!.orderId!!)
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * 支付成功回调
     */
    abstract fun onPaySuccess()

    /**
     * 支付结果确认失败回调
     */
    abstract fun onPayResultQueryFail()

    override fun onDestroy() {
        super.onDestroy()
        // Frees the WebView's resources after the activity has been torn down.
        h5WebView?.destroy()
    }
}
