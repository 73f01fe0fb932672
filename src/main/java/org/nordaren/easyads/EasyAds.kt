/*
 * Acts as the process-wide entry point for ads. init stores the storage and data, decides for each
 * process whether to start, and builds a GroMore or Normal provider from data.requestType; the
 * provider's asynchronous callback then sets the ready flag. Every show call forwards to that
 * provider and does nothing while it is null. The show-control lookups check provider first, and
 * provider is only set after data is assigned, so the lateinit data is never read before init.
 */
package org.nordaren.easyads

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.baidu.mobads.sdk.api.AdSettings
import com.beizi.fusion.BeiZis
import com.kwad.sdk.api.KsAdSDK
import com.qq.e.comm.managers.status.SDKStatus
import com.sigmob.windad.WindAds
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.nordaren.easyads.base.AdProvider
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.normal.NormalAdProvider
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 广告SDK入口
 */
object EasyAds {
    private const val SDK_NAME = "EasyAdsV3"

    /**
     * initializing is true from provider creation until its init callback runs. initialized is set
     * when that callback fires or when the request type is unknown, whatever the outcome.
     */
    private var initializing = false
    private var initialized = false
    private var debugEnabled = false// 当前开发模式
    private var provider: AdProvider? = null// 广告提供类
    private var mmkv: MMKV? = null// MMKV存储
    private lateinit var data: EasyAdsData// 广告配置数据

    val logger: EasyAdsLogger = EasyAdsLogger()// 日志
    /**
     * Cached pool shared within the module for background work; it creates threads on demand and
     * reuses idle ones.
     */
    internal val executor: ExecutorService = Executors.newCachedThreadPool()// 线程池

    /**
     * SDK初始化
     * 注意:重复调用将被忽略
     * @param application 应用
     * @param mmkv 存储
     * @param config 初始化配置
     * @param data 广告数据
     */
    fun init(
        application: Application,
        mmkv: MMKV,
        config: EasyAdsConfig,
        data: EasyAdsData
    ) {
        // Only this early return is locked. A call that arrives while a previous init is in
        // progress or finished returns without doing anything.
        synchronized(this) {
            if (initializing || initialized) return
        }
        this.mmkv = mmkv
        this.data = data
        // -------------------------------------
        // 初始化日志工具(基本配置)
        // -------------------------------------
        logger.enabled = config.isLogEnabled
        // -------------------------------------
        // 初始化配置参数
        // -------------------------------------
        this.debugEnabled = config.isDebugMode
        // A refusal leaves both flags false, so a later init call is not blocked by this one.
        if (!config.canInit()) {
            logger.w("EasyAds初始化失败，不支持初始化")
            return
        }
        // 进程初始化
        val processName = getCurrentProcessName(application)
        // From Android P, each process needs its own WebView data directory. Non-main processes
        // therefore get a suffix equal to their process name, posted to the main thread; this must
        // run before any WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (processName != null && application.packageName != processName) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
        // Ad SDKs start only in the main process, or in every process when the config allows
        // multiple processes; otherwise no state is changed.
        if (application.packageName == processName || config.supportMultiProcess()) {
            initializing = true
            // 按请求方式创建广告提供类
            provider = when (val requestType = data.requestType) {
                "GroMore" -> GroMoreAdProvider()
                "Normal" -> NormalAdProvider()
                else -> {
                    // An unknown type still marks the SDK as ready, so isReady returns true with
                    // no provider and every show call becomes a no-op.
                    initialized = true
                    initializing = false
                    logger.e("EasyAds初始化失败，未知的请求方式：$requestType")
                    null
                }
            }
            provider?.let {
                logger.d("EasyAds开始初始化，方式 = ${provider!!::class.java.simpleName}")
                // The callback marks completion even on failure, so isReady reports that
                // initialization ended, not that it succeeded.
                provider!!.initialize(application, config, data, object : InitCallback {
                    override fun onInitComplete(success: Boolean) {
                        initialized = true
                        initializing = false
                        if (success) {
                            logger.d("EasyAds初始化成功")
                        } else {
                            logger.e("EasyAds初始化失败")
                        }
                    }

                })
            }
        }
    }

    /**
     * 获取当前进程名称
     *
     * @param context Context对象
     * @return 进程名称，若无法获取则为null
     */
    private fun getCurrentProcessName(context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
        for (process in processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName
            }
        }
        return null
    }

    // ===================================
    // 存储
    // ===================================
    fun getMMKV(): MMKV {
        // Until init stores an instance, this falls back to the default MMKV in multi-process
        // mode.
        return mmkv ?: MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    // ===================================
    // 基本信息
    // ===================================
    fun getSdkName(): String {
        return SDK_NAME
    }

    fun getSdkVersion(): String {
        return getBuildFieldValue("SDK_VERSION")
    }

    fun getADNSdkVersion(adnName: String): String {
        // Any Throwable, including a missing SDK class, yields an empty string, which
        // isADNSdkExists treats as absent. pangle and mintegral return fixed strings; the
        // mintegral string has its MAL_ prefix removed.
        return runCatching {
            when (adnName) {
                "pangle" -> "6.7.0.6"
                "sigmob" -> WindAds.getVersion()
                "ks" -> KsAdSDK.getSDKVersion()
                "gdt" -> SDKStatus.getIntegrationSDKVersion()
                "baidu" -> AdSettings.getSDKVersion()
                "beizi" -> BeiZis.getSdkVersion()
                "mintegral" -> "MAL_16.8.91".replace("MAL_", "")
                else -> ""
            }
        }.getOrDefault("")
    }

    internal fun getBuildFieldValue(fieldName: String): String {
        return runCatching {
            // Reads a static field of BuildConfig by reflection; a missing field or a null value
            // gives an empty string.
            BuildConfig::class.java.getField(fieldName).get(null)?.toString().orEmpty()
        }.getOrDefault("")
    }

    fun isReady(): Boolean {
        return initialized
    }

    fun isDebugMode(): Boolean {
        return debugEnabled
    }

    // ===================================
    // 展示控制
    // ===================================
    fun isCodeIdExists(type: String): Boolean {
        // The provider check also guards the lateinit data, which is assigned before any provider
        // exists.
        if (provider == null) return false
        return when (data.requestType) {
            "GroMore" -> {
                data.media?.codeList?.any { it.type == type && it.enabled } == true
            }

            "Normal" -> {
                // Normal mode passes if any configured app has an enabled code of this type.
                // enabled is nullable here, so null counts as disabled.
                data.normalAdAppList.any { app ->
                    app.codeList?.any { it.type == type && (it.enabled == true) } == true
                }
            }

            else -> {
                false
            }
        }
    }

    internal fun getDailyMaxTimes(type: String): Int {
        if (provider == null) return 0
        // Returns 0 without a provider, and -1 when showCtrl has no entry for the type or that
        // entry's dailyMax is null.
        return data.showCtrl[type]?.dailyMax ?: -1
    }

    internal fun getShowInterval(type: String): Long {
        if (provider == null) return Long.MAX_VALUE
        // Scales the configured interval by 1000, so 30 becomes 30000. A missing entry gives
        // 60000, and no provider gives Long.MAX_VALUE.
        return (data.showCtrl[type]?.interval ?: 60) * 1000L
    }

    fun isADNSdkExists(adnName: String): Boolean {
        return getADNSdkVersion(adnName).isNotBlank()
    }

    // ===================================
    // 广告
    // ===================================
    fun getAdProvider(): AdProvider? {
        return provider
    }

    fun showSplash(
        activity: ComponentActivity,
        container: ViewGroup,
        option: SplashAdOption
    ) {
        provider?.showSplash(activity, container, option)
    }

    fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption
    ) {
        provider?.showBanner(activity, container, option)
    }

    fun showFeed(
        activity: ComponentActivity,
        container: ViewGroup,
        option: FeedAdOption
    ) {
        provider?.showFeed(activity, container, option)
    }

    fun showReward(
        activity: ComponentActivity,
        option: RewardAdOption
    ) {
        provider?.showReward(activity, option)
    }

    fun showFullVideo(
        activity: ComponentActivity,
        option: FullVideoAdOption
    ) {
        provider?.showFullVideo(activity, option)
    }

    fun showInterstitial(
        activity: ComponentActivity,
        option: InterstitialAdOption
    ) {
        provider?.showInterstitial(activity, option)
    }

}
