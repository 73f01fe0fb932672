package testsupport

import android.app.Application
import android.os.Looper

import com.tencent.mmkv.MMKV

import galbedex.lib.MKMP
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LoginResp
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

import localserver.Backend
import localserver.LocalServer

import okhttp3.ResponseBody

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.nordaren.easyads.CustomAdConfig
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import retrofit2.Response

import java.util.UUID

/**
 * Shared base of the tests that run against the local server: the server is up, MKMP is initialised once with
 * [TestProvider] and its backend address (Api.setBaseUrl) points at the server. [loginNewUser] registers a user on
 * the server and logs in through the app's own call, so the session store holds its token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class BackendTestBase {
    protected val server: LocalServer get() = LocalServer.start()
    protected val api: Api get() = MKMP.getInstance().api()

    @Before
    fun startBackend() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialised before TestProvider.mmkv() opens a store.
        MMKV.initialize(app)
        // Set before MKMP.initialize, so calls made while it starts already reach the local
        // server.
        api.setBaseUrl(server.baseUrl())
        // started keeps MKMP.initialize to one call, however many tests share TestProvider.
        synchronized(TestProvider) {
            if (!TestProvider.started) {
                TestProvider.started = true
                MKMP.getInstance().initialize(app, "YOUR_MKMP_APP_KEY", TestProvider)
            }
        }
    }

    /** Runs the main looper (where the replies arrive) until [done] holds, at most [timeoutMs]. */
    protected fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Replies come as posts on the main looper, so the loop idles it every 10 ms; at the
        // timeout the assert fails the test instead of returning without a reply.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no reply in time", done())
    }

    /** A new user on the server (phone-like name), logged in with the password through loginByPassword. */
    protected fun loginNewUser(): LoginResp {
        // The sign bit is cleared so no '-' appears; the digits are padded or cut to 10 after a
        // leading 1, e.g. 12345 gives 11234500000, 11 digits.
        val username = "1" + (UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE).toString().padEnd(10, '0').take(10)
        Backend.addUser(username, "pw123456")
        // !! throws if the login gave no data.
        return call<LoginResp> { api.loginByPassword(username, "pw123456", false, it) }.data!!
    }

    /** The answer of a RespDataCallback call. */
    class Reply<T>(val success: Boolean, val code: Int, val msg: String, val data: T?)

    protected fun <T> call(request: (RespDataCallback<T>) -> Unit): Reply<T> {
        var reply: Reply<T>? = null
        request(object : RespDataCallback<T> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) {
                reply = Reply(success, code, msg, data)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {}
        })
        await { reply != null }
        /**
         * await has asserted a reply, so !! cannot fail here.
         */
        return reply!!
    }

    /** The answer of a SimpleRespCallback call. */
    protected fun simple(request: (SimpleRespCallback) -> Unit): Reply<Unit> {
        var reply: Reply<Unit>? = null
        request(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                reply = Reply(success, code, msg, null)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {}
        })
        await { reply != null }
        return reply!!
    }

    /** The app's side of MKMP's start: no ads, its own store, every app info key. */
    object TestProvider : InitDataProvider {
        var started = false
        @Volatile
        var initResult: InitResult? = null

        override fun adConfig(): CustomAdConfig = object : CustomAdConfig {
            // false keeps MKMP from starting the ad SDKs.
            override fun canInit(): Boolean = false
        }

        override fun buildVersion(): String = "test"
        override fun channel(): String = "test"
        override fun getAppInfoFiltering(): Set<String> = emptySet()
        override fun mmkv(): MMKV = MMKV.mmkvWithID("test-app", MMKV.SINGLE_PROCESS_MODE)
        override fun supportPayMethods(): List<Int> = listOf(0, 1)
        override fun versionCode(): Int = 1
        override fun versionName(): String = "1.0"
        override fun onInitComplete(result: InitResult) {
            initResult = result
        }
    }
}
