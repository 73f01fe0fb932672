/*
 * A bottom sheet that lets the user pick Alipay or WeChat Pay and reports 0 or 1 through
 * OnPayMethodSelectListener. Which rows are added, and in what order, depends on the methods
 * AppUtils reports as supported and on the configured recommendation. Both row bindings always
 * hold the same selectedPayMethod, so the confirm handler reads it from the Alipay binding alone.
 * When the config requires it, confirming also needs the agreement flag, whose title text links to
 * the agreement and policy pages.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.R
import com.github.dormedor.databinding.PayMethodItemBinding
import com.github.dormedor.databinding.SelectPayMethodDialogBinding
import galbedex.lib.ui.WebViewActivity
import galbedex.lib.ui.text.NoUnderLineClickableSpan
import galbedex.lib.utils.AppUtils

class SelectPayMethodDialog(
    activity: Activity,
    val binding: SelectPayMethodDialogBinding = SelectPayMethodDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<SelectPayMethodDialog>(activity, binding.root) {
    var listener: OnPayMethodSelectListener? = null

    init {
        setSize(ScreenUtils.getScreenWidth(), -2)
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DormeDorDialogAnimFromBottom)
        binding.closeIcon.setOnClickListener { dismiss() }
        // A null config and a null flag both give false, so in either case no agreement check is
        // shown or enforced.
        val showAgree = AppUtils.getAppConfig()?.userAgreementCheckedRequiredWhenPaying == true
        binding.showAgree = showAgree
        val alipayItemBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        val wxpayItemBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        // Pay methods: 0 = Alipay, 1 = WeChat Pay
        alipayItemBinding.payMethod = 0
        wxpayItemBinding.payMethod = 1
        // The value -1 marks that fewer than two methods are supported; when both are supported
        // and no value is configured, WeChat Pay (1) is recommended and listed first.
        val recommendPayMethod = if (AppUtils.supportWxPay() && AppUtils.supportAlipay()) {
            AppUtils.getAppConfig()?.recommendedPayMethod ?: 1
        } else -1
        alipayItemBinding.recommendPayMethod = recommendPayMethod
        wxpayItemBinding.recommendPayMethod = recommendPayMethod
        if (recommendPayMethod != -1) {
            if (recommendPayMethod == 1) {
                binding.agreementLayout.addView(wxpayItemBinding.root)
                binding.agreementLayout.addView(alipayItemBinding.root)
            } else {
                binding.agreementLayout.addView(alipayItemBinding.root)
                binding.agreementLayout.addView(wxpayItemBinding.root)
            }
            // Writing the recommended value into both bindings preselects that row.
            alipayItemBinding.selectedPayMethod = recommendPayMethod
            wxpayItemBinding.selectedPayMethod = recommendPayMethod
        } else if (AppUtils.supportAlipay()) {
            binding.agreementLayout.addView(alipayItemBinding.root)
            alipayItemBinding.selectedPayMethod = 0
        } else if (AppUtils.supportWxPay()) {
            binding.agreementLayout.addView(wxpayItemBinding.root)
            // This is also set on the Alipay binding even though its row is not added, because the
            // confirm handler reads the selection from that binding.
            alipayItemBinding.selectedPayMethod = 1
            wxpayItemBinding.selectedPayMethod = 1
        }
        alipayItemBinding.root.setOnClickListener {
            alipayItemBinding.selectedPayMethod = 0
            wxpayItemBinding.selectedPayMethod = 0
            // These apply the changes now rather than on the next frame, so both rows update
            // together.
            alipayItemBinding.executePendingBindings()
            wxpayItemBinding.executePendingBindings()
        }
        wxpayItemBinding.root.setOnClickListener {
            alipayItemBinding.selectedPayMethod = 1
            wxpayItemBinding.selectedPayMethod = 1
            alipayItemBinding.executePendingBindings()
            wxpayItemBinding.executePendingBindings()
        }
        alipayItemBinding.executePendingBindings()
        wxpayItemBinding.executePendingBindings()
        binding.confirmButton.setOnClickListener {
            // When neither method is supported, no row was added and selectedPayMethod is still
            // null, so this return keeps the !! below from throwing.
            if (!AppUtils.supportAlipay() && !AppUtils.supportWxPay()) {
                ToastUtils.showShort("没有可用的支付方式")
                return@setOnClickListener
            } else if (showAgree && binding.agree != true) {
                ToastUtils.showShort("请先勾选同意《隐私政策》和《用户协议》")
                return@setOnClickListener
            }
            dismiss()
            listener?.onSelected(alipayItemBinding.selectedPayMethod!!)
        }
        // Tapping flips agree: null or false becomes true, and true becomes false.
        binding.payMethodsLayout.setOnClickListener { binding.agree = binding.agree != true }
        binding.titleText.setOnClickListener { binding.agree = binding.agree != true }

        // The spans go on a copy of the title's current text; ss is its plain form, used only to
        // find where each link phrase starts.
        val ssb = SpannableStringBuilder().apply { append(binding.titleText.text) }
        val ss = ssb.toString()
        val agreeClickSpan: ClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title_text", "用户协议")
                intent.putExtra("url", AppUtils.getAgreementUrl())
                activity.startActivity(intent)
            }
        }
        val policyClickSpan: ClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title_text", "隐私政策")
                intent.putExtra("url", AppUtils.getPolicyUrl())
                activity.startActivity(intent)
            }
        }
        // Each phrase is four characters long, so the span runs from index to index + 4; for
        // example, a phrase at index 7 covers 7 to 11.
        var index = ss.indexOf("用户协议")
        ssb.setSpan(agreeClickSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        index = ss.indexOf("隐私政策")
        ssb.setSpan(policyClickSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.titleText.text = ssb
        // This movement method is needed for the ClickableSpans to receive taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    interface OnPayMethodSelectListener {
        fun onSelected(payMethod: Int)
    }
}
