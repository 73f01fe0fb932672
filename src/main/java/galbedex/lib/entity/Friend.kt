/*
 * Holds a user's friend record and can be passed through a Parcel. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them, or values end up in the wrong
 * fields.
 */
package galbedex.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户好友
 */
class Friend() : Parcelable {
    var id: Int? = null
    var userId: String? = null
    var username: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    /**
     * 备注
     */
    var remark: String? = null
    var time: Long? = null
    var location: LatestLocation? = null

    /**
     * Nullable numbers are read with readValue and a safe cast, so a null that was written comes
     * back as null and not as a default number.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readString()
        username = parcel.readString()
        nickname = parcel.readString()
        figureUrl = parcel.readString()
        remark = parcel.readString()
        time = parcel.readValue(Long::class.java.classLoader) as? Long
        // Uses LatestLocation's class loader so the nested parcelable can be recreated.
        location = parcel.readParcelable(LatestLocation::class.java.classLoader)
    }

    /**
     * The write order here (id, userId, username, nickname, figureUrl, remark, time, location)
     * must match the constructor's read order. Adding a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(figureUrl)
        parcel.writeString(remark)
        parcel.writeValue(time)
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires for
     * rebuilding Friend objects.
     */
    companion object CREATOR : Parcelable.Creator<Friend> {
        override fun createFromParcel(parcel: Parcel): Friend {
            return Friend(parcel)
        }

        override fun newArray(size: Int): Array<Friend?> {
            return arrayOfNulls(size)
        }
    }
}
