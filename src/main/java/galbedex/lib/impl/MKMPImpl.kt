/*
 * Wraps the MKMP facade and also acts as the EasyAds configuration object. After initialize stores
 * the application and provider, it fetches app info from the api and reports an InitResult to the
 * provider. GroMore config and per-IP geolocation results are kept in a multi-process inner MMKV.
 * Most identifier and permission queries return null or false until submitPolicyAgreed sets
 * policyAgreed, and most of them first take any non-null answer from the provider's
 * CustomAdConfig. IP geolocation starts in init by fetching the client IP and is refined by a
 * multi-channel requester and by app-info responses. EventBus app-config updates re-run EasyAds
 * initialization.
 */
package galbedex.lib.impl

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.telephony.TelephonyManager

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils

import com.talberix.ipgeo.IPGeo
import com.talberix.ipgeo.MultiChannelIpGeoRequester
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.text.Charsets

import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.GroMoreLocalConfig
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.helper.MarketVersionChecker
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.iter.OrderCache
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.impl.ApiImpl
import galbedex.lib.ui.MyActivityLifecycleCallback
import galbedex.lib.utils.AdUtil
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.PermissionUtil
import galbedex.lib.utils.SysInfoUtil

import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MKMPImpl : MKMP, EasyAdsConfig {
    /**
     * Shared by the api, the order cache and this class's own keys "ipgeoinfo_<ip>" and
     * "gromoreconfig:<sdkVersion>". It is separate from getMMKV, which comes from the provider and
     * is what EasyAds receives.
     */
    internal val innerMMKV: MMKV = MMKV.mmkvWithID("mkmp-inner", MMKV.MULTI_PROCESS_MODE)
    private val api = ApiImpl(innerMMKV)
    /**
     * Assigned only in initialize; any member that touches app, such as appFirstRunTimestamp,
     * getMMKV or the permission checks, must run after initialize or the lateinit access throws.
     */
    private lateinit var app: Application
    /**
     * For clientId, oaid, mac and imei, null means the value has not been looked up yet, and an
     * empty string means a lookup ran and found nothing, so the lookup is not repeated.
     */
    private var clientId: String? = null
    private var oaid: String? = null
    private var mac: String? = null
    private var imei: String? = null
    private var debugMode = false
    /**
     * Tri-state cache for hasSimCard: null means not yet determined, including after a failed
     * query, so the next call tries again.
     */
    private var hasSimCard: Boolean? = null
    private var logEnabled = false
    /**
     * Backs runOnIoThread; a cached pool creates threads on demand and reuses idle ones.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private var defaultTheme = Theme()
    private var customAdConfig: CustomAdConfig? = null
    /**
     * Read by getCurrencyExRate and keyed by currency code; initialize passes this instance to the
     * exchange-rate query callback.
     */
    internal val curExRates = hashMapOf<String, Double>()
    private lateinit var initDataProvider: InitDataProvider
    private val marketVersionChecker = MarketVersionChecker()
    private val orderCacheImpl = OrderCacheImpl(innerMMKV)
    /**
     * Kept so that a repeated initialize call can hand the same outcome to a new provider instead
     * of re-running the setup.
     */
    private var initResult: InitResult? = null
    /**
     * Set only by submitPolicyAgreed and never cleared, so consent lasts for the life of this
     * instance.
     */
    private var policyAgreed = false
    private val locationOptionImpl = LocationOption()
    private val ipGeoRequester = MultiChannelIpGeoRequester().apply {
        listener = (object : MultiChannelIpGeoRequester.OnResultChangeListener {
            override fun onResultChange() {
                // The first most-likely result supplies the base address and the province and city
                // that get cached; a second result can only add missing parts.
                val list = getMostLikelyResults()
                if (list.isNotEmpty()) {
                    val geoInfo = list[0]
                    // For example, province "A省", city "B市" and an empty district give "A省B市".
                    val address = with(geoInfo) { province + city + (if (district.isEmpty()) "" else district) }
                    var address2 = address
                    if (list.size >= 2) {
                        // 对比district和city找精度最高的
                        val geoInfo2 = list[1]
                        // Stripping these suffix characters lets "B市" match the bare "B" inside an
                        // address. replace removes every occurrence in the string, not only a
                        // trailing one.
                        val clearCity = geoInfo2.city.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                        val clearDistrict =
                            geoInfo2.district.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                        // Continuing the example, a second result with city "B市" adds nothing
                        // because "B" is already present, while district "C区" appends "C区" to give
                        // "A省B市C区".
                        if (!address2.contains(clearCity)) {
                            address2 += geoInfo2.city
                        }
                        if (!address2.contains(clearDistrict)) {
                            address2 += geoInfo2.district
                        }
                    }
                    // The combined address becomes the global current city. The cache entry is
                    // stamped with the current time, and isGeoCacheExpired measures its 24-hour
                    // freshness from that stamp.
                    AppUtils.currentIpCity = address2
                    cacheIpGeo(IpGeoCache().also {
                        it.ip = AppUtils.currentIp
                        it.province = geoInfo.province
                        it.city = geoInfo.city
                        it.address = address2
                        it.time = System.currentTimeMillis()
                    })
                    Logger.d("MKMP", "IP定位：$address2")
                }
            }
        })
    }

    init {
        // Runs at construction, before initialize. A cached address is shown right away.
        // locateByIp checks policyAgreed before touching app, so an IP that arrives early does not
        // dereference the uninitialized application.
        IPGeo().getClientIp {
            if (it != null) {
                AppUtils.currentIp = it
                val ipGeoCache = getIpGeoFromCache(it)
                if (ipGeoCache != null) {
                    AppUtils.currentIpCity = ipGeoCache.address ?: ""
                    Logger.d("MKMP", "从缓存加载IP定位：${ipGeoCache.address}")
                }
                locateByIp()
            }
        }
    }

    /**
     * Merges the province and city returned by the app-info API. It overwrites the global city
     * only when none is set yet. A newly created entry has no time, so isGeoCacheExpired still
     * treats it as expired and a later locateByIp will query the requester.
     */
    private fun cacheByOutGeoInfo(ip: String, province: String, city: String) {
        val cityFromStorage = AppUtils.currentIpCity
        if (cityFromStorage.isNullOrBlank()) {
            AppUtils.currentIpCity = province + city
        }
        val ipGeoCache = getIpGeoFromCache(ip)
        if (ipGeoCache == null) {
            cacheIpGeo(IpGeoCache().also {
                it.ip = ip
                it.province = province
                it.city = city
                it.address = province + city
            })
        } else {
            ipGeoCache.address?.also { address ->
                val clearCity = city.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                // An existing entry only gains the suffix-stripped city when its address lacks it;
                // its stored time is written back unchanged.
                if (!address.contains(clearCity)) {
                    ipGeoCache.address = address + clearCity
                    cacheIpGeo(ipGeoCache)
                }
            }
        }
    }

    private fun cacheIpGeo(ipGeoCache: IpGeoCache) {
        // One entry per IP address, serialized with the api's Gson instance; a later write for the
        // same IP replaces the earlier one.
        innerMMKV.encode("ipgeoinfo_${ipGeoCache.ip}", api.gson().toJson(ipGeoCache))
        Logger.d("MKMP", "缓存定位IP定位信息")
    }

    override fun getCurrencyCnNames(): Map<String, String> {
        // Returns an empty map before initialize because the asset manager comes from app.
        if (!::app.isInitialized) {
            return emptyMap<String, String>()
        }
        return hashMapOf<String, String>().also {
            // Reads and parses the asset on every call with no caching. Entries with blank names
            // are skipped. On any exception it logs and returns whatever was collected, which is
            // usually empty.
            try {
                app.assets.open("currency_name_cn.json").use { stream ->
                    val json = JSONObject(stream.readBytes().toString(Charsets.UTF_8))
                    for (key in json.keys()) {
                        val name = json.optString(key)
                        if (name.isNotBlank()) {
                            it[key] = name
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("MKMP", "读取货币符号中文对照失败：${e.message}")
            }
        }
    }

    override fun getOaid(): String? {
        if (!policyAgreed) {
            return null
        }
        // A non-blank OAID from the custom config wins over every local source; the config is
        // queried twice, once to test and once to return.
        if (customAdConfig?.getOaid().isNullOrBlank().not()) {
            return customAdConfig!!.getOaid()
        }
        if (oaid == null) {
            oaid = SysInfoUtil.getOaid(app) ?: ""
        }
        // When the system lookup gave an empty string, a value saved in shared preferences is
        // used; if that is also null the method returns an empty string, not null.
        if (oaid == "") {
            val oaidFromSP = SysInfoUtil.getOaidFromSharedPreferences()
            if (oaidFromSP != null) {
                oaid = oaidFromSP
            }
        }
        Logger.d("MKMP", "oaid = $oaid")
        return oaid
    }

    override fun shakable(): Boolean {
        // A non-null answer from the custom config decides outright; otherwise shaking is blocked
        // only during a shut window measured from the first run.
        customAdConfig?.shakable()?.also {
            return it
        }
        val firstRunTime = appFirstRunTimestamp()
        val appConfig = AppUtils.getAppConfig()
        val adCtrl = appConfig?.adCtrl
        if (firstRunTime > 0 && adCtrl != null) {
            // The shut duration is given in minutes. For example, 30 gives 1,800,000 ms; with the
            // first run 600,000 ms ago, 600,000 < 1,800,000 blocks shaking. A null duration
            // becomes 0, which never blocks.
            val duration = (adCtrl.shakeShutDuration?.toLong() ?: 0L) * 60000L
            val nowTime = System.currentTimeMillis() - firstRunTime
            // 距离首次运行超过关闭时长，才可以摇一摇
            if (nowTime < duration) {
                EasyAds.logger.e("广告不支持摇一摇：距离首次安装未过关闭时长，时长 = ${duration}毫秒，剩余 = ${duration - nowTime}毫秒")
                // Debug mode logs the restriction but falls through to true.
                if (isDebugMode()) {
                    EasyAds.logger.d("当前为调试模式，绕过限制")
                } else {
                    return false
                }
            }
        }
        // Also reached when the first-run time is unknown (0) or the app config has no adCtrl.
        return true
    }

    private fun getGroMoreConfig(sdkVersion: String): String {
        // Returns a cached config immediately, even a stale one. Staleness only triggers a
        // background refresh whose result serves later calls, so the very first call for a version
        // returns "".
        val localConfig = innerMMKV.decodeString("gromoreconfig:$sdkVersion")
        if (localConfig.isNullOrBlank().not()) {
            val data = api.gson().fromJson(localConfig, GroMoreLocalConfig::class.java)
            // Stale means older than 86,400,000 ms (24 × 60 × 60 × 1000). An entry with a null
            // updateTime is never refreshed here.
            if (data.updateTime != null && System.currentTimeMillis() - data.updateTime!! > 24 * 60 * 60 * 1000) {
                // 大于一天更新一次
                getGroMoreConfigFromServer(sdkVersion)
            } else {
                Logger.d("MKMP-API", "从本地缓存获取GroMore配置成功")
            }
            return data.config ?: ""
        } else {
            getGroMoreConfigFromServer(sdkVersion)
        }
        return ""
    }

    private fun getGroMoreConfigFromServer(sdkVersion: String) {
        api.getGroMoreAppConfig(sdkVersion, object : RespDataCallback<String> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: String?
            ) {
                // Only a successful, non-blank response is stored. A failure leaves any earlier
                // cached config in place and is not reported to the caller.
                if (success && !data.isNullOrBlank()) {
                    innerMMKV.encode("gromoreconfig:$sdkVersion", api.gson().toJson(GroMoreLocalConfig().also {
                        it.updateTime = System.currentTimeMillis()
                        it.config = data
                    }))
                    Logger.d("MKMP-API", "从服务器获取GroMore配置成功")
                }
            }
        })
    }

    private fun getIpGeoFromCache(ip: String): IpGeoCache? {
        val data = innerMMKV.decodeString("ipgeoinfo_$ip")
        // Missing, blank or unparsable JSON all yield null, which callers treat as no cache.
        return if (data.isNullOrBlank()) {
            null
        } else {
            try {
                api.gson().fromJson(data, IpGeoCache::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun initEasyAds(appInfo: AppInfo?, app: Application) {
        if (!policyAgreed) {
            return
        }
        // Ad data from the custom config takes precedence over the data converted from the app
        // info. Initialization also needs a non-null app config; otherwise it is skipped with a
        // warning.
        val adData = customAdConfig?.getAdData() ?: appInfo?.adData?.let { AdUtil.toEasyAdsData(it) }
        val appConfig = AppUtils.getAppConfig()
        if (adData != null && appConfig != null) {
            // Passes the provider's MMKV, not innerMMKV. This can run more than once, from
            // submitPolicyAgreed and from each matching EventBus event.
            EasyAds.init(app, getMMKV(), this@MKMPImpl, adData)
        } else {
            Logger.w("MKMP", "广告数据或配置为空，未能初始化EasyAds")
        }
    }

    /**
     * 当前IP定位缓存是否过期
     */
    private fun isGeoCacheExpired(): Boolean {
        // 检查IP定位缓存，超过24小时重新定位
        val ip = AppUtils.currentIp
        // Expired whenever there is no current IP, no cache entry for it, or the entry is older
        // than 24 hours. A null time counts as 0, so entries written by cacheByOutGeoInfo always
        // count as expired.
        val cacheExpired = if (ip.isNullOrBlank()) {
            true
        } else {
            val geoCache = getIpGeoFromCache(ip)
            geoCache == null || System.currentTimeMillis() - (geoCache.time ?: 0L) > 24 * 60 * 60 * 1000
        }
        return cacheExpired
    }

    private fun syncOrderStatus() {
        // Only the first pending order id is checked, once per successful initialize; the
        // remaining ids wait for later calls.
        val id = orderCache.getPayingOrderIds().firstOrNull()
        if (id != null) {
            // 补偿一次查单操作
            api.queryOrderStatus(id, object : RespDataCallback<String> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: String?
                ) {
                    // Any successful response other than "unpaid" or "unknown", compared
                    // case-insensitively, counts as settled. It removes the id and refreshes user
                    // info. A failed query keeps the id for the next attempt.
                    if (success && data != null && !data.equals("unpaid", true) && !data.equals("unknown", true)) {
                        // 只处理成功
                        orderCache.deletePayingOrderId(id)
                        api.getUserInfo(false, null)
                    }
                }
            })
        }
    }

    override fun api(): Api {
        return api
    }

    override fun appFirstRunTimestamp(): Long {
        // Prefers the timestamp that initialize writes on first run. When that is 0 it falls back
        // to the package's firstInstallTime. Lookup errors are swallowed and 0 is returned.
        val result = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
            .getLong("_first_run_time", 0L)
        if (result == 0L) {
            try {
                return app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
            } catch (e: Exception) {
            }
        }
        return result
    }

    override fun canInit(): Boolean {
        // Without a custom answer, initialization of the ad SDK is allowed exactly when ads may be
        // shown.
        customAdConfig?.canInit()?.also {
            return it
        };
        return canShowAd()
    }

    override fun canReadAppList(): Boolean {
        // The can* checks share one order: consent first, then any non-null custom answer, then a
        // local default.
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadAppList()?.also {
            return it
        }
        return true
    }

    override fun canReadLocation(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadLocation()?.also {
            return it
        }
        return PermissionUtil.hasLocationPermission(app)
    }

    override fun canReadMacAddress(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadMacAddress()?.also {
            return it
        }
        // From API level 30 the MAC address is never readable here unless the custom config says
        // otherwise.
        if (Build.VERSION.SDK_INT >= 30) {
            return false
        }
        return getMacAddress().isNullOrBlank()
    }

    override fun canReadPhoneState(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadPhoneState()?.also {
            return it
        }
        // True is possible only below API level 29 and with the read-phone-state permission
        // granted.
        if (PermissionUtil.hasReadPhoneStatePermission(app) && Build.VERSION.SDK_INT < 29) {
            return getImei().isNullOrBlank()
        }
        return false
    }

    override fun canShowAd(): Boolean {
        customAdConfig?.canShowAd()?.also {
            return it
        }
        // VIP users never see ads unless the custom config overrides. A missing app config, or a
        // showAd that is null or false, also gives false.
        if (AppUtils.isVip()) {
            return false
        }
        return AppUtils.getAppConfig()?.showAd == true
    }

    override fun canUseAndroidId(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canUseAndroidId()?.also {
            return it
        }
        return true
    }

    override fun canUseStorage(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canUseStorage()?.also {
            return it
        }
        return PermissionUtil.hasStoragePermission(app)
    }

    override fun channel(): String {
        return AppUtils.channel
    }

    override fun context(): Context {
        return app
    }

    override fun getAndroidId(): String? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.getAndroidId()
    }

    /**
     * Backed by the lateinit provider, so reading it before initialize throws.
     */
    override val appInfoProvider: InitDataProvider get() {
        return initDataProvider
    }

    override fun getClientId(): String? {
        if (!policyAgreed) {
            return null
        }
        // Same lookup order as getOaid, without the custom-config override: system lookup first,
        // then shared preferences when that gives an empty string.
        if (clientId == null) {
            clientId = SysInfoUtil.getClientId(app) ?: ""
        }
        if (clientId == "") {
            val clientIdFromSP = SysInfoUtil.getClientIdFromSharedPreferences()
            if (clientIdFromSP != null) {
                clientId = clientIdFromSP
            }
        }
        return clientId
    }

    override fun getCurrencyExRate(from: String, to: String): Double? {
        customAdConfig?.getCurrencyExRate(from, to)?.also {
            return it
        }
        // Both entries are treated as rates against one common base. For example, USD=1.0 and
        // CNY=7.2 give 7.2 / 1.0 = 7.2 for USD to CNY. If either code is missing, the early return
        // gives null.
        return (curExRates[to] ?: return null) / (curExRates[from] ?: return null)
    }

    override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        // The server-cached config comes first; when it is blank (the first call, or a failed
        // fetch), the custom config's value is used.
        val gromoreLocalConfig = getGroMoreConfig(sdkVersion)
        if (gromoreLocalConfig.isNotBlank()) {
            Logger.d("MKMP", "使用从服务器下载的GroMoreLocalConfig")
            return gromoreLocalConfig
        }
        return customAdConfig?.getGroMoreLocalConfig(appId, sdkVersion)
    }

    override fun getImei(): String? {
        // Unlike the other identifiers, the permission is checked before consent. A cached empty
        // string is returned as "", not null.
        if (!PermissionUtil.hasReadPhoneStatePermission(app)) {
            return null
        }
        if (!policyAgreed) {
            return null
        }
        if (customAdConfig?.getImei().isNullOrBlank().not()) {
            return customAdConfig!!.getImei()
        }
        if (imei == null) {
            imei = SysInfoUtil.getImei(app) ?: ""
        }
        return imei
    }

    override fun getInstallPackageInfoList(): List<PackageInfo>? {
        if (!policyAgreed) {
            return null
        }
        // Without a custom list this always returns null; no local package query is made.
        customAdConfig?.getInstallPackageInfoList()?.also {
            return it
        }
        return null
    }

    override fun getLocation(): org.nordaren.easyads.bean.GeoInfo? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.getLocation()
    }

    override val locationOption: LocationOption get() {
        return locationOptionImpl
    }

    override fun getMMKV(): MMKV {
        // Comes from the provider, so it requires initialize to have run.
        return initDataProvider.mmkv()
    }

    override fun getMacAddress(): String? {
        if (!policyAgreed) {
            return null
        }
        if (customAdConfig?.getMacAddress().isNullOrBlank().not()) {
            return customAdConfig!!.getMacAddress()
        }
        if (mac == null) {
            mac = NetworkUtils.getMacAddress(app) ?: ""
        }
        return mac
    }

    override fun getMarketVersionChecker(): MarketVersionChecker {
        return marketVersionChecker
    }

    override val orderCache: OrderCache get() {
        return orderCacheImpl
    }

    fun getSupportPayMethods(): List<Int> {
        return initDataProvider.supportPayMethods()
    }

    override fun getTheme(): Theme {
        return defaultTheme
    }

    override fun getWxAppId(): String? {
        customAdConfig?.getWxAppId()?.also {
            return it
        }
        return AppUtils.getAppConfig()?.wxAppId
    }

    override fun getWxOpenId(): String? {
        return customAdConfig?.getWxOpenId()
    }

    override fun hasSimCard(): Boolean? {
        // The answer is cached once determined. A null TelephonyManager or a thrown exception
        // leaves it null, so the next call retries.
        if (hasSimCard == null) {
            val telephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephonyManager != null) {
                // 查询有没有sim卡状态为5的
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Slots 0 until the modem count are checked: activeModemCount from API
                        // level 30, phoneCount on 26 to 29. Any READY slot makes the result true.
                        val slotIndices = 0 until if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            telephonyManager.activeModemCount
                        } else {
                            telephonyManager.phoneCount
                        }
                        for (index in slotIndices) {
                            val simState = telephonyManager.getSimState(index)
                            Logger.d("MKMP", "SIM卡${index + 1}状态：$simState")
                            if (simState == TelephonyManager.SIM_STATE_READY) {
                                hasSimCard = true
                            }
                        }
                        if (hasSimCard == null) {
                            hasSimCard = false
                        }
                    } else {
                        // Below API level 26, only the default SIM state is consulted.
                        hasSimCard = telephonyManager.simState == TelephonyManager.SIM_STATE_READY
                        Logger.d("MKMP", "SIM卡状态：${telephonyManager.simState}")
                    }
                } catch (e: Exception) {
                }
            }
        }
        return hasSimCard
    }

    override fun initEasyAds() {
        initEasyAds(AppUtils.getAppInfo(), app)
    }

    override fun initialize(application: Application, key: String, provider: InitDataProvider) {
        // The first-run timestamp is written on every call when absent, even on calls that return
        // early below, and appFirstRunTimestamp and shakable read it.
        val sp = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
        if (sp.getLong("_first_run_time", 0L) == 0L) {
            // 首次运行保存时间戳
            sp.edit().also {
                it.putLong("_first_run_time", System.currentTimeMillis())
                it.apply()
            }
        }
        // A repeated call replays the stored result to the new provider. If the first
        // initialization is still pending, initResult is null and the new provider is never
        // notified.
        if (::app.isInitialized) {
            initResult?.also {
                provider.onInitComplete(initResult!!)
            }
            return
        }
        app = application
        initDataProvider = provider
        // The custom config is captured once here; every override in this class reads this
        // snapshot.
        customAdConfig = initDataProvider.adConfig()
        cn.wandersnail.commons.base.AppHolder.initialize(application)
        // 初始化API
        api.initialize(application, key, null)
        // 获取pangle的SDK版本
        val sdkVersion = EasyAds.getADNSdkVersion("pangle")
        if (sdkVersion.isNotBlank()) {
            getGroMoreConfig(sdkVersion)
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // setups harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 获取APP信息
        val appBasicInfoFiltering = ArrayList(provider.getAppInfoFiltering())
        if (isGeoCacheExpired().not()) {
            appBasicInfoFiltering.remove("ipGeoInfo")
        }
        api.getAppInfo(3, appBasicInfoFiltering, object : RespDataCallback<AppInfo> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: AppInfo?
            ) {
                if (data?.ipGeoInfo != null) {
                    if (data.ipGeoInfo?.ip.isNullOrBlank().not()) {
                        val ip = data.ipGeoInfo!!.ip!!
                        // The server-reported IP is used only when the client-IP lookup from init
                        // has not set one yet.
                        if (AppUtils.currentIp.isNullOrBlank()) {
                            // 没有定位IP时使用获取APP信息接口返回的IP
                            AppUtils.currentIp = ip
                        }
                        if (data.ipGeoInfo!!.province.isNullOrBlank().not() && data.ipGeoInfo!!.city.isNullOrBlank()
                                .not()
                        ) {
                            cacheByOutGeoInfo(
                                ip,
                                data.ipGeoInfo!!.province!!,
                                data.ipGeoInfo!!.city!!
                            )
                        }
                    }
                }
                // Exchange rates are requested whenever data arrived, even when success is false.
                if (data != null) {
                    // The market version check is skipped in debug mode.
                    if (!isDebugMode()) {
                        marketVersionChecker.check(data, false)
                    }
                    api.queryCurrencyExchangeRates(MKMPImplInitializeExchangeRatesClosure(this@MKMPImpl))
                }
                if (success) {
                    this@MKMPImpl.initResult = InitResult.SUCCESS
                    provider.onInitComplete(InitResult.SUCCESS)
                    syncOrderStatus()
                } else {
                    // 接口没有返回初始化结果时使用InitResult.INIT_DATA_LOAD_FAIL
                    this@MKMPImpl.initResult =
                        if (api.initResult == null || api.initResult == InitResult.SUCCESS) {
                            InitResult.INIT_DATA_LOAD_FAIL
                        } else {
                            api.initResult!!
                        }
                    provider.onInitComplete(this@MKMPImpl.initResult!!)
                }
            }
        })
        // Registered synchronously, before the app-info response arrives.
        this@MKMPImpl.app.registerActivityLifecycleCallbacks(MyActivityLifecycleCallback(this@MKMPImpl))
    }

    override fun isDebugMode(): Boolean {
        return debugMode
    }

    override fun isLogEnabled(): Boolean {
        return logEnabled
    }

    override fun isPersonalAdsEnabled(): Boolean {
        customAdConfig?.isPersonalAdsEnabled()?.also {
            return it
        }
        return true
    }

    override val isPolicyAgreed: Boolean get() {
        return policyAgreed
    }

    override fun isProgrammaticAdsEnabled(): Boolean {
        customAdConfig?.isProgrammaticAdsEnabled()?.also {
            return it
        }
        return true
    }

    override fun isWxInstalled(): Boolean? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.isWxInstalled()
    }

    override fun locateByIp() {
        val ip = AppUtils.currentIp ?: ""
        // Requests only with a non-blank IP, recorded consent and an expired cache; results arrive
        // through the listener on ipGeoRequester.
        if (ip.isNotBlank() && policyAgreed && isGeoCacheExpired()) {
            ipGeoRequester.request(app, ip, true)
        }
    }

    @Subscribe
    fun onEvent(action: String) {
        if (action == "galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED" || action == "galbedex.lib.ACTION_ON_APP_INFO_UPDATED") {
            AppUtils.getAppInfo()?.also {
                initEasyAds(it, app)
            }
        }
    }

    override fun opensdkVer(): String? {
        return customAdConfig?.opensdkVer()
    }

    override fun runOnIoThread(runnable: Runnable) {
        executor.execute(runnable)
    }

    override fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    override fun setLogEnabled(logEnabled: Boolean) {
        this.logEnabled = logEnabled
        // Also switches IPGeo logging and sets Logger's print level to ALL or NONE.
        IPGeo.setLogEnabled(logEnabled)
        Logger.setPrintLevel(if (logEnabled) Logger.ALL else Logger.NONE)
    }

    override fun setTheme(theme: Theme) {
        defaultTheme = theme
    }

    override fun submitPolicyAgreed(multiProcess: Boolean) {
        // Consent is recorded in every process, but the follow-up work runs only in the main
        // process or when multiProcess is true. IP location runs only in the main process.
        // Requires initialize first because it reads app.
        policyAgreed = true
        val currentProcessName = AppUtils.getCurrentProcessName(app)
        Logger.d("MKMP", "初始化，当前进程：$currentProcessName")
        if (multiProcess || currentProcessName == app.packageName) {
            // The returned values are discarded here, so getOaid and getClientId still run their
            // own lookups and fill the cached fields.
            SysInfoUtil.getOaid(app)
            SysInfoUtil.getClientId(app)
            initEasyAds()
            if (currentProcessName == app.packageName) {
                locateByIp()
            }
        }
    }

    override fun supportMultiProcess(): Boolean {
        // Without a custom answer, multi-process support is reported as off.
        customAdConfig?.supportMultiProcess()?.also {
            return it
        }
        return false
    }

    /**
     * Serialized with Gson under "ipgeoinfo_<ip>". time holds epoch milliseconds and is null for
     * entries created from app-info data.
     */
    private class IpGeoCache {
        var ip: String? = null
        var province: String? = null
        var city: String? = null
        var address: String? = null
        var time: Long? = null
    }
}
