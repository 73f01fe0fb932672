/*
 * Checks that a user's location is hidden from another user until a location request has been
 * agreed to, and what that user can then read. Bob, who logged in last, uploads a current location
 * and a batch of points. Alice is refused with 403, asks for access, and Bob agrees. Then Alice
 * reads Bob's latest location and path. The last steps check that the map secret key is stable for
 * each argument.
 */
package galbedex.lib.net

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.RealtimeLocation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class LocationApiTest : BackendTestBase() {
    private fun relogin(login: LoginResp) =
        call<LoginResp> { api.loginByPassword(login.userInfo!!.username!!, "pw123456", false, it) }

    @Test
    fun friendSeesTheLocationOnlyAfterAgreeing() {
        val alice = loginNewUser()
        val bob = loginNewUser()
        // Bob is the session user here, so both uploads are stored under Bob.
        assertTrue(simple { api.uploadCurrentLocation(RealtimeLocation().apply { lat = 31.2; lng = 121.5; address = "外滩" }, it) }.success)
        // The batch holds points at times 1000 and 2000, which the path query below filters by
        // time.
        assertTrue(simple { api.uploadLocationBatch(listOf(
            LocationPoint().apply { lat = 31.0; lng = 121.0; time = 1000L },
            LocationPoint().apply { lat = 31.1; lng = 121.1; time = 2000L }), it) }.success)

        relogin(alice)
        // Alice is refused with 403 before Bob has agreed.
        val denied = call<LatestLocation> { api.getLatestLocation(bob.userInfo!!.id!!, it) }
        assertFalse(denied.success)
        assertEquals(403, denied.code)
        assertTrue(simple { api.requestLocateFriend(bob.userInfo!!.username!!, it) }.success)

        relogin(bob)
        // Bob replies to Alice's request by her id, and Alice then appears as the only authorized
        // user.
        assertTrue(simple { api.replyLocationRequest(alice.userInfo!!.id!!, true, it) }.success)
        assertEquals(alice.userInfo!!.id, call<List<LocationAuthorized>> { api.getLocationAuthorizedList(it) }.data!!.single().userId)

        relogin(alice)
        // The latest location returns the address of the current location Bob uploaded.
        val latest = call<LatestLocation> { api.requestFriendCurrentLocation(bob.userInfo!!.id!!, it) }.data!!
        assertEquals("外滩", latest.address)
        // The range 0 to 1500 holds only the point at 1000, on page 1 with size 10.
        val path = call<List<LocationPoint>> { api.getLocationPath(bob.userInfo!!.id!!, 0L, 1500L, 1, 10, it) }.data!!
        assertEquals(listOf(1000L), path.map { it.time })
        assertTrue(simple { api.requestUploadLocation(bob.userInfo!!.id!!, it) }.success)

        // Repeating a call with the same argument returns the same key, and a different argument
        // returns a different key.
        val key = call<String> { api.getTencentMapWebApiSecretKey("MAPKEY-1", it) }.data!!
        assertEquals(key, call<String> { api.getTencentMapWebApiSecretKey("MAPKEY-1", it) }.data)
        assertNotEquals(key, call<String> { api.getTencentMapWebApiSecretKey("MAPKEY-2", it) }.data)
    }
}
