/*
 * A user-owned map that carries its markers, routes and polygons and can be sent in a Parcel. Only
 * four scalar fields are written, in a fixed order that the Parcel constructor mirrors, so a map
 * read from a parcel has all three lists null.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**虚拟地图*/
class MockMap() : Parcelable {
    var id: Int? = null
    var name: String? = null
    var ownId: String? = null // 创建者用户id
    var createTime: Long? = null
    var markers: List<MockMarker>? = null
    var routes: List<MockRoute>? = null
    var polygons: List<MockPolygon>? = null

    /**
     * Only the map's own fields travel in the parcel; the lists are loaded again from the server.
     */
    constructor(parcel: Parcel) : this() {
        // writeValue stores a null id as a null marker, so it comes back as null; as? yields null
        // rather than throwing if the slot holds another type.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        ownId = parcel.readString()
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(ownId)
        parcel.writeValue(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MockMap> {
        override fun createFromParcel(parcel: Parcel): MockMap {
            return MockMap(parcel)
        }

        override fun newArray(size: Int): Array<MockMap?> {
            return arrayOfNulls(size)
        }
    }
}
