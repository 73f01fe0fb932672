/*
 * Covers the order states of a VIP purchase: unpaid, success, closed and refund. Each test places
 * an order for the goods named "VIP月卡" and then changes its state with `payOrder`, `cancelOrder`
 * or the refund calls. The VIP flag in `AppUtils` changes only after `getUserInfo` refreshes it
 * from the server.
 */
package galbedex.lib.net

import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.UserInfo
import galbedex.lib.utils.AppUtils

import localserver.BackendShopRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class ShopApiTest : BackendTestBase() {
    /**
     * Looks the goods up by name, so the test needs no fixed id, and orders it with the first
     * argument 0, which returns as `payMethod` 0.
     */
    private fun placeVipOrder(): PaymentData {
        val goods = call<List<AppGoods>> { api.getAppGoodsList(it) }.data!!
        val vip = goods.first { it.name == "VIP月卡" }
        return call<PaymentData> { api.placeOrder(0, vip.id!!, false, 1, false, false, false, false, it) }.data!!
    }

    @Test
    fun orderStaysUnpaidUntilPaidAndThenGivesVip() {
        loginNewUser()
        val payment = placeVipOrder()
        assertEquals(0, payment.payMethod)
        assertFalse(payment.paymentBody.isNullOrBlank())
        // The order reads "unpaid" until `payOrder` marks it paid.
        assertEquals("unpaid", call<String> { api.queryOrderStatus(payment.orderId!!, it) }.data)

        BackendShopRoutes.payOrder(payment.orderId!!)
        assertEquals("success", call<String> { api.queryOrderStatus(payment.orderId!!, it) }.data)
        // Payment alone does not change the local VIP flag, but after `getUserInfo` it is set,
        // with 30 days left.
        assertFalse(AppUtils.isVip())
        call<UserInfo> { api.getUserInfo(true, it) }
        assertTrue(AppUtils.isVip())
        assertEquals(30, AppUtils.getVipLeftDays())

        val info = call<OrderInfo> { api.queryOrderInfo(payment.orderId!!, it) }.data!!
        // The paid amount is 18, and the order can still be fully refunded.
        assertEquals(18f, info.amount!!, 0.001f)
        assertEquals(true, info.canFullRefund)
        // a paid order can't be cancelled
        assertFalse(simple { api.cancelOrder(payment.orderId!!, it) }.success)
    }

    @Test
    fun cancelledOrderIsClosedAndUnknownOrderHasNoInfo() {
        loginNewUser()
        val payment = placeVipOrder()
        // Cancelling an unpaid order succeeds, and its status becomes "closed".
        assertTrue(simple { api.cancelOrder(payment.orderId!!, it) }.success)
        assertEquals("closed", call<String> { api.queryOrderStatus(payment.orderId!!, it) }.data)
        // An unknown order id gives 404 with null data.
        val none = call<OrderInfo> { api.queryOrderInfo("nope", it) }
        assertFalse(none.success)
        assertEquals(404, none.code)
        assertNull(none.data)
    }

    @Test
    fun refundOfAPaidOrderTakesTheVipBack() {
        loginNewUser()
        val payment = placeVipOrder()
        // A refund request before payment is rejected with 400.
        val early = call<RefundRequestResult> { api.refundRequest(payment.orderId!!, "13900000000", "不想要了", it) }
        assertFalse(early.success)
        assertEquals(400, early.code)

        BackendShopRoutes.payOrder(payment.orderId!!)
        val result = call<RefundRequestResult> { api.refundRequest(payment.orderId!!, "13900000000", "不想要了", it) }
        assertEquals(true, result.data!!.canRefund)
        assertEquals(true, result.data!!.canFullRefund)
        assertEquals(1, call<List<RefundRequest>> { api.queryRefundRequest(it) }.data!!.size)

        // A refund of 100 is refused while 18 is accepted, so the amount is checked against the
        // order. The order status then becomes "refund".
        assertFalse(simple { api.refund(payment.orderId!!, 100f, it) }.success)
        assertTrue(simple { api.refund(payment.orderId!!, 18f, it) }.success)
        assertEquals("refund", call<String> { api.queryOrderStatus(payment.orderId!!, it) }.data)
        // After the refresh the VIP flag is cleared, and the one refund request has status 2.
        call<UserInfo> { api.getUserInfo(true, it) }
        assertFalse(AppUtils.isVip())
        assertEquals(2, call<List<RefundRequest>> { api.queryRefundRequest(it) }.data!!.single().status)
    }
}
