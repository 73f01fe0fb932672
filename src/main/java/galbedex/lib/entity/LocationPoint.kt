/*
 * Coordinates, address and time of one point, all nullable.
 */
package galbedex.lib.entity

/**
 * 轨迹位置点
 */
class LocationPoint {
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: Long? = null
}
