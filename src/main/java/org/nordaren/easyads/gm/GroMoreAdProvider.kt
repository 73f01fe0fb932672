/*
 * Brings up a mediation ad setup whose main SDK is TTAdSdk, then decides whether each ad request
 * may be shown. initialize checks the media data and builds the mediation and SDK configuration.
 * It then waits briefly for an OAID on a background thread, starts TTAdSdk on the main thread and
 * launches one background task per extra network (baidu, ks, gdt, beizi, mintegral, sigmob). Each
 * network's entry in initResultMap starts at -1 (pending); the init paths here move it to 0
 * (failed) or 1 (succeeded) and call checkInitResult, while some paths hand that job to listener
 * objects. Every show method first passes through canShow, which checks init success, the ad
 * switch and per-type frequency limits from ShowHistory, before handing off to the matching GM ad
 * class.
 */
package org.nordaren.easyads.gm

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.baidu.mobads.sdk.api.AdSettings
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.beizi.fusion.BeiZis
import com.bytedance.msdk.adapter.sigmob.BuildConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.SDKStatus
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds
import java.text.SimpleDateFormat
import java.util.Locale
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InitCallback
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.base.BaseAdProvider
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.AdOption
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.utils.AsyncRunner
import org.json.JSONObject

/**
 * Keeps the config, media data and callback given to initialize, and reads them later from init
 * tasks, listeners and the show methods; these fields are lateinit, so any use before initialize
 * throws.
 */
@Suppress("unused")
class GroMoreAdProvider : BaseAdProvider(){

    /**初始化逻辑*/

    lateinit var application: Application

    lateinit var config: EasyAdsConfig

    lateinit var data: EasyAdsData

    /**
     * Held so that checkInitResult, which runs later from other threads, can report the combined
     * result; the early-failure returns in initialize call the callback argument directly instead.
     */
    private var initCallback: InitCallback? = null

    override fun initialize(
        application: Application,
        config: EasyAdsConfig,
        data: EasyAdsData,
        callback: InitCallback,
    ) {
        // Assigned before the guards, so later code that reads config or data finds them set even
        // when init stops early.
        this.application = application
        this.config = config
        this.data = data
        this.initCallback = callback
        // Three guards run in order: base SDK missing, no media entry, media disabled. Each marks
        // the final state failed and reports false synchronously, so no background work starts and
        // no result map entries are created.
        if (!EasyAds.isADNSdkExists("pangle")){
            EasyAds.logger.e("初始化未完成，穿山甲SDK未接入")
            finalInitState = 0
            callback.onInitComplete(false)
            return
        }
        // Because this returns on null, the data.media!! calls further down, including those
        // inside the background tasks, assume a media entry exists.
        if (data.media == null){
            EasyAds.logger.e("初始化未完成，未设置GroMore穿山甲应用信息")
            finalInitState = 0
            callback.onInitComplete(false)
            return
        }
        if (!data.media!!.enabled){
            EasyAds.logger.e("初始化未完成，GroMore穿山甲应用未启用")
            finalInitState = 0
            callback.onInitComplete(false)
            return
        }

        //检查编译的穿山甲SDK版本与实际是否一致
        val pangleBuildVersion = EasyAds.getBuildFieldValue("PANGLE_SDK_VERSION")
        val nowPangleSDKVersion = "6.7.0.6"
        // A mismatch is only logged as a warning; init continues either way.
        if (nowPangleSDKVersion != pangleBuildVersion) {
            EasyAds.logger.w("穿山甲SDK当前版本与编译版本不一致，当前 = $nowPangleSDKVersion，编译 = $pangleBuildVersion")
        }else{
            EasyAds.logger.d("穿山甲SDK版本：$nowPangleSDKVersion")
        }

        // 聚合参数配置
        val mediationConfig = MediationConfig.Builder()
            .setOpensdkVer(config.opensdkVer())
            .setWxAppId(config.wxAppId)
            .apply {
                // setWxInstalled is called only when the flag is known; a null flag leaves the
                // builder's own default untouched.
                if (config.isWxInstalled != null){
                    setWxInstalled(config.isWxInstalled == true)
                }
            }
        // 中介配置
        try {
            val localConfig = config.getGroMoreLocalConfig(data.media!!.appId, "6.7.0.6")
            if (localConfig != null) {
                mediationConfig.setCustomLocalConfig(JSONObject(localConfig))
                EasyAds.logger.d("GroMore获取本地配置成功")
            }else{
                EasyAds.logger.w("GroMore未导入本地配置")
            }
        } catch (e: Exception) {
            EasyAds.logger.e("GroMore本地配置解析错误：${e.message}")
        }

        // 穿山甲配置
        val ttAdConfigBuilder = TTAdConfig.Builder()
            .appId(data.media!!.appId)
            .supportMultiProcess(config.supportMultiProcess())
            .directDownloadNetworkType()
            .useMediation(true)
            .debug(EasyAds.logger.enabled)
            .setMediationConfig(mediationConfig.build())
        ttAdConfigBuilder.customController(TTCustomControllerImpl(config))

        // Each flag is read once here for logging; the SDK setup below reads config again at its
        // own time, so changes made in between would not show in this log.
        EasyAds.logger.d("=========== 配置信息 ================")
        EasyAds.logger.d("读取手机状态：${config.canReadPhoneState()}")
        EasyAds.logger.d("读取地理位置：${config.canReadLocation()}")
        EasyAds.logger.d("读取应用列表：${config.canReadAppList()}")
        EasyAds.logger.d("读取AndroidID：${config.canUseAndroidId()}")
        EasyAds.logger.d("存储：${config.canUseStorage()}")
        EasyAds.logger.d("读取MAC地址：${config.canReadMacAddress()}")
        EasyAds.logger.d("个性化广告：${config.isPersonalAdsEnabled}")
        EasyAds.logger.d("程序化化广告：${config.isProgrammaticAdsEnabled}")
        EasyAds.logger.d("摇一摇：${config.shakable()}")
        EasyAds.logger.d("调试模式：${config.isDebugMode}")
        EasyAds.logger.d("=========== 配置信息 ================")

        // Everything in this block runs off the calling thread, so initialize returns before any
        // SDK starts.
        AsyncRunner.runInBackground {
            // 等待OAID有值，最多等待1秒
            val waiteTime = System.currentTimeMillis()
            // Polls every 50 ms for up to 1000 ms and stops as soon as config.oaid is non-blank;
            // if it never arrives, init goes on anyway after about a second. Example: an OAID set
            // at 120 ms is seen on the check at about 150 ms.
            while (System.currentTimeMillis() - waiteTime < 1000){
                if (config.oaid.isNullOrBlank()){
                    Thread.sleep(50)
                }
                else{
                    break
                }
            }

            // Pangle is marked pending before its main-thread start is posted, so checkInitResult
            // cannot finish while pangle's entry is still -1.
            initResultMap["pangle"] = -1

            // TTAdSdk init and start are posted to the main thread; start receives data and this
            // provider through TTAdSdkCallbackImpl.
            AsyncRunner.runOnMainThread {
                TTAdSdk.init(application, ttAdConfigBuilder.build())
                TTAdSdk.start(TTAdSdkCallbackImpl(data, this))
            }

            // Each init call below registers its own key as -1 synchronously on this thread, then
            // does its work in a further background task, so these networks run in parallel and
            // finish in any order.
            initBdSdk()
            initKsSdk()
            initGdtSdk()
            initBeiZiSdk()
            initMintegralSdk()
            initSigmobSdk()
        }
    }

    /**
     * 用于每个初始完成后检查并最终通知
     */
    @Synchronized
    fun checkInitResult() {
        // Returns at once when isInitialized() is already true, so network results that arrive
        // after that point do not trigger another callback.
        if (isInitialized()) return
        // Only the pangle entry decides the outcome; the other networks only decide whether
        // waiting is over, and their 0 or 1 has no effect on the result.
        var pangleResult = false
        var isFinish = true
        // Example: pangle 1, baidu 0, gdt -1 leaves isFinish false; when gdt later becomes 0 or 1,
        // the next call finishes with result true. With pangle 0 the result is false whatever the
        // others report.
        for ((sdk, state) in initResultMap) {
            when (state){
                0 -> {}
                1 -> {
                    when(sdk) {
                        "pangle" -> pangleResult = true
                    }
                }
                -1 -> {
                    isFinish = false
                }
            }
        }
        // The final state is set right away, but the callback is delayed 500 ms on the main
        // looper, so it runs on the main thread even when this method was called from a background
        // task.
        if (isFinish) {
            finalInitState = if (pangleResult) 1 else 0
            Handler(Looper.getMainLooper()).postDelayed({
                initCallback?.onInitComplete(pangleResult)
            }, 500)
        }
    }

    /**
     * 初始百度联盟SDK
     */
    private fun initBdSdk(){
        // Marked pending on the caller's thread before the background task starts, so another
        // network's check cannot see baidu as finished before its task has run.
        initResultMap["baidu"] = -1

        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("baidu")){
                EasyAds.logger.w("百度联盟SDK未接入，判定为初始化失败")
                initResultMap["baidu"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查编译的SDK版本与实际是否一致
            val compileBaiduSDKVersion = EasyAds.getBuildFieldValue("BAIDU_SDK_VERSION")
            val baiduSDKVersion = AdSettings.getSDKVersion()
            if (baiduSDKVersion != compileBaiduSDKVersion) {
                EasyAds.logger.w("百度联盟SDK当前版本与编译版本不一致，当前 = $baiduSDKVersion，编译 = $compileBaiduSDKVersion")
            }else{
                EasyAds.logger.d("百度联盟SDK版本：$baiduSDKVersion")
            }

            // 检查编译版本
            val compileBaiduAdapterVersion = EasyAds.getBuildFieldValue("BAIDU_ADAPTER_VERSION")
            // With the adapter present, success is recorded and checked before the version lookup,
            // so a failing reflection read cannot change the result; the catch swallows any
            // Throwable, including a missing class or field.
            if (isBdAdapterExists()){
                EasyAds.logger.d("存在百度Adapter，忽略初始化，判定为初始化成功")
                initResultMap["baidu"] = 1
                checkInitResult()
                try {
                    val fieldValue = com.bytedance.msdk.adapter.BaiduMobAds.BuildConfig::class.java.getDeclaredField("ADAPTER_VERSION").get(null)
                    val nowBaiduAdapterVersion = fieldValue?.toString()

                    if (nowBaiduAdapterVersion != compileBaiduAdapterVersion) {
                        EasyAds.logger.w("百度联盟Adapter当前版本与编译版本不一致，当前 = $nowBaiduAdapterVersion，编译 = $compileBaiduAdapterVersion")
                    }else{
                        EasyAds.logger.d("百度联盟Adapter版本：$nowBaiduAdapterVersion")
                    }
                } catch (_: Throwable) {}
                return@runInBackground
            }

            // 初始化百度SDK
            val adn = data.media!!.adnList.find {
                it.name == "baidu" && it.enabled
            }

            // 配置未配置
            if (adn == null){
                EasyAds.logger.w("百度ADN未配置或未启用，判定为初始化失败")
                initResultMap["baidu"] = 0
                checkInitResult()
                return@runInBackground
            }

            // No result is written on this path; BdAdInitListener receives the adn and this
            // provider.
            BDAdConfig.Builder()
                .setAppsid(adn.appId)
                .setDialogParams(
                    BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0).build()
                )
                .setDebug(config.isDebugMode)
                .setLpMultiProcess(config.supportMultiProcess())
                .setCloseShake(!config.shakable())
                .setWXAppid(config.wxAppId)
                .setBDAdInitListener(BdAdInitListener(adn, this))
                .build(application)
                .init()

            // Permission flags are set after init() is called, each copying a config switch;
            // personal ads are limited when personalization is off.
            MobadsPermissionSettings.setPermissionAppList(config.canReadAppList())
            MobadsPermissionSettings.setPermissionLocation(config.canReadLocation())
            MobadsPermissionSettings.setPermissionReadDeviceID(config.canReadPhoneState())
            MobadsPermissionSettings.setPermissionStorage(config.canUseStorage())
            MobadsPermissionSettings.setLimitPersonalAds(!config.isPersonalAdsEnabled)
        }
    }
    internal fun isBdAdapterExists(): Boolean{
        return true
    }

    /**
     * 初始倍孜SDK
     */
    private fun initBeiZiSdk(){
        initResultMap["beizi"] = -1
        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("beizi")){
                EasyAds.logger.w("倍孜SDK未接入，判定为初始化失败")
                initResultMap["beizi"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查SDK版本与编译是否一致
            val compileBeiZiSDKVersion = EasyAds.getBuildFieldValue("BEIZI_FUSION_SDK_VERSION")
            val beiZiSDKVersion = BeiZis.getSdkVersion()
            if (beiZiSDKVersion != compileBeiZiSDKVersion) {
                EasyAds.logger.w("倍孜SDK当前版本与编译版本不一致，当前 = $beiZiSDKVersion，编译 = $compileBeiZiSDKVersion")
            }else{
                EasyAds.logger.d("倍孜SDK版本：$beiZiSDKVersion")
            }

            // 初始化倍孜SDK
            val adn = data.media!!.adnList.find {
                it.name == "beizi" && it.enabled
            }

            // 配置未配置
            if (adn == null){
                EasyAds.logger.w("倍孜ADN未配置或未启用，判定为初始化失败")
                initResultMap["beizi"] = 0
                checkInitResult()
                return@runInBackground
            }

            // Pangle only waits up to a second for the OAID and then proceeds, but beizi fails
            // outright when the OAID is still blank at the time this task runs.
            val oaid = config.oaid
            if (oaid.isNullOrBlank()) {
                EasyAds.logger.e("OAID获取失败，无法初始化倍孜SDK")
                initResultMap["beizi"] = 0
                checkInitResult()
                return@runInBackground
            }

            // BeiZis.init and its settings run on the main thread, and success is recorded right
            // after the call returns, without waiting for any SDK callback.
            AsyncRunner.runOnMainThread {
                BeiZis.init(application, adn.appId, BeiZiCustomControllerImpl(this), null, oaid)
                BeiZis.setLimitPersonalAds(!config.isProgrammaticAdsEnabled)
                BeiZis.setSupportPersonalized(config.isPersonalAdsEnabled)
                EasyAds.logger.d("倍孜初始化成功，appId = ${adn.appId}，oaid = $oaid")
                initResultMap["beizi"] = 1
                checkInitResult()
            }
        }
    }

    private fun initGdtSdk(){
        initResultMap["gdt"] = -1
        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("gdt")){
                EasyAds.logger.w("优量汇SDK未接入，判定为初始化失败")
                initResultMap["gdt"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查SDK版本与编译是否一致
            val compileGdtSDKVersion = EasyAds.getBuildFieldValue("GDT_SDK_VERSION")
            val gdtSDKVersion = SDKStatus.getIntegrationSDKVersion()
            if (gdtSDKVersion != compileGdtSDKVersion) {
                EasyAds.logger.w("优量汇SDK当前版本与编译版本不一致，当前 = $gdtSDKVersion，编译 = $compileGdtSDKVersion")
            }else{
                EasyAds.logger.d("优量汇SDK版本：$gdtSDKVersion")
            }

            // 检查适配器版本Adapter版本
            if (isGdtAdapterExists()){
                EasyAds.logger.d("存在优量汇Adapter，忽略初始化，判定为初始化成功")
                initResultMap["gdt"] = 1
                checkInitResult()
                try {
                    val compileGdtAdapterVersion = EasyAds.getBuildFieldValue("GDT_ADAPTER_VERSION")
                    val fieldValue = com.bytedance.msdk.adapter.gdt.BuildConfig::class.java.getDeclaredField("ADAPTER_VERSION").get(null)
                    val nowGdtAdapterVersion = fieldValue?.toString()

                    if (nowGdtAdapterVersion != compileGdtAdapterVersion) {
                        EasyAds.logger.w("优量汇Adapter当前版本与编译版本不一致，当前 = $nowGdtAdapterVersion，编译 = $compileGdtAdapterVersion")
                    }else{
                        EasyAds.logger.d("优量汇Adapter版本：$nowGdtAdapterVersion")
                    }
                } catch (_: Throwable) {}
                return@runInBackground
            }

            val adn = data.media!!.adnList.find {
                it.name == "gdt" && it.enabled
            }

            // 配置未配置
            if (adn == null){
                EasyAds.logger.w("优量汇ADN未配置或未启用，判定为初始化失败")
                initResultMap["gdt"] = 0
                checkInitResult()
                return@runInBackground
            }
            // Personalized state is 0 when personal ads are enabled and 1 otherwise.
            GlobalSetting.setPersonalizedState(if (config.isPersonalAdsEnabled) 0 else 1)
            GlobalSetting.setEnableCollectAppInstallStatus(config.canReadAppList())
            // Each privacy key gets the matching config permission; for example, android_id
            // follows canUseAndroidId() and cell_id follows canReadLocation().
            GlobalSetting.setAgreeReadPrivacyInfo( hashMapOf(
                Pair("mac_address", config.canReadMacAddress()),
                Pair("android_id", config.canUseAndroidId()),
                Pair("device_id", config.canReadPhoneState()),
                Pair("cell_id", config.canReadLocation()),
            ))
            GlobalSetting.setAgreePrivacyStrategy(true)
            // Channel names from config map to fixed numbers; any name not listed gets 999.
            GlobalSetting.setChannel(
                when(config.channel()){
                    "baidu" -> 12
                    "huawei" -> 8
                    "oppo" -> 6
                    "tencent" -> 9
                    "vivo" -> 7
                    "xiaomi" -> 10
                    "meizu" -> 13
                    else -> 999
                }
            )
            // The SDK is initialized without starting, then started with GdtSdkStartListener,
            // which receives the adn and this provider; this path writes no result itself.
            GDTAdSdk.initWithoutStart(application, adn.appId)
            GDTAdSdk.start(GdtSdkStartListener(adn, this))
        }
    }
    internal fun isGdtAdapterExists(): Boolean{
        return true
    }

    /**
     * 初始化快手联盟SDK
     */
    private fun initKsSdk(){
        initResultMap["ks"] = -1

        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("ks")){
                EasyAds.logger.w("快手联盟SDK未接入，判定为初始化失败")
                initResultMap["ks"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查编译的SDK版本与实际是否一致
            val compileKsSDKVersion = EasyAds.getBuildFieldValue("KS_SDK_VERSION")
            val ksSDKVersion = KsAdSDK.getSDKVersion()
            if (ksSDKVersion != compileKsSDKVersion) {
                EasyAds.logger.w("快手联盟SDK当前版本与编译版本不一致，当前 = $ksSDKVersion，编译 = $compileKsSDKVersion")
            }else{
                EasyAds.logger.d("快手联盟SDK版本：$ksSDKVersion")
            }

            // 检查适配器版本Adapter版本
            if (isKsAdapterExists()){
                EasyAds.logger.d("存在快手Adapter，忽略初始化，判定为初始化成功")
                initResultMap["ks"] = 1
                checkInitResult()
                try {
                    val compileKsAdapterVersion = EasyAds.getBuildFieldValue("KS_ADAPTER_VERSION")
                    val fieldValue = com.bytedance.msdk.adapter.ks.BuildConfig::class.java.getDeclaredField("ADAPTER_VERSION").get(null)
                    val nowKsAdapterVersion = fieldValue?.toString()

                    if (nowKsAdapterVersion != compileKsAdapterVersion) {
                        EasyAds.logger.w("快手联盟Adapter当前版本与编译版本不一致，当前 = $nowKsAdapterVersion，编译 = $compileKsAdapterVersion")
                    }else{
                        EasyAds.logger.d("快手联盟Adapter版本：$nowKsAdapterVersion")
                    }
                } catch (_: Throwable) {}
                return@runInBackground
            }

            // 初始化快手SDK
            val adn = data.media!!.adnList.find {
                it.name == "ks" && it.enabled
            }

            // 配置未配置
            if (adn == null){
                EasyAds.logger.w("快手ADN未配置或未启用，判定为初始化失败")
                initResultMap["ks"] = 0
                checkInitResult()
                return@runInBackground
            }

            // showNotification is fixed to true, and debug follows whether the logger is enabled.
            val builder = SdkConfig.Builder()
                .appId(adn.appId)
                .showNotification(true)
                .debug(EasyAds.logger.enabled)
            builder.customController(KsCustomControllerImpl(this))
            // Personal and programmatic recommendation switches are set on KsAdSDK before init.
            KsAdSDK.setPersonalRecommend(config.isPersonalAdsEnabled)
            KsAdSDK.setProgrammaticRecommend(config.isProgrammaticAdsEnabled)
            // Two callbacks are attached: KsInitCallbackWithStatus receives the adn and this
            // provider, while KsInitLogCallback receives only the adn.
            builder.setStartCallback(KsInitCallbackWithStatus(adn, this))
            builder.setInitCallback(KsInitLogCallback(adn))
            // init runs before start, and both run on this background thread, whereas beizi and
            // mintegral post their init to the main thread.
            KsAdSDK.init(application, builder.build())
            KsAdSDK.start()
        }
    }
    internal fun isKsAdapterExists(): Boolean{
        return true
    }

    /**
     * 初始化Mintegral SDK
     */
    private fun initMintegralSdk(){
        initResultMap["mintegral"] = -1

        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("mintegral")) {
                EasyAds.logger.w("Mintegral SDK未接入，判定为初始化失败")
                initResultMap["mintegral"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查编译的SDK版本与实际是否一致
            val compileMtSDKVersion = EasyAds.getBuildFieldValue("MINTEGRAL_SDK_VERSION")
            // Strips the MAL_ prefix so the value compares with the build field; "MAL_16.8.91"
            // becomes "16.8.91".
            val mtSDKVersion = "MAL_16.8.91".replace("MAL_", "")
            if (mtSDKVersion != compileMtSDKVersion) {
                EasyAds.logger.w("Mintegral SDK当前版本与编译版本不一致，当前 = $mtSDKVersion，编译 = $compileMtSDKVersion")
            } else {
                EasyAds.logger.d("Mintegral SDK版本：$mtSDKVersion")
            }
            // 检查适配器版本Adapter版本
            if (isMintegralAdapterExists()) {
                EasyAds.logger.d("存在Mintegral Adapter，忽略初始化，判定为初始化成功")
                initResultMap["mintegral"] = 1
                checkInitResult()
                return@runInBackground
            }

            // 初始化Mintegral SDK
            val adn = data.media!!.adnList.find { it.name == "mintegral" && it.enabled }

            if (adn == null) {
                EasyAds.logger.w("Mintegral ADN未配置或未启用，判定为初始化失败")
                initResultMap["mintegral"] = 0
                checkInitResult()
                return@runInBackground
            }

            // Consent status is set to 1 before init; MintegralInitStatusListener receives this
            // provider, the adn and the SDK instance.
            AsyncRunner.runOnMainThread {
                val mSDK = MBridgeSDKFactory.getMBridgeSDK()
                val configMaps = mSDK.getMBConfigurationMap(adn.appId, adn.appKey)
                mSDK.setConsentStatus(application, 1)
                mSDK.init(configMaps, application, MintegralInitStatusListener(this, adn, mSDK))
            }
        }
    }

    internal fun isMintegralAdapterExists(): Boolean {
        // Returns false on any Throwable from the class lookup, such as ClassNotFoundException or
        // a linkage error.
        return try {
            Class.forName("com.bytedance.msdk.adapter.mintegral.MintegralAdapterConfiguration")
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * 初始化Sigmob SDK
     */
    private fun initSigmobSdk(){
        initResultMap["sigmob"] = -1

        AsyncRunner.runInBackground {
            if (!EasyAds.isADNSdkExists("sigmob")) {
                EasyAds.logger.w("Sigmob SDK未接入，判定为初始化失败")
                initResultMap["sigmob"] = 0
                checkInitResult()
                return@runInBackground
            }

            //检查编译的SDK版本与实际是否一致
            val compileSigmobSDKVersion = EasyAds.getBuildFieldValue("SIGMOB_SDK_VERSION")
            val sigmobSDKVersion = WindAds.getVersion()
            if (sigmobSDKVersion != compileSigmobSDKVersion) {
                EasyAds.logger.w("Sigmob SDK当前版本与编译版本不一致，当前 = $sigmobSDKVersion，编译 = $compileSigmobSDKVersion")
            } else {
                EasyAds.logger.d("Sigmob SDK版本：$sigmobSDKVersion")
            }

            // 检查适配器版本
            if (isSigmobAdapterExists()) {
                EasyAds.logger.d("存在Sigmob Adapter，忽略初始化，判定为初始化成功")
                initResultMap["sigmob"] = 1
                checkInitResult()
                try {
                    val compileSigmobAdapterVersion = EasyAds.getBuildFieldValue("SIGMOB_ADAPTER_VERSION")
                    // BuildConfig here is the imported sigmob adapter class, not this module's
                    // own.
                    val fieldValue = BuildConfig::class.java.getDeclaredField("ADAPTER_VERSION").get(null)
                    val nowSigmobAdapterVersion = fieldValue?.toString()
                    if (nowSigmobAdapterVersion != compileSigmobAdapterVersion) {
                        EasyAds.logger.w("Sigmob Adapter当前版本与编译版本不一致，当前 = $nowSigmobAdapterVersion，编译 = $compileSigmobAdapterVersion")
                    } else {
                        EasyAds.logger.d("Sigmob Adapter版本：$nowSigmobAdapterVersion")
                    }
                } catch (_: Throwable) {}
                return@runInBackground
            }

            // 查找 Sigmob ADN 配置
            val adn = data.media!!.adnList.find { it.name == "sigmob" && it.enabled }

            if (adn == null) {
                EasyAds.logger.w("Sigmob ADN未配置或未启用，判定为初始化失败")
                initResultMap["sigmob"] = 0
                checkInitResult()
                return@runInBackground
            }

            // 初始化 Sigmob
            val sharedAds = WindAds.sharedAds()
            sharedAds.setAdult(true) // 设置已成年
            sharedAds.setPersonalizedAdvertisingOn(config.isPersonalAdsEnabled)
            val options = WindAdOptions(adn.appId, adn.appKey)
            options.customController = SigmobCustomController(this)
            // The result comes from startWithOptions's return value, so unlike the listener-based
            // networks, this task records success or failure itself and calls checkInitResult once
            // for either branch.
            val isInitialized = sharedAds.startWithOptions(application, options)
            sharedAds.setDebugEnable(config.isDebugMode)
            if (isInitialized) {
                EasyAds.logger.d("Sigmob初始化成功，appId = ${adn.appId}，appKey = ${adn.appKey}")
                initResultMap["sigmob"] = 1
            } else {
                EasyAds.logger.e("Sigmob初始化失败")
                initResultMap["sigmob"] = 0
            }

            checkInitResult()
        }
    }

    internal fun isSigmobAdapterExists(): Boolean {
        return true
    }

    /**广告数据处理*/

    /**
     * 检测是否可以打开广告
     */
    private fun canShow(
        adType:String,
        option: AdOption<*>,
    ): Boolean{
        // 未初始化或初始化失败时
        if (!isInitSuccess()) {
            // Every rejection below calls the listener's onLoadFail with null before returning
            // false, so callers only need to return.
            EasyAds.logger.w("未初始化或初始化失败，无法请求广告")
            option.listener?.onLoadFail(null)
            return false
        }
        // 未请求广告时
        if (!config.canShowAd() && !option.forceShow) {
            EasyAds.logger.w("[$adType]广告未请求，不支持显示")
            option.listener?.onLoadFail(null)
            return false
        }

        // 检测展示频率及间隔
        val showHistory = ShowHistory
        // History is keyed by the fixed name GroMore plus adType, the same pair that
        // saveDisplayTime writes.
        val lastShowTime = showHistory.getDisplayTime("GroMore", adType)
        val easyAdsInstance = EasyAds
        val minInterval = easyAdsInstance.getShowInterval(adType)
        val maxDailyViews = easyAdsInstance.getDailyMaxTimes(adType)
        val showTimeToday = showHistory.getDailyDisplayTimes("GroMore", adType)

        if (!option.ignoreLimit) {
            // maxDailyViews in 0..showTimeToday blocks when the cap is zero or more and today's
            // count has reached it; a negative cap disables the daily limit (cap 5 with 5 shown
            // blocks, cap -1 never does). The interval check blocks when fewer than minInterval ms
            // have passed, for example 30000 ms with the last show 10000 ms ago, and a negative
            // minInterval blocks every request.
            if ((maxDailyViews in 0..showTimeToday) ||
                (System.currentTimeMillis() - lastShowTime < minInterval) || minInterval < 0
            ){
                if (easyAdsInstance.logger.enabled) {
                    // The date is formatted only when logging is enabled, so the cost is skipped
                    // otherwise.
                    val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(lastShowTime)
                    easyAdsInstance.logger.i("[$adType]未达显示要求。今日已展示：$showTimeToday，最大展示：$maxDailyViews，上次展示：$timeStr，最小间隔：${minInterval/1000}秒")
                }
                option.listener?.onLoadFail(null)
                return false
            }
        }

        if (easyAdsInstance.logger.enabled) {
            val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(lastShowTime)
            easyAdsInstance.logger.i("今日已展示：$showTimeToday，最大展示：$maxDailyViews，上次展示：$timeStr，最小间隔：${minInterval/1000}秒")
        }
        return true
    }

    // 保存最后一次广告显示时间
    fun saveDisplayTime(adType: String, time: Long = System.currentTimeMillis()) {
        // Time defaults to now; canShow compares against the value stored here for its interval
        // check.
        ShowHistory.setDisplayTime("GroMore", adType, time)
    }

    // 获取某个ADN的init状态
    fun getInitState(adnName: String) :Int {
        // An unknown name yields -1, the same value as pending.
        return initResultMap[adnName] ?: -1
    }

    override fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption,
    ) {
        if (!canShow("banner", option)) return

    }

    override fun showFeed(
        activity: ComponentActivity,
        container: ViewGroup,
        option: FeedAdOption,
    ) {
        if (!canShow("feed", option)) return

        // Loading is left to GMFeedAd, which receives this provider along with the activity,
        // container and option.
        GMFeedAd(activity, container, this, option).load()
    }

    override fun showFullVideo(
        activity: ComponentActivity,
        option: FullVideoAdOption,
    ) {
        // Orientation picks a separate adType key, so vertical and landscape have their own limits
        // and display history.
        if (!canShow(if (option.vertical) "full_video_vertical" else "full_video_landscape", option)) return

        GMFullVideoAd(activity, this, option).load()
    }

    override fun showInterstitial(
        activity: ComponentActivity,
        option: InterstitialAdOption,
    ) {
        if (!canShow(if (option.vertical) "interstitial_vertical" else "interstitial_landscape", option)) return

        GMInterstitialAd(activity, this, option).load()
    }

    override fun showReward(
        activity: ComponentActivity,
        option: RewardAdOption,
    ) {
        if (!canShow(if (option.vertical) "reward_vertical" else "reward_landscape", option)) return

        GMRewardAd(activity, this, option).load()
    }

    override fun showSplash(
        activity: ComponentActivity,
        container: ViewGroup,
        option: SplashAdOption,
    ) {
        // On rejection, splash also gets onFinish(false), in addition to the onLoadFail already
        // sent by canShow.
        if (!canShow("splash", option)) {
            option.onFinish(false)
            return
        }

        GMSplashAd(activity, container, this, option).load()
    }
}
