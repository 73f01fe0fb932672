/*
 * Runs QQ sign-in through the Tencent SDK and turns the result into a TencentLoginReq, which goes
 * to the login callback under the type "qq". login starts SDK authorization with loginListener,
 * and onActivityResult must pass the returned activity result to that same listener for it to
 * fire. On success, the listener stores the token and openid on the shared Tencent instance. User
 * info is then fetched, the avatar URL is chosen on a worker thread, and the unionid is looked up
 * through the SDK with an HTTP fallback before onAuthSuccess reports. Failures and cancels go to
 * the inherited onError and onCancel, and initSuccess gates both login and result handling.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import callback.HttpCallback
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.http.f_2
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import converter.StringConverter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import galbedex.lib.entity.TencentLoginReq
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * appId is used to create the SDK instance and is also sent as clientId in every request built by
 * handlerUserInfo.
 */
class QQLogin(
    context: Context,
    private val appId: String,
) : AbstractLogin(context) {

    // QQ SDK
    private var tencent: Tencent? = null
    /**
     * Becomes true only when createInstance and setIsPermissionGranted both finish without
     * throwing; if it stays false, login reports an error and onActivityResult ignores results.
     */
    private var initSuccess: Boolean = false

    init {
        try {
            tencent = Tencent.createInstance(
                appId,
                context.applicationContext,
                "${context.packageName}.MyFileProvider",
            )
            Tencent.setIsPermissionGranted(true)
            initSuccess = true
        } catch (e: Throwable) {
            Logger.e("QQLogin", "QQ登录授权SDK初始化失败", e)
        }
    }

    // QQ登录监听器
    private val loginListener = object : IUiListener {
        override fun onCancel() {
            this@QQLogin.onCancel()
        }

        override fun onComplete(response: Any?) {
            if (response == null) {
                Logger.e("QQLogin", "登录失败：response为空")
                onError(-1, "登录失败")
                return
            }

            // The SDK may deliver a String or a JSONObject; any other type throws
            // ClassCastException here.
            val json = if (response is String) JSONObject(response) else response as JSONObject
            // optString returns an empty string for a missing key, so the emptiness check below
            // also catches absent fields.
            val openId = json.optString("openid")
            val expires = json.optString("expires_in")
            val accessToken = json.optString("access_token")

            // response不为空时也可能缺少openid等参数
            if (openId.isEmpty() || expires.isEmpty() || accessToken.isEmpty()) {
                Logger.e("QQLogin", "登录失败：openid等为空")
                onError(-1, "登录失败")
                return
            }

            // The token and openid must be stored first, because getUserInfo builds UserInfo from
            // tencent?.qqToken and handlerUserInfo reads tencent?.openId.
            tencent?.setAccessToken(accessToken, expires)
            tencent?.openId = openId
            getUserInfo(context)
        }

        override fun onError(p0: UiError?) {
            this@QQLogin.onError(p0!!.errorCode, p0.errorDetail)
        }

        // Warnings are ignored and neither succeed nor fail the login.
        override fun onWarning(p0: Int) {
        }
    }

    /**
     * Hands the callback null when the request errors, the body is blank, or parsing fails.
     */
    private fun getUnionIdByHttp(callback: (String?) -> Unit) {
        val url = "https://graph.qq.com/oauth2.0/me?access_token=${tencent?.accessToken}&unionid=1&fmt=json"
        f_2.g()
            .h(url)
            .f(RequestConfig().apply {
                b = 5
            })
            .g(StringConverter())
            .a(object : HttpCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("QQLogin", "获取unionid失败 = ${t.message}")
                    callback(null)
                }

                override fun onResponse(response: Response<ResponseBody>, result: String?, error: String?) {
                    if (!result.isNullOrBlank()) {
                        try {
                            // For a body like {"openid":"y","unionid":"z"} this yields "z";
                            // without a unionid key, get returns null and the callback receives
                            // null.
                            callback(JsonParser.parseString(result)
                                .asJsonObject
                                .get("unionid")
                                ?.asString)
                            return
                        } catch (e: Throwable) {
                        }
                    }
                    callback(null)
                }
            })
    }

    /**
     * 处理应该获取到的用户信息
     */
    private fun handlerUserInfo(jsonObject: JSONObject, avatar: String) {
        // Runs on the worker thread started in getUserInfo, so the blocking request below stays
        // off the SDK callback thread.
        val req = TencentLoginReq()
        req.city = jsonObject.optString("city")
        req.province = jsonObject.optString("province")

        val sex = jsonObject.optString("gender")
        // Only the exact strings 男 and 女 map to 1 and 2; any other gender leaves sex unset.
        if (sex == "男") {
            req.sex = 1
        } else if (sex == "女") {
            req.sex = 2
        }

        req.nickname = jsonObject.optString("nickname")
        req.figureUrl = avatar
        req.openId = tencent?.openId
        req.clientId = appId

        // 先同步尝试从网络获取UnionId
        val url = "https://graph.qq.com/oauth2.0/me?access_token=${tencent?.accessToken}&unionid=1&fmt=json"
        val result = f_2.g()
            .h(url)
            .f(RequestConfig().apply { b = 5 })
            .g(StringConverter())
            .c()
        if (!result.b.isNullOrBlank()) {
            try {
                // Parse errors are swallowed and leave unionId unset.
                req.unionId = JsonParser.parseString(result.b)
                    .asJsonObject
                    .get("unionid")
                    ?.asString
            } catch (e: Throwable) {
            }
        }

        // 尝试从SDK中获取UnionId
        getUnionIdBySdk(context) { unionId ->
            if (unionId != null) {
                // A non-null SDK unionid is used directly; otherwise the HTTP lookup runs, and
                // even its null result reaches onAuthSuccess, so the login still succeeds without
                // a unionid.
                onAuthSuccess(req, unionId)
            } else {
                // 兜底
                getUnionIdByHttp {
                    onAuthSuccess(req, it)
                }
            }
        }
    }

    private fun getUnionIdBySdk(context: Context, callback: (String?) -> Unit) {
        // 通过UnionInfo接口获取unionId
        UnionInfo(context, tencent?.qqToken).getUnionId(object : IUiListener {
            override fun onComplete(response: Any?) {
                val json = if (response is String) JSONObject(response) else response as JSONObject
                Logger.d("QQLogin", "QQ授权获取到unionid = ${Gson().toJson(json)}")
                try {
                    // getString throws when the key is missing, which the catch turns into null so
                    // the HTTP fallback runs.
                    callback(json.getString("unionid"))
                } catch (e: Exception) {
                    callback(null)
                }
            }

            // A cancel also yields null and triggers the HTTP fallback.
            override fun onCancel() {
                callback(null)
            }

            // Like onCancel, reports no unionid, so the HTTP fallback runs and the login ends.
            override fun onError(error: UiError?) {
                Logger.e("QQLogin", "获取unionid失败 = ${error?.errorDetail}")
                callback(null)
            }

            override fun onWarning(p0: Int) {
            }
        })
    }

    private fun getUserInfo(context: Context) {
        val userInfo = UserInfo(context, tencent?.qqToken)
        userInfo.getUserInfo(object : IUiListener {
            override fun onComplete(p0: Any?) {
                // A null response ends the login with an error before any avatar or unionid step.
                if (p0 == null) {
                    Logger.e("QQLogin", "获取用户信息失败：response为空")
                    onError(-1, "获取用户信息失败")
                    return
                }

                val jsonObj = if (p0 is String) JSONObject(p0) else p0 as JSONObject
                Logger.d("QQLogin", "QQ授权获取到用户信息 = ${Gson().toJson(jsonObj)}")

                // 获取头像
                val figureurl100 = jsonObj.optString("figureurl_qq_2")
                val figureUrl = jsonObj.optString("figureurl")
                // The reachability probe does blocking network I/O, which Android forbids on the
                // main thread.
                thread {
                    if (figureurl100.isNotEmpty()) {
                        try {
                            val conn = (URL(figureurl100).openConnection() as HttpURLConnection)
                            val code = conn.responseCode
                            conn.disconnect()
                            // For example, status 200 keeps figureurl_qq_2, while 404 switches to
                            // figureurl.
                            if (code == 200) {
                                handlerUserInfo(jsonObj, figureurl100)
                            } else {
                                handlerUserInfo(jsonObj, figureUrl)
                            }
                            // Returning here prevents the fallback call below from running
                            // handlerUserInfo a second time.
                            return@thread
                        } catch (e: Exception) {
                        }
                    }
                    // Reached when figureurl_qq_2 is empty or the probe threw.
                    handlerUserInfo(jsonObj, figureUrl)
                }
            }

            override fun onCancel() {
                this@QQLogin.onCancel()
            }

            override fun onError(error: UiError?) {
                this@QQLogin.onError(error!!.errorCode, error.errorDetail)
            }

            override fun onWarning(p0: Int) {
            }
        })
    }

    /**
     * 授权成功
     */
    private fun onAuthSuccess(req: TencentLoginReq, unionId: String?) {
        req.unionId = unionId
        Logger.d("QQLogin", "QQ授权处理后用户信息 = ${Gson().toJson(req)}")
        // The safe call means nothing is reported when callback is null.
        callback?.onSuccess(loginType(), req)
    }

    override fun login(activity: Activity, callback: LoginCallback) {
        super.login(activity, callback)
        if (!initSuccess) {
            // When SDK setup failed, the error is reported right away and no authorization page
            // opens.
            this.onError(-1, "QQ登录授权SDK初始化失败")
            return
        }
        // Requests only the get_user_info scope, and the result returns through onActivityResult
        // into loginListener.
        tencent?.login(activity, "get_user_info", loginListener)
    }

    override fun loginType(): String {
        // This tag is passed to onSuccess together with the request.
        return "qq"
    }

    fun logout() {
        tencent?.logout(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without a working SDK instance, results are dropped.
        if (!initSuccess) return
        // QQ授权页面返回的requestCode
        if (requestCode == 10102 || requestCode == 11101) {
            // Passing loginListener routes the result into the token-parsing onComplete above.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }
}
