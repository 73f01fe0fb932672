/*
 * Holds a mock route, with its list of points, and carries it across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together. CREATOR is what the platform calls to rebuild
 * instances and arrays.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**模拟路线*/
class MockRoute() : Parcelable {
    var id: Int? = null
    var mapId: Int? = null
    var name: String? = null
    var creatorId: String? = null // 创建者用户id
    var creatorName : String? = null  // 创建者用户名
    var description: String? = null
    var points: List<MockRoutePoint>? = null
    var createTime: Long? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        mapId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        creatorId = parcel.readString()
        creatorName = parcel.readString()
        description = parcel.readString()
        points = parcel.createTypedArrayList(MockRoutePoint)
        // A null createTime is written as 0, so after a round trip it reads back as 0, not null.
        createTime = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id or mapId as null, where writeInt could not.
        parcel.writeValue(id)
        parcel.writeValue(mapId)
        parcel.writeString(name)
        parcel.writeString(creatorId)
        parcel.writeString(creatorName)
        parcel.writeString(description)
        parcel.writeTypedList(points)
        parcel.writeLong(createTime ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<MockRoute> {
        override fun createFromParcel(parcel: Parcel): MockRoute {
            return MockRoute(parcel)
        }

        override fun newArray(size: Int): Array<MockRoute?> {
            return arrayOfNulls(size)
        }
    }

}
