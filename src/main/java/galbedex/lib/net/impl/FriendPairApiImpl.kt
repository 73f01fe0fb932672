/*
 * Calls the friend and couple-binding endpoints, wrapping each call's arguments with tokenParams.
 * It uses a Data helper when the response carries a Couple or a friend list, and a Simple helper
 * when only the outcome matters.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.Couple
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LatestLocation
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 好友与情侣绑定
 */
internal class FriendPairApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun bindCouple(acceptedId: String, callback: SimpleRespCallback) {
        postSimple("/api/friend/couple/bind", tokenParams("acceptedId" to acceptedId), "发送绑定请求失败", callback)
    }

    fun replyBindCoupleRequest(requestId: String, accepted: Boolean, callback: SimpleRespCallback) {
        // accepted is a Boolean, so it is always sent; no pair here can be dropped as null.
        postSimple("/api/friend/couple/reply", tokenParams("requestId" to requestId, "accepted" to accepted), "回复绑定请求失败", callback)
    }

    fun getCouple(callback: RespDataCallback<in Couple>) {
        getData("/api/friend/couple", tokenParams(), DataRespCallback(callback, Couple::class.java, "获取情侣信息失败"))
    }

    fun unbindCouple(id: Int, callback: SimpleRespCallback) {
        postSimple("/api/friend/couple/unbind", tokenParams("id" to id), "解除绑定失败", callback)
    }

    fun pokeCouple(callback: SimpleRespCallback) {
        postSimple("/api/friend/couple/poke", tokenParams(), "戳一戳失败", callback)
    }

    fun getFriendList(callback: RespDataCallback<in List<Friend>>) {
        // A TypeToken keeps the List element type that a plain class literal would lose to
        // erasure, so Gson builds Friend objects.
        getData("/api/friend/list", tokenParams(), DataRespCallback(callback, object : TypeToken<List<Friend>>() {}.type, "获取好友列表失败"))
    }

    fun deleteFriend(id: Int, callback: SimpleRespCallback) {
        postSimple("/api/friend/delete", tokenParams("id" to id), "删除好友失败", callback)
    }

    fun seekHelp(friendIds: List<String>, location: LatestLocation?, callback: SimpleRespCallback?) {
        // Sent as a JSON body built from a map, so the token travels in the query string that
        // postJsonSimple adds.
        postJsonSimple("/api/friend/seekhelp", mapOf("friendIds" to friendIds, "location" to location), "求助失败", callback)
    }
}
