/*
 * Checks that answering a map invitation consumes it, that messages and notifications leave the
 * unread lists once marked read, and how push aliases are deleted. Each `loginByPassword` switches
 * the acting user between the owner and the guest, so the order of logins decides who invites, who
 * answers and who reads. Paying for goods 1 creates one targeted notification.
 */
package galbedex.lib.net

import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PaymentData

import localserver.BackendShopRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class MessageApiTest : BackendTestBase() {
    @Test
    fun replyMessageAndNotificationAreReadOnce() {
        val owner = loginNewUser()
        // The map is created while the owner is the session user, before the guest's login takes
        // over the session.
        val map = call<MockMap> { api.createMockMap("m", it) }.data!!
        val guest = loginNewUser()
        // The owner logs back in to send the invitation, because `loginNewUser` left the guest as
        // the session user.
        call<LoginResp> { api.loginByPassword(owner.userInfo!!.username!!, "pw123456", false, it) }
        assertTrue(simple { api.addMockMapMemberRequest(map.id!!, guest.userInfo!!.username!!, it) }.success)
        call<LoginResp> { api.loginByPassword(guest.userInfo!!.username!!, "pw123456", false, it) }
        // The guest refuses the invitation by passing false.
        assertTrue(simple { api.replyMockMapMemberRequest(owner.userInfo!!.id!!, false, map.id!!, it) }.success)
        // the invitation is answered: it is gone, and a second answer fails
        assertTrue(call<List<Msg>> { api.getUnreadMessages(1, 10, it) }.data!!.isEmpty())
        assertFalse(simple { api.replyMockMapMemberRequest(owner.userInfo!!.id!!, true, map.id!!, it) }.success)

        call<LoginResp> { api.loginByPassword(owner.userInfo!!.username!!, "pw123456", false, it) }
        // The refusal reaches the owner as a single unread message of type 3.
        val refused = call<List<Msg>> { api.getUnreadMessages(1, 10, it) }.data!!.single()
        assertEquals(3, refused.type)
        assertTrue(simple { api.markMessageRead(listOf(refused.id), it) }.success)
        assertTrue(call<List<Msg>> { api.getUnreadMessages(1, 10, it) }.data!!.isEmpty())

        // Paying for goods 1 produces the one targeted notification read next.
        val payment = call<PaymentData> { api.placeOrder(0, 1, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(payment.orderId!!)
        val page = call<MyPage<MyNotification>> { api.queryUnreadNotifications(1, 5, it) }.data!!
        val notification = page.records!!.single()
        assertEquals(MyNotification.TYPE_TARGETED_NOTIFICATION, notification.type)
        assertTrue(simple { api.markNotificationAsRead(listOf(notification.id), it) }.success)
        // After the notification is marked read, the unread total is 0 rather than a shorter page.
        assertEquals(0L, call<MyPage<MyNotification>> { api.queryUnreadNotifications(1, 5, it) }.data!!.total)
    }

    @Test
    fun pushAliasesAreSetAndDeleted() {
        loginNewUser()
        // The alias is set with `cid1`. Deleting it with `cid2` returns 404, and deleting it with
        // the matching cid succeeds.
        assertTrue(simple { api.setGeTuiPushAlias("alias1", "cid1", it) }.success)
        val wrongCid = simple { api.deleteGeTuiPushAliasByCid("cid2", "alias1", it) }
        assertFalse(wrongCid.success)
        assertEquals(404, wrongCid.code)
        assertTrue(simple { api.deleteGeTuiPushAliasByCid("cid1", "alias1", it) }.success)
        // After the alias has been removed, deleting it again through either call fails.
        assertFalse(simple { api.deleteGeTuiPushAlias("alias1", null, it) }.success)
        assertFalse(simple { api.deleteJPushAlias("alias1", null, it) }.success)
    }
}
