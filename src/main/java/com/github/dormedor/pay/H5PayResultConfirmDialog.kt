/*
 * Asks the user, after an H5 payment, whether they paid, want to pay again or gave up, and reports
 * that choice through an optional Callback. Each button dismisses the dialog before notifying the
 * callback, so the dialog is already closed when the callback runs.
 */
package com.github.dormedor.pay

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.H5payResultConfirmDialogBinding

class H5PayResultConfirmDialog(
    activity: Activity,
    binding: H5payResultConfirmDialogBinding = H5payResultConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<H5PayResultConfirmDialog>(activity, binding.root) {
    var callback: Callback? = null

    init {
        // Width is 80% of the screen width, and -2 is the wrap-content height value.
        setSize((ScreenUtils.getScreenWidth() * 0.8).toInt(), -2)
        setCancelable(false)
        binding.notPayText.setOnClickListener {
            dismiss()
            callback?.onRePay()
        }
        binding.completeText.setOnClickListener {
            dismiss()
            callback?.onComplete()
        }
        binding.payCanceledText.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    interface Callback {
        fun onRePay()
        fun onComplete()
        fun onCancel()
    }
}
