/*
 * Application subclass that sets up storage, the MKMP library and third-party SDKs at process
 * start, and holds privacy-sensitive setup back until consent is stored. onCreate initializes MMKV
 * first, because both mmkv() and the provider handed to MKMP depend on it. It then gives MKMP an
 * InitDataProvider with fixed channel and version values and an ad config built by getAdConfig. If
 * "policy_shown" was saved as true, onPolicyAgree runs at once; otherwise it must be called later.
 * agreePolicy feeds several ad-config permission checks, so those return false until consent.
 */
package com.teldatix.mockmap

import android.app.Application
import android.os.Build
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.PackageUtils
import cn.wandersnail.commons.util.SystemUtils
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.github.dormedor.PayConstants
import com.github.pelrivio.login.LoginUtil
import com.google.gson.Gson
import com.mob.MobCustomController
import com.mob.MobSDK
import com.teldatix.mockmap.utis.Util
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.mmkv.MMKV
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galbedex.lib.MKMP
import galbedex.lib.entity.InitResult
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SysInfoUtil
import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.bean.GeoInfo

open class MyApplication : Application() {

    /**
     * Cached pool that creates threads on demand and reuses idle ones.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    var agreePolicy = false
    var enterSplashAdShown = false
    var city: String = ""

    var wxOpenId: String? = null

    companion object {
        val gson = Gson()

        private var inst: MyApplication? = null

        /**
         * Throws NullPointerException if called before onCreate has assigned inst.
         */
        fun getInstance(): MyApplication {
            return inst!!
        }

        fun mmkv(): MMKV {
            // Each call fetches the default store in multi-process mode, so writes are visible
            // across app processes; MMKV.initialize must already have run.
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }

        private var autoKeyMmkvStore: MMKV? = null
        /**
         * Created on first read and then cached. enableAutoKeyExpire(0) turns on per-key expiry
         * with a default duration of 0, which MMKV treats as never expiring, so keys expire only
         * when written with their own duration.
         */
        val autoKeyMmkv: MMKV
            get() {
                if (autoKeyMmkvStore == null) {
                    autoKeyMmkvStore = MMKV.mmkvWithID("auto_key_expire", MMKV.MULTI_PROCESS_MODE).also {
                        it.enableAutoKeyExpire(0)
                    }
                }
                return autoKeyMmkvStore!!
            }
    }

    override fun onCreate() {
        super.onCreate()
        inst = this

        // Must come before any mmkv() call, including the InitDataProvider and the policy check
        // below.
        MMKV.initialize(this)

        val mkmp = MKMP.getInstance()
        mkmp.setLogEnabled(isDebugMode())
        mkmp.initialize(this, "YOUR_MKMP_APP_KEY", object : InitDataProvider {
            override fun mmkv(): MMKV {
                return MyApplication.mmkv()
            }

            override fun channel(): String {
                return "oppo"
            }

            override fun versionName(): String {
                return "1.43.05041311"
            }

            override fun versionCode(): Int {
                return 43
            }

            override fun supportPayMethods(): List<Int> {
                return PayConstants.SUPPORT_PAY_METHODS.toList()
            }

            override fun getAppInfoFiltering(): Set<String> {
                return setOf("appUniversalInfo", "appUpdateVersion", "verOnMarket", "openPlatformApps", "customSplashAd", "ipGeoInfo", "adData", "amapApiKey")
            }

            override fun buildVersion(): String = "b2504131159"

            override fun adConfig(): CustomAdConfig {
                return getAdConfig()
            }

            override fun onInitComplete(result: InitResult) {
                Logger.d("MKMP-API", "初始化结果: $result")
            }
        })
        mkmp.getTheme().setLightMode(true)
        // decodeBool returns false for a missing key, so on a first launch agreePolicy stays false
        // and onPolicyAgree is skipped.
        agreePolicy = mmkv().decodeBool("policy_shown")
        if (agreePolicy) {
            onPolicyAgree()
        }
    }

    private fun getAdConfig(): CustomAdConfig {
        val firstRunTime = MKMP.getInstance().appFirstRunTimestamp()
        // Requires a recorded first run more than 2 hours (7,200,000 ms) ago; a first run 3 hours
        // ago gives true, and 0 gives false. The value is captured once per getAdConfig call, so
        // the returned object keeps it.
        val isOldUser = firstRunTime > 0 && System.currentTimeMillis() - firstRunTime > 2 * 3600_000
        // 实现广告自定义配置
        return object : CustomAdConfig {
            override fun canInit(): Boolean {
                // Ads may initialize for VIP users or whenever MKMP itself allows ads.
                return AppUtils.isVip() || MKMP.getInstance().canShowAd()
            }

            override fun getWxOpenId(): String? {
                return wxOpenId
            }

            override fun canUseAndroidId(): Boolean {
                return agreePolicy
            }

            override fun getLocation(): GeoInfo? {
                // Returns null when there is no location service or no current fix.
                val mapLocation = Util.getLocationService()?.myLocation ?: return null
                // 返回地理信息
                return GeoInfo(mapLocation.latitude, mapLocation.longitude, (mapLocation.time / 1000).toInt())
            }

            override fun getWxAppId(): String? {
                // Uses the WeiXin key from the app info's open-platform list first, falling back
                // to wxAppId from the app config.
                return AppUtils.getAppInfo()?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey
                    ?: AppUtils.getAppConfig()?.wxAppId
            }

            override fun isWxInstalled(): Boolean {
                return AppUtils.isWXInstalled(this@MyApplication)
            }

            override fun canReadAppList(): Boolean {
                return agreePolicy
            }

            override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
                return try {
                    // The asset name comes from appId, so appId "123" reads
                    // "gromore_config_123.json". Any failure, such as a missing file, is logged
                    // and yields null.
                    assets.open("gromore_config_$appId.json").use {
                        it.readBytes().toString(Charset.defaultCharset())
                    }
                } catch (e: Throwable) {
                    Logger.w("MyApplication", "缺少相应版本的GroMore本地配置")
                    null
                }
            }

            override fun canReadLocation(): Boolean {
                return isOldUser
            }

            override fun isPersonalAdsEnabled(): Boolean {
                // Old users always get true; otherwise the stored choice is used, defaulting to
                // true when unset.
                return isOldUser || mmkv().decodeBool("personal_ads_enabled", true)
            }

            override fun canReadMacAddress(): Boolean {
                return agreePolicy
            }

            override fun canReadPhoneState(): Boolean {
                return isOldUser
            }

            override fun opensdkVer(): String? {
                return PackageUtils.getMetaValue(this@MyApplication, "OPENSDK_VERSION")
            }

        }
    }

    fun isDebugMode(): Boolean {
        return SystemUtils.isDebuggable(this)
    }

    private fun initBugly(isDebugMode: Boolean) {
        CrashReport.initCrashReport(this, PackageUtils.getMetaValue(this, "BUGLY_APP_ID"), isDebugMode)
        // The device ID is applied to Bugly and Tencent location only when the callback delivers a
        // non-empty value.
        SysInfoUtil.getDevUniqueId(this) {
            if (!it.isNullOrEmpty()) {
                CrashReport.setDeviceId(this, it)
                TencentLocationManager.getInstance(this).setDeviceID(this, it)
            }
        }
        CrashReport.setDeviceModel(this, Build.MODEL)
        CrashReport.setIsDevelopmentDevice(this, isDebugMode)
    }

    /**
     * 初始化MobSDK
     */
    fun initMobSdk() {
        LoginUtil.initMobSdk { key, secret ->
            MobSDK.init(this, key, secret)
        }
    }

    /**
     * 同意政策
     */
    fun onPolicyAgree() {
        // The flag is set and persisted before any SDK is told, so later launches call this again
        // from onCreate.
        agreePolicy = true
        mmkv().encode("policy_shown", true)
        val isDebugMode = isDebugMode()
        MKMP.getInstance().setDebugMode(isDebugMode)
        MKMP.getInstance().submitPolicyAgreed(false)
        // Consent is granted to MobSDK while its app-list and location data collection is switched
        // off.
        MobSDK.submitPolicyGrantResult(object : MobCustomController() {
            override fun isAppListDataEnable(): Boolean {
                return false
            }

            override fun isLocationDataEnable(): Boolean {
                return false
            }
        }, true)
        // AMap maps and search services each need both the privacy-shown and privacy-agreed calls.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        TencentMapInitializer.setAgreePrivacy(true)
        TencentLocationManager.setUserAgreePrivacy(true)
        Util.getTencentMapWebApiKey(this)
        // Bugly starts only after consent has been registered with the other SDKs.
        initBugly(isDebugMode)
        // Puts MKMP's location option into single-shot mode rather than continuous updates.
        MKMP.getInstance().locationOption.isOnceLocation = true
    }

}
