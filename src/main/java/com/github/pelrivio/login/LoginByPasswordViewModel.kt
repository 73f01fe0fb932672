/*
 * Checks the phone and password held in LiveData, then asks the shared API to log in and reports
 * the outcome through one-shot Event LiveData. On success it also stores the auto-login flag that
 * LoginUtil.tryAutoLogin reads, so a later start can log in by token.
 */
package com.github.pelrivio.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

open class LoginByPasswordViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val logging = MutableLiveData<Boolean>()
    val onLoginSuccess = MutableLiveData<Event<Unit>>()
    val onLoginFail = MutableLiveData<Event<String>>()
    val onPhoneNumError = MutableLiveData<Event<Unit>>()

    /**
     * 执行登录
     */
    fun login(rememberMe: Boolean) {
        // The checks run in order, so an empty phone is reported before an empty password and at
        // most one event fires per call. Neither failure sends a request.
        if (TextUtils.isEmpty(phone.value)) {
            onPhoneNumError.value = Event(Unit)
        } else if (TextUtils.isEmpty(password.value)) {
            onLoginFail.value = Event("password is empty")
        } else {
            // logging stays true until the callback runs, and it is cleared before success or
            // failure is reported.
            logging.value = true
            MKMP.instance.api().loginByPassword(phone.value!!, password.value!!, rememberMe, object : RespDataCallback<LoginResp> {
                override fun onResponse(success: Boolean, statusCode: Int, msg: String, resp: LoginResp?) {
                    logging.value = false
                    if (success) {
                        // Only a successful login sets the flag; a failure leaves any earlier
                        // value as it was.
                        MKMP.instance.getMMKV().encode(LoginUtil.MMKV_KEY_AUTO_LOGIN, true)
                        onLoginSuccess.value = Event(Unit)
                    } else {
                        onLoginFail.value = Event(msg)
                    }
                }

            })
        }
    }
}
