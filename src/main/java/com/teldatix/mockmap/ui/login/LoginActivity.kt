/*
 * Runs the main login screen. It reads per-platform app keys from the app info and creates a login
 * helper only for each platform whose key is not blank. It then wires the WeiXin button and an
 * "other ways" dialog to those helpers, and every entry point first requires the agreement
 * checkbox to be ticked. A successful third-party authorization passes through one shared auth
 * callback to the matching server login call, whose result either opens the main screen or sends
 * the user on to bind a phone number.
 */
package com.teldatix.mockmap.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import com.github.dormedor.auth.DouYinLogin
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.QQLogin
import com.github.dormedor.auth.WXLogin
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.LoginActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.JumpUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.text.NoUnderLineClickableSpan
import galbedex.lib.utils.AppUtils
import com.teldatix.mockmap.MyApplication

class LoginActivity : BaseSimpleBindingActivity<LoginActivityBinding>() {
    /**
     * Each helper stays null when its platform has no usable app key, and the click handlers treat
     * null as "this login method is unavailable".
     */
    private var qqLogin: QQLogin? = null
    private var wxLogin: WXLogin? = null
    private var dyLogin: DouYinLogin? = null

    /**
     * Tapping the label toggles the checkbox. The two policy phrases inside the label's existing
     * text become links that open the agreement or privacy URL in a web view titled with that
     * phrase.
     */
    private fun handleAgreeText() {
        binding.tvAgreeText.setOnClickListener {
            binding.chkAgree.isChecked = !binding.chkAgree.isChecked
        }
        val sp = SpannableStringBuilder()
        val text = binding.tvAgreeText.text
        sp.append(text)
        val agreementText = "用户协议"
        val privacyText = "隐私政策"
        val agreement = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(this@LoginActivity, AppUtils.getAgreementUrl(), agreementText)
            }
        }
        val privacy = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(this@LoginActivity, AppUtils.getPolicyUrl(), privacyText)
            }
        }
        // Each span covers the first occurrence of its phrase in the text taken from the layout.
        val agreementStart = text.indexOf(agreementText)
        val policyStart = text.indexOf(privacyText)
        sp.setSpan(agreement, agreementStart, agreementStart + agreementText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        sp.setSpan(privacy, policyStart, policyStart + privacyText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tvAgreeText.text = sp
        // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
        binding.tvAgreeText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    /**
     * Only the QQ helper is given activity results; the WeiXin and DouYin helpers are not fed from
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qqLogin?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleAgreeText()
        val appInfo = AppUtils.getAppInfo()
        var wxAppKey: String? = null
        var qqAppKey: String? = null
        var dyAppKey: String? = null
        // With no app info every key stays null, so no helper is created. If a platform appears
        // twice, the last entry's key wins, and unrecognised platform names are ignored.
        appInfo?.openPlatformApps?.forEach {
            when (it.platform) {
                "QQ" -> qqAppKey = it.appKey
                "WeiXin" -> wxAppKey = it.appKey
                "DouYin" -> dyAppKey = it.appKey
            }
        }
        binding.tvAppName.text = AppUtils.appName
        //加载登录的加载弹窗
        val loadingDialog = LoadDialog(this)
        loadingDialog.setText("登录中...")
        //通用的登录结果回调
        val loginCallback = object : RespDataCallback<LoginResp> {
            // On success, a username that passes the phone-number check means the account is
            // already bound, so auto_login is set true, main opens and this screen finishes.
            // Otherwise BindPhoneActivity opens while this screen stays underneath. On failure the
            // server's message is toasted.
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
                if (success) {
                    if (AppUtils.isPhoneNumRight(data?.userInfo?.username)) {
                        //已经绑定了正确的手机号，直接登录即可
                        MKMP.getInstance().getMMKV().encode("auto_login", true)
                        loadingDialog.dismiss()
                        JumpUtils.goMain(this@LoginActivity)
                        finish()
                    } else {
                        //未绑定手机号，跳转绑定手机号
                        loadingDialog.dismiss()
                        JumpUtils.startActivity(
                            this@LoginActivity,
                            Intent(this@LoginActivity, BindPhoneActivity::class.java)
                        )
                    }
                } else {
                    loadingDialog.dismiss()
                    ToastUtils.showShort(msg)
                }
            }
        }
        val authCallback = object : LoginCallback {
            // The loginType string picks both the request type that info is cast to and the server
            // endpoint; WeiXin and QQ share TencentLoginReq. Every branch reports back through
            // loginCallback.
            override fun onSuccess(loginType: String, info: OpenPlatformUserInfo) {
                when (loginType) {
                    "weixin" -> {
                        //微信信息
                        val req = info as TencentLoginReq
                        //保存下openId
                        MyApplication.getInstance().wxOpenId = req.openId
                        MKMP.getInstance().api().loginByWeiXin(req, loginCallback)
                    }
                    "douyin" -> {
                        //抖音信息
                        val req = info as DouYinLoginReq
                        MKMP.getInstance().api().loginByDouYin(req, loginCallback)
                    }
                    "qq" -> {
                        //QQ信息
                        val req = info as TencentLoginReq
                        MKMP.getInstance().api().loginByQQ(req, loginCallback)
                    }
                }
            }

            // Cancel and error both only close the loading dialog and toast, leaving the user on
            // this screen to retry.
            override fun onCancel(loginType: String) {
                loadingDialog.dismiss()
                ToastUtils.showShort("登录取消")
            }

            override fun onError(loginType: String, code: Int, errorMessage: String?) {
                loadingDialog.dismiss()
                ToastUtils.showShort("登录失败")
            }
        }
        //创建各个平台的登录
        if (!qqAppKey.isNullOrBlank()) {
            qqLogin = QQLogin(this, qqAppKey!!)
        }
        if (!wxAppKey.isNullOrBlank()) {
            wxLogin = WXLogin(this, wxAppKey!!)
        }
        if (!dyAppKey.isNullOrBlank()) {
            dyLogin = DouYinLogin(this, dyAppKey!!)
        }
        //微信登录的点击监听
        binding.btnWXLogin.setOnClickListener {
            if (binding.chkAgree.isChecked) {
                if (wxLogin == null) {
                    ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                } else {
                    // auto_login is cleared before each third-party attempt and set back to true
                    // only by a successful, phone-bound result in loginCallback.
                    MKMP.getInstance().getMMKV().encode("auto_login", false)
                    loadingDialog.show()
                    wxLogin!!.login(this@LoginActivity, authCallback)
                }
            } else {
                ToastUtils.showShort("请先阅读我们的隐私政策并勾选同意")
            }
        }
        //其他登录方式
        val selectLoginTypeDialog = SelectLoginTypeDialog(this, !qqAppKey.isNullOrBlank(), !dyAppKey.isNullOrBlank()) { which ->
            when (which) {
                0 -> {
                    if (qqLogin == null) {
                        ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                    } else {
                        MKMP.getInstance().getMMKV().encode("auto_login", false)
                        loadingDialog.show()
                        qqLogin!!.login(this@LoginActivity, authCallback)
                    }
                }
                1 -> {
                    if (dyLogin == null) {
                        ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                    } else {
                        MKMP.getInstance().getMMKV().encode("auto_login", false)
                        loadingDialog.show()
                        dyLogin!!.login(this@LoginActivity, authCallback)
                    }
                }
                // Phone login touches neither auto_login nor the loading dialog; that screen runs
                // its own.
                2 -> {
                    JumpUtils.startActivity(
                        this@LoginActivity,
                        Intent(this@LoginActivity, PhoneLoginActivity::class.java)
                    )
                }
            }
        }
        binding.tvSelectOtherType.setOnClickListener {
            if (binding.chkAgree.isChecked) {
                selectLoginTypeDialog.show()
            } else {
                ToastUtils.showShort("请先阅读我们的隐私政策并勾选同意")
            }
        }
        //判断一下是否是被强制退出
        if (intent.getBooleanExtra("forced_to_logout", false)) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的登录状态已失效，请重新登录")
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Releases each helper that was created and skips those left null.
     */
    override fun onDestroy() {
        super.onDestroy()
        qqLogin?.destroy()
        wxLogin?.destroy()
        dyLogin?.destroy()
    }
}
