/*
 * Exercises the life of a mock map, then the membership rules. The first test creates a map and
 * renames it. It adds a marker, a route and a polygon, then checks that the full map nests the
 * updated marker and the polygon. Deleting the route and then the map leaves the lists empty. The
 * second test shows that a non-member is refused with 403, and that an accepted invitation puts
 * the map in the guest's list until the owner removes the guest.
 */
package galbedex.lib.net

import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockPolygonPoint
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.MockRoutePoint

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class MockMapApiTest : BackendTestBase() {
    @Test
    fun mapWithMarkersRoutesAndPolygons() {
        val owner = loginNewUser()
        val map = call<MockMap> { api.createMockMap("公司", it) }.data!!
        // The new map's `ownId` is the id of the session user who created it.
        assertEquals(owner.userInfo!!.id, map.ownId)
        assertTrue(simple { api.updateMockMap(map.id!!, "新公司", it) }.success)

        assertTrue(simple { api.addMockMarker(MockMarker().apply { mapId = map.id; name = "门口"; lat = 39.9; lng = 116.4 }, it) }.success)
        // The two points are sent without an order, and the server numbers them 0 and 1 and links
        // each to the new route id.
        val route = MockRoute().apply {
            mapId = map.id; name = "上班"
            points = listOf(MockRoutePoint().apply { lat = 39.9; lng = 116.4 }, MockRoutePoint().apply { lat = 39.8; lng = 116.5 })
        }
        assertTrue(simple { api.createMockRoute(route, it) }.success)
        assertTrue(simple { api.createMockPolygon(MockPolygon().apply {
            mapId = map.id; title = "园区"; points = listOf(MockPolygonPoint().apply { lat = 1.0; lng = 2.0 })
        }, it) }.success)

        // The single marker comes back with the creator's id.
        val marker = call<List<MockMarker>> { api.getMockMarkerList(map.id!!, it) }.data!!.single()
        assertEquals(owner.userInfo!!.id, marker.creatorId)
        // The fetched marker is edited and sent back whole to update it.
        marker.name = "后门"
        assertTrue(simple { api.updateMockMarker(marker, it) }.success)
        val routes = call<List<MockRoute>> { api.getMockRouteList(map.id!!, it) }.data!!
        assertEquals(listOf(0, 1), routes.single().points!!.map { it.orderNum })
        assertEquals(routes.single().id, routes.single().points!![0].routeId)

        // `getMockMap` returns the renamed map with its markers and polygons nested, and the
        // marker shows the updated name.
        val full = call<MockMap> { api.getMockMap(map.id!!, it) }.data!!
        assertEquals("新公司", full.name)
        assertEquals("后门", full.markers!!.single().name)
        assertEquals(1, full.polygons!!.size)

        // Deleting the route empties the route list, and deleting the map empties the session
        // user's map list.
        assertTrue(simple { api.deleteMockRoute(routes.single().id!!, it) }.success)
        assertTrue(call<List<MockRoute>> { api.getMockRouteList(map.id!!, it) }.data!!.isEmpty())
        assertTrue(simple { api.deleteMockMap(map.id!!, it) }.success)
        assertTrue(call<List<MockMap>> { api.getMockMapList(it) }.data!!.isEmpty())
    }

    @Test
    fun invitedMemberJoinsAndOnlyMembersSeeTheMap() {
        val owner = loginNewUser()
        val map = call<MockMap> { api.createMockMap("家", it) }.data!!
        val guest = loginNewUser()
        // The guest is the session user and is not a member, so reading markers returns 403.
        val notMember = call<List<MockMarker>> { api.getMockMarkerList(map.id!!, it) }
        assertFalse(notMember.success)
        assertEquals(403, notMember.code)

        val ownerLogin = call<galbedex.lib.entity.LoginResp> { api.loginByPassword(owner.userInfo!!.username!!, "pw123456", false, it) }
        assertTrue(ownerLogin.success)
        // After the invitation, and before the guest answers, the member list holds one entry.
        assertTrue(simple { api.addMockMapMemberRequest(map.id!!, guest.userInfo!!.username!!, it) }.success)
        assertEquals(1, call<List<MockMapMember>> { api.getMockMapMemberList(map.id!!, it) }.data!!.size)

        call<galbedex.lib.entity.LoginResp> { api.loginByPassword(guest.userInfo!!.username!!, "pw123456", false, it) }
        // The guest's only unread message is the invitation, of type 1.
        val invitation = call<List<galbedex.lib.entity.Msg>> { api.getUnreadMessages(1, 10, it) }.data!!.single()
        assertEquals(1, invitation.type)
        // The guest accepts with true and then sees exactly this map in the map list.
        assertTrue(simple { api.replyMockMapMemberRequest(owner.userInfo!!.id!!, true, map.id!!, it) }.success)
        assertEquals(listOf(map.id), call<List<MockMap>> { api.getMockMapList(it) }.data!!.map { it.id })
        // Removing the guest's membership empties the guest's map list.
        assertTrue(simple { api.deleteMockMapMember(map.id!!, guest.userInfo!!.id!!, it) }.success)
        assertTrue(call<List<MockMap>> { api.getMockMapList(it) }.data!!.isEmpty())
    }
}
