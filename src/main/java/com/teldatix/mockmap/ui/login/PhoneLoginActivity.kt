/*
 * Runs a phone-and-password login screen backed by PhoneLoginViewModel through data binding.
 * Changes to the phone and password re-evaluate whether login is allowed, the logging flag drives
 * a loading dialog, and the view model's success and error events lead to navigation or an alert.
 */
package com.teldatix.mockmap.ui.login

import android.os.Bundle
import android.text.InputFilter.LengthFilter
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.base.AppHolder
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.PhoneLoginActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.JumpUtils
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

//手机号登录，测试账号
class PhoneLoginActivity : BaseBindingActivity<PhoneLoginViewModel, PhoneLoginActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.phone_login_activity
    }

    override fun getViewModelClass(): Class<PhoneLoginViewModel> {
        return PhoneLoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleBar.backButton.setOnClickListener { onBackPressed() }
        binding.titleBar.titleText.text = "测试账号登录"
        // Limits the code field to 11 characters.
        binding.codeEdit.filters = arrayOf(LengthFilter(11))
        // AppHolder finishes LoginActivity by class name, so the login screen left underneath is
        // closed before this one finishes.
        viewModel.onLoginSuccess.observe(this, EventObserver {
            //登录成功跳转到主页
            JumpUtils.goMain(this)
            //销毁所有的登录页
            AppHolder.getInstance().finish(LoginActivity::class.java.name)
            finish()
        })
        val loadingDialog = LoadDialog(this)
        // Either field changing re-runs checkCanLogin, so the login state follows every edit.
        viewModel.phone.observe(this) { viewModel.checkCanLogin() }
        viewModel.password.observe(this) { viewModel.checkCanLogin() }
        // A null value counts as not logging and dismisses the dialog.
        viewModel.logging.observe(this) { logging ->
            if (logging == true) {
                loadingDialog.setText("登录中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        //初始化MobSdk
        MyApplication.getInstance().initMobSdk()
        //登录失败
        viewModel.onLoginError.observe(this, EventObserver { msg ->
            //弹窗提醒
            AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定"){_,_ ->

                }
                .show()
        })

    }
}
