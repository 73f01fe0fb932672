/*
 * Takes two fresh users through binding as a couple, poking, asking for help, a vibrate session,
 * unbinding and deleting the friend. Bob logs in last, so he is the session user at first.
 * `relogin` switches the acting user before each step. The results depend on that order, because
 * each request, reply and report must come from the right side.
 */
package galbedex.lib.net

import galbedex.lib.entity.Couple
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.Message2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class FriendPairApiTest : BackendTestBase() {
    /**
     * This logs the given user in again so that later calls act as that user, using the password
     * "pw123456".
     */
    private fun relogin(login: LoginResp) =
        call<LoginResp> { api.loginByPassword(login.userInfo!!.username!!, "pw123456", false, it) }

    @Test
    fun coupleBindPokeVibrateAndUnbind() {
        val alice = loginNewUser()
        val bob = loginNewUser()
        // Starting a vibrate fails while Bob has no bound couple.
        assertFalse(simple { api.startVibrate(2, 3, it) }.success)
        // Bob asks to bind Alice by her username, which sends Alice a type 7 message whose
        // `extras` holds the `requestId`.
        assertTrue(simple { api.bindCouple(alice.userInfo!!.username!!, it) }.success)

        relogin(alice)
        val request = call<List<Message2>> { api.getUnreadMessages2(1, 10, it) }.data!!.single { it.type == 7 }
        val requestId = com.google.gson.JsonParser.parseString(request.extras).asJsonObject["requestId"].asString
        // Alice accepts the request, which makes the two of them a couple and also friends.
        assertTrue(simple { api.replyBindCoupleRequest(requestId, true, it) }.success)
        val couple = call<Couple> { api.getCouple(it) }.data!!
        // Seen from Alice's session, the couple's other user is Bob, and Bob is her only friend.
        assertEquals(bob.userInfo!!.id, couple.coupleUserId)
        assertEquals(listOf(bob.userInfo!!.id), call<List<Friend>> { api.getFriendList(it) }.data!!.map { it.userId })
        assertTrue(simple { api.pokeCouple(it) }.success)
        assertTrue(simple { api.seekHelp(listOf(bob.userInfo!!.id!!), null, it) }.success)

        // vibrate: alice starts it on bob's phone, bob's phone reports running and stopped
        assertFalse(simple { api.startVibrate(0, 3, it) }.success)
        assertTrue(simple { api.startVibrate(2, 3, it) }.success)
        relogin(bob)
        // Bob's unread messages cover exactly these four types, all produced by Alice's earlier
        // actions.
        assertEquals(setOf(5, 8, 9, 2), call<List<Message2>> { api.getUnreadMessages2(1, 10, it) }.data!!.map { it.type }.toSet())
        assertTrue(simple { api.notifyVibrateRunning(it) }.success)
        // Each status report succeeds once; repeating "running" or "stopped" fails.
        assertFalse(simple { api.notifyVibrateRunning(it) }.success)
        relogin(alice)
        // Alice stops the vibrate before Bob reports it stopped.
        assertTrue(simple { api.stopVibrate(it) }.success)
        relogin(bob)
        assertTrue(simple { api.notifyVibrateStopped(it) }.success)
        assertFalse(simple { api.notifyVibrateStopped(it) }.success)

        // Unbinding clears the couple, but the friend entry stays until it is deleted. After that,
        // asking Alice for help fails.
        assertTrue(simple { api.unbindCouple(couple.id!!, it) }.success)
        assertNull(call<Couple> { api.getCouple(it) }.data)
        val friend = call<List<Friend>> { api.getFriendList(it) }.data!!.single()
        assertTrue(simple { api.deleteFriend(friend.id!!, it) }.success)
        assertFalse(simple { api.seekHelp(listOf(alice.userInfo!!.id!!), null, it) }.success)
    }
}
