/*
 * Holds one point of a mock route, with its coordinates and text, and carries it across Android
 * Parcels. MockRoute writes and reads lists of these through CREATOR. Fields are written and read
 * in the same order, so the two methods must change together.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**模拟路线导航点*/
class MockRoutePoint() : Parcelable {
    var id: Int? = null
    var routeId: Int? = null // 路线Id
    /**
     * orderNum is stored as given; nothing here sorts points by it.
     */
    var orderNum: Int? = null // 顺序号
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null // 地址
    var description: String? = null // 描述

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        routeId = parcel.readValue(Int::class.java.classLoader) as? Int
        orderNum = parcel.readValue(Int::class.java.classLoader) as? Int
        // readValue lets a missing coordinate come back as null rather than 0.0.
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        lng = parcel.readValue(Double::class.java.classLoader) as? Double
        address = parcel.readString()
        description = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(routeId)
        parcel.writeValue(orderNum)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeString(address)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<MockRoutePoint> {
        override fun createFromParcel(parcel: Parcel): MockRoutePoint {
            return MockRoutePoint(parcel)
        }

        override fun newArray(size: Int): Array<MockRoutePoint?> {
            return arrayOfNulls(size)
        }
    }


}
