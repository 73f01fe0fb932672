/*
 * Dialog that collects a title and optional description for a polygon and hands them to a
 * listener. Passing an existing polygon fills both fields and switches the heading to an editing
 * caption. Passing null leaves the fields empty for a new polygon.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

import android.app.Activity
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.databinding.SavePolygonDialogBinding
import galbedex.lib.entity.MockPolygon

class SavePolygonDialog(
    activity: Activity,
    polygon: MockPolygon?,
    listener: OnSaveClickListener,
    binding: SavePolygonDialogBinding = SavePolygonDialogBinding.inflate(activity.layoutInflater)
) :
        BaseDialog<SavePolygonDialog>(activity, binding.root) {

    init {
        // Width is 90% and height 50% of the screen size from ScreenUtils; e.g. 1080 gives 972.
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), (ScreenUtils.getScreenHeight() * 0.5).toInt())
        if (polygon != null) {
            binding.inputName.setText(polygon.title)
            binding.inputDescription.setText(polygon.description)
            binding.titleText.setText("编辑区域信息")
        }
        binding.saveButton.setOnClickListener {
            val title = binding.inputName.text?.toString()
            val description = binding.inputDescription.text?.toString()
            // A null or empty title shows a toast and keeps the dialog open, while the description
            // is passed on even when empty.
            if (title.isNullOrEmpty()) {
                ToastUtils.showShort("标题不能为空")
                return@setOnClickListener
            }
            // The listener runs before dismiss, so the dialog is still showing when the save
            // starts.
            listener.onSaveClick(title, description)
            dismiss()
        }
    }

    interface OnSaveClickListener {
        fun onSaveClick(title: String, description: String?)
    }
}
