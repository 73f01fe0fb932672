/*
 * Bottom-anchored dialog offering login choices. Each choice dismisses the dialog first and then
 * passes an index to onItemClick: 0 for QQ, 1 for DouYin, 2 for tvTest. The QQ and DouYin rows are
 * shown or hidden by the constructor flags, while tvTest keeps whatever visibility the layout
 * gives it.
 */
package com.teldatix.mockmap.ui.login

import android.app.Activity
import android.view.Gravity
import androidx.core.view.isVisible
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.SelectLoginTypeDialogBinding

/**
 * 选择登录方式对话框
 */
class SelectLoginTypeDialog(
    activity: Activity,
    showQQ: Boolean, 
    showDouYin: Boolean, 
    val binding: SelectLoginTypeDialogBinding = SelectLoginTypeDialogBinding.inflate(activity.layoutInflater),
    val onItemClick: (index: Int) -> Unit
) : BaseDialog<SelectLoginTypeDialog>(activity, binding.root) {
    
    init {
        setSize(-1, -2)
        setAnimation(R.style.DialogAnimFromBottom)
        setGravity(Gravity.BOTTOM)
        binding.tvCancel.setOnClickListener { dismiss() }
        // A hidden row keeps its listener but cannot be tapped while invisible.
        binding.itemQQ.isVisible = showQQ
        binding.itemQQ.setOnClickListener {
            dismiss()
            onItemClick(0)
        }
        binding.itemDouYin.isVisible = showDouYin
        binding.itemDouYin.setOnClickListener {
            dismiss()
            onItemClick(1)
        }
        binding.tvTest.setOnClickListener {
            dismiss()
            onItemClick(2)
        }
    }
}
