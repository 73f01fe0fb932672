/*
 * Adapts NetCallback<Resp> to a SimpleRespCallback. Transport, parse and token failures are logged
 * and reported as (false, -1, errMsg). A parsed Resp passes its own success flag, code and message
 * straight through.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import retrofit2.Response

class BaseApiImplGetSimpleCallbackClosure internal constructor(
    private val callback: SimpleRespCallback?,
    private val errMsg: String,
    c: Class<Resp>
) : NetCallback<Resp>(c) {
    override fun onError(t: Throwable) {
        Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
        callback?.onResponse(false, -1, errMsg)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        // Forwarded after either the success or the error report.
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
