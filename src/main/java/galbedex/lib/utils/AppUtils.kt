/*
 * Keeps login, avatar, app-info and app-config data in the shared MMKV store as Gson JSON under
 * fixed keys. It answers questions about that data on demand. Every getter re-reads and re-parses
 * the stored JSON, so nothing is cached in memory and a save is visible to the next read. Payment,
 * refund, charge-window and renewal-reminder checks combine the stored config with VIP state and
 * the installed version code. The other helpers wrap package, settings-screen, reflection, process
 * and network-time lookups on the context supplied by MKMP.
 */
package galbedex.lib.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import cn.wandersnail.commons.util.PackageUtils
import cn.wandersnail.commons.util.SystemUtils
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.Logger

import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MobTechApp
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.TokenInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.iter.ReviewAlertCallback

import org.apache.commons.net.ntp.NTPUDPClient

object AppUtils {
	private const val KEY_LOGIN_RESP_DATA = "AppUtils_login_resp_data"
	private const val KEY_APP_INFO = "AppUtils_app_info"
	private const val KEY_APP_CONFIG = "AppUtils_app_config"
	private const val KEY_FIGURE_URL = "AppUtils_figure_Urls"

	/**
	 * A getter, so MKMP is asked for the context on each access rather than once at object init.
	 */
	private val context get() = MKMP.instance.context()

	var currentIp: String? = null
	var currentIpCity: String? = null
	var currentAddress: String? = null
	var currentGeoCity: String? = null

	/**
	 * Writes up to two times, leaving the loop early once the stored copy yields the same token;
	 * after the second write the loop ends whether or not it matched.
	 */
	fun saveLoginRespData(data: LoginResp) {
		val json = MKMP.instance.api().gson().toJson(data)
		// 写入后读回校验，token一致即成功
		for (attempt in 0 until 2) {
			MKMP.instance.mmkv.encode(KEY_LOGIN_RESP_DATA, json)
			if (getLoginRespData()?.tokenInfo?.token == data.tokenInfo?.token) {
				break
			}
		}
		Logger.d("AppUtils", "LoginRespData saved")
	}

	fun clearLoginRespData() {
		MKMP.instance.mmkv.remove(KEY_LOGIN_RESP_DATA)
	}

	/**
	 * 获取用户登录返回的数据
	 */
	fun getLoginRespData(): LoginResp? {
		// A missing key or unparsable JSON both end as null here, which every login-derived getter
		// below turns into "not logged in" or a default.
		val json = MKMP.instance.mmkv.decodeString(KEY_LOGIN_RESP_DATA)
		return try {
			MKMP.instance.api().gson().fromJson(json, LoginResp::class.java)
		} catch (e: Exception) {
			null
		}
	}

	/**
	 * Edits a freshly parsed copy and writes it back, so it does nothing when no login data is
	 * stored or the stored data has no tokenInfo.
	 */
	fun updateToken(info: TokenInfo) {
		getLoginRespData()?.let {
			it.tokenInfo?.also { tokenInfo ->
				tokenInfo.token = info.token
				tokenInfo.expiration = info.expiration
				saveLoginRespData(it)
			}
		}
	}

	/**
	 * 获取用户名
	 */
	fun getUsername(): String? {
		return getLoginRespData()?.userInfo?.username
	}

	/**
	 * 用户头像
	 */
	fun saveFigureUrl(userId: String, url: String) {
		// Avatar URLs for all users share one JSON map under a single key, so each save is a
		// read-modify-write of the whole map; an existing entry for the same userId is
		// overwritten.
		val json = MKMP.instance.mmkv.decodeString(KEY_FIGURE_URL)
		val gson = MKMP.instance.api().gson()
		val map: HashMap<String, String> = if (json.isNullOrBlank()) {
			hashMapOf()
		} else {
			// The closure's type supplies the generic map type Gson needs to build a
			// HashMap<String, String>.
			gson.fromJson(json, AppUtilsSaveFigureUrlMapClosure().type)
		}
		map[userId] = url
		MKMP.instance.mmkv.encode(KEY_FIGURE_URL, gson.toJson(map))
	}

	/**
	 * 用户头像
	 */
	fun getFigureUrl(userId: String): String? {
		val json = MKMP.instance.mmkv.decodeString(KEY_FIGURE_URL)
		return if (!json.isNullOrBlank()) {
			val map: HashMap<String, String> = MKMP.instance.api().gson().fromJson(json, AppUtilsGetFigureUrlMapClosure().type)
			map[userId]
		} else {
			null
		}
	}

	/**
	 * 获取用户id
	 */
	fun getUserId(): String? {
		return getLoginRespData()?.userInfo?.id
	}

	/**
	 * Login is judged only by a stored user id, not by token presence or expiration.
	 */
	fun isLoggedIn(): Boolean {
		return getUserId() != null
	}

	/**
	 * 获取用户,Token
	 */
	fun getToken(): String? {
		return getLoginRespData()?.tokenInfo?.token
	}

	/**
	 * 判断是否vip,false否,true是
	 */
	fun isVip(): Boolean {
		// No stored expiry becomes 0, which is always in the past, so the result is false.
		val vipExpires = getLoginRespData()?.userInfo?.vipExpires ?: 0L
		return vipExpires > System.currentTimeMillis()
	}

	fun getVipLeftDays(): Int {
		val vipExpires = getLoginRespData()?.userInfo?.vipExpires ?: return 0
		// Integer division floors to whole days and a day is added when positive: 1.5 days left
		// gives 1, returned as 2; 0.5 days gives 0, returned as 0.
		val days = (vipExpires - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
		return if (days > 0) {
			days.toInt() + 1
		} else {
			0
		}
	}

	/**
	 * 获取VIP过期显示文本
	 */
	fun getVipExpiresText(pattern: String = "yyyy-MM-dd HH:mm"): String {
		val vipExpires = getLoginRespData()?.userInfo?.vipExpires ?: return ""
		// Formatted in the device's default time zone; the empty string signals no stored expiry.
		return SimpleDateFormat(pattern, Locale.ENGLISH).format(vipExpires)
	}

	fun isPhoneNumRight(numStr: String?): Boolean {
		if (numStr.isNullOrBlank()) {
			return false
		}
		// Accepts exactly 11 digits with a non-zero first digit, e.g. "13812345678".
		return Regex("^[1-9]\\d{10}$").matches(numStr)
	}

	fun supportWxPay(): Boolean {
		return getAppConfig()?.supportWechatPay ?: false
	}

	fun supportAlipay(): Boolean {
		return getAppConfig()?.supportAlipay ?: false
	}

	fun hasAvailablePayMethod(context: Context): Boolean {
		// One method counts only if config allows it and its app is installed; the other needs
		// only the config flag.
		return (supportWxPay() && isWXInstalled(context)) || supportAlipay()
	}

	fun isWXInstalled(context: Context): Boolean {
		return SystemUtils.isAppInstalled(context, "com.tencent.mm")
	}

	fun isAlipayInstalled(context: Context): Boolean {
		val uri = Uri.parse("alipays://platformapi/startApp")
		val intent = Intent(Intent.ACTION_VIEW, uri)
		return intent.resolveActivity(context.packageManager) != null
	}

	/**
	 * 跳转系统应用详情页面
	 */
	fun jumpToSysAppDetail(context: Context) {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		val uri = Uri.fromParts("package", context.packageName, null)
		intent.data = uri
		context.startActivity(intent)
	}

	fun hasNewVersionOnMarket(): Boolean {
		val version = getAppInfo()?.verOnMarket?.version ?: 0
		// A missing market version becomes 0, and a failed versionCode lookup is also 0, so
		// neither reports an update.
		return versionCode < version
	}

	fun getWxAppId(): String? {
		//优先从OpenPlatformApps 获取，没有获取到再从AppConfig获取
		return getAppInfo()?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey ?: getAppConfig()?.wxAppId
	}

	/**
	 * 获取应用包名
	 *
	 * @return 应用包名
	 */
	val packageName: String
		get() = context.packageName
	val versionName: String
		get() {
			// The provider's name wins; the package manager is asked only when it is empty, and
			// any exception yields "0.0".
			return try {
				var name = MKMP.instance.appInfoProvider.versionName()
				if (name.isEmpty()) {
					name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
				}
				name
			} catch (e: Exception) {
				"0.0"
			}
		}
	val versionCode: Int
		get() {
			//只要大于0，则阔以信任
			return try {
				// Provider value is used only when positive; otherwise PackageManager is read,
				// with the 64-bit code masked to its low 32 bits on P and later.
				val code = MKMP.instance.appInfoProvider.versionCode()
				if (code > 0) {
					code
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						(context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode and 0xffffffffL).toInt()
					} else {
						@Suppress("DEPRECATION")
						context.packageManager.getPackageInfo(context.packageName, 0).versionCode
					}
				}
			} catch (e: Exception) {
				0
			}
		}

	/**
	 * 获取应用名称
	 *
	 * @return 应用名称
	 */
	val appName: CharSequence
		get() = try {
			context.packageManager.let {
				it.getApplicationLabel(it.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA))
			}
		} catch (e: Exception) {
			""
		}

	/**
	 * 渠道名
	 */
	val channel: String
		get() {
			// Provider value first, then the manifest meta-data entry, then the empty string.
			return MKMP.instance.appInfoProvider.channel().ifEmpty {
				PackageUtils.getMetaValue(context, "APP_CHANNEL") ?: ""
			}
		}

	//构建版本
	val buildVersion: String
		get() {
			return MKMP.instance.appInfoProvider.buildVersion().ifEmpty {
				PackageUtils.getMetaValue(context, "BUILD_VERSION") ?: ""
			}
		}

	fun getPolicyUrl(): String {
		val url = getAppInfo()?.policyUrl
		// Blank or missing URLs are normalised to "", so callers check emptiness instead of null.
		return if (url.isNullOrBlank()) "" else url
	}

	fun getSdkListUrl(): String {
		val url = getAppInfo()?.sdkListUrl
		return if (url.isNullOrBlank()) "" else url
	}

	/**
	 * 获取用户协议URL
	 */
	fun getAgreementUrl(): String {
		val url = getAppInfo()?.agreementUrl
		return if (url.isNullOrBlank()) "" else url
	}

	/**
	 * 获取个人信息收集清单URL
	 */
	fun getPersonalInfoCollectionListUrl(): String {
		val url = getAppInfo()?.personalInfoCollectionListUrl
		return if (url.isNullOrBlank()) "" else url
	}

	/**
	 * Shows the renewal dialog only for a VIP with at most daysBefore days left (per
	 * getVipLeftDays), a usable payment method and no earlier dialog that same day.
	 */
	fun checkAndShowReviewAlert(activity: Activity, daysBefore: Int, callback: ReviewAlertCallback) {
		if (!isVip()) return
		val left = getVipLeftDays()
		if (left > daysBefore) return

		if (!hasAvailablePayMethod(activity)) return

		val kv = MKMP.instance.mmkv
		// Keyed by user id so each account on the device has its own last-shown time.
		val key = "review_alert_time_${getUserId()}"
		val lastAlert = kv.decodeLong(key)

		// 同一天内只提醒一次
		if (!DateUtils.isSame(Calendar.DATE, lastAlert, System.currentTimeMillis())) {
			val builder = AlertDialog.Builder(activity).setTitle("提醒").setMessage("您的会员将于${getVipExpiresText()}到期，请尽快续费")
				.setPositiveButton("前往续费") { _, _ ->
					callback.goPay()
				}.setNegativeButton("忽略", null).setCancelable(false)
			// Replaces the "ignore" negative button with the ad option when a reward ad can be
			// shown.
			if (AdHelper.hasReward() && MKMP.instance.canShowAd()) {
				builder.setNegativeButton("看广告延期") { _, _ ->
					callback.watchAd()
				}
			}
			builder.show()

			// Stored after showing, regardless of which button is later pressed, so the dialog
			// stays suppressed for the rest of that day.
			kv.encode(key, System.currentTimeMillis())
		}
	}

	fun getCurrentProcessName(context: Context): String? {
		val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val runningApps = am.runningAppProcesses

		val pid = android.os.Process.myPid()
		// Matches on this process's pid; null when no running process entry has that pid.
		return runningApps.find { it.pid == pid }?.processName
	}

	fun getStaticFieldValue(className: String, fieldName: String): String? {
		return try {
			val clazz = Class.forName(className)
			val field = clazz.getDeclaredField(fieldName)
			field.isAccessible = true
			// Reads a static field by passing null as the instance; any Throwable, including a
			// missing class or field, and a null value both give null.
			field[null]?.toString()
		} catch (e: Throwable) {
			null
		}
	}

	fun getDefaultMobApp(): MobTechApp? {
		val tempCode = PackageUtils.getMetaValue(context, "MOBTECH_TEMP_CODE")
		val appKey = PackageUtils.getMetaValue(context, "MOBTECH_APP_KEY")
		val appSecret = PackageUtils.getMetaValue(context, "MOBTECH_APP_SECRET")
		// Key and secret from the manifest meta-data are required; the temp code may be absent.
		return if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
			val app = MobTechApp()
			app.appKey = appKey
			app.appSecret = appSecret
			app.tempCode = tempCode
			app
		} else {
			null
		}
	}

	fun getAppInfo(): AppInfo? {
		val json = MKMP.instance.mmkv.decodeString(KEY_APP_INFO)
		return try {
			MKMP.instance.api().gson().fromJson(json, AppInfo::class.java)
		} catch (e: Exception) {
			Logger.e("AppUtils", "应用相关信息反序列化失败：${e.message ?: e.javaClass.name}")
			null
		}
	}

	fun getAppConfig(): AppConfig? {
		val json = MKMP.instance.mmkv.decodeString(KEY_APP_CONFIG)
		return try {
			MKMP.instance.api().gson().fromJson(json, AppConfig::class.java)
		} catch (e: Exception) {
			Logger.e("AppUtils", "配置信息反序列化失败：${e.message ?: e.javaClass.name}")
			null
		}
	}

	fun saveAppInfo(info: AppInfo) {
		MKMP.instance.mmkv.encode(KEY_APP_INFO, MKMP.instance.api().gson().toJson(info))
	}

	fun saveAppConfig(config: AppConfig) {
		MKMP.instance.mmkv.encode(KEY_APP_CONFIG, MKMP.instance.api().gson().toJson(config))
	}

	fun isCharge(): Boolean {
		// Without stored config nothing is charged; with charging on but no valid "HH:mm-HH:mm"
		// window, charging applies all day.
		val config = getAppConfig() ?: return false
		var isCharge = config.isCharge ?: false
		if (isCharge) {
			val timePeriod = isChargeTimePeriodFormatRight(config.chargeTimePeriod)
			if (config.chargeTimePeriod.isNullOrEmpty() || timePeriod == null) {
				return isCharge
			}
			val cal = Calendar.getInstance()
			//这个序列直接比较就行
			val current = cal[Calendar.HOUR_OF_DAY] * 100 + cal[Calendar.MINUTE]
			// For "08:00-20:00" (800, 2000) charging is off before 800 or after 2000; for the
			// overnight "22:00-06:00" (2200, 600) it is off only when 600 < current < 2200. Both
			// ends count as inside.
			if (if (timePeriod[0] <= timePeriod[1]) current < timePeriod[0] || current > timePeriod[1] else current < timePeriod[0] && current > timePeriod[1]) {
				isCharge = false
			}
		}
		return isCharge
	}

	fun hidePartPhoneNum(phoneNum: String): String {
		// Strings shorter than 11 are returned unchanged; otherwise the first 3 and everything
		// from index 7 are kept, e.g. "13812345678" becomes "138****5678".
		if (phoneNum.length < 11) return phoneNum
		val start = phoneNum.substring(0, 3)
		val end = phoneNum.substring(7)
		return "$start****$end"
	}

	fun canRefund(refundConfig: RefundConfig?): Boolean {
		val version = versionCode
		// An explicit config takes priority over the stored one; with neither, refunds are off.
		val config = refundConfig ?: getAppConfig()?.refundConfig ?: return false
		val maxVersion = config.maxVersion ?: -1
		// A maxVersion of -1 (also the default) means no upper bound; e.g. min 10, max -1 allows
		// any version from 10 up, but only for a VIP or a user with a successful order.
		return config.enabled == true && version >= (config.minVersion ?: 0) && (maxVersion == -1 || version <= maxVersion) && (isVip() || config.hasSuccessOrder == true)
	}

	private fun isChargeTimePeriodFormatRight(timePeriod: String?): IntArray? {
		if (timePeriod.isNullOrEmpty()) {
			return null
		}
		// Two digits per field are required; the range check below then rejects values like
		// "25:00" or "10:60".
		if (Regex("\\d{2}:\\d{2}-\\d{2}:\\d{2}").matches(timePeriod)) {
			val split = timePeriod.split("-").toTypedArray()
			val start = split[0].split(":").toTypedArray()
			val end = split[1].split(":").toTypedArray()
			try {
				val startH = start[0].toInt()
				val startM = start[1].toInt()
				val endH = end[0].toInt()
				val endM = end[1].toInt()
				if (startH >= 0 && startH < 24 && startM >= 0 && startM <= 59 && endH >= 0 && endH <= 23 && endM >= 0 && endM <= 59) {
					// Encoded as hour*100+minute, e.g. "08:30-17:45" gives [830, 1745].
					return intArrayOf(startH * 100 + startM, endH * 100 + endM)
				}
			} catch (e: Exception) {
			}
		}
		return null
	}

	fun getNetworkTime(callback: (Long) -> Unit) {
		// Runs off the caller's thread; the callback is invoked on that background thread and only
		// on success.
		MKMP.instance.runOnIoThread {
			try {
				// 时间服务器可由系统属性 outside.ntp（host:port）指定
				val ntp = System.getProperty("outside.ntp", "pool.ntp.org:123").split(":")
				val address = InetAddress.getByName(ntp[0])
				val client = NTPUDPClient()
				val info = try {
					client.getTime(address, ntp[1].toInt())
				} finally {
					// The UDP client is closed even when the query throws.
					client.close()
				}
				// The server's transmit timestamp converted to Java time, milliseconds since the
				// epoch.
				val time = info.message.transmitTimeStamp.time
				callback(time)
			} catch (e: Throwable) {
				// Any failure is logged only, so the callback is never called in that case.
				Logger.e("AppUtils", "网络时间获取失败：${e.message}")
			}
		}
	}
}
