/*
 * Position, address, Float speed and time of one live fix.
 */
package galbedex.lib.entity

/**
 * 实时位置
 */
class RealtimeLocation {
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var speed: Float? = null
    var time: Long? = null
}
