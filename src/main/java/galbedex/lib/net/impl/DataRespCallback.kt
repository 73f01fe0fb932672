/*
 * Converts the server's shared response envelope into typed results: DataResp keeps data as raw
 * JSON, DataRespCallback converts it with the app's Gson into the per-endpoint Type and makes one
 * onResponse call per request, and tokenParams builds the parameter map that each request helper
 * receives.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import com.google.gson.JsonElement

import java.lang.reflect.Type

import galbedex.lib.MKMP
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * 带数据的响应，data由各接口转换为自己的类型
 */
internal class DataResp : Resp() {
    var data: JsonElement? = null
}

/**
 * 把DataResp的data转换为[type]后交给RespDataCallback；[onData]在成功时先于回调执行
 */
internal open class DataRespCallback<T>(
    private val callback: RespDataCallback<in T>?,
    private val type: Type,
    private val errMsg: String
) : NetCallback<DataResp>(DataResp::class.java) {
    override fun onError(t: Throwable) {
        Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
        callback?.onResponse(false, -1, errMsg, null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: DataResp) {
        if (resp.code != Resp.CODE_OK) {
            callback?.onResponse(false, resp.code, resp.msg, null)
            return
        }
        // JSON null and a missing data field both give null, which is still reported as success. A
        // conversion error goes through onError, so the caller sees false, -1 and errMsg, and
        // onData is not run.
        val data: T? = try {
            resp.data?.takeUnless { it.isJsonNull }?.let { MKMP.getInstance().api().gson().fromJson<T>(it, type) }
        } catch (e: Exception) {
            onError(e)
            return
        }
        onData(data)
        callback?.onResponse(true, resp.code, resp.msg, data)
    }

    open fun onData(data: T?) {}
}

/**
 * 请求参数，附带登录令牌（服务端从参数读取）；值为null的参数不传
 */
internal fun tokenParams(vararg pairs: Pair<String, Any?>): MutableMap<String, Any> {
    val params = HashMap<String, Any>()
    for ((key, value) in pairs) {
        if (value != null) params[key] = value
    }
    val token = AppUtils.getToken()
    // The token is written last, so a stored token replaces any "token" pair passed in. A null or
    // blank token is left out.
    if (!token.isNullOrBlank()) params["token"] = token
    return params
}
