/*
 * Handles a response whose payload is encrypted. A successful EncryptedDataResp is decrypted with
 * impl.api.securityProcessor, converted by the converter and delivered to converter.callback.
 * Every failure reports false with a null value. Missing fields, decryption errors and transport
 * errors use -1 and errMsg, and a conversion error appends its exception message. A server-side
 * failure keeps the server's code and message.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import galbedex.lib.entity.EncryptedDataResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataConverter

import okhttp3.ResponseBody

import retrofit2.Response

class BaseApiImplPostFormWithEncryptedDataClosure<T> internal constructor(
    private val converter: RespDataConverter<T>?,
    private val impl: BaseApiImpl,
    private val errMsg: String,
    c: Class<EncryptedDataResp>
) : NetCallback<EncryptedDataResp>(c) {
    override fun onError(t: Throwable) {
        Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
        converter?.callback?.onResponse(false, -1, errMsg, null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        converter?.callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: EncryptedDataResp) {
        if (resp.isSuccessful) {
            // All three fields are required. The when below names only the first missing one,
            // checked in the order encryptedData, iv, compressed.
            if (resp.encryptedData.isNullOrBlank() || resp.iv.isNullOrBlank() || resp.compressed == null) {
                val msg = when {
                    resp.encryptedData.isNullOrBlank() -> "加密数据为null"
                    resp.iv.isNullOrBlank() -> "iv为null"
                    resp.compressed == null -> "压缩状态为null"
                    else -> "未知错误"
                }
                Logger.e("MKMP-API", "$errMsg，解密数据失败：$msg")
                converter?.callback?.onResponse(false, -1, errMsg, null)
            } else {
                try {
                    val data = impl.api.securityProcessor.decryptData(resp.encryptedData!!, resp.iv!!, resp.compressed!!)
                    // The inner try keeps converter exceptions from being logged as decryption
                    // failures, so the outer catch covers decryptData.
                    try {
                        converter?.callback?.onResponse(true, resp.code, resp.msg, converter.convert(data))
                    } catch (e: Exception) {
                        converter?.callback?.onResponse(false, -1, "$errMsg，解密数据转换异常：${e.message}", null)
                    }
                } catch (e: Exception) {
                    Logger.e("MKMP-API", "$errMsg，解密数据失败：${e.message ?: e.javaClass.name}")
                    converter?.callback?.onResponse(false, -1, errMsg, null)
                }
            }
        } else {
            converter?.callback?.onResponse(false, resp.code, resp.msg, null)
        }
    }
}
