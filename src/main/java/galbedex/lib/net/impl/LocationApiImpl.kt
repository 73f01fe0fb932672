/*
 * Wraps the location-sharing endpoints: reading a user's latest or current position and recorded
 * path, uploading positions singly or in batches, listing authorizations, fetching a map key, and
 * sending or answering location requests. Reads go through getData with tokenParams. Uploads post
 * the location objects as JSON bodies with the token in the query string. Requests and replies are
 * form posts that report only the outcome.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 位置共享
 */
internal class LocationApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun getLatestLocation(userId: String, callback: RespDataCallback<in LatestLocation>) {
        getData("/api/location/latest", tokenParams("userId" to userId), DataRespCallback(callback, LatestLocation::class.java, "获取最新位置失败"))
    }

    fun requestFriendCurrentLocation(friendId: String, callback: RespDataCallback<in LatestLocation>?) {
        // The callback may be null; the request is still sent, and a failure is then only logged.
        getData("/api/location/friend/current", tokenParams("friendId" to friendId),
            DataRespCallback(callback, LatestLocation::class.java, "获取好友当前位置失败"))
    }

    fun notifyLocationToHalf(location: RealtimeLocation, callback: SimpleRespCallback?) {
        postJsonSimple("/api/location/half", location, "位置推送失败", callback)
    }

    fun uploadCurrentLocation(location: RealtimeLocation, callback: SimpleRespCallback?) {
        postJsonSimple("/api/location/upload", location, "上报位置失败", callback)
    }

    fun uploadLocationBatch(list: List<LocationPoint>, callback: SimpleRespCallback?) {
        // The whole list is one JSON array body; an empty list is still posted.
        postJsonSimple("/api/location/upload/batch", list, "批量上报位置失败", callback)
    }

    fun getLocationAuthorizedList(callback: RespDataCallback<in List<LocationAuthorized>>) {
        // TypeToken keeps the LocationAuthorized element type for Gson.
        getData("/api/location/authorized", tokenParams(),
            DataRespCallback(callback, object : TypeToken<List<LocationAuthorized>>() {}.type, "获取授权列表失败"))
    }

    fun getTencentMapWebApiSecretKey(appId: String, callback: RespDataCallback<in String>) {
        // The key arrives as a String in data and is handed to the caller without being stored
        // here.
        getData("/api/location/tencent/secretkey", tokenParams("appId" to appId), DataRespCallback(callback, String::class.java, "获取腾讯地图密钥失败"))
    }

    fun getLocationPath(userId: String, startTime: Long, endTime: Long, page: Int, size: Int, callback: RespDataCallback<in List<LocationPoint>>) {
        // startTime, endTime, page and size are passed through unchanged, with no check here.
        getData("/api/location/path", tokenParams("userId" to userId, "startTime" to startTime, "endTime" to endTime, "page" to page, "size" to size),
            DataRespCallback(callback, object : TypeToken<List<LocationPoint>>() {}.type, "获取轨迹失败"))
    }

    fun requestUploadLocation(userId: String, callback: SimpleRespCallback?) {
        postSimple("/api/location/request/upload", tokenParams("userId" to userId), "请求上传位置失败", callback)
    }

    fun requestLocateFriend(userId: String, callback: SimpleRespCallback) {
        postSimple("/api/location/request/locate", tokenParams("userId" to userId), "请求定位好友失败", callback)
    }

    fun replyLocationRequest(friendId: String, isAgree: Boolean, callback: SimpleRespCallback) {
        // isAgree is sent under the name agree.
        postSimple("/api/location/request/reply", tokenParams("friendId" to friendId, "agree" to isAgree), "回复位置请求失败", callback)
    }
}
