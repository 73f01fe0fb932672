/*
 * An area on a map with title, description, creator and a vertex list that may be null.
 */
package galbedex.lib.entity

/**
 * 虚拟多边形区域
 */
class MockPolygon {
    var id: Int? = null
    var mapId: Int? = null
    var title: String? = null
    var description: String? = null
    var creatorId: String? = null
    var creatorName: String? = null
    var points: List<MockPolygonPoint>? = null
    var createTime: Long? = null
}
