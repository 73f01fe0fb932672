/*
 * Shows the settings screen as a list of text rows plus a user header. onCreate fills a label list
 * whose length depends on VIP or debug status, refund eligibility and the official-site checks,
 * then hands it to Adapter. Adapter shows each label and, on a click, picks the action by the
 * label text: another screen, a web page or the browser. The layout is bound to SettingsViewModel.
 * onResume refreshes canReview there, and onCreate sets the username. The screen registers with
 * EventBus in onCreate so that login-loss actions close it, and it unregisters in onDestroy.
 */
package com.teldatix.mockmap.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.SettingItemBinding
import com.teldatix.mockmap.databinding.SettingsActivityBinding
import com.teldatix.mockmap.ui.feedback.FeedbackActivity
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util

import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.OnlineCustomerServiceActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseBindingActivity<SettingsViewModel, SettingsActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.settings_activity
    }

    override fun useLightMode() = false

    override fun getViewModelClass() = SettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel)

        // Registration is guarded so that a second register call for the same subscriber is never
        // made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        val list = ArrayList<String>()

        // The VIP-or-debug branch adds seven rows when the contact has a non-empty onlineUrl and
        // six otherwise. A null appInfo or contact gives null, which falls to else and adds six
        // rows.
        list.addAll(
            if (AppUtils.isVip() || MyApplication.getInstance().isDebugMode()) when (AppUtils.getAppInfo()?.contact?.onlineUrl?.isNotEmpty()) {
                true -> listOf("", "", "", "", "", "", "")
                else -> listOf("", "", "", "", "", "")
            }
            else listOf("", "", "", "", "", "")
        )

        // Refund eligibility adds three rows instead of two.
        list.addAll(if (AppUtils.canRefund(null)) listOf("", "", "") else listOf("", ""))

        // If the market version is unknown, the local versionCode is used, so the version check
        // below passes.
        val version = AppUtils.getAppInfo()?.verOnMarket?.version ?: AppUtils.versionCode

        // The official site entry is hidden while the app is in review or newer than the market version
        if (AppUtils.getAppInfo()?.officialUrl.orEmpty().isNotEmpty() && AppUtils.getAppConfig()?.inReview != true && AppUtils.versionCode <= version) {
            // The row label depends on Util.isCharge(). Only the non-empty label matches a click
            // branch in Adapter.
            list.add(if (Util.isCharge()) "" else "访问官网获取更多功能")
        }

        binding.recyclerView.adapter = Adapter(list)

        binding.tvSubTitle.setOnClickListener {
            JumpUtils.goPay(this)
        }

        binding.tvTitle.setOnClickListener {
            JumpUtils.goWebView(this, "https://beian.miit.gov.cn/", "", true)
        }

        val loginResp = AppUtils.getLoginRespData()
        val userInfo = loginResp?.userInfo
        val username = userInfo?.username
        // A username that passes the phone-number check is shown masked. Otherwise the nickname is
        // shown, which may be null.
        viewModel.username.value = if (AppUtils.isPhoneNumRight(username)) Util.hidePhone(username!!) else userInfo?.nickname

        val figureUrl = AppUtils.getFigureUrl(userInfo!!.id!!)

        // The avatar is loaded only when there is a non-empty URL; otherwise the layout's own
        // image stays.
        if (figureUrl.isNullOrEmpty().not()) {
            Glide.with(this).load(figureUrl).into(binding.ivAvatar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It closes the screen when a go-to-login, forced-offline or
     * relogin-required action is posted. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "com.teldatix.mockmap.ACTION_GO_LOGIN", "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE", "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // This is recomputed on every resume, not only in onCreate, so the value reflects VIP
        // status and pay methods when the user returns from other screens such as payment.
        viewModel.canReview.value = AppUtils.isVip() && AppUtils.hasAvailablePayMethod(this)
    }

    /**
     * It is inner so that it can use the activity's layoutInflater and context. Row order and
     * labels come entirely from the list built in onCreate.
     */
    private inner class Adapter(val list: List<String>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = SettingItemBinding.inflate(layoutInflater, parent, false)
            val holder = ViewHolder(itemBinding)
            itemBinding.root.setOnClickListener {
                // The position is read when the click happens, not when the row is created, so the
                // label matches the row as currently laid out. A label that matches no branch does
                // nothing.
                when (list[holder.layoutPosition]) {
                    "服务退订" -> JumpUtils.startActivity(this@SettingsActivity, RefundActivity::class.java)
                    "账号设置" -> JumpUtils.startActivity(this@SettingsActivity, AccountActivity::class.java)
                    "隐私设置" -> JumpUtils.startActivity(this@SettingsActivity, PrivacySettingsActivity::class.java)
                    "VIP专属在线客服" -> {
                        val intent = Intent(this@SettingsActivity, OnlineCustomerServiceActivity::class.java)
                        intent.putExtra("url", AppUtils.getAppInfo()?.contact?.onlineUrl)
                        // The MMKV flag is false until the dialog's button has been pressed once.
                        // After that, later taps open the chat directly without the notice.
                        if (MyApplication.mmkv().decodeBool("show_leave_message_for_customer_service")) {
                            JumpUtils.startActivity(this@SettingsActivity, intent)
                        } else {
                            // The dialog cannot be cancelled, so the chat opens only through its
                            // positive button. Pressing that button also sets the flag.
                            AlertDialog.Builder(this@SettingsActivity)
                                .setTitle("")
                                .setMessage("如遇客服不在线，可直接留言，客服上线后会给予回复，最晚不超过72小时")
                                .setPositiveButton("") { _, _ ->
                                    JumpUtils.startActivity(this@SettingsActivity, intent)
                                    MyApplication.mmkv().encode("show_leave_message_for_customer_service", true)
                                }
                                .setCancelable(false)
                                .show()
                        }
                    }

                    "隐私政策" -> JumpUtils.goWebView(this@SettingsActivity, AppUtils.getPolicyUrl(), "")
                    "用户协议" -> JumpUtils.goWebView(this@SettingsActivity, AppUtils.getAgreementUrl(), "")
                    "第三方共享清单" -> JumpUtils.goWebView(this@SettingsActivity, AppUtils.getSdkListUrl(), "第三方共享清单")
                    "个人信息收集清单" -> JumpUtils.goWebView(this@SettingsActivity, AppUtils.getPersonalInfoCollectionListUrl(), "个人信息收集清单")
                    "关于我们" -> JumpUtils.startActivity(this@SettingsActivity, AboutActivity::class.java)
                    "访问官网", "访问官网获取更多功能" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getAppInfo()!!.officialUrl)))
                    "反馈建议" -> JumpUtils.startActivity(this@SettingsActivity, FeedbackActivity::class.java)
                }
            }
            return holder
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The row shows the raw label. The click handler also uses this exact text to choose
            // its action.
            holder.itemBinding.tvTitle.text = list[position]
        }
    }

    private class ViewHolder(val itemBinding: SettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
