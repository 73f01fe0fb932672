package com.teldatix.mockmap.utis

import com.amap.api.maps.AMap
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.amap.api.maps.model.LatLng as AMapLatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentMapLatLng

/**
 * Tells whether a closed outline crosses itself: two edges that do not share a vertex intersect or touch.
 */
object PolygonIntersectionChecker {

    /**
     * Longitude and latitude are treated as plane x and y coordinates.
     */
    fun hasSelfIntersection(points: List<AMapLatLng>, map: AMap?): Boolean {
        return hasSelfIntersection(points.map { doubleArrayOf(it.longitude, it.latitude) })
    }

    fun hasSelfIntersection(points: List<TencentMapLatLng>, map: TencentMap?): Boolean {
        return hasSelfIntersection(points.map { doubleArrayOf(it.longitude, it.latitude) })
    }

    private fun hasSelfIntersection(p: List<DoubleArray>): Boolean {
        val n = p.size
        // Three points or fewer cannot cross themselves, so fewer than 4 points gives false.
        if (n < 4) return false
        for (i in 0 until n) {
            val a1 = p[i]
            val a2 = p[(i + 1) % n]
            // j starts at i + 2 because neighbouring edges share a vertex and would always count
            // as touching.
            for (j in i + 2 until n) {
                // The last edge shares the first vertex with edge 0.
                if (i == 0 && j == n - 1) continue
                // The outline is closed: edge j runs to p[(j + 1) % n], so the last edge returns
                // to p[0].
                if (crosses(a1, a2, p[j], p[(j + 1) % n])) return true
            }
        }
        return false
    }

    private fun crosses(a: DoubleArray, b: DoubleArray, c: DoubleArray, d: DoubleArray): Boolean {
        val d1 = cross(c, d, a)
        val d2 = cross(c, d, b)
        val d3 = cross(a, b, c)
        val d4 = cross(a, b, d)
        // A strict crossing means the ends of each edge lie on opposite sides of the other edge's
        // line.
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) return true
        // Edges that only touch (a vertex lying on the other edge) also make the outline cross itself.
        return (d1 == 0.0 && onSegment(c, d, a)) || (d2 == 0.0 && onSegment(c, d, b)) ||
                (d3 == 0.0 && onSegment(a, b, c)) || (d4 == 0.0 && onSegment(a, b, d))
    }

    /**
     * Only the bounding box is checked, so this is valid only when r is collinear with p and q,
     * that is, when the cross product is 0.
     */
    private fun onSegment(p: DoubleArray, q: DoubleArray, r: DoubleArray): Boolean {
        return r[0] >= minOf(p[0], q[0]) && r[0] <= maxOf(p[0], q[0]) && r[1] >= minOf(p[1], q[1]) && r[1] <= maxOf(p[1], q[1])
    }

    private fun cross(o: DoubleArray, a: DoubleArray, b: DoubleArray): Double {
        // The result is positive when b lies left of the line from o to a, negative when right,
        // and 0 when collinear; for example, o (0,0), a (1,0), b (0,1) gives 1.
        return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0])
    }
}
