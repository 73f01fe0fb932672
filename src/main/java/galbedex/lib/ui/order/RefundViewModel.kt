/*
 * Holds the state for a screen that looks up one order, shows its details, and then either refunds
 * it directly or submits a refund request. query() clears every field and refills the LiveData
 * values from the order lookup. It also maps the trade status to a label and records the refund
 * flags. refund() and request() both need orderId to be set by a successful query() first. A
 * successful refund chains two more API calls before the order is marked refunded.
 */
package galbedex.lib.ui.order

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import galbedex.lib.MKMP
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class RefundViewModel : BaseViewModel() {

    val orderIdOrTradeNo = MutableLiveData<String>()
    val orderId = MutableLiveData<String>()
    val debugMode = MutableLiveData(MKMP.instance.isDebugMode())
    val loading = MutableLiveData(false)
    val refunding = MutableLiveData(false)
    var canRefundDirectly = false
    /**
     * When true, refund() sends the full order amount instead of refundAmount. Both query() and
     * request() overwrite it.
     */
    var canFullRefund = false
    val canRefund = MutableLiveData(false)
    val refunded = MutableLiveData(false)
    val requesting = MutableLiveData(false)
    val noOrderInfo = MutableLiveData(false)
    val errorMsg = MutableLiveData("")
    val amount = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val createTime = MutableLiveData<String>()
    val payTime = MutableLiveData<String>()
    val tradeNo = MutableLiveData<String>()
    val goodsName = MutableLiveData<String>()
    val refundedAmount = MutableLiveData<String>()
    val canRefundAmount = MutableLiveData<String>()
    /**
     * Numeric form of the refundable amount from the lookup. When it is null, refundAmount is not
     * capped.
     */
    private var canRefundAmountF: Float? = null

    // Order amount minus the configured commission, capped at the refundable amount
    val refundAmount: Float
        get() {
            // amount is nulled by query(), so reading this before a lookup succeeds throws.
            val originAmount = amount.value!!.toFloat()
            val commissionPercent = AppUtils.getAppConfig()?.refundConfig?.commissionPercent ?: 0
            // Works in cents and rounds to two decimals. For example, with amount 9.99 and
            // commission 3: 0.97 * 9.99 * 100 = 969.03, which rounds to 969 and gives 9.69.
            var ret = ((1 - 0.01f * commissionPercent) * originAmount * 100).roundToInt() / 100f
            // Caps the result at the refundable amount. For example, a computed 19.0 with a cap of
            // 15.0 returns 15.0.
            canRefundAmountF?.let {
                if (ret > it) ret = it
            }
            return ret
        }

    fun query() {
        // Clears the previous order's values before the request, so stale data is not shown while
        // loading.
        loading.value = true
        orderId.value = null
        createTime.value = null
        tradeNo.value = null
        payTime.value = null
        goodsName.value = null
        amount.value = null
        canRefundAmountF = null
        canRefund.value = false
        noOrderInfo.value = false
        refunded.value = false
        canRefundDirectly = false
        canFullRefund = false
        errorMsg.value = ""
        refundedAmount.value = ""
        canRefundAmount.value = ""
        // orderIdOrTradeNo must be set before calling, or the !! throws.
        MKMP.instance.api().queryOrderInfo(orderIdOrTradeNo.value!!, object : RespDataCallback<OrderInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, info: OrderInfo?) {
                loading.value = false
                // There are three outcomes. Success with info fills the fields, failure sets
                // errorMsg, and success with no info sets noOrderInfo.
                if (success && info != null) {
                    orderId.value = info.id
                    tradeNo.value = info.tradeNo
                    goodsName.value = info.goodsName
                    canRefundDirectly = info.canRefundDirectly == true
                    canFullRefund = info.canFullRefund == true
                    // English symbols keep the decimal separator a dot, so refundAmount can parse
                    // this string back with toFloat. For example, 12.0 becomes "12" and 12.5 stays
                    // "12.5".
                    amount.value = if (info.amount == null) "0" else DecimalFormat("0.##", DecimalFormatSymbols(Locale.ENGLISH)).format(info.amount)
                    status.value = when (info.tradeStatus) {
                        "unpaid" -> "未支付"
                        "success" -> {
                            // A refund is offered only for a successful trade, and only when the
                            // app config has a refund config.
                            canRefund.value = AppUtils.getAppConfig()?.refundConfig != null
                            "交易成功"
                        }
                        "closed" -> "交易取消"
                        "refund" -> {
                            refunded.value = true
                            info.refundAmount?.let { refundedAmount.value = DecimalFormat("0.##").format(it.toFloat()) }
                            "已退款"
                        }
                        else -> "未知"
                    }
                    // Applied whatever the trade status is, so the cap used by refundAmount comes
                    // from the latest lookup.
                    info.canRefundAmount?.let {
                        val f = it.toFloat()
                        canRefundAmountF = f
                        canRefundAmount.value = DecimalFormat("0.##").format(f)
                    }
                    createTime.value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(info.createTime)
                    payTime.value = if (info.paymentTime == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(info.paymentTime)
                } else if (!success) {
                    errorMsg.value = if (msg.contains("timeout", true)) "请求超时" else msg
                } else noOrderInfo.value = true
            }
        })
    }

    fun refund(callback: (Boolean, String) -> Unit) {
        refunding.value = true
        // Computed once, so the refundedAmount shown later is the same value that was sent.
        val amountToRefund = if (canFullRefund) amount.value!!.toFloat() else refundAmount
        MKMP.instance.api().refund(orderId.value!!, amountToRefund, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                if (success) {
                    // The success of the config and user-info calls is not checked. Once the
                    // refund call succeeds, the order ends up marked refunded either way.
                    MKMP.instance.api().queryClientRefundConfig(object : RespDataCallback<RefundConfig> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, config: RefundConfig?) {
                            MKMP.instance.api().getUserInfo(true, object : RespDataCallback<UserInfo> {
                                override fun onResponse(success: Boolean, code: Int, msg: String, info: UserInfo?) {
                                    // refunding stays true through the whole chain and is cleared
                                    // only here or on refund failure.
                                    refunding.value = false
                                    canRefund.value = false
                                    status.value = "已退款"
                                    refunded.value = true
                                    refundedAmount.value = DecimalFormat("0.##").format(amountToRefund)
                                    // msg here is the getUserInfo response message, because it
                                    // shadows the outer ones.
                                    callback.invoke(true, msg)
                                }
                            })
                        }
                    })
                } else {
                    refunding.value = false
                    callback.invoke(false, if (msg.contains("timeout", true)) "请求超时" else msg)
                }
            }
        })
    }

    fun request(activity: Activity, userPhone: String, reason: String, callback: (Boolean, String) -> Unit) {
        requesting.value = true
        MKMP.instance.api().refundRequest(orderId.value!!, userPhone, reason, object : RespDataCallback<RefundRequestResult> {
            override fun onResponse(success: Boolean, code: Int, msg: String, result: RefundRequestResult?) {
                requesting.value = false
                // A null result counts as failure even if success is true.
                if (result == null) {
                    callback.invoke(false, msg)
                } else {
                    // Updated so that a later refund() call picks the full amount when the server
                    // allows it.
                    canFullRefund = result.canFullRefund == true
                    if (result.canRefund == true) {
                        // The callback runs only on this branch and the null-result branch. When
                        // the dialog is shown instead, it is not invoked.
                        callback.invoke(true, "")
                    } else {
                        // The dialog is not cancelable, so the user must pick a button. "查看进度"
                        // opens MyRefundRequestActivity.
                        AlertDialog.Builder(activity)
                            .setMessage("退款申请已提交，我们将在1~2个工作日完成审核，请耐心等待。\n您可在“我的退款申请”中查看处理进度和审核结果。如您的退款申请通过审核，并不会直接退款，需要您再次确认退款，您只需要再次申请退款，即可完成确认，款项通常在确认后几分钟内退回。")
                            .setPositiveButton("查看进度") { dialog, which ->
                                activity.startActivity(Intent(activity, MyRefundRequestActivity::class.java))
                            }
                            .setNegativeButton("知道了", null)
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        })
    }
}
