/*
 * Asks the user to confirm a phone number, shown in a popup 0.85 of screen width with wrapped
 * height. Both buttons close the dialog, and only the positive one then calls the optional
 * listener set through setPositiveClickListener.
 */
package com.teldatix.mockmap.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.R

/**
 *
 * @Description 手机号确定弹出层
 *
 */
class PhoneConfirmDialog(activity: Activity, phone: String) :
    BaseDialog<PhoneConfirmDialog>(activity, R.layout.phone_confirm_dialog) {
    private var positiveListener: View.OnClickListener? = null
    private val tvPositive: TextView = view.findViewById(R.id.tvPositive)
    private val tvNegative: TextView = view.findViewById(R.id.tvNegative)
    private val tvPhone: TextView = view.findViewById(R.id.tvPhone)

    init {
        val width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
        setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvNegative.setOnClickListener { dismiss() }
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closed; a null listener just closes it.
        tvPositive.setOnClickListener {
            dismiss()
            positiveListener?.onClick(it)
        }
        tvPhone.text = phone
    }

    fun setPositiveClickListener(positiveListener: View.OnClickListener?): PhoneConfirmDialog {
        this.positiveListener = positiveListener
        return this
    }
}
