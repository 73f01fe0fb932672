/*
 * Derives and caches a client ID for the device from its OAID, keeping both values in the private
 * "galbedex_sp" preferences file. getDevUniqueId first reads the cached OAID through getOaid. If
 * that value is missing or invalid, it asks the OAID library on an IO thread, and once a valid
 * value arrives it stores it, hashes it with MD5 into the client ID and stores that as well.
 * getClientId and getOaid only return what is already cached; a fetch they start does not change
 * their return value. IMEI lookup is separate and never feeds the client ID.
 */
package galbedex.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.Logger
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import galbedex.lib.MKMP

/**
 * Silences deprecation warnings for TelephonyManager.deviceId and imei, which getImei uses.
 */
@Suppress("DEPRECATION")
object SysInfoUtil {
    /**
     * setClientId and setOaid write these same keys, so manual writes and generated values
     * overwrite each other.
     */
    private const val KEY_CLIENT_ID = "galbedex_sp_client_id"
    private const val KEY_OAID = "galbedex_sp_oaid"

    /**
     * 设备唯一标识(Android_CN/OAID)
     */
    private fun getOaidByAndroidCNOAID(
        context: Context = AppHolder.getInstance().context,
        callback: ((oaid: String?) -> Unit) = {}
    ) {
        // All OAID work runs on the IO thread, so the callback is invoked off the caller's thread,
        // possibly after the caller has returned.
        MKMP.getInstance().runOnIoThread {
            try {
                DeviceID.getOAID(
                    context,
                    object : IGetter {
                        // A value that isValidId rejects, such as all zeros, is reported as null
                        // and is not cached.
                        override fun onOAIDGetComplete(oaid: String?) {
                            if (isValidId(oaid)) {
                                getSharedPreferences(context).edit().putString(KEY_OAID, oaid)
                                    .apply()
                                callback.invoke(oaid)
                                Logger.d("SysInfoUtil", "OAID获取成功(Android_CN_OAID)，oaid = $oaid")
                            } else {
                                callback.invoke(null)
                            }
                        }

                        override fun onOAIDGetError(e: java.lang.Exception?) {
                            callback.invoke(null)
                            Logger.e(
                                "SysInfoUtil",
                                "OAID获取失败(Android_CN_OAID)：" + when {
                                    e != null && e.message != null -> e.message
                                    e != null -> e.javaClass.name
                                    else -> null
                                }
                            )
                        }
                    }
                )
            } catch (e: Throwable) {
                // Any throwable from the library call, including a missing library class, ends in
                // a null callback instead of propagating.
                callback.invoke(null)
                Logger.e("SysInfoUtil", "OAID获取失败(Android_CN_OAID)：未依赖")
            }
        }
    }

    /**
     * Rejects null, blank and all-'0' strings. "0000" fails because no character differs from '0',
     * while "00a0" passes.
     */
    fun isValidId(id: String?): Boolean {
        return if (id.isNullOrBlank()) {
            false
        } else {
            id.firstOrNull { it != '0' } != null
        }
    }

    /**
     * Every read and write in this object goes through this one private preferences file.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("galbedex_sp", Context.MODE_PRIVATE)
    }

    /**
     * 客户端id，优先从缓存获取，未能获取到再从生成获取
     */
    fun getClientId(context: Context = AppHolder.getInstance().context): String? {
        // Returns the value as read. When it is empty, generation starts in the background, but
        // this call still returns the empty value; a later call sees the stored result.
        var id = getClientIdFromSharedPreferences(context)
        if (id.isNullOrBlank()) {
            getDevUniqueId(context)
        }
        return id
    }

    /**
     * 尝试以SharedPreferences方式获取客户端id
     */
    fun getClientIdFromSharedPreferences(context: Context = AppHolder.getInstance().context): String? {
        return getSharedPreferences(context).getString(KEY_CLIENT_ID, null)
    }

    /**
     * 设备唯一标识认证id，来源：OAID(CNOAID)
     *
     * @param function 获取id后的回调函数，回调成功返回id，失败id为null
     */
    fun getDevUniqueId(
        context: Context = AppHolder.getInstance().context,
        function: ((id: String?) -> Unit)? = null
    ) {
        // getOaid returns only the cache. When the cache is empty, it also starts its own
        // background request, which caches a valid OAID without a callback.
        val oaid = getOaid(context)
        if (isValidId(oaid)) {
            getSharedPreferences(context).edit().putString(KEY_OAID, oaid).apply()
            // The client ID is the MD5 of the OAID, so the same OAID always yields the same ID.
            val id = EncryptUtils.getMD5(oaid)
            getSharedPreferences(context).edit().putString(KEY_CLIENT_ID, id).apply()
            function?.invoke(id)
            Logger.d("SysInfoUtil", "ClientId生成成功，id = $id")
        } else {
            // No valid cached OAID exists, so request one and derive the ID inside the callback,
            // which runs on the IO thread.
            getOaidByAndroidCNOAID(context) { oaid1 ->
                if (isValidId(oaid1)) {
                    getSharedPreferences(context).edit().putString(KEY_OAID, oaid1).apply()
                    val id = EncryptUtils.getMD5(oaid1)
                    Logger.d("SysInfoUtil", "ClientId生成成功，id = $id")
                    getSharedPreferences(context).edit().putString(KEY_CLIENT_ID, id).apply()
                    function?.invoke(id)
                } else {
                    Logger.d("SysInfoUtil", "ClientId生成失败")
                    // function receives null when the library fails, is absent, or returns an
                    // invalid OAID.
                    function?.invoke(null)
                }
            }
        }
    }

    /**
     * 获取手机的IMEI码
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context = AppHolder.getInstance().context): String? {
        try {
            // Any failure, such as a missing phone permission or an unavailable telephony service,
            // is swallowed and yields null.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
            // API 26 and up use imei; older versions fall back to deviceId.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephonyManager.imei
            } else {
                telephonyManager.deviceId
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    /**
     * 获取设备唯一标识此为oaid,为空则不存在,获取时会先从缓存获取,如果缓存没有获取到则会开启线程获取
     *
     * @see SysInfoUtil.getOaidByAndroidCNOAID
     */
    fun getOaid(context: Context = AppHolder.getInstance().context): String? {
        var oaid: String? = getOaidFromSharedPreferences(context)
        if (oaid.isNullOrBlank()) {
            // This fetch fills the cache on success, but the current call still returns the empty
            // value.
            getOaidByAndroidCNOAID(context)
        } else {
            Logger.d("SysInfoUtil", "OAID获取成功(缓存)，oaid = $oaid")
        }
        return oaid
    }

    /**
     * 尝试以SharedPreferences方式获取oaid
     */
    fun getOaidFromSharedPreferences(context: Context = AppHolder.getInstance().context): String? {
        return getSharedPreferences(context).getString(KEY_OAID, null)
    }

    /**
     * Overwrites the stored value without a validity check; apply writes to disk asynchronously.
     */
    fun setClientId(context: Context, clientId: String) {
        getSharedPreferences(context).edit().putString(KEY_CLIENT_ID, clientId).apply()
    }

    fun setOaid(context: Context, oaid: String) {
        getSharedPreferences(context).edit().putString(KEY_OAID, oaid).apply()
    }
}
