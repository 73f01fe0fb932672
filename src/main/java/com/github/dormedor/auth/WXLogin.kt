/*
 * Drives WeChat sign-in. The constructor registers the app with the WeChat SDK. login sends a
 * SendAuth request with a random state and subscribes to EventBus, and onAuthResult receives the
 * WXAuthResult posted back. On success the returned code is exchanged through MKMP for a
 * WXAccessToken. getUserInfo then fetches the profile from the WeChat userinfo endpoint and fills
 * a TencentLoginReq for the callback's onSuccess. The state field is shared between login and
 * onAuthResult, so login must run before a result can be accepted.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent

import callback.HttpCallback

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.http.f_2

import com.github.dormedor.DefaultWXEntryActivity
import com.github.dormedor.entity.WXAuthResult
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import converter.StringBodyConverter

import java.util.UUID

import galbedex.lib.MKMP
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

class WXLogin(context: Context, private val appId: String) : AbstractLogin(context) {
    /**
     * Stays null when SDK setup throws; the code dereferences it with !! only after checking
     * initSuccess.
     */
    private var api: IWXAPI? = null
    private var initSuccess = false
    /**
     * Random token from the latest login call; onAuthResult accepts a success response only when
     * its state equals this value.
     */
    private var state = ""

    init {
        // Any Throwable from SDK creation or registration is logged and leaves initSuccess false,
        // so login reports an error instead of using a missing api.
        try {
            api = WXAPIFactory.createWXAPI(context, appId)
            api?.registerApp(appId)
            initSuccess = true
        } catch (e: Throwable) {
            Logger.e("", "", e)
        }
    }

    override fun loginType(): String = "weixin"

    override fun login(activity: Activity, callback: LoginCallback) {
        super.login(activity, callback)
        if (!initSuccess) {
            onError(-1, "")
            return
        }
        // Stays empty when WeChat is not installed, so that case reaches onError with code -1 and
        // an empty message.
        var msg = ""
        if (api!!.isWXAppInstalled) {
            state = UUID.randomUUID().toString()
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = state
            // If the host app has no <package>.wxapi.WXEntryActivity class, the request asks
            // WeChat to return its result to DefaultWXEntryActivity instead.
            try {
                Class.forName(activity.packageName + ".wxapi.WXEntryActivity")
            } catch (e: Throwable) {
                Logger.e("", "${activity.packageName}.wxapi.WXEntryActivity，使用${DefaultWXEntryActivity::class.java.name}")
                val options = SendAuth.Options()
                options.callbackFlags = 0
                options.callbackClassName = DefaultWXEntryActivity::class.java.name
                req.options = options
            }
            if (api!!.sendReq(req)) {
                // Subscribing only after sendReq succeeds, and only once, keeps a failed launch
                // from leaving a subscriber behind; the result arrives later through onAuthResult.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                return
            } else {
                msg = "拉起微信授权失败"
            }
        }
        onError(-1, msg)
    }

    override fun destroy() {
        super.destroy()
        // Removes the EventBus subscription in case no auth result arrived after login.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(token: WXAccessToken) {
        val url =
            "https://api.weixin.qq.com/sns/userinfo?access_token=${token.accessToken}&openid=${token.openId}"
        val config = RequestConfig().apply {
            b = 5
        }
        f_2.g()
            .h(url)
            .g(StringBodyConverter())
            .f(config)
            .a(object : HttpCallback<String> {
                override fun onError(t: Throwable) {
                    onError(-1, "用户信息获取失败")
                }

                // Only an HTTP success with a non-blank body is parsed; every other case reports
                // r.message() through onError.
                override fun onResponse(r: Response<ResponseBody>, body: String?, netMsg: String?) {
                    if (r.isSuccessful) {
                        if (body.isNullOrBlank()) {
                            onError(-1, "${r.message()}")
                        } else {
                            val jObjUser = JsonParser.parseString(body).asJsonObject
                            val req = TencentLoginReq()
                            req.clientId = appId
                            req.openId = token.openId
                            // Prefers the token's unionId; when it is null or blank, the profile's
                            // unionid field is used, so a token unionId of "" with a profile
                            // unionid of "u1" gives "u1".
                            req.unionId = token.unionId?.ifBlank {
                                jObjUser.get("unionid")?.asString
                            } ?: jObjUser.get("unionid")?.asString

                            req.city = jObjUser.get("city")?.asString
                            req.province = jObjUser.get("province")?.asString
                            req.figureUrl = jObjUser.get("headimgurl")?.asString
                            req.nickname = jObjUser.get("nickname")?.asString
                            // Missing JSON fields become null through the safe calls; sex is read
                            // as an int.
                            req.sex = jObjUser.get("sex")?.asInt
                            // Success is posted through mainHandler, and nothing is posted when
                            // the callback is null.
                            callback?.run {
                                mainHandler.post { onSuccess(loginType(), req) }
                            }
                        }
                    } else {
                        onError(-1, "${r.message()}")
                    }
                }
            })
    }

    @Subscribe
    fun onAuthResult(result: WXAuthResult) {
        // Unregistering first means each login handles one result; later events are ignored until
        // login registers again.
        EventBus.getDefault().unregister(this)
        var code = -1
        var error = ""
        when (result.resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val authResp = result.resp as SendAuth.Resp
                // A state mismatch or a blank code falls through to onError with code -1 and an
                // empty message.
                if (state != authResp.state) {
                    error = ""
                } else {
                    if (authResp.code.isNullOrBlank()) {
                        error = ""
                    } else {
                        MKMP.getInstance().api()
                            .getWeiXinAccessToken(authResp.code!!, object : RespDataCallback<WXAccessToken> {
                                override fun onResponse(
                                    success: Boolean,
                                    status: Int,
                                    msg: String,
                                    data: WXAccessToken?
                                ) {
                                    if (null != data) {
                                        getUserInfo(data)
                                    } else {
                                        onError(-1, "$msg")
                                    }
                                }
                            })
                        // Returning here skips the onError below, because the outcome now comes
                        // from the asynchronous callbacks.
                        return
                    }
                }
            }

            // Cancellation and denial both end in onCancel and bypass onError.
            BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                onCancel()
                Logger.e("", if (result.resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) "" else "")
                return
            }

            BaseResp.ErrCode.ERR_COMM -> {
                code = -1
                error = ""
            }

            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                // ERR_UNSUPPORT and unknown codes pass the SDK errCode through, while ERR_COMM
                // uses -1.
                code = result.resp.errCode
                error = "您的版本不支持微信登录"
            }

            else -> {
                code = result.resp.errCode
                error = ""
            }
        }
        onError(code, error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
