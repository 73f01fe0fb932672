/*
 * Haversine distance on a sphere of radius EARTH_RADIUS metres; longitude comes before latitude in
 * each pair.
 */
package com.teldatix.mockmap.utis

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtils {
    private const val EARTH_RADIUS = 6378137.0

    /**
     * Great-circle distance in metres between two points.
     */
    fun distance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
        val radLat1 = Math.toRadians(lat1)
        val radLat2 = Math.toRadians(lat2)
        val a = radLat1 - radLat2
        val b = Math.toRadians(lng1) - Math.toRadians(lng2)
        // Two points one degree of latitude apart on a meridian give s ≈ 0.0174533 rad, about
        // 111,319 m.
        val s = 2 * asin(sqrt(sin(a / 2) * sin(a / 2) + cos(radLat1) * cos(radLat2) * sin(b / 2) * sin(b / 2)))
        return s * EARTH_RADIUS
    }
}
