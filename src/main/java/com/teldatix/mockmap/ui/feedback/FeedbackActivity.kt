/*
 * Screen for sending feedback: it binds FeedbackViewModel to the layout, sends submit taps to
 * viewModel.submit(), and reacts to two LiveData streams the view model sets. The submitting flag
 * shows or hides a loading dialog. The one-shot result event shows a toast for the outcome and
 * closes the screen only on success.
 */
package com.teldatix.mockmap.ui.feedback

import android.os.Bundle

import cn.wandersnail.commons.util.ToastUtils

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.FeedbackActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

class FeedbackActivity : BaseBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {
    /**
     * Lazy, so the dialog is built only when submitting first gets a value; a screen that never
     * submits creates none.
     */
    private val loadDialog: LoadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.feedback_activity
    }

    override fun getViewModelClass(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.onSubmitResultEvent.observe(this, EventObserver {
            // it is the isSuccessful flag from the API callback; on failure the screen stays open
            // with the user's text, so they can retry.
            if (it) {
                ToastUtils.showShort("反馈成功")
                finish()
            } else {
                ToastUtils.showShort("反馈失败")
            }
        })
        viewModel.submitting.observe(this) {
            // Compared with true so that both false and null dismiss the dialog.
            if (it == true) {
                loadDialog.setText("正在提交...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.titleView.backButton.setOnClickListener {
            finish()
        }
        binding.titleView.titleText.text = "反馈建议"
        binding.submitButton.setOnClickListener {
            viewModel.submit()
        }
    }
}
