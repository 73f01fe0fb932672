/*
 * Gives the per-area API classes a shared way to call the base request helpers. The Data methods
 * parse a DataResp and hand it to a DataRespCallback. The Simple methods parse a plain Resp and
 * report only the outcome, together with the given errMsg.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.Resp
import galbedex.lib.net.JsonRespConverter
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * 各分组接口的共同请求方式：令牌放在参数里，带数据的响应交给DataRespCallback
 */
internal open class DelegateApiImpl(api: ApiImpl) : BaseApiImpl(api) {
    protected fun <T> getData(path: String, params: Map<String, Any>, callback: DataRespCallback<T>) {
        get(path, params, JsonRespConverter(DataResp::class.java), callback)
    }

    protected fun <T> postData(path: String, params: Map<String, Any>, callback: DataRespCallback<T>) {
        postForm(path, params, JsonRespConverter(DataResp::class.java), callback)
    }

    protected fun <T> postJsonData(path: String, body: Any, callback: DataRespCallback<T>) {
        // The body is JSON, so the token map from tokenParams() is turned into a query suffix by
        // toGetParams and appended to the path.
        postJsonBody(path + toGetParams(tokenParams()), gson().toJson(body), JsonRespConverter(DataResp::class.java), callback)
    }

    /**
     * There is no data to parse here; the closure receives errMsg and the callback, which may be
     * null.
     */
    protected fun getSimple(path: String, params: Map<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        get(path, params, JsonRespConverter(Resp::class.java), BaseApiImplGetSimpleCallbackClosure(callback, errMsg, Resp::class.java))
    }

    protected fun postSimple(path: String, params: Map<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        postForm(path, params, JsonRespConverter(Resp::class.java), BaseApiImplGetSimpleCallbackClosure(callback, errMsg, Resp::class.java))
    }

    protected fun postJsonSimple(path: String, body: Any, errMsg: String, callback: SimpleRespCallback?) {
        postJsonBody(path + toGetParams(tokenParams()), gson().toJson(body), JsonRespConverter(Resp::class.java), BaseApiImplGetSimpleCallbackClosure(callback, errMsg, Resp::class.java))
    }

    /**
     * 只关心结果时把带数据的回调转给SimpleRespCallback
     */
    protected fun <T> simple(callback: SimpleRespCallback?): RespDataCallback<T> = object : RespDataCallback<T> {
        // Drops the parsed data. The wrapping DataRespCallback still runs its onData first, so
        // caches are written even when the caller only wants the outcome.
        override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) {
            callback?.onResponse(success, code, msg)
        }

        override fun onOriginResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }
    }

    /**
     * id列表按逗号拼接
     */
    protected fun List<*>.joined(): String = joinToString(",")
}
