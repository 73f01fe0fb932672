/*
 * A dialog that cannot be cancelled and collects a refund reason and a contact phone, then hands
 * both to the callback only when neither is empty. It is 90% of the screen width.
 */
package galbedex.lib.ui.order

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.databinding.BasemoduleInputRefundReasonDialogBinding

class InputRefundReasonDialog(
    activity: Activity,
    callback: (phone: String, reason: String) -> Unit,
    val binding: BasemoduleInputRefundReasonDialogBinding = BasemoduleInputRefundReasonDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<InputRefundReasonDialog>(activity, binding.root) {
    init {
        setCancelable(false)
        // -2 is the WRAP_CONTENT height; on a 1080 px wide screen the width is 972 px.
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), -2)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvOk.setOnClickListener {
            val reason = binding.et.text?.toString() ?: ""
            // The reason is checked before the phone, so with both empty only the reason message
            // appears.
            if (reason.isEmpty()) {
                ToastUtils.showShort("申请理由不能为空")
                return@setOnClickListener
            }
            val phone = binding.etPhone.text?.toString() ?: ""
            if (phone.isEmpty()) {
                ToastUtils.showShort("联系电话不能为空")
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs; note the callback takes the phone
            // first, then the reason.
            dismiss()
            callback(phone, reason)
        }
    }
}
