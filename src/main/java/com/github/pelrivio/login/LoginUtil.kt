/*
 * Gathers shared login helpers: the MMKV keys that both view models use, a one-time setup of the
 * SMS SDK credentials, logout, token-based auto-login, and the mapping of SMS SDK events to toasts
 * and VerifyCodeHandleCallback calls. The auto-login flag written after a password login is what
 * tryAutoLogin checks and what logout removes. handleMobEvent and the no-flag branch of
 * tryAutoLogin post their work to the main looper, so those callbacks run on the main thread.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

object LoginUtil {
    const val MMKV_KEY_AUTO_LOGIN = "auto_login"
    const val MMKV_KEY_SMS_LAST_SEND_TIME = "sms_last_send_time"
    /**
     * Only initMobSdk sets this, after its callback has run. Outside code can read it but not
     * write it.
     */
    var isMobInited = false
        private set

    fun initMobSdk(callback: (String, String) -> Unit) {
        // Does nothing until the policy is agreed, so callers can call it again after agreement.
        // After one run it never calls back again.
        if (!isMobInited && MKMP.instance.isPolicyAgreed) {
            var mobTechApp = AppUtils.getAppConfig()?.mobTechApp
            // If either the configured key or the secret is empty, the whole default app replaces
            // it, so the key and secret always come from the same source.
            if (TextUtils.isEmpty(mobTechApp?.appKey) || TextUtils.isEmpty(mobTechApp?.appSecret)) {
                mobTechApp = AppUtils.getDefaultMobApp()
            }
            callback.invoke(mobTechApp!!.appKey!!, mobTechApp.appSecret!!)
            isMobInited = true
        }
    }

    fun logout() {
        val mkmp = MKMP.instance
        // Once the flag is removed, a later tryAutoLogin reports false without calling the API.
        mkmp.getMMKV().remove(MMKV_KEY_AUTO_LOGIN)
        AppUtils.clearLoginRespData()
        mkmp.api().logout()
    }

    /**
     * 尝试自动登录
     */
    fun tryAutoLogin(callback: (Boolean) -> Unit) {
        val mkmp = MKMP.instance
        if (mkmp.getMMKV().decodeBool(MMKV_KEY_AUTO_LOGIN)) {
            mkmp.api().loginByToken(object : SimpleRespCallback {
                override fun onResponse(success: Boolean, statusCode: Int, msg: String) {
                    callback.invoke(success)
                }
            })
        } else {
            // Posting keeps the callback asynchronous in this branch too, instead of calling back
            // before tryAutoLogin returns.
            Handler(Looper.getMainLooper()).post { callback.invoke(false) }
        }
    }

    fun handleMobEvent(event: Int, result: Int, data: Any?, callback: VerifyCodeHandleCallback) {
        Handler(Looper.getMainLooper()).post {
            // The Throwable's message is parsed as JSON with a status field. If it is not JSON or
            // has no status, the exception is caught and only printed, and dismissSending is the
            // only callback made.
            if (data is Throwable) {
                callback.dismissSending()
                try {
                    val text = data.message
                    if (text != null) {
                        val obj = JSONObject(text)
                        Logger.e("LoginViewModel", "mob error: $obj")
                        val status = obj.getInt("status")
                        when (status) {
                            603, 457 -> ToastUtils.showShort("手机号格式错误")
                            467 -> ToastUtils.showShort("验证码已过期，请重新获取")
                            468 -> ToastUtils.showShort("验证码错误")
                            // These statuses, and any status not listed, are still shown to the
                            // user as a sent code through promptSuccess.
                            463, 464, 465, 472, 477, 478 -> promptSuccess(callback)
                            else -> {
                                Logger.e("LoginViewModel", "Mob平台受限了")
                                promptSuccess(callback)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (event == callback.getVerificationEventCode()) {
                callback.dismissSending()
                callback.resultCompleteCode()
                promptSuccess(callback)
            } else if (event == callback.submitVerificationEventCode()) {
                // Success of a submit is judged by comparing result with the value from the
                // callback's own resultCompleteCode.
                if (result == callback.resultCompleteCode()) {
                    callback.onVerifySuccess()
                } else {
                    callback.onVerifyError()
                    ToastUtils.showShort("验证码错误")
                }
            }
        }
    }

    private fun promptSuccess(callback: VerifyCodeHandleCallback) {
        ToastUtils.showShort("验证码已发送")
        callback.onSendSuccess()
    }

    /**
     * Returns the default app's template code only when the given key equals the default app's
     * key. Otherwise it returns the configured app's template, and an empty string when the lookup
     * yields null.
     */
    fun getMobSMSTmpCode(appKey: String?): String {
        return if (appKey != null && appKey == AppUtils.getDefaultMobApp()?.appKey) {
            AppUtils.getDefaultMobApp()?.tempCode ?: ""
        } else AppUtils.getAppConfig()?.mobTechApp?.tempCode ?: ""
    }
}
