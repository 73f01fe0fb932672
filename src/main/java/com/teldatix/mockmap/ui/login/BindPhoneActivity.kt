/*
 * Phone-binding screen reached from the login flow: it wires BindPhoneViewModel to the layout,
 * limits input lengths, and re-runs viewModel.checkCanNext() whenever phone, code or checking
 * changes. A phone that passes AppUtils.isPhoneNumRight triggers checkCodeRequired(); any other
 * value forces codeRequired to false. One LoadDialog serves both the sending and binding states.
 * On bind success it opens the main screen and closes both LoginActivity and itself.
 */
package com.teldatix.mockmap.ui.login

import android.os.Bundle
import android.text.InputFilter

import cn.wandersnail.commons.base.AppHolder

import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.BindPhoneActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.JumpUtils

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class BindPhoneActivity : BaseBindingActivity<BindPhoneViewModel, BindPhoneActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.bind_phone_activity
    }

    override fun getViewModelClass(): Class<BindPhoneViewModel> {
        return BindPhoneViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.backButton.setOnClickListener { onBackPressed() }
        binding.titleView.titleText.text = "绑定手机号"
        // Caps the phone field at 11 characters and, on the next line, the code field at 6; these
        // limit length only, not content.
        binding.phoneEdit.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.codeEdit.filters = arrayOf(InputFilter.LengthFilter(6))
        viewModel.onBindSuccess.observe(this, EventObserver {
            JumpUtils.goMain(this)
            // Closes the LoginActivity instance by class name so that going back from the main
            // screen does not return to login.
            AppHolder.getInstance().finish(LoginActivity::class.java.name)
            finish()
        })
        viewModel.phone.observe(this) {
            viewModel.checkCanNext()
            if (AppUtils.isPhoneNumRight(it)) {
                viewModel.checkCodeRequired()
            } else {
                // Cleared whenever the phone becomes invalid, so a previous valid number's
                // requirement does not linger.
                viewModel.codeRequired.value = false
            }
        }
        viewModel.code.observe(this) {
            viewModel.checkCanNext()
        }
        viewModel.checking.observe(this) {
            viewModel.checkCanNext()
        }
        // Shared dialog: a false from either sending or binding dismisses it, and the next true
        // replaces its text.
        val dialog = LoadDialog(this)
        viewModel.sending.observe(this) {
            if (it == true) {
                dialog.setText("正在发送验证码...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        // This is the view model's binding flag, not the activity's data-binding object.
        viewModel.binding.observe(this) {
            if (it == true) {
                dialog.setText("绑定中...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        MyApplication.getInstance().initMobSdk()
    }
}
