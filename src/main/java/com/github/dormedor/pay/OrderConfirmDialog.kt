/*
 * Shows an order summary in a dialog that cannot be cancelled: the goods name, the price prefixed
 * with ¥, and the username from AppUtils. The caller attaches the pay action with setPayListener,
 * which returns the dialog so calls can be chained.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.View
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.OrderConfirmDialogBinding
import galbedex.lib.utils.AppUtils

class OrderConfirmDialog(
    activity: Activity,
    goodsName: String,
    goodsPrice: String,
    private val binding: OrderConfirmDialogBinding = OrderConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<OrderConfirmDialog>(activity, binding.root) {

    init {
        setSize((ScreenUtils.getScreenWidth() * 0.8).toInt(), -2)
        setCancelable(false)
        binding.cancelText.setOnClickListener { dismiss() }
        binding.amountText.text = "¥$goodsPrice"
        binding.goodsNameText.text = goodsName
        binding.usernameText.text = AppUtils.getUsername()
    }

    /**
     * Until this is called, the pay button has no listener; the dialog is dismissed before the
     * given listener runs.
     */
    fun setPayListener(listener: View.OnClickListener): OrderConfirmDialog {
        binding.payText.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }
}
