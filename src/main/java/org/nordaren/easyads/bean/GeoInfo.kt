/*
 * Location with latitude, longitude and a timestamp in seconds.
 */
package org.nordaren.easyads.bean

data class GeoInfo(
    val latitude: Double,//纬度，例如39.123
    val longitude: Double,//经度，例如116.456
    val secondsTimestamp: Int,//秒级时间戳
)
