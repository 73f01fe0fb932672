/*
 * Runs the refund flow against the local backend. Each order comes from a new user who places and
 * pays it, with the payment time set on the backend, and the test then opens RefundActivity and
 * queries the order by id or trade number. A refund config with a 10 percent commission is
 * published before each test and removed after it. An order paid the same day is refunded in full.
 * One paid two days ago first goes through a reason dialog and a request, which the backend
 * answers before the refund takes off the commission. The last test makes one request per status
 * and reads each row's status text.
 */
package galbedex.lib.ui.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import galbedex.lib.R
import galbedex.lib.databinding.RefundRequestItemBinding
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.RefundRequestResult
import localserver.BackendAccountRoutes
import localserver.BackendShopRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendTestBase
import java.time.Duration
import java.util.Locale

/** The refund screen (RefundFragment in the library's RefundActivity) and the list of my refund requests. */
class RefundScreensTest : BackendTestBase() {
    @Before
    fun refundConfig() {
        // An 18 yuan order refunded under this rule gets 18 less 10 percent, which is 16.2, as the
        // later-refund test expects. The app config is fetched right after, so the app holds the
        // setting before any screen opens.
        BackendAccountRoutes.APP_CONFIG.add("refundConfig", com.google.gson.JsonParser.parseString(
            """{"enabled": true, "commissionPercent": 10, "refundInstructions": "超过24小时扣除10%手续费"}"""))
        call<AppConfig> { api.getAppConfig(it) }
    }

    @After
    fun dropRefundConfig() {
        BackendAccountRoutes.APP_CONFIG.remove("refundConfig")
    }

    /** A VIP month card (18 yuan), or the named goods, of a new user, paid at that time. */
    private fun paidOrder(paidAt: Long = System.currentTimeMillis(), goodsName: String = "VIP月卡"): OrderInfo {
        loginNewUser()
        val vip = call<List<AppGoods>> { api.getAppGoodsList(it) }.data!!.first { it.name == goodsName }
        // Apart from the goods id and the count 1, the arguments are a leading 0 and fixed false
        // flags. payOrder then marks the order paid on the backend at paidAt, which sets how old
        // the payment is for the refund rules.
        val payment = call<PaymentData> { api.placeOrder(0, vip.id!!, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(payment.orderId!!, paidAt)
        return call<OrderInfo> { api.queryOrderInfo(payment.orderId!!, it) }.data!!
    }

    private fun openRefund(): RefundFragment {
        val activity = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.refundFragment) as RefundFragment
    }

    private fun query(fragment: RefundFragment, key: String) {
        fragment.binding.etOrderIdOrTradeNo.setText(key)
        fragment.binding.tvQuery.performClick()
        // The query completes asynchronously. Waiting for loading to turn false lets the result
        // reach the bindings before any text is read.
        await { fragment.viewModel.loading.value == false }
    }

    /**
     * Collects the text of every visible TextView in the tree, depth first, and skips hidden views
     * so that only what is on screen is asserted. EditText is a TextView, so typed input is
     * included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    @Test
    fun orderFoundByTradeNoIsRefundedInFullOnItsFirstDay() {
        val order = paidOrder()
        val fragment = openRefund()
        query(fragment, order.tradeNo!!)
        val shown = texts(fragment.binding.root)
        assertTrue(shown.containsAll(listOf(order.id, order.tradeNo, "交易成功", "VIP月卡", "18")))
        assertEquals(View.VISIBLE, fragment.binding.tvRefund.visibility)

        fragment.binding.tvRefund.performClick()
        await { fragment.viewModel.refunded.value == true }
        assertTrue(texts(fragment.binding.root).contains("已退款"))
        // The backend's own status for the order confirms the refund went through, not just the
        // screen.
        assertEquals("refund", call<String> { api.queryOrderStatus(order.id!!, it) }.data)
    }

    @Test
    fun amountWithCentsIsRefundedWhereTheDecimalSeparatorIsAComma() {
        // The price of this goods has cents. Under the German default locale 9.9 is formatted as
        // 9,9, and the backend must still record a refund of 9.9.
        val order = paidOrder(goodsName = "个人信用查询1次")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val fragment = openRefund()
            query(fragment, order.id!!)
            fragment.binding.tvRefund.performClick()
            await { fragment.viewModel.refunded.value == true }
        } finally {
            // The default locale applies to the whole JVM, so it is restored in finally even when
            // a wait fails.
            Locale.setDefault(locale)
        }
        assertEquals(9.9f, call<OrderInfo> { api.queryOrderInfo(order.id!!, it) }.data!!.refundAmount!!, 0.001f)
    }

    @Test
    fun laterRefundAsksPhoneAndReasonAndWaitsForTheReview() {
        // Paid two days ago, past the 24 hours in the refund instructions, so the refund button
        // asks for a reason instead of refunding.
        val order = paidOrder(System.currentTimeMillis() - Duration.ofDays(2).toMillis())
        val fragment = openRefund()
        query(fragment, order.id!!)
        fragment.binding.tvRefund.performClick()
        val reasonDialog = ShadowDialog.getLatestDialog()
        reasonDialog.findViewById<EditText>(R.id.et).setText("误购")
        reasonDialog.findViewById<EditText>(R.id.etPhone).setText("13800000000")
        reasonDialog.findViewById<View>(R.id.tvOk).performClick()
        // The request is sent asynchronously; requesting turning false means the answer, and the
        // confirmation dialog, have arrived.
        await { fragment.viewModel.requesting.value == false }
        val submitted = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(submitted.findViewById<TextView>(android.R.id.message)!!.text.startsWith("退款申请已提交"))
        submitted.dismiss()

        // Agreed: the refund runs after the rules with the amount less the commission.
        BackendShopRoutes.answerRefundRequests(order.id!!, 5)
        query(fragment, order.id!!)
        fragment.binding.tvRefund.performClick()
        val rules = ShadowDialog.getLatestDialog() as AlertDialog
        // 18 yuan less the 10 percent commission: 18 − 1.8 = 16.2.
        assertTrue(rules.findViewById<TextView>(android.R.id.message)!!.text.endsWith("预计退款金额：16.2元"))
        rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { fragment.viewModel.refunded.value == true }
        assertEquals(16.2f, call<OrderInfo> { api.queryOrderInfo(order.id!!, it) }.data!!.refundAmount!!, 0.001f)
    }

    @Test
    fun myRequestsShowEachStatus() {
        loginNewUser()
        val vip = call<List<AppGoods>> { api.getAppGoodsList(it) }.data!!.first { it.name == "VIP月卡" }
        // Status 0 leaves the request pending. Status 2 refunds the order directly through the api
        // instead of answering it. Statuses 1 and 3 to 5 are answered on the backend with that
        // value. In order, the expected texts are 处理中, 已驳回, 已退款, 已完结, 已超时 and 同意退款.
        for (status in 0..5) {
            val orderId = call<PaymentData> { api.placeOrder(0, vip.id!!, false, 1, false, false, false, false, it) }.data!!.orderId!!
            BackendShopRoutes.payOrder(orderId)
            call<RefundRequestResult> { api.refundRequest(orderId, "13800000000", "误购", it) }
            if (status == 2) simple { api.refund(orderId, 18f, it) } else if (status > 0) BackendShopRoutes.answerRefundRequests(orderId, status)
        }
        val activity = Robolectric.buildActivity(MyRefundRequestActivity::class.java).setup().get()
        await { activity.viewModel.items.value!!.size == 6 }
        val list = activity.binding.recyclerView
        // The list is measured and laid out on a 1080 by 1920 area and the looper idled, so that
        // each of the six positions has a view holder; findViewHolderForAdapterPosition gives null
        // for rows that are not laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val statuses = (0 until 6).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            androidx.databinding.DataBindingUtil.getBinding<RefundRequestItemBinding>(row)!!.tvStatus.text.toString()
        }
        assertEquals(listOf("处理中", "已驳回", "已退款", "已完结", "已超时", "同意退款"), statuses)
    }
}
