/*
 * Base fragment for a payment screen: it ties the view model's paying and result-query flags to a
 * loading indicator, optionally loads goods, and sends payment success or query failure to
 * subclass hooks. For H5 payments it sets up a WebView, loads the payment page, and hands off
 * either through a weixin pay URL or through a JavaScript bridge that opens Alipay or a WeChat
 * mini program. The isWXH5Pay and isLKLH5Pay flags record that control left the app. When the
 * fragment resumes with such a flag set and an order id, a dialog lets the user query the result,
 * pay again or cancel.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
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
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.utils.AppUtils

abstract class AbstractPayFragment<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingFragment<VM, B>() {
    /**
     * Set when a weixin pay URL is handed to an external activity. Cleared by any choice in the
     * resume dialog, or when no activity can open the URL.
     */
    protected var isWXH5Pay = false
    /**
     * Set only when the WeChat API accepts the mini program launch request. Cleared by any choice
     * in the resume dialog.
     */
    protected var isLKLH5Pay = false

    /**
     * When this is null, all WebView setup below and the destroy call are skipped.
     */
    abstract val h5WebView: WebView?

    override fun onDestroy() {
        super.onDestroy()
        h5WebView?.destroy()
    }

    /**加载商品列表时使用的商品类型*/
    open fun goodsType(): Int? = null

    /**界面显示时点检查订单状态*/
    override fun onResume() {
        super.onResume()
        // Clears a paying flag left over from leaving the app, unless a result query is running.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false
        }
        viewModel.paymentData?.let {
            val orderId = it.orderId
            // Example: returning from WeChat with orderId "A1" and isWXH5Pay true shows the
            // dialog. A resume with neither flag set, or with a blank order id, shows nothing.
            if ((isWXH5Pay || isLKLH5Pay) && !orderId.isNullOrBlank()) {
                val dialog = H5PayResultConfirmDialog(requireActivity())
                dialog.callback = (object : H5PayResultConfirmDialog.Callback {
                    override fun onComplete() {
                        // Each choice clears both flags first, so the next resume does not show
                        // the dialog again.
                        isWXH5Pay = false
                        isLKLH5Pay = false
                        // Reads the current paymentData, not the one captured when the dialog was
                        // built.
                        viewModel.queryPayResult(viewModel.paymentData!!.orderId!!)
                    }

                    override fun onRePay() {
                        isWXH5Pay = false
                        isLKLH5Pay = false
                        viewModel.placeOrderAgain(requireActivity())
                    }

                    override fun onCancel() {
                        isWXH5Pay = false
                        isLKLH5Pay = false
                        // Cancelling removes the captured orderId through the order cache instead
                        // of querying its result.
                        MKMP.instance.orderCache.deletePayingOrderId(orderId)
                    }
                })
                dialog.show()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass hook, called before any observer below reads viewModel.
        initViewModel()
        // Both flags drive one loading indicator. True shows it with its own text; false or null
        // dismisses it.
        viewModel.paying.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }
        viewModel.queryingResult.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }
        //加载商品列表
        if (goodsListLoadRequired()) {
            // goodsType() defaults to null and is passed on unchanged.
            viewModel.loadGoods(goodsType())
        }
        //支付成功
        viewModel.paySuccess.observe(viewLifecycleOwner, EventObserver { onPaySuccess() })
        //支付结果查询失败
        viewModel.payResultQueryFail.observe(viewLifecycleOwner, EventObserver { onPayResultQueryFail() })
        h5WebView?.run {
            // JavaScript, DOM storage and multiple windows are enabled. LOAD_NO_CACHE makes every
            // load bypass the cache, and mixed HTTP content is always allowed.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.useWideViewPort = true
            settings.blockNetworkImage = false
            settings.blockNetworkLoads = false
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.setGeolocationEnabled(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setSupportMultipleWindows(true)
            settings.loadWithOverviewMode = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true
            viewModel.requestWXH5Pay.observe(viewLifecycleOwner, EventObserver {
                requestFocus()
                val headerMap = HashMap<String, String>()
                // Without paymentData or wapUrl the event is dropped and nothing is loaded.
                val paymentData = viewModel.paymentData ?: return@EventObserver
                val wapUrl = paymentData.wapUrl ?: return@EventObserver
                // The same header map, with Referer set to wapUrl, is reused for reloads in the
                // client below.
                headerMap["Referer"] = wapUrl
                loadUrl(paymentData.paymentBody!!, headerMap)
                webViewClient = object : WebViewClient() {

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // Forwards to the string overload, so both overloads share one rule.
                        return shouldOverrideUrlLoading(view, request?.url?.toString())
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Both weixin pay URL forms open an external activity. isWXH5Pay stops
                        // repeated redirects from launching it twice.
                        if (url?.startsWith("weixin://wap/pay?") == true || url?.startsWith("http://weixin/wap/pay") == true) {
                            Logger.d("AbstractPayFragment", "调起微信支付")
                            if (!isWXH5Pay) {
                                isWXH5Pay = true
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    // Reset so onResume shows no dialog for a launch that never
                                    // happened.
                                    isWXH5Pay = false
                                    Logger.e("AbstractPayFragment", "无法调起微信支付，url = $url")
                                }
                            }
                        } else if (!url.isNullOrBlank()) {
                            Logger.e("AbstractPayFragment", "shouldOverrideUrlLoading，url = $url")
                            if (!isWXH5Pay) {
                                // Any other URL reloads paymentBody with the Referer header
                                // instead of navigating, unless WeChat has already taken over.
                                view?.loadUrl(paymentData.paymentBody!!, headerMap)
                            }
                        }
                        // Always true, so the WebView never follows a link by itself in this flow.
                        return true
                    }
                }
            })
            viewModel.requestLklH5Pay.observe(viewLifecycleOwner, EventObserver {
                // Page scripts reach the bridge as LKLWebObject. Each event adds it again under
                // the same name.
                addJavascriptInterface(LklJsInterface(), "LKLWebObject")
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        Logger.d("AbstractPayActivity", "shouldOverrideUrlLoading，url = $url")
                        // Below API 26 (O), a non-null URL is loaded manually and consumed. From O
                        // on, returning false lets the WebView navigate by itself.
                        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && url != null) {
                            view?.loadUrl(url)
                            true
                        } else {
                            false
                        }
                    }
                }

                val paymentData = viewModel.paymentData ?: return@EventObserver
                // Loads paymentBody without extra headers, after the bridge and client are in
                // place.
                loadUrl(paymentData.paymentBody!!)
            })
        }
    }

    abstract fun goodsListLoadRequired(): Boolean

    abstract fun initViewModel()

    abstract fun showLoading(text: String)

    abstract fun dismissLoading()

    /**订单状态查询结果为支付成功*/
    abstract fun onPaySuccess()

    /**支付结果查询失败*/
    abstract fun onPayResultQueryFail()

    inner class LklJsInterface {
        /**拉卡拉网页关闭窗口时点（可以考虑查询支付结果）*/
        @JavascriptInterface
        fun closeWindow() {
            val orderId = viewModel.activeOrderId
            // Queries only when an order is active and no query is already running, so repeated
            // close calls do not start overlapping queries.
            if (orderId.isNotBlank() && viewModel.queryingResult.value != true) {
                viewModel.queryPayResult(orderId)
            }
        }

        /**拉卡拉调起支付宝支付*/
        @JavascriptInterface
        fun jumpAlipay(url: String?) {
            // FLAG_ACTIVITY_NEW_TASK starts the Alipay URL in a new task. isLKLH5Pay is not set
            // here, so onResume shows no dialog for this path.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(url)
            })
        }

        /**拉卡拉调起微信小程序支付*/
        @JavascriptInterface
        fun jumpWxApplet(userName: String?, path: String?, originalId: String?, miniprogramType: Int) {
            val api = WXAPIFactory.createWXAPI(requireActivity(), AppUtils.getWxAppId())
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            req.miniprogramType = miniprogramType
            // On true, isLKLH5Pay makes the next onResume show the result dialog. On false, the
            // view model handles the failed launch and the flag stays unchanged.
            if (api.sendReq(req)) {
                isLKLH5Pay = true
                Logger.d("AbstractPayActivity", "调起微信小程序支付成功，path = $path，userName = $userName")
            } else {
                viewModel.onLaunchWechatFailed()
                Logger.e("AbstractPayActivity", "调起微信小程序支付失败，path = $path，userName = $userName")
            }
        }
    }
}
