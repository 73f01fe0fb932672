/*
 * Runs a Douyin OAuth login and resolves it to a DouYinLoginReq. The constructor configures the
 * Douyin SDK and records whether that worked. login sends an authorization request with a fresh
 * random state and subscribes to EventBus. DouYinEntryActivity then posts the response, which
 * arrives in onAuthResult. There the state and auth code are checked, the code is exchanged for a
 * token through the MKMP api, and getUserInfo fetches the profile and reports success on the main
 * thread.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Intent
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.http.f_2
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.core.OpenLogService
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.github.dormedor.entity.DouYinAuthResult
import com.google.gson.JsonParser
import callback.ResultCallback
import converter.StringConverter
import java.util.UUID
import galbedex.lib.MKMP
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class DouYinLogin(context: Activity, private val clientKey: String) : AbstractLogin(context) {
    /**
     * Random per login call and compared in onAuthResult, so a response that does not belong to
     * the current request is rejected.
     */
    private var state = ""
    /**
     * Stays false if building or applying the SDK config throws, and login then fails at once with
     * error -1.
     */
    private var initSuccess = false

    init {
        try {
            // Routes SDK logs to Logger, dropping null messages and turning null tags into an
            // empty string.
            val config = DouYinOpenSDKConfig.Builder().context(context)
                .clientKey(clientKey)
                .logService(object : OpenLogService {
                    override fun d(tag: String?, msg: String?) {
                        msg?.let { Logger.d(tag ?: "", it) }
                    }

                    override fun e(tag: String?, msg: String?) {
                        msg?.let { Logger.e(tag ?: "", it) }
                    }

                    override fun i(tag: String?, msg: String?) {
                        msg?.let { Logger.i(tag ?: "", it) }
                    }

                    override fun w(tag: String?, msg: String?) {
                        msg?.let { Logger.w(tag ?: "", it) }
                    }
                })
                .autoStartTracker(true)
                .build()
            DouYinOpenApiFactory.initConfig(config)
            initSuccess = true
        } catch (e: Throwable) {
            Logger.e("", "", e)
        }
    }

    override fun loginType(): String {
        return AbstractLogin.TYPE_DOUYIN
    }

    /**
     * Left empty because the authorization result arrives through EventBus rather than through an
     * activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun login(activity: Activity, callback: LoginCallback) {
        super.login(activity, callback)
        if (!initSuccess) {
            onError(-1, "")
            return
        }
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        // A new UUID on every call, so a late response to an earlier login fails the state check.
        state = UUID.randomUUID().toString()
        val request = Authorization.Request().apply {
            state = this@DouYinLogin.state
            scope = "user_info"
            // Names the activity that receives the SDK response and posts DouYinAuthResult.
            callerLocalEntry = "com.github.dormedor.DouYinEntryActivity"
        }
        if (douyinOpenApi.authorize(request)) {
            // Registers only when the authorization launched, and the guard keeps repeated login
            // calls from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            onError(-1, "拉起抖音授权失败")
        }
    }

    @Subscribe
    fun onAuthResult(result: DouYinAuthResult) {
        // Unsubscribes on the first result, so each login handles exactly one response.
        EventBus.getDefault().unregister(this)
        if (result.resp.isSuccess) {
            // A state mismatch or a missing code is reported as onError(-1, "").
            if (state == result.resp.state && !result.resp.authCode.isNullOrEmpty()) {
                val api = MKMP.getInstance().api()
                // The MKMP api exchanges the code for a token. Null data is reported with the
                // returned message.
                api.getDouYinAccessToken(result.resp.authCode!!, object : RespDataCallback<DouYinAccessToken> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: DouYinAccessToken?) {
                        if (data != null) {
                            getUserInfo(data)
                        } else {
                            onError(-1, "$msg")
                        }
                    }
                })
            } else {
                onError(-1, "")
            }
        } else if (result.resp.isCancel) {
            onCancel()
        } else {
            onError(result.resp.errorCode, result.resp.errorMsg)
        }
    }

    private fun getUserInfo(token: DouYinAccessToken) {
        val config = RequestConfig()
        config.b = 5
        f_2.j().l("https://open.douyin.com/oauth/userinfo/")
            .g(config)
            .h(StringConverter())
            .j(mapOf("access_token" to token.accessToken, "open_id" to token.openId))
            .a(object : ResultCallback<String> {
                // Expects a body shaped like {"data": {"error_code": 0, ...}}, and any non-zero
                // error_code takes the description branch.
                override fun onResponse(response: Response<ResponseBody>, data: String?, msg: String?) {
                    if (response.isSuccessful) {
                        if (data?.isNotEmpty() == true) {
                            Logger.d("", "" + data)
                            val json = JsonParser.parseString(data).asJsonObject.get("data").asJsonObject
                            if (json.get("error_code").asInt == 0) {
                                val req = DouYinLoginReq()
                                req.clientKey = clientKey
                                req.openId = json.get("open_id")?.asString
                                req.unionId = json.get("union_id")?.asString
                                // Optional profile fields: blank strings become null. If one of
                                // them throws, for example a non-numeric gender, the fields after
                                // it stay unset and success is still reported.
                                try {
                                    req.figureUrl = json.get("avatar")?.asString?.takeIf { it.isNotBlank() }
                                    req.nickname = json.get("nickname")?.asString?.takeIf { it.isNotBlank() }
                                    req.province = json.get("province")?.asString?.takeIf { it.isNotBlank() }
                                    req.city = json.get("city")?.asString?.takeIf { it.isNotBlank() }
                                    json.get("gender")?.let {
                                        req.sex = it.asInt
                                    }
                                } catch (e: Throwable) {
                                }
                                // Success is posted through mainHandler, like the cancel and error
                                // paths in AbstractLogin.
                                callback?.let { current -> mainHandler.post { current.onSuccess(loginType(), req) } }
                            } else {
                                // Concatenating with "" turns a missing description into the text
                                // "null".
                                onError(-1, "" + json.get("description")?.asString)
                            }
                        } else {
                            onError(-1, "" + response.message())
                        }
                    } else {
                        onError(-1, "" + response.message())
                    }
                }

                override fun onError(e: Throwable) {
                    // Resolves to AbstractLogin's onError, because this object's own onError takes
                    // only a Throwable.
                    onError(-1, "用户信息获取失败")
                }
            })
    }

    override fun destroy() {
        super.destroy()
        // Unsubscribing here stops a pending authorization result from being handled after
        // destroy.
        EventBus.getDefault().unregister(this)
    }
}
