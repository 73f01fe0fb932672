/*
 * Walks a call between two fresh users through contact management, buying call time, asking,
 * ringing, answering and ending the call. The caller logs in last, so it is the session user at
 * the start. Later `loginByPassword` calls switch the session, and the order of those logins
 * decides whom each API call acts as. Buying goods 4 gives 3600 seconds, and one call of 125
 * seconds leaves 3475.
 */
package galbedex.lib.net

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.Message2
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.RemainingDuration

import localserver.BackendShopRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class CallApiTest : BackendTestBase() {
    @Test
    fun contactsAndACallThatUsesTheBoughtSeconds() {
        val callee = loginNewUser()
        val caller = loginNewUser()
        // A contact is accepted with the callee's username or an 11-digit number, while "123" is
        // refused.
        assertTrue(simple { api.addCallContact("小王", callee.userInfo!!.username!!, it) }.success)
        assertTrue(simple { api.addCallContact("小李", "13911112222", it) }.success)
        assertFalse(simple { api.addCallContact("错", "123", it) }.success)
        val contacts = call<List<Contact>> { api.getCallContactList(it) }.data!!
        // The second contact is deleted by id, so only the first name remains in the list.
        assertTrue(simple { api.batchDeleteCallContact(listOf(contacts[1].id!!), it) }.success)
        assertEquals(listOf("小王"), call<List<Contact>> { api.getCallContactList(it) }.data!!.map { it.name })

        // no seconds yet
        val phone = callee.userInfo!!.username!!
        // Asking fails because the caller has not bought any call seconds yet.
        assertFalse(simple { api.askIfCanCall(phone, "ch1", it) }.success)
        // The order is for goods 4, and `payOrder` marks it paid on the server side, which credits
        // the 3600 seconds read next.
        val payment = call<PaymentData> { api.placeOrder(0, 4, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(payment.orderId!!)
        assertEquals(3600L, call<RemainingDuration> { api.getCallRemainingDuration(it) }.data!!.seconds)
        assertTrue(simple { api.askIfCanCall(phone, "ch1", it) }.success)
        // Dialing fails at this point. The same number is dialed successfully below, after the
        // callee has answered `notifyIfCanCall` with true and the caller has logged back in with
        // the last argument true.
        assertFalse(simple { api.dial(phone, false, "ch1", it) }.success)

        // The session switches to the callee so that the ring message can be read from the
        // callee's unread messages.
        call<LoginResp> { api.loginByPassword(phone, "pw123456", false, it) }
        // The type 6 message carries JSON in `extras`, and its `callId` links every following
        // notification to this call.
        val ring = call<List<Message2>> { api.getUnreadMessages2(1, 10, it) }.data!!.single { it.type == 6 }
        val callId = com.google.gson.JsonParser.parseString(ring.extras).asJsonObject["callId"].asString
        assertTrue(simple { api.notifyIfCanCall(callId, caller.userInfo!!.username!!, true, null, it) }.success)
        // The session goes back to the caller before dialing and reporting on the call.
        call<LoginResp> { api.loginByPassword(caller.userInfo!!.username!!, "pw123456", false, it) }
        assertTrue(simple { api.dial(phone, true, "ch1", it) }.success)
        assertTrue(simple { api.notifyAcceptAnswerCall(callId, phone, it) }.success)
        // The call ends after 125 seconds, so a connect-fail report for the same call is then
        // refused.
        assertTrue(simple { api.notifyCallEnd(callId, phone, 125, it) }.success)
        assertFalse(simple { api.notifyCallConnectFail(callId, phone, it) }.success)

        // The 3600 bought seconds minus the 125 used leave 3475.
        assertEquals(3475L, call<RemainingDuration> { api.getCallRemainingDuration(it) }.data!!.seconds)
        // The one call record holds the duration and the callee's phone as `otherPhone`.
        val record = call<MyPage<CallRecord>> { api.getCallRecords(1, 10, it) }.data!!.records!!.single()
        assertEquals(125, record.duration)
        assertEquals(phone, record.otherPhone)
    }
}
