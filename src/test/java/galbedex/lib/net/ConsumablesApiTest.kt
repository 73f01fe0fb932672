/*
 * Covers per-id tried-times counters, consumable stock bought through a paid order, and the rule
 * that feedback needs content, with each test starting from a fresh logged-in user.
 */
package galbedex.lib.net

import galbedex.lib.entity.Feedback
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.UserConsumables

import localserver.BackendShopRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class ConsumablesApiTest : BackendTestBase() {
    @Test
    fun triedTimesAndConsumablesCount() {
        loginNewUser()
        // The counter for id 7 starts at 0, and each successful increase adds one, so two
        // increases read back as 2.
        assertEquals(0, call<Int> { api.queryTriedTimes(7, it) }.data)
        assertTrue(simple { api.increaseTriedTimes(7, it) }.success)
        assertTrue(simple { api.increaseTriedTimes(7, it) }.success)
        assertEquals(2, call<Int> { api.queryTriedTimes(7, it) }.data)

        // goods 3 gives ten of consumable 3, once paid
        val none = call<Int> { api.consumeUserConsumables(null, 1, 3, it) }
        assertFalse(none.success)
        assertEquals("余量不足", none.msg)
        // Placing the order alone adds nothing; only after `payOrder` does the stock reach 10.
        val payment = call<PaymentData> { api.placeOrder(1, 3, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(payment.orderId!!)
        assertEquals(10, call<UserConsumables> { api.queryUserConsumables(3, it) }.data!!.quantity)
        // The second argument is the amount and the third is the consumable id, so consuming 3 of
        // the 10 returns the remainder, 7.
        assertEquals(7, call<Int> { api.consumeUserConsumables(null, 3, 3, it) }.data)
    }

    @Test
    fun feedbackNeedsContent() {
        loginNewUser()
        assertTrue(simple { api.submitFeedback(Feedback().apply { content = "地图加载很慢，希望改进"; contact = "a@b.c" }, it) }.success)
        // A `Feedback` with no content is refused with code 400, while the one above with content
        // and contact is accepted.
        val empty = simple { api.submitFeedback(Feedback(), it) }
        assertFalse(empty.success)
        assertEquals(400, empty.code)
    }
}
