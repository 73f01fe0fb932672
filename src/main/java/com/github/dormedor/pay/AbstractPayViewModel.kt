/*
 * Sells app goods or physical goods: it loads a goods list, shows a pay-method dialog, asks the
 * server to place an order, then launches Alipay, WeChat app pay or an H5 page and polls the
 * server until the order settles. State is shared between the main thread and a cached thread
 * pool. Alipay runs on the pool and posts its results, and each retry poll sleeps on the pool
 * before calling queryPayResult again. The last order's goods id, count and goods kind are kept so
 * placeOrderAgain can repeat it until a failure path clears them. onCreate must have registered
 * with EventBus before WeChat results can reach onWXPayResult.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import com.alipay.sdk.app.PayTask
import com.github.dormedor.DefaultWXEntryActivity
import com.github.dormedor.entity.WXPayAppOrderResult
import com.github.dormedor.entity.WXPayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.Executors
import galbedex.lib.MKMP
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AliPayResult
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.ClientRefundConfig
import galbedex.lib.entity.Event
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses supply four flags: H5 support, forced H5, original price and test only. All four are
 * read when the user picks a method and are sent with every order request.
 */
abstract class AbstractPayViewModel : BaseViewModel() {
    /**
     * Set by pay once the order data passes its checks, and read by cancelOrder and
     * onFailedToLaunchPay. It is set to null at the start of each queryPayResult, so a cancel
     * after polling has begun finds no order id.
     */
    var paymentData: PaymentData? = null
    /**是否正在查询支付结果*/
    val queryingResult = MutableLiveData<Boolean>()

    /**
     * queryCount limits rescheduled polls on unpaid or unknown status, and queryFailCount limits
     * retries after failed or unexpected answers. Only placeOrder resets them, so they carry
     * across every poll of one order.
     */
    private var queryCount = 0
    private var queryFailCount = 0
    //-----存储重新下单的参数
    private var goodsId = -1
    private var num = -1
    private var actualGoods: Boolean? = null
    /**是否正在支付*/
    val paying = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()
    val goods = MutableLiveData<List<AppGoods>>().apply { value = listOf() }
    val paySuccess = MutableLiveData<Event<Unit>>()
    /**支付结果查询失败*/
    val payResultQueryFail = MutableLiveData<Event<Unit>>()
    /**
     * Only payWithWechat sets this. onWXPayResult polls only while it is non-blank, and every
     * final poll outcome clears it.
     */
    var activeOrderId = ""
        private set
    /**
     * Each scheduled retry holds one pool thread for its three-second sleep. The cached pool
     * creates threads as needed.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * A null type keeps the whole list; otherwise only goods of that type are kept. A null or
     * empty response changes nothing except clearing loading, so the previous goods stay.
     */
    fun loadGoods(type: Int? = null) {
        loading.value = true
        MKMP.getInstance().api().getAppGoodsList(object : RespDataCallback<List<AppGoods>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, list: List<AppGoods>?) {
                loading.value = false
                if (!list.isNullOrEmpty()) {
                    //默认选中推荐的
                    if (type == null) {
                        // Only the first recommended item is marked. Example: [A, B(recommend), C]
                        // checks B, and [A, B, C] with no recommendation checks A.
                        val recGoods = list.find { it.recommend }
                        if (recGoods != null) {
                            recGoods.checked = true
                        } else {
                            list[0].checked = true
                        }
                        goods.value = list
                    } else {
                        val filterList = mutableListOf<AppGoods>()
                        list.forEach {
                            if (it.type == type) {
                                filterList.add(it)
                            }
                        }
                        val recGoods = filterList.find { it.recommend }
                        if (recGoods != null) {
                            recGoods.checked = true
                        } else {
                            // If no goods match the type, the published list is empty and nothing
                            // is checked, so placeOrderByAppGoods with the default id then fails.
                            filterList.firstOrNull()?.checked = true
                        }
                        goods.value = filterList
                    }
                }
            }
        })
    }

    //---H5支付相关
    /** 是否支持H5支付*/
    abstract fun supportH5Pay(): Boolean
    /**是否强制使用H5支付*/
    abstract fun forceH5(): Boolean
    /**是否使用原价（不使用折扣价）*/
    abstract fun useOriginPrice(): Boolean
    /**是否仅测试*/
    abstract fun testOnly(): Boolean
    /**请求发起微信H5支付*/
    val requestWXH5Pay = MutableLiveData<Event<Unit>>()
    val requestLklH5Pay = MutableLiveData<Event<Unit>>()

    /**
     * The guard keeps a repeated onCreate from registering this instance twice.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 选择支付方式并下单。
     */
    private fun placeOrder(
        activity: Activity,
        goodsId1: Int,
        goodsNum: Int,
        actualGoods1: Boolean
    ) {
        // These are stored before the dialog is shown, so placeOrderAgain can repeat the order
        // even if the user never picks a method.
        goodsId = goodsId1
        num = goodsNum
        actualGoods = actualGoods1
        queryCount = 0
        queryFailCount = 0
        // With data, the flow goes on to pay. Without data, both branches stop paying and clear
        // the repeat parameters. The server text is shown only when it contains "操作太"; otherwise a
        // generic failure toast is shown.
        val callback = object : RespDataCallback<PaymentData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: PaymentData?) {
                if (data != null) {
                    Logger.d("AbstractPayViewModel", "下单响应数据：${MKMP.getInstance().api().gson().toJson(data)}")
                    //调起第三方支付
                    pay(activity, data)
                } else {
                    if (msg.contains("操作太")) {
                        paying.value = false
                        resetPlaceOrderParams()
                        ToastUtils.showShort(msg)
                    } else {
                        paying.value = false
                        resetPlaceOrderParams()
                        ToastUtils.showShort("支付发起失败")
                    }
                }
            }
        }
        val dlg = SelectPayMethodDialog(activity)
        dlg.listener = (object : SelectPayMethodDialog.OnPayMethodSelectListener {
            override fun onSelected(payMethod: Int) {
                paying.value = true
                // Only methods 0 and 1 reach the server from here. Method 1 also needs WeChat
                // installed, and any other choice ends the attempt.
                when (payMethod) {
                    0 -> {}
                    1 -> {
                        if (!AppUtils.isWXInstalled(activity)) {
                            paying.value = false
                            ToastUtils.showShort("支付发起失败，手机未安装微信")
                            return
                        }
                    }
                    else -> {
                        paying.value = false
                        ToastUtils.showShort("不支持此支付方式")
                        return
                    }
                }
                // The four abstract flags are read at this moment, not when the view model is
                // created.
                MKMP.getInstance().api().placeOrder(payMethod, goodsId1, actualGoods1, goodsNum, supportH5Pay(), forceH5(), useOriginPrice(), testOnly(), callback)
            }
        })
        dlg.show()
    }

    /**
     * 下单后调起支付。
     */
    private fun pay(activity: Activity, paymentData: PaymentData) {
        // Both fields must be present. The later orderId!! and paymentBody!! calls rely on this
        // check.
        if (TextUtils.isEmpty(paymentData.paymentBody) || TextUtils.isEmpty(paymentData.orderId)) {
            ToastUtils.showShort("支付发起失败")
            paying.value = false
            resetPlaceOrderParams()
            return
        }
        // The order id is cached as "paying" before launch. Cancellation, a final poll answer or
        // onFailedToLaunchPay removes it.
        MKMP.getInstance().orderCache.cachePayingOrderId(paymentData.orderId!!)
        this.paymentData = paymentData
        when (paymentData.payMethod) {
            0 -> payWithAli(activity, paymentData)
            1 -> {
                // WeChat H5 pay needs a wapUrl. The observer of requestWXH5Pay is expected to read
                // the URL from paymentData.
                if (paymentData.h5Pay == true) {
                    if (paymentData.wapUrl.isNullOrBlank() || paymentData.orderId.isNullOrBlank()) {
                        onFailedToLaunchPay()
                    } else {
                        requestWXH5Pay.value = Event(Unit)
                    }
                } else {
                    payWithWechat(activity, paymentData)
                }
            }
            // Methods 2 and 3 work only as H5 pay and are signalled through requestLklH5Pay; the
            // non-H5 form is treated as a launch failure.
            3, 2 -> {
                if (paymentData.h5Pay == true) {
                    requestLklH5Pay.value = Event(Unit)
                } else {
                    onFailedToLaunchPay()
                }
            }
            else -> {
                onFailedToLaunchPay()
            }
        }
    }

    /**
     * Stores the app id from the order in the saved app config when it differs. The !! makes a
     * missing config throw, and inside payWithWechat that throw lands in the catch.
     */
    private fun checkWxAppId(newWxAppId: String) {
        val appConfig = AppUtils.getAppConfig()
        if (appConfig!!.wxAppId != newWxAppId) {
            appConfig.wxAppId = newWxAppId
            AppUtils.saveAppConfig(appConfig)
        }
    }

    /**
     * paymentBody holds JSON that is parsed into WXPayAppOrderResult. Any parse or null error goes
     * to the outer catch, which cancels the order.
     */
    private fun payWithWechat(activity: Activity, paymentData: PaymentData) {
        activeOrderId = paymentData.orderId!!
        try {
            val result = MKMP.getInstance().api().gson().fromJson(paymentData.paymentBody!!, WXPayAppOrderResult::class.java)
            checkWxAppId(result.appId)
            val api = WXAPIFactory.createWXAPI(activity, result.appId)
            val req = PayReq()
            req.appId = result.appId
            req.partnerId = result.partnerId
            req.prepayId = result.prepayId
            req.packageValue = result.packageValue
            req.nonceStr = result.nonceStr
            req.timeStamp = result.timeStamp
            req.sign = result.sign
            try {
                // Checks for a WXEntryActivity in the app's package. If it is missing, the request
                // options send the callback to DefaultWXEntryActivity instead.
                Class.forName(activity.packageName + ".wxapi.WXEntryActivity")
            } catch (e: Throwable) {
                val defaultWxeEntryClsName = DefaultWXEntryActivity::class.java.name
                Logger.e("PayViewModel", "未配置${activity.packageName}.wxapi.WXEntryActivity，使用${defaultWxeEntryClsName}")
                val options = PayReq.Options()
                options.callbackFlags = 0
                options.callbackClassName = defaultWxeEntryClsName
                req.options = options
            }
            // A true result only means WeChat accepted the request. The payment outcome arrives
            // later through onWXPayResult.
            if (api.sendReq(req)) {
                Logger.d("AbstractPayViewModel", "微信支付调起成功。原始数据：${paymentData.paymentBody}")
            } else {
                onLaunchWechatFailed()
                val originJson = paymentData.paymentBody
                val bean = MKMP.getInstance().api().gson().toJson(result)
                Logger.e("AbstractPayViewModel", "微信支付调起失败，原始数据：${originJson}，反序列化后：${bean}")
            }
        } catch (e: Exception) {
            onLaunchWechatFailed()
            Logger.e("AbstractPayViewModel", "微信支付数据解析异常：${e.message}，原始数据：${paymentData.paymentBody}")
        }
    }

    /**
     * payV2 blocks until Alipay returns, so it runs on the pool. For the same reason, LiveData
     * here is updated with postValue.
     */
    private fun payWithAli(activity: Activity, paymentData: PaymentData) {
        //在子线程中调起支付宝支付
        executor.execute {
            val payTask = PayTask(activity)
            val result = payTask.payV2(paymentData.paymentBody!!, true)
            val payResult = AliPayResult(result)
            paying.postValue(false)
            // Only status "9000" leads to a server poll, so success still needs server
            // confirmation. Any other status cancels the order and clears the repeat parameters.
            if (TextUtils.equals("9000", payResult.resultStatus)) {
                //查询订单支付结果
                queryPayResult(paymentData.orderId!!)
            } else {
                //支付失败
                cancelOrder()
                resetPlaceOrderParams()
                //支付失败原因判断
                var displayMsg = "订单支付失败，未知错误"
                // The toast only tells "6001" apart from all other statuses. The detailed text
                // goes to the log only.
                var toastMsg = "付款失败"
                when (payResult.resultStatus) {
                    "4000" -> displayMsg = "订单支付失败，" + payResult.memo + "，" + payResult.result
                    "5000" -> displayMsg = "订单支付失败，重复请求"
                    "6001" -> {
                        displayMsg = "订单支付失败，用户取消"
                        toastMsg = "付款已取消"
                    }
                    "6002" -> displayMsg = "订单支付失败，网络错误"
                    "其它" -> displayMsg = "订单支付失败，其它支付错误"
                }
                Logger.e("AbstractPayViewModel", displayMsg)
                ToastUtils.showShort(toastMsg)
            }
        }
    }

    /**
     * Does nothing when paymentData or its order id is missing or blank, which is the case once
     * queryPayResult has cleared paymentData.
     */
    private fun cancelOrder() {
        val orderId = paymentData?.orderId?:""
        if (orderId.isNotBlank()) {
            MKMP.getInstance().api().cancelOrder(orderId)
            MKMP.getInstance().orderCache.deletePayingOrderId(orderId)
        }
    }

    /**
     * 查询订单支付结果。
     */
    fun queryPayResult(orderId: String) {
        // Each poll, including the scheduled ones, clears paymentData, so the H5 observers and
        // cancelOrder lose the order from here on.
        paymentData = null
        // The check avoids posting true again on every retry.
        if (queryingResult.value != true) {
            queryingResult.postValue(true)
        }
        MKMP.getInstance().api().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (success) {
                    when (data) {
                        "success" -> {
                            activeOrderId = ""
                            //此处会更新用户信息
                            checkPayResultByGetUserInfo {
                                paySuccess.value = Event(Unit)
                            }
                        }
                        "closed" -> {
                            //订单已关闭
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.showShort("支付超时")
                        }
                        "refund", "not_exist" -> {
                            //已退款或订单不存在
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.showShort("付款已取消")
                        }
                        "unpaid", "unknown" -> {
                            // queryCount is raised after each sleep. Example: the first poll sees
                            // 0 and schedules another, and the poll that sees 10 stops, so up to
                            // eleven polls run with about thirty seconds of sleep before
                            // onQueryFail.
                            if (queryCount < 10) {
                                executor.execute {
                                    Thread.sleep(3000)
                                    queryCount++
                                    queryPayResult(orderId)
                                }
                            } else {
                                //多次查单均为未支付
                                onQueryFail(orderId)
                            }
                        }
                        else -> onQueryFail(orderId)
                    }
                    // The paying-order cache entry is dropped on every final answer, including
                    // unexpected strings. It is kept for unpaid, unknown and null data.
                    if (data != null && data != "unpaid" && data != "unknown") {
                        MKMP.getInstance().orderCache.deletePayingOrderId(orderId)
                    }
                } else {
                    //查询请求失败
                    onQueryFail(orderId)
                }
            }
        })
    }

    /**通过刷新用户信息确认支付结果*/
    private fun checkPayResultByGetUserInfo(callback: (userInfo: UserInfo?) -> Unit) {
        // queryingResult is cleared whatever the outcome. On success the caller's callback runs
        // only after the refund config request answers. On failure payResultQueryFail is raised,
        // and the caller's callback never runs.
        MKMP.getInstance().api().getUserInfo(true, object : RespDataCallback<UserInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
                queryingResult.value = false
                if (success) {
                    //获取退款配置后回调
                    getClientRefundConfig { callback(data) }
                } else {
                    payResultQueryFail.value = Event(Unit)
                }
            }
        })
    }

    /**
     * The callback runs whether or not the request succeeded, and the returned config is not used
     * here.
     */
    private fun getClientRefundConfig(function: () -> Unit) {
        MKMP.getInstance().api().queryClientRefundConfig(object : RespDataCallback<ClientRefundConfig> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: ClientRefundConfig?) {
                function()
            }
        })
    }

    /**
     * 查询失败时延时重试，超过次数后通过用户信息确认。
     */
    private fun onQueryFail(orderId: String) {
        // Example: failures seen at counts 0, 1 and 2 each schedule a retry three seconds later,
        // and at 3 polling stops. After that, payResultQueryFail is raised whether or not the
        // user-info refresh succeeds.
        if (queryFailCount >= 3) {
            //查单次数过多，停止查询
            activeOrderId = ""
            queryingResult.value = false
            Logger.e("AbstractPayViewModel", "支付结果查询次数已达上限")
            checkPayResultByGetUserInfo {
                payResultQueryFail.value = Event(Unit)
            }
        } else {
            executor.execute {
                Thread.sleep(3000)
                queryFailCount++
                queryPayResult(orderId)
            }
        }
    }

    /**
     * 清除重新下单的参数。
     */
    fun resetPlaceOrderParams() {
        goodsId = -1
        num = -1
        actualGoods = null
    }

    /**
     * Also called by the H5 launch paths. If polling has already cleared paymentData, the cache
     * entry is left in place.
     */
    fun onFailedToLaunchPay() {
        paying.value = false
        resetPlaceOrderParams()
        ToastUtils.showShort("支付发起失败，请选择其他支付方式")
        paymentData?.orderId?.let {
            MKMP.getInstance().orderCache.deletePayingOrderId(it)
        }
    }

    /**
     * A code of -2 cancels the order. Any other code starts a poll only while activeOrderId is
     * set, so results for an order that is already settled or never launched are ignored.
     */
    @Subscribe
    fun onWXPayResult(result: WXPayResult) {
        paying.value = false
        if (result.code == -2) {
            //用户取消支付
            cancelOrder()
            ToastUtils.showShort("付款已取消")
        } else if (activeOrderId.isNotBlank()) {
            queryPayResult(activeOrderId)
        }
    }

    /**
     * cancelOrder here uses the paymentData that pay set just before the WeChat launch.
     */
    fun onLaunchWechatFailed() {
        cancelOrder()
        paying.value = false
        activeOrderId = ""
        resetPlaceOrderParams()
        ToastUtils.showShort("付款失败")
    }

    /**
     * The check actualGoods == true turns the stored nullable flag into a plain Boolean.
     */
    fun placeOrderAgain(activity: Activity) {
        if (goodsId != -1 && num != -1 && actualGoods != null) {
            placeOrder(activity, goodsId, num, actualGoods == true)
        }
    }

    /**
     * The Alipay SDK check runs whatever method the user later picks. With showOrderConfirm on,
     * the order is placed only after the confirm dialog's pay action.
     */
    fun placeOrderByActualGoods(activity: Activity, goods: ActualGoods, num: Int = 1) {
        if (noPaySdk()) {
            ToastUtils.showShort("支付发起失败")
            return
        }
        val appConfig = AppUtils.getAppConfig()
        if (appConfig?.showOrderConfirm == true) {
            val price = if (useOriginPrice()) goods.getOriginPrice() else goods.getNowPrice()
            val name = goods.name ?: "未命名"
            val dlg = OrderConfirmDialog(activity, name, price)
            dlg.setPayListener {
                placeOrder(activity, goods.id!!, num, true)
            }
            dlg.show()
        } else {
            placeOrder(activity, goods.id!!, num, true)
        }
    }

    /**
     * With the default id of -1, the first checked item in the loaded list is used. Any other id
     * must match a loaded item; for example, id 5 with no matching item shows a failure toast.
     */
    fun placeOrderByAppGoods(activity: Activity, goodsId: Int = -1, num: Int = 1) {
        if (noPaySdk()) {
            ToastUtils.showShort("支付发起失败")
            return
        }
        var finalGoodsId = goodsId
        var finalGoods: AppGoods? = null
        if (goodsId == -1) {
            for (it in goods.value!!) {
                if (it.checked) {
                    finalGoodsId = it.id!!
                    finalGoods = it
                    break
                }
            }
        } else {
            goods.value?.let { list ->
                for (it in list) {
                    if (it.id == goodsId) {
                        finalGoods = it
                        finalGoodsId = goodsId
                        break
                    }
                }
            }
        }
        // Both tests are needed, because finalGoodsId alone stays at its input when the list has
        // no match.
        if (finalGoodsId == -1 || finalGoods == null) {
            ToastUtils.showShort("支付发起失败")
            return
        }
        val appConfig = AppUtils.getAppConfig()
        if (appConfig?.showOrderConfirm == true) {
            val price = if (useOriginPrice()) finalGoods!!.getOriginPrice() else finalGoods!!.getNowPrice()
            val name = finalGoods!!.name ?: "未命名"
            val dlg = OrderConfirmDialog(activity, name, price)
            dlg.setPayListener {
                placeOrder(activity, finalGoodsId, num, false)
            }
            dlg.show()
        } else {
            placeOrder(activity, finalGoodsId, num, false)
        }
    }

    /**
     * The SDK is detected by looking up its class by name at run time. The lookup fails when the
     * Alipay library is not on the classpath.
     */
    private fun noPaySdk(): Boolean {
        try {
            Class.forName("com.alipay.sdk.app.PayTask")
        } catch (e: Throwable) {
            Logger.e("AbstractPayViewModel", "未依赖支付宝SDK")
            return true
        }
        return false
    }
}
