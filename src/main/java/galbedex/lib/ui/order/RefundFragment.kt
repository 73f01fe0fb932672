/*
 * Drives the refund flow on top of RefundViewModel. Tapping the refund button either refunds at
 * once, or first collects a phone number and reason through InputRefundReasonDialog, sends that
 * request, and refunds only if it succeeds. doRefund then refunds immediately when a full refund
 * is allowed; otherwise it shows the refund rules with the estimated amount and waits for consent.
 * The refunding and requesting LiveData drive one shared loading dialog.
 */
package galbedex.lib.ui.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import java.text.DecimalFormat
import galbedex.lib.R
import galbedex.lib.databinding.RefundFragmentBinding
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.LoadingDialog
import galbedex.lib.ui.WebViewActivity
import galbedex.lib.utils.AppUtils

class RefundFragment :
    BaseBindingFragment<RefundViewModel, RefundFragmentBinding>() {

    /**
     * Both branches end in viewModel.refund. Its callback shows a toast on success or a
     * non-cancelable dialog with the failure message. Only the partial-refund branch asks for
     * consent first.
     */
    private fun doRefund() {
        if (viewModel.canFullRefund) {
            viewModel.refund { success, msg ->
                if (success) {
                    ToastUtils.showShort("退款成功")
                } else {
                    AlertDialog.Builder(requireActivity())
                        .setTitle("退款失败").setMessage(msg)
                        .setPositiveButton("关闭", null).setCancelable(false)
                        .show()
                }
            }
        } else {
            val msgBuilder = StringBuilder()
            // Instructions from the app config are prepended when present. If the config, the
            // refund config or the text is null, the message starts with the blank lines and the
            // amount.
            AppUtils.getAppConfig()?.refundConfig?.refundInstructions?.let { str ->
                msgBuilder.append(str)
            }
            msgBuilder.append("\n\n")
            // The "0.##" pattern drops trailing zeros and keeps at most two decimals, so 12.0
            // shows as 12, 12.5 as 12.5 and 3.456 as 3.46.
            msgBuilder.append("预计退款金额：${DecimalFormat("0.##").format(viewModel.refundAmount)}元")
            val dialog = AlertDialog.Builder(requireActivity())
                .setTitle("退款规则")
                .setMessage(msgBuilder.toString())
                .setPositiveButton("同意并退款", null)
                .setNegativeButton("取消", null)
                .setNeutralButton("用户协议", null).create().apply {
                    setCancelable(false)
                }
            // getButton only returns the buttons after show, so the click listeners are attached
            // afterwards. A listener set this way replaces the builder's auto-dismiss, so the
            // positive handler dismisses the dialog itself and the neutral one leaves it open
            // while the agreement page is viewed.
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                dialog.dismiss()
                viewModel.refund { success, msg ->
                    if (success) {
                        ToastUtils.showShort("退款成功")
                    } else {
                        AlertDialog.Builder(requireActivity())
                            .setTitle("退款失败").setMessage(msg)
                            .setPositiveButton("关闭", null).setCancelable(false)
                            .show()
                    }
                }
            }
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("title_text", "用户协议")
                intent.putExtra("url", AppUtils.getAgreementUrl())
                startActivity(intent)
            }
        }
    }

    override fun getViewModelClass(): Class<RefundViewModel> {
        return RefundViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.refund_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.tvRefund.setOnClickListener {
            // Taps are ignored while the viewModel reports loading, so a repeated tap during a
            // call starts nothing.
            if (viewModel.loading.value == true) {
                return@setOnClickListener
            }
            // The flag is true only when the whole config chain is non-null and set. Otherwise
            // canRefundDirectly decides whether the reason dialog is skipped.
            val isIgnoreAutoRefundConfigCheck =
                AppUtils.getAppConfig()?.refundConfig?.ignoreAutoRefundConfigCheck == true
            if (isIgnoreAutoRefundConfigCheck || viewModel.canRefundDirectly) {
                doRefund()
            } else {
                InputRefundReasonDialog(requireActivity(), { phone, reason ->
                    viewModel.request(requireActivity(), phone, reason) { success, errMsg ->
                        if (success) {
                            doRefund()
                        } else {
                            AlertDialog.Builder(requireActivity())
                                .setTitle("申请结果").setMessage(errMsg)
                                .setPositiveButton("关闭", null).setCancelable(false)
                                .apply {
                                    // The agreement shortcut is added only when the error text
                                    // mentions the user agreement.
                                    if (errMsg.contains("用户协议")) {
                                        setNeutralButton("《用户协议》") { _, _ ->
                                            val intent =
                                                Intent(requireContext(), WebViewActivity::class.java)
                                            intent.putExtra("title_text", "用户协议")
                                            intent.putExtra("url", AppUtils.getAgreementUrl())
                                            startActivity(intent)
                                        }
                                    }
                                }.show()
                        }
                    }
                }).show()
            }
        }
        binding.tvQuery.setOnClickListener {
            viewModel.query()
        }
        binding.tvMyRequests.setOnClickListener {
            startActivity(Intent(requireContext(), MyRefundRequestActivity::class.java))
        }
        // One dialog serves both operations, and its text is switched per state. A false value
        // from either LiveData dismisses it.
        val loadingDialog = LoadingDialog(requireActivity()).apply {
            setCancelable(false)
        }
        viewModel.refunding.observe(viewLifecycleOwner) {
            if (it == true) {
                loadingDialog.setText("退款中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.requesting.observe(viewLifecycleOwner) {
            if (it == true) {
                loadingDialog.setText("退款申请中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }
}
