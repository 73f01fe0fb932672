/*
 * A user's last known position that can be sent in a Parcel. The Parcel constructor reads the five
 * fields in exactly the order writeToParcel writes them, and the CREATOR companion rebuilds
 * instances from that stream.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**用户最新位置*/
class LatestLocation() : Parcelable {
    var userId: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: Long? = null

    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        // readValue and writeValue keep nullable numbers: a null lat is written as a null marker
        // and read back as null, which writeDouble could not carry; as? gives null instead of
        // throwing if the slot holds another type.
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        lng = parcel.readValue(Double::class.java.classLoader) as? Double
        address = parcel.readString()
        time = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeString(address)
        parcel.writeValue(time)
    }

    /**
     * No file descriptors are held, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatestLocation> {
        override fun createFromParcel(parcel: Parcel): LatestLocation {
            return LatestLocation(parcel)
        }

        override fun newArray(size: Int): Array<LatestLocation?> {
            return arrayOfNulls(size)
        }
    }
}
