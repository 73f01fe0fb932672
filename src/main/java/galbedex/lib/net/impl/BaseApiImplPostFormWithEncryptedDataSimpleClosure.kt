/*
 * Same reporting as the simple Resp handler, but for an EncryptedDataResp whose encrypted payload
 * is never read. Only its success flag, code and message reach the SimpleRespCallback. Any failure
 * is logged and reported as (false, -1, errMsg).
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import galbedex.lib.entity.EncryptedDataResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import retrofit2.Response

class BaseApiImplPostFormWithEncryptedDataSimpleClosure internal constructor(
    private val callback: SimpleRespCallback?,
    private val errMsg: String,
    c: Class<EncryptedDataResp>
) : NetCallback<EncryptedDataResp>(c) {
    override fun onError(t: Throwable) {
        Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
        callback?.onResponse(false, -1, errMsg)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        // Forwarded after either the success or the error report.
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: EncryptedDataResp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
