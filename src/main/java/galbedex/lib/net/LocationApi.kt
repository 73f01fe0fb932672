/*
 * Declares location-sharing operations between users: reading a user's latest position or a
 * time-bounded, paged track, and uploading single or batched positions. It also covers a
 * request-and-reply exchange for asking a friend to share their location. As in the general API,
 * results arrive through callbacks, and the upload and notify calls may omit the callback
 * entirely.
 */
package galbedex.lib.net

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * Users are addressed by String ids. getLocationPath bounds its query with start and end times in
 * milliseconds, plus page and size. Among the request calls, only requestFriendCurrentLocation has
 * a callback that can carry a LatestLocation.
 */
interface LocationApi {
    /**
     * 获取用户最新位置
     */
    fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>)

    /**
     * 实时位置更新（半程推送）
     */
    fun notifyLocationToHalf(location: RealtimeLocation, callback: SimpleRespCallback? = null)

    /**
     * 获取授权位置列表
     */
    fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>)

    /**
     * 获取腾讯地图Web Api密钥
     */
    fun getTencentMapWebApiSecretKey(appId: String, callback: RespDataCallback<String>)

    /**
     * 上报当前位置
     */
    fun uploadCurrentLocation(location: RealtimeLocation, callback: SimpleRespCallback? = null)

    /**
     * 获取用户轨迹（按时间）
     */
    fun getLocationPath(userId: String, startTimeMs: Long, endTimeMs: Long, page: Int, size: Int, callback: RespDataCallback<List<LocationPoint>>)

    /**
     * 批量上报位置
     */
    fun uploadLocationBatch(locations: List<LocationPoint>, callback: SimpleRespCallback? = null)

    /**
     * 请求对方上传位置
     */
    fun requestUploadLocation(userId: String, callback: SimpleRespCallback? = null)

    /**
     * 请求定位好友
     */
    fun requestLocateFriend(userId: String, callback: SimpleRespCallback)

    /**
     * 请求查看指定好友当前位置
     */
    fun requestFriendCurrentLocation(friendId: String, callback: RespDataCallback<LatestLocation>?)

    /**
     * 回复位置请求
     */
    fun replyLocationRequest(friendId: String, isAgree: Boolean, callback: SimpleRespCallback)
}
