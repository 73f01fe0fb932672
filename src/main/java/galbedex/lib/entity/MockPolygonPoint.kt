/*
 * One vertex, tied to its polygon by id, with an orderNum and coordinates.
 */
package galbedex.lib.entity

/**
 * 虚拟多边形顶点
 */
class MockPolygonPoint {
    var id: Int? = null
    var polygonId: Int? = null
    var orderNum: Int? = null
    var lat: Double? = null
    var lng: Double? = null
}
