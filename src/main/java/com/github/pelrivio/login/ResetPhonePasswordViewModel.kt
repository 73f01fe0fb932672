/*
 * Adds password reset by SMS code on top of the password-login state, reusing phone, password and
 * the phone error event. A repeating timer started in onCreate computes the seconds since the last
 * stored send time. It publishes that count every second and allows sendCode only once 60 seconds
 * have passed. sendCode first checks with the API that the user exists, then calls the subclass's
 * getVerificationCode. handleMobEvent turns SDK results into events and records the send time.
 * reset checks the fields and then calls the reset API.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

/**
 * 通过手机重置密码
 *
 */
abstract class ResetPhonePasswordViewModel : LoginByPasswordViewModel() {
    val code = MutableLiveData<String>()
    val onUserNotExist = MutableLiveData<Event<Unit>>()
    val onDownCount = MutableLiveData<Event<Int>>()
    /**
     * Starts false, so sendCode does nothing until the first timer tick has run.
     */
    private var canSendCode = false
    val onPasswordEmpty = MutableLiveData<Event<Unit>>()
    val onCodeError = MutableLiveData<Event<Unit>>()
    val onCodeResendRequired = MutableLiveData<Event<Unit>>()
    private val myTimer = object : AbstractTimer(true) {
        override fun onTick() {
            // For example, a send 45000 ms ago gives 45 seconds and keeps canSendCode false, while
            // 60000 ms gives 60 and allows sending.
            val elapsed = System.currentTimeMillis() - MKMP.instance.getMMKV().decodeLong(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME)
            val seconds = elapsed / 1000
            canSendCode = seconds >= 60
            // The value is elapsed seconds, which keeps rising past 60; it is not a remaining
            // count, so observers must derive any countdown from it.
            onDownCount.value = Event(seconds.toInt())
        }
    }
    val sending = MutableLiveData<Boolean>()
    val resetting = MutableLiveData<Boolean>()
    val onCodeSentResult = MutableLiveData<Event<Boolean>>()
    val onResetSuccess = MutableLiveData<Event<Unit>>()
    val onResetFail = MutableLiveData<Event<String>>()
    /**
     * Unlike LoginUtil.handleMobEvent, this maps statuses to view model events rather than toasts,
     * and it treats the listed statuses and any unknown status as a failed send.
     */
    protected fun handleMobEvent(event: Int, result: Int, data: Any?) {
        Handler(Looper.getMainLooper()).post {
            // If the message is not JSON with a status, the exception is only printed and the only
            // change is that sending is cleared.
            if (data is Throwable) {
                sending.value = false
                try {
                    val text = data.message
                    if (text != null) {
                        val obj = JSONObject(text)
                        Logger.e("LoginViewModel", "mob error: $obj")
                        val status = obj.getInt("status")
                        when (status) {
                            603, 457 -> onPhoneNumError.value = Event(Unit)
                            467 -> onCodeResendRequired.value = Event(Unit)
                            468 -> onCodeError.value = Event(Unit)
                            463, 464, 465, 472, 477, 478 -> onCodeSentResult.value = Event(false)
                            else -> {
                                Logger.e("LoginViewModel", "Mob平台受限了")
                                onCodeSentResult.value = Event(false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (event == 2) {
                // 验证码发送结果，-1 表示成功
                sending.value = false
                if (result == -1) {
                    // Only a successful send restarts the 60-second wait that the timer measures.
                    MKMP.instance.getMMKV().encode(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME, System.currentTimeMillis())
                }
                onCodeSentResult.value = Event(result == -1)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The timer starts at once with a 1000 ms period. The handler is registered here and
        // removed in onDestroy, paired with the timer stop.
        myTimer.start(0, 1000)
        registerEventHandler()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        unregisterEventHandler()
    }

    abstract fun registerEventHandler()
    abstract fun unregisterEventHandler()

    /**
     * 重置密码
     */
    fun reset() {
        // The order is phone format, then code, then password. Only the first failure is reported,
        // and no request is made.
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            onPhoneNumError.value = Event(Unit)
        } else if (TextUtils.isEmpty(code.value)) {
            onCodeError.value = Event(Unit)
        } else if (TextUtils.isEmpty(password.value)) {
            onPasswordEmpty.value = Event(Unit)
        } else {
            resetting.value = true
            // resetting is cleared in the callback before the result event is raised.
            MKMP.instance.api().resetPasswordByCode(phone.value!!, password.value!!, code.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, statusCode: Int, msg: String) {
                    resetting.value = false
                    if (success) {
                        onResetSuccess.value = Event(Unit)
                    } else {
                        onResetFail.value = Event(msg)
                    }
                }
            })
        }
    }

    fun sendCode() {
        // Returns silently, with no event, before the first tick or while less than 60 seconds
        // have passed since the last send.
        if (!canSendCode) {
            return
        }
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            onPhoneNumError.value = Event(Unit)
        } else {
            sending.value = true
            // sending stays true through the existence check. It is cleared here when the user
            // does not exist; otherwise handleMobEvent clears it when the SDK reports back.
            MKMP.instance.api().isUserExists(phone.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, statusCode: Int, msg: String) {
                    if (success) {
                        getVerificationCode(phone.value!!)
                    } else {
                        sending.value = false
                        onUserNotExist.value = Event(Unit)
                    }
                }
            })
        }
    }

    /**
     * Called only after the user-exists check succeeds, with the phone value read from LiveData at
     * that moment.
     */
    abstract fun getVerificationCode(phone: String)
}
