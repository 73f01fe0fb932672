/*
 * Shows the invite form for the MockMap passed in the "mock_map" extra and hands that map to
 * AddMemberViewModel, whose add() runs on each click. The phone field is capped at 11 characters.
 * Three LiveData outputs from the view model drive the screen: loading toggles the progress
 * dialog, notExistEvent shows an alert asking the invitee to install the app, and saveSuccess
 * closes the screen.
 */
package com.teldatix.mockmap.ui.mockmap.member

import android.os.Bundle
import android.text.InputFilter

import androidx.appcompat.app.AlertDialog

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.MockMapMemberAddActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog

import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.MockMap
import galbedex.lib.ui.BaseBindingActivity

class AddMemberActivity : BaseBindingActivity<AddMemberViewModel, MockMapMemberAddActivityBinding>() {
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.mock_map_member_add_activity
    }

    override fun getViewModelClass(): Class<AddMemberViewModel> {
        return AddMemberViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { finish() }
        binding.titleView.tvTitle.text = "邀请队员"
        // The !! makes a launch without the "mock_map" extra crash here, before viewModel.map is
        // set, and add() reads that lateinit field.
        val map = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.map = map
        binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        viewModel.loading.observe(this) {
            // Comparing with true treats a null value like false, so the dialog only appears once
            // loading is explicitly set to true.
            if (it == true) {
                loadDialog.setText("邀请发送中...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        viewModel.notExistEvent.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setMessage("对方不是本APP用户，请让对方安装注册本APP即可共享地图")
                .setPositiveButton("确定", null)
                .show()
        })
        viewModel.saveSuccess.observe(this, EventObserver {
            finish()
        })
        binding.tvAdd.setOnClickListener {
            viewModel.add()
        }
    }
}
