/*
 * Declares the library's entry point: callers start it with initialize, passing an Application, a
 * key and an InitDataProvider, then use it for context, network Api, MMKV storage, theme, ads,
 * location, market version checks and debug flags. A single MKMPImpl is created on the first
 * getInstance call and returned on every later call.
 */
package galbedex.lib

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV
import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.helper.MarketVersionChecker
import galbedex.lib.impl.MKMPImpl
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.iter.OrderCache
import galbedex.lib.net.Api

interface MKMP {
    /**
     * 初始化
     */
    fun initialize(application: Application, key: String, provider: InitDataProvider)

    /**
     * 设置是否输出日志
     */
    fun setLogEnabled(enabled: Boolean)

    fun context(): Context

    fun api(): Api

    fun runOnIoThread(runnable: Runnable)

    val orderCache: OrderCache

    val appInfoProvider: InitDataProvider

    /**
     * 提交用户是否同意隐私政策的状态
     */
    fun submitPolicyAgreed(agreed: Boolean)

    val isPolicyAgreed: Boolean

    fun getMMKV(): MMKV

    /**
     * Reads go through getMMKV on each access, so an implementation only has to provide that one
     * method.
     */
    val mmkv: MMKV get() = getMMKV()

    /**
     * 获取ClientId
     */
    fun getClientId(): String?

    /**
     * 设置主题
     */
    fun setTheme(tm: Theme)

    fun getTheme(): Theme

    /**
     * 主动调用EasyAds初始化
     */
    fun initEasyAds()

    fun canShowAd(): Boolean

    val locationOption: LocationOption

    fun locateByIp()

    fun hasSimCard(): Boolean?

    fun getCurrencyCnNames(): Map<String, String>

    fun getMarketVersionChecker(): MarketVersionChecker

    /**
     * 设置为debug状态
     */
    fun setDebugMode(debugMode: Boolean)

    /**
     * 用于判断debug状态
     */
    fun isDebugMode(): Boolean

    fun appFirstRunTimestamp(): Long

    companion object {
        /**
         * Stays null until the first getInstance call stores the created MKMPImpl.
         */
        private var mkmp: MKMP? = null

        /**
         * The getter is named instance for Java callers, and it returns the same object as
         * getInstance.
         */
        val instance: MKMP @JvmName("instance") get() = getInstance()

        @JvmStatic
        fun getInstance(): MKMP {
            // The first check skips the lock once an instance exists. The second check, made under
            // the lock on MKMPImpl's class, stops threads that raced past the first check from
            // each creating one.
            return mkmp ?: synchronized(MKMPImpl::class.java) {
                mkmp ?: MKMPImpl().also { mkmp = it }
            }
        }
    }
}
