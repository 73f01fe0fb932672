/*
 * Binds a phone number to the current account, with an SMS code check only when the server asks
 * for one. Typing a phone number leads to checkCodeRequired, which asks the server whether a code
 * is needed and caches the answer per number. bind then either calls doBind directly or submits
 * the entered code to SMSSDK. The SMS result comes back through mobEventHandler, which calls
 * doBind on success. onCreate must run before SMS events can arrive, because it registers the
 * handler and starts the resend countdown; onDestroy stops both.
 */
package com.teldatix.mockmap.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import com.github.pelrivio.login.LoginUtil
import com.github.pelrivio.login.VerifyCodeHandleCallback
import com.mob.MobSDK
import com.teldatix.mockmap.MyApplication
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class BindPhoneViewModel : BaseViewModel() {
    /**
     * Starts false and only the timer sets it, so sendCode does nothing until the first tick. That
     * tick comes right away because onCreate starts the timer with zero delay.
     */
    private var canSendCode = false
    val sendText = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    // Ticks every second to update the 60-second resend countdown
    private val myTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val lastTime = MyApplication.mmkv().decodeLong("sms_last_send_time")
            // Example: if the last send was 20 seconds ago, seconds is 20, the label shows "40"
            // and resending stays blocked until seconds reaches 60.
            val seconds = (System.currentTimeMillis() - lastTime) / 1000
            canSendCode = seconds >= 60
            sendText.value = if (seconds >= 60) "获取验证码" else (60 - seconds).toString()
        }
    }
    val sending = MutableLiveData<Boolean>()
    val binding = MutableLiveData<Boolean>()
    val phone = MutableLiveData<String>()
    val canNext = MutableLiveData<Boolean>()
    val checking = MutableLiveData<Boolean>()
    /**
     * Holds only successful server answers, so a failed check is asked again the next time the
     * same number is checked.
     */
    private val checkedPhone = hashMapOf<String, Boolean>()
    val codeRequired = MutableLiveData<Boolean>()
    val onBindSuccess = MutableLiveData<Event<Unit>>()

    init {
        canNext.value = false
        checking.value = false
        codeRequired.value = false
    }

    fun bind() {
        when {
            TextUtils.isEmpty(phone.value) -> {
                ToastUtils.showShort("请输入手机号")
            }
            // Goes ahead when no code is needed or a code has been typed. If a code is needed, the
            // binding result arrives later through mobEventHandler, not from this call.
            codeRequired.value != true || !TextUtils.isEmpty(code.value) -> {
                if (codeRequired.value == true) {
                    binding.value = true
                    // The second argument is the same "86" dialing prefix that sendCode uses.
                    SMSSDK.submitVerificationCode("86", phone.value!!, code.value!!)
                } else {
                    doBind()
                }
            }
            else -> {
                ToastUtils.showShort("请输入验证码")
            }
        }
    }

    fun doBind() {
        binding.value = true
        // Assumes phone is non-null; bind checks that it is non-empty, and the SMS success
        // callback only follows a bind call.
        MKMP.getInstance().api().bindPhone(phone.value!!, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, errCode: Int, msg: String) {
                if (success) {
                    // Sets the auto_login flag before signalling success, so observers of
                    // onBindSuccess already see the flag set.
                    MKMP.getInstance().getMMKV().encode("auto_login", true)
                    binding.value = false
                    onBindSuccess.value = Event(Unit)
                } else {
                    binding.value = false
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun checkCanNext() {
        canNext.value = checking.value != true && AppUtils.isPhoneNumRight(phone.value)
                && (!codeRequired.value!! || !TextUtils.isEmpty(code.value))
    }

    fun checkCodeRequired() {
        val inputPhone = phone.value!!
        val checked = checkedPhone[inputPhone]
        if (checked != null) {
            codeRequired.value = checked
        } else {
            // Resets to false before the request starts; checking becomes true at the same time,
            // so canNext stays false until the answer arrives.
            codeRequired.value = false
            checking.value = true
            MKMP.getInstance().api()
                .preLoginCheck(inputPhone, object : RespDataCallback<PreLoginCheckResult> {
                    override fun onResponse(
                        success: Boolean,
                        errCode: Int,
                        msg: String,
                        data: PreLoginCheckResult?
                    ) {
                        checking.value = false
                        if (success && data != null) {
                            codeRequired.value = data.verifyCodeRequired
                            checkedPhone[inputPhone] = data.verifyCodeRequired!!
                        }
                    }
                })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No delay, then one tick every 1000 ms.
        myTimer.start(0, 1000)
        SMSSDK.registerEventHandler(mobEventHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        SMSSDK.unregisterEventHandler(mobEventHandler)
    }

    fun sendCode() {
        if (!canSendCode) return
        if (AppUtils.isPhoneNumRight(phone.value)) {
            sending.value = true
            // If LoginUtil returns a temporary code, the overload that takes it is used; otherwise
            // the plain request is sent.
            val tempCode = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
            if (TextUtils.isEmpty(tempCode)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(tempCode, "86", phone.value)
            }
        } else {
            ToastUtils.showShort("手机号格式错误")
        }
    }

    /**
     * LoginUtil.handleMobEvent reads the SMSSDK event and result codes through the first three
     * methods. It then calls the matching hooks below.
     */
    private val mobEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            LoginUtil.handleMobEvent(event, result, data, object : VerifyCodeHandleCallback {
                override fun getVerificationEventCode(): Int {
                    return SMSSDK.EVENT_GET_VERIFICATION_CODE
                }

                override fun submitVerificationEventCode(): Int {
                    return SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
                }

                override fun resultCompleteCode(): Int {
                    return SMSSDK.RESULT_COMPLETE
                }

                override fun onSendSuccess() {
                    // Saves the time of a successful send; the timer reads this value to run the
                    // 60-second countdown.
                    MyApplication.mmkv().encode("sms_last_send_time", System.currentTimeMillis())
                }

                override fun onVerifyError() {
                    // Clears the busy state that bind set before submitting the code.
                    binding.value = false
                }

                override fun onVerifySuccess() {
                    doBind()
                }

                override fun dismissSending() {
                    sending.value = false
                }
            })
        }
    }
}
