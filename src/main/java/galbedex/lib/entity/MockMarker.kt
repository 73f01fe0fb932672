/*
 * A labelled, coloured point on a map with creator details, sent between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle all eleven fields in one shared
 * order: strings through writeString and nullable numbers through writeValue.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**虚拟地图标记点*/
class MockMarker() : Parcelable {
    var id: Int? = null
    var mapId: Int? = null
    var name: String? = null
    var address: String? = null
    var description: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var color: Int? = null
    var creatorId: String? = null // 创建者用户id
    var creatorName: String? = null // 创建者用户名
    var createTime: Long? = null

    /**
     * Reads in the same order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        mapId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        address = parcel.readString()
        description = parcel.readString()
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        lng = parcel.readValue(Double::class.java.classLoader) as? Double
        // color travels as a boxed Int, so an unset colour is still null after the round trip.
        color = parcel.readValue(Int::class.java.classLoader) as? Int
        creatorId = parcel.readString()
        creatorName = parcel.readString()
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * The write order is id, mapId, three strings, lat, lng, color, two creator strings, then
     * time; swapping a string with a boxed number would make every later read wrong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(mapId)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(description)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeValue(color)
        parcel.writeString(creatorId)
        parcel.writeString(creatorName)
        parcel.writeValue(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MockMarker> {
        override fun createFromParcel(parcel: Parcel): MockMarker {
            return MockMarker(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcelable.Creator needs
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<MockMarker?> {
            return arrayOfNulls(size)
        }
    }
}
