/*
 * Wraps the endpoints for user-made maps and their members, markers, routes and polygons. Maps are
 * created, read, renamed and deleted by id, and members are added, invited, answered and removed
 * per map. Markers, routes and polygons each follow one pattern: add and update post the whole
 * object as JSON with the token in the query string, delete posts a form with the id, and list
 * reads all items of a map by mapId. Every callback here is non-null.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 模拟地图：地图、成员、标记点、路线、区域
 */
internal class MockMapApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun createMockMap(name: String, callback: RespDataCallback<in MockMap>) {
        // The response data is converted to a MockMap for the caller.
        postData("/api/mockmap/create", tokenParams("name" to name), DataRespCallback(callback, MockMap::class.java, "创建地图失败"))
    }

    fun getMockMap(id: Int, callback: RespDataCallback<in MockMap>) {
        getData("/api/mockmap/get", tokenParams("id" to id), DataRespCallback(callback, MockMap::class.java, "获取地图失败"))
    }

    fun getMockMapList(callback: RespDataCallback<in List<MockMap>>) {
        // TypeToken keeps the MockMap element type, which a plain List class would lose to
        // erasure.
        getData("/api/mockmap/list", tokenParams(),
            DataRespCallback(callback, object : TypeToken<List<MockMap>>() {}.type, "获取地图列表失败"))
    }

    fun updateMockMap(id: Int, name: String, callback: SimpleRespCallback) {
        // Only the name changes; the map is picked by id.
        postSimple("/api/mockmap/update", tokenParams("id" to id, "name" to name), "修改地图失败", callback)
    }

    fun deleteMockMap(id: Int, callback: SimpleRespCallback) {
        postSimple("/api/mockmap/delete", tokenParams("id" to id), "删除地图失败", callback)
    }

    fun addMockMapMember(mapId: Int, username: String, callback: SimpleRespCallback) {
        // add and invite take the same mapId and username pairs and differ only in path.
        postSimple("/api/mockmap/member/add", tokenParams("mapId" to mapId, "username" to username), "添加成员失败", callback)
    }

    fun addMockMapMemberRequest(mapId: Int, username: String, callback: SimpleRespCallback) {
        postSimple("/api/mockmap/member/invite", tokenParams("mapId" to mapId, "username" to username), "邀请成员失败", callback)
    }

    /**
     * 参数含义按调用处（MsgViewModel）：邀请人id、是否同意、地图id
     */
    fun replyMockMapMemberRequest(inviterId: String, accepted: Boolean, mapId: Int, callback: SimpleRespCallback) {
        // The reply carries all three values as form fields; accepted is a Boolean and is always
        // sent.
        postSimple("/api/mockmap/member/reply", tokenParams("inviterId" to inviterId, "accepted" to accepted, "mapId" to mapId),
            "回复邀请失败", callback)
    }

    fun deleteMockMapMember(mapId: Int, userId: String, callback: SimpleRespCallback) {
        // Members are removed by userId, while they are added by username.
        postSimple("/api/mockmap/member/delete", tokenParams("mapId" to mapId, "userId" to userId), "删除成员失败", callback)
    }

    fun getMockMapMemberList(mapId: Int, callback: RespDataCallback<in List<MockMapMember>>) {
        getData("/api/mockmap/member/list", tokenParams("mapId" to mapId),
            DataRespCallback(callback, object : TypeToken<List<MockMapMember>>() {}.type, "获取成员列表失败"))
    }

    fun addMockMarker(marker: MockMarker, callback: SimpleRespCallback) {
        // The marker is serialized whole, so its fields, not tokenParams, decide what the body
        // contains.
        postJsonSimple("/api/mockmap/marker/add", marker, "添加标记点失败", callback)
    }

    fun updateMockMarker(marker: MockMarker, callback: SimpleRespCallback) {
        // Update sends the full marker in the same form as add.
        postJsonSimple("/api/mockmap/marker/update", marker, "修改标记点失败", callback)
    }

    fun deleteMockMarker(id: Int, callback: SimpleRespCallback) {
        // Deletion takes only the marker id as a form field.
        postSimple("/api/mockmap/marker/delete", tokenParams("id" to id), "删除标记点失败", callback)
    }

    fun getMockMarkerList(mapId: Int, callback: RespDataCallback<in List<MockMarker>>) {
        getData("/api/mockmap/marker/list", tokenParams("mapId" to mapId),
            DataRespCallback(callback, object : TypeToken<List<MockMarker>>() {}.type, "获取标记点失败"))
    }

    fun createMockRoute(route: MockRoute, callback: SimpleRespCallback) {
        // Routes go to paths ending in add and update, even though the method names say create.
        postJsonSimple("/api/mockmap/route/add", route, "创建路线失败", callback)
    }

    fun updateMockRoute(route: MockRoute, callback: SimpleRespCallback) {
        postJsonSimple("/api/mockmap/route/update", route, "修改路线失败", callback)
    }

    fun deleteMockRoute(id: Int, callback: SimpleRespCallback) {
        postSimple("/api/mockmap/route/delete", tokenParams("id" to id), "删除路线失败", callback)
    }

    fun getMockRouteList(mapId: Int, callback: RespDataCallback<in List<MockRoute>>) {
        // Lists all routes of one map, typed through a TypeToken.
        getData("/api/mockmap/route/list", tokenParams("mapId" to mapId),
            DataRespCallback(callback, object : TypeToken<List<MockRoute>>() {}.type, "获取路线失败"))
    }

    fun createMockPolygon(polygon: MockPolygon, callback: SimpleRespCallback) {
        // Follows the same JSON-body pattern as markers and routes.
        postJsonSimple("/api/mockmap/polygon/add", polygon, "创建区域失败", callback)
    }

    fun updateMockPolygon(polygon: MockPolygon, callback: SimpleRespCallback) {
        postJsonSimple("/api/mockmap/polygon/update", polygon, "修改区域失败", callback)
    }

    fun deleteMockPolygon(id: Int, callback: SimpleRespCallback) {
        postSimple("/api/mockmap/polygon/delete", tokenParams("id" to id), "删除区域失败", callback)
    }

    fun getMockPolygonList(mapId: Int, callback: RespDataCallback<in List<MockPolygon>>) {
        // Returns every polygon of the map as one list; there is no paging parameter.
        getData("/api/mockmap/polygon/list", tokenParams("mapId" to mapId),
            DataRespCallback(callback, object : TypeToken<List<MockPolygon>>() {}.type, "获取区域失败"))
    }
}
