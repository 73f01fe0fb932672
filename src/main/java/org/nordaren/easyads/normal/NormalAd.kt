package org.nordaren.easyads.normal

import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.base.BaseAd
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.option.LoadOption

/**
 * Base of the normal-mode ads: picks the app's code for [adType], runs the load timeout and
 * reports a failed load once, through the listener.
 */
abstract class NormalAd<O : LoadOption<*>, L : AdLoadListener>(
    activity: ComponentActivity,
    val option: O,
    protected val app: NormalAdApp,
    listener: AdListener?,
    private val adType: String,
) : BaseAd(activity, listener) {

    /** 加载失败标志 **/
    protected var loadFailed = false

    var loadListener: L? = null

    private val loadTimeoutRunnable = Runnable {
        EasyAds.logger.e("${logPrefix()} 广告加载超时")
        callLoadFail()
    }

    protected abstract fun doLoad()

    override fun load() {
        // Each load clears both flags, so a reused ad can fail and report again.
        adReady = false
        loadFailed = false
        doLoad()
    }

    /**
     * Finds the first enabled code of this type and render type (a blank option codeId accepts
     * any) and runs block with it while the activity lives; otherwise the load fails.
     */
    protected fun getCodeInfo(renderType: Int, block: (ComponentActivity, String) -> Unit) {
        val activity = this.activity
        if (activity == null) {
            callLoadFail()
            return
        }
        // A null enabled counts as disabled, and a null renderType as 0. A null code list means no
        // code, so the load fails.
        val codeId = app.codeList?.firstOrNull {
            it.enabled == true && it.type == adType && (it.renderType ?: 0) == renderType &&
                (option.codeId.isNullOrBlank() || it.codeId == option.codeId)
        }?.codeId
        if (codeId.isNullOrBlank()) {
            EasyAds.logger.e("${logPrefix()} 没有可用广告位")
            callLoadFail()
            return
        }
        block(activity, codeId)
    }

    fun startLoadTimeoutRunnable() {
        // The timeout runs only when a subclass starts it, and it then fails the load through
        // callLoadFail.
        mainHandler.postDelayed(loadTimeoutRunnable, loadTimeoutMillis)
    }

    fun cancelLoadTimeoutRunnable() {
        mainHandler.removeCallbacks(loadTimeoutRunnable)
    }

    /** Reports the failure once; the listener is dropped, so a late load reaches no one. */
    fun callLoadFail() {
        // The timer is cancelled even on a repeated call, so no timeout fires after a failure was
        // reported.
        cancelLoadTimeoutRunnable()
        if (loadFailed) return
        loadFailed = true
        // The listener is cleared before the call, so a re-entrant failure from inside onLoadFail
        // reaches no one.
        val l = listener
        listener = null
        l?.onLoadFail(this)
    }

    fun saveDisplayTime() {
        // Stored under the normal provider's history key, per ad type, in epoch milliseconds.
        ShowHistory.setDisplayTime(NormalAdProvider.HISTORY_KEY, adType, System.currentTimeMillis())
    }
}
