/*
 * Shows the signed-in account and offers logout and account deletion. Both exits end the same way:
 * LoginUtil.logout is called, the ACTION_GO_LOGIN string is posted on the default EventBus for its
 * subscribers, and the activity finishes. Deletion first asks for confirmation, then calls the
 * deleteAccount API behind a load dialog, and it logs out only when the response reports success.
 */
package com.teldatix.mockmap.ui.settings

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.github.pelrivio.login.LoginUtil
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.AccountActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog

import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

import cn.wandersnail.commons.util.ToastUtils

class AccountActivity : BaseSimpleBindingActivity<AccountActivityBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener { finish() }
        binding.titleView.tvTitle.text = ""

        val userInfo = AppUtils.getLoginRespData()?.userInfo
        val username = userInfo?.username
        // The username is shown only when isPhoneNumRight accepts it, and the nickname is shown
        // otherwise; with no login data, userInfo is null and the text becomes "null", because ""
        // + null yields that string.
        binding.tvAccount.text = if (AppUtils.isPhoneNumRight(username))
            "" + username
        else
            "" + userInfo?.nickname

        binding.tvLogout.setOnClickListener {
            LoginUtil.logout()
            EventBus.getDefault()
                .post("com.teldatix.mockmap.ACTION_GO_LOGIN")
            finish()
        }

        // loginType 1 gets the QQ label, and 0, 2 and 3 get empty text; any other value, including
        // null when there is no login data, falls to the unknown label.
        binding.tvLoginType.text = when (AppUtils.getLoginRespData()?.loginType) {
            1 -> {
                "登录方式：QQ授权"
            }
            2 -> {
                ""
            }
            3 -> {
                ""
            }
            0 -> {
                ""
            }
            else -> {
                "登录方式：未知"
            }
        }

        // One dialog is created per screen and reused by every deletion attempt.
        val loadDialog = LoadDialog(this)
        binding.tvCancelAccount.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("注销账号将清除当前账号的所有数据，确定注销吗？\n\n提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。")
                .setPositiveButton("") { _, _ ->
                    loadDialog.setText("")
                    loadDialog.show()
                    MKMP.getInstance().api()
                        .deleteAccount(object : SimpleRespCallback {
                            // The dialog is dismissed on both outcomes; on failure the user stays
                            // on this screen and sees only a toast.
                            override fun onResponse(success: Boolean, code: Int, msg: String) {
                                loadDialog.dismiss()
                                if (success) {
                                    LoginUtil.logout()
                                    EventBus.getDefault()
                                        .post("com.teldatix.mockmap.ACTION_GO_LOGIN")
                                    finish()
                                    ToastUtils.showShort("")
                                } else {
                                    ToastUtils.showShort("")
                                }
                            }
                        })
                }
                .setNegativeButton("", null)
                .show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.account_activity
    }
}
