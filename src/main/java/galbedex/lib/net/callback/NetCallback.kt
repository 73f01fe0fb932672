/*
 * Turns a Retrofit response, with its body already parsed into T for success or error, into
 * onSuccess or onError calls on a subclass. If dispatch returns normally, it then passes the raw
 * response to onOriginResponse. A Resp body that reports an expired or invalid token becomes an
 * error. It also posts a relogin event on the default EventBus and clears the login data.
 */
package galbedex.lib.net.callback

import cn.wandersnail.commons.util.Logger

import callback.ResultCallback

import galbedex.lib.entity.Resp
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

abstract class NetCallback<T>(private val cls: Class<T>) : ResultCallback<T> {
    /**
     * Set before any dispatch, so subclasses can read it inside onSuccess or onError; it is null
     * until the first onResponse.
     */
    var response: Response<ResponseBody>? = null

    final override fun onResponse(response: Response<ResponseBody>, successBody: T?, errorBody: T?) {
        this.response = response
        when {
            response.isSuccessful -> {
                if (successBody != null){
                    handleCustomResp(successBody)
                } else {
                    onError(Throwable("响应数据转换错误"))
                }
            }
            // Checked before errorBody, so a 404 reports an error even when an error body was
            // parsed.
            response.code() == 404 -> {
                onError(Throwable("请求的资源不存在，http status = 404"))
            }
            // Error responses may still carry a parsed body
            errorBody != null -> {
                handleCustomResp(errorBody)
            }
            else -> {
                onError(Exception("未知错误，http status = ${response.code()}"))
            }
        }
        onOriginResponse(response)
    }

    private fun handleCustomResp(e: T) {
        if (e is Resp) {
            when {
                e.isTokenExpired || e.isTokenInvalid -> {
                    val err = if (e.isTokenExpired) {
                        Logger.d("MKMP-API", "token过期了")
                        Throwable("Token已过期")
                    } else {
                        Logger.d("MKMP-API", "token已失效")
                        Throwable("无效的Token")
                    }
                    onError(err)
                    EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                    AppUtils.clearLoginRespData()
                }
                else -> onSuccess(e)
            }
        } else {
            // Only non-Resp bodies have exceptions from onSuccess turned into onError. A throw
            // from onSuccess for a Resp escapes onResponse and skips onOriginResponse.
            try {
                onSuccess(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    open fun onOriginResponse(response: Response<ResponseBody>){

    }

    abstract fun onSuccess(resp: T)
}
