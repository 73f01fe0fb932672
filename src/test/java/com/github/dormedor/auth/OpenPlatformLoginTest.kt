/*
 * Each test drives a login object through login, replays the platform's answer, then waits until
 * the Recorder has seen one of the three callbacks. It then compares the login request with what
 * the backend gives for the same code. For WeChat and Douyin, the answer echoes the state string
 * that the test reads from the intent started at login. WeChat logins need its package installed
 * and its app id saved in the config; without the package the login ends in onError.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.github.dormedor.DefaultWXEntryActivity
import com.github.dormedor.DouYinEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.utils.AppUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.BackendTestBase

/**
 * WeChat, QQ and Douyin sign-in from login(activity, LoginCallback) to the callback: the platform app's answer
 * comes back the way it does on a phone (WeChat and Douyin through the entry activities, QQ through
 * onActivityResult), the code is exchanged at the backend and the user info is asked of the platform.
 */
class OpenPlatformLoginTest : BackendTestBase() {
    /**
     * The Recorder keeps the last callback as outcome:loginType, so one string check covers both
     * which callback fired and which platform reported it; onSuccess also keeps the user info for
     * the field checks.
     */
    private class Recorder : LoginCallback {
        var result: String? = null
        var info: OpenPlatformUserInfo? = null

        override fun onSuccess(loginType: String, info: OpenPlatformUserInfo) {
            this.info = info
            result = "success:$loginType"
        }

        override fun onCancel(loginType: String) {
            result = "cancel:$loginType"
        }

        override fun onError(loginType: String, code: Int, errorMessage: String?) {
            result = "error:$loginType"
        }
    }

    /**
     * This is read on each use, so it is always the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so it can start other
     * activities and receive results.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** WeChat as installed on the phone, and the app's WeChat id in its config. */
    private fun installWeChat() {
        // Robolectric's package manager then reports the WeChat package as installed; without it
        // the login ends in onError, as the second test shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // Any saved config is kept and only the WeChat id is set on it; a new AppConfig is used
        // when none is saved.
        AppUtils.saveAppConfig((AppUtils.getAppConfig() ?: AppConfig()).apply { wxAppId = WX_APP_ID })
    }

    /** WeChat hands its answer to the app's entry activity. */
    private fun weChatAnswers(resp: SendAuth.Resp) {
        // The response is packed into a bundle the way the WeChat SDK packs it, and building the
        // entry activity with that bundle makes the activity read the answer as it would on a
        // phone.
        val bundle = Bundle()
        resp.toBundle(bundle)
        Robolectric.buildActivity(DefaultWXEntryActivity::class.java, Intent(app, DefaultWXEntryActivity::class.java).putExtras(bundle)).setup()
    }

    @Test
    fun weChatLoginEndsInOnSuccessWithTheRequestTheBackendTakes() {
        installWeChat()
        val activity = activity()
        val login = WXLogin(activity, WX_APP_ID)
        val recorder = Recorder()
        login.login(activity, recorder)
        // The request's state is read back from the intent sent to WeChat, and the answer echoes
        // it so the login can match the answer to its request.
        val state = shadowOf(app).nextStartedActivity.getStringExtra("_wxapi_sendauth_req_state")
        weChatAnswers(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-code-1"
            this.state = state
        })
        // The code exchange and the user-info request finish after this point, so the test waits
        // on the Recorder instead of asserting at once.
        await { recorder.result != null }
        login.destroy()

        assertEquals("success:weixin", recorder.result)
        // The test asks the backend for the token of the same code, which gives the openId and
        // unionId that the login request must carry.
        val token = call<WXAccessToken> { api.getWeiXinAccessToken("wx-code-1", it) }.data!!
        val req = recorder.info as TencentLoginReq
        assertEquals(WX_APP_ID, req.clientId)
        assertEquals(token.openId, req.openId)
        assertEquals(token.unionId, req.unionId)
        assertEquals(1, req.sex)
        assertEquals("深圳", req.city)
    }

    @Test
    fun weChatCancelAndMissingWeChatEndInOnCancelAndOnError() {
        val activity = activity()
        val missing = Recorder()
        // No WeChat package is installed yet, so this login must end in onError without any answer
        // being sent.
        WXLogin(activity, WX_APP_ID).login(activity, missing)
        await { missing.result != null }
        assertEquals("error:weixin", missing.result)

        installWeChat()
        val login = WXLogin(activity, WX_APP_ID)
        val recorder = Recorder()
        login.login(activity, recorder)
        val state = shadowOf(app).nextStartedActivity.getStringExtra("_wxapi_sendauth_req_state")
        weChatAnswers(SendAuth.Resp().apply {
            // A cancel answer carries no code, only the state of the request.
            errCode = BaseResp.ErrCode.ERR_USER_CANCEL
            this.state = state
        })
        await { recorder.result != null }
        login.destroy()
        assertEquals("cancel:weixin", recorder.result)
    }

    @Test
    fun qqLoginEndsInOnSuccessWithProfileAndUnionId() {
        val activity = activity()
        val login = QQLogin(activity, QQ_APP_ID)
        val recorder = Recorder()
        login.login(activity, recorder)
        // QQ is started for a result, and its request code is passed back to onActivityResult the
        // way QQ would return it.
        val started = shadowOf(activity).nextStartedActivityForResult
        val hex = "0123456789abcdef01234567"
        // The openid is o plus the first 16 hex characters, and the token is at plus the whole hex
        // string.
        val response = JSONObject().put("openid", "o" + hex.take(16)).put("access_token", "at$hex")
            .put("expires_in", "7776000")
        login.onActivityResult(started.requestCode, Activity.RESULT_OK, Intent().putExtra("key_response", response.toString()))
        await { recorder.result != null }

        assertEquals("success:qq", recorder.result)
        val req = recorder.info as TencentLoginReq
        assertEquals(QQ_APP_ID, req.clientId)
        assertEquals("o" + hex.take(16), req.openId)
        // The expected union id is u plus the hex from index 8, which here is u89abcdef01234567.
        assertEquals("u" + hex.substring(8), req.unionId)
        assertEquals(2, req.sex)
        // the larger avatar answered 200, so it is the one kept
        assertEquals(true, req.figureUrl?.endsWith("s=100"))
    }

    @Test
    fun qqCancelAndRefusedTokenEndInOnCancelAndOnError() {
        val activity = activity()
        val login = QQLogin(activity, QQ_APP_ID)
        val cancelled = Recorder()
        login.login(activity, cancelled)
        // A cancelled result with no data intent must end in onCancel.
        login.onActivityResult(11101, Activity.RESULT_CANCELED, null)
        await { cancelled.result != null }
        assertEquals("cancel:qq", cancelled.result)

        // The same login object serves a second attempt, and a token the backend refuses must end
        // in onError.
        val refused = Recorder()
        login.login(activity, refused)
        val response = JSONObject().put("openid", "o1").put("access_token", "expired").put("expires_in", "7776000")
        login.onActivityResult(11101, Activity.RESULT_OK, Intent().putExtra("key_response", response.toString()))
        await { refused.result != null }
        assertEquals("error:qq", refused.result)
    }

    @Test
    fun douYinLoginEndsInOnSuccessAndACancelInOnCancel() {
        val activity = activity()
        val login = DouYinLogin(activity, DY_CLIENT_KEY)
        val recorder = Recorder()
        login.login(activity, recorder)
        // Douyin's request state is read from the started intent and echoed in the answer, in the
        // same way as for WeChat.
        val state = shadowOf(app).nextStartedActivity.getStringExtra("_aweme_open_sdk_params_state")
        douYinAnswers(Authorization.Response().apply {
            errorCode = 0
            authCode = "dy-code-1"
            this.state = state
        })
        await { recorder.result != null }

        assertEquals("success:douyin", recorder.result)
        val token = call<DouYinAccessToken> { api.getDouYinAccessToken("dy-code-1", it) }.data!!
        val req = recorder.info as DouYinLoginReq
        assertEquals(DY_CLIENT_KEY, req.clientKey)
        assertEquals(token.openId, req.openId)
        assertEquals(2, req.sex)

        val cancelled = Recorder()
        login.login(activity, cancelled)
        // An answer with errorCode -2 and no state must end in onCancel.
        douYinAnswers(Authorization.Response().apply { errorCode = -2 })
        await { cancelled.result != null }
        login.destroy()
        assertEquals("cancel:douyin", cancelled.result)
    }

    /** Douyin hands its answer to the caller's entry activity. */
    private fun douYinAnswers(resp: Authorization.Response) {
        val bundle = Bundle()
        resp.toBundle(bundle)
        Robolectric.buildActivity(DouYinEntryActivity::class.java, Intent(app, DouYinEntryActivity::class.java).putExtras(bundle)).setup()
    }

    private companion object {
        /**
         * These are fixed ids, compared with the clientId and clientKey that the login requests
         * carry.
         */
        const val WX_APP_ID = "wx0123456789abcdef"
        const val QQ_APP_ID = "101234567"
        const val DY_CLIENT_KEY = "awtestclientkey"
    }
}
