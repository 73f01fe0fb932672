/*
 * Holds the phone login form as LiveData and sends a password login request. The view calls
 * checkCanLogin as the fields change to toggle canLogin, then calls login. login checks for empty
 * fields and sets logging. When the reply arrives it clears logging and posts a one-shot Event to
 * onLoginSuccess, or to onLoginError with the server message.
 */
package com.teldatix.mockmap.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class PhoneLoginViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val logging = MutableLiveData<Boolean>()
    val onLoginSuccess = MutableLiveData<Event<Unit>>()
    val canLogin = MutableLiveData<Boolean>(false)
    val onLoginError = MutableLiveData<Event<String>>()

    fun checkCanLogin() {
        // True only when AppUtils accepts the phone value and the password is neither null nor
        // empty; canLogin stays false until this is first called.
        canLogin.value = AppUtils.isPhoneNumRight(phone.value) && !TextUtils.isEmpty(password.value)
    }

    fun login() {
        // login repeats only the emptiness checks and never checks phone format, so it can proceed
        // while canLogin is false.
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        logging.value = true
        // The non-null assertions rely on the two empty checks above, which return on null.
        MKMP.getInstance().api().loginByPassword(phone.value!!, password.value!!, false, object : RespDataCallback<LoginResp> {
            override fun onResponse(success: Boolean, code: Int, msg: String, resp: LoginResp?) {
                if (success) {
                    // Sets the auto_login flag in MKMP's MMKV store before success is signalled.
                    MKMP.getInstance().getMMKV().encode("auto_login", true)
                    logging.value = false
                    onLoginSuccess.value = Event(Unit)
                } else {
                    logging.value = false
                    onLoginError.value = Event(msg)
                }
            }
        })
    }
}
