/*
 * Shows the privacy-consent popup at 0.85 of screen width by 0.7 of screen height, whose two
 * buttons both dismiss it and report the choice through listener. setContent fills the body,
 * falling back to built-in consent text for an empty string, and makes the bracketed agreement and
 * policy titles clickable links that open a web view.
 */
package com.teldatix.mockmap.ui.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.databinding.PolicyDialogBinding
import com.teldatix.mockmap.utis.JumpUtils
import galbedex.lib.ui.text.NoUnderLineClickableSpan
import galbedex.lib.utils.AppUtils

/**
 *
 * @Description: 隐私政策弹出层
 *
 */
class PolicyDialog(
    activity: Activity,
    private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PolicyDialog>(activity, binding.root) {

    /**
     * Receives true for agree and false for disagree; it defaults to a no-op, so clicks made
     * before it is assigned only close the dialog.
     */
    var listener: (Boolean) -> Unit = {}

    init {
        val width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
        val height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        setSize(width, height)
        binding.btnDisagree.setOnClickListener {
            dismiss()
            listener.invoke(false)
        }
        binding.btnAgree.setOnClickListener {
            dismiss()
            listener.invoke(true)
        }
    }

    fun setContent(content: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        // ifEmpty swaps in the default text only for an empty string; a blank but non-empty string
        // is shown as is.
        val charSequence = content.ifEmpty {
            "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"
        }
        spannableStringBuilder.append(charSequence)
        val userAgreementClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(view: View) {
                JumpUtils.goWebView(activity, AppUtils.getAgreementUrl(), "用户协议")
            }
        }
        val privacyClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(view: View) {
                JumpUtils.goWebView(activity, AppUtils.getPolicyUrl(), "隐私政策")
            }
        }
        // Only the first occurrence of each title is linked, and a missing title is skipped; the
        // length 6 covers the four title characters plus both brackets, so the whole bracketed
        // title is clickable.
        var index = charSequence.indexOf("《用户协议》")
        if (index >= 0) {
            spannableStringBuilder.setSpan(
                userAgreementClickableSpan,
                index,
                index + 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        index = charSequence.indexOf("《隐私政策》")
        if (index >= 0) {
            spannableStringBuilder.setSpan(
                privacyClickableSpan,
                index,
                index + 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvContent.text = spannableStringBuilder
        // LinkMovementMethod lets taps on the TextView reach the ClickableSpans; without it the
        // titles would not respond.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
