/*
 * Shows the about screen, with a back button that closes it, the version name, and the contact
 * e-mail when the condition below allows.
 */
package com.teldatix.mockmap.ui.settings

import android.os.Bundle
import android.view.View

import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.AboutActivityBinding

import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

class AboutActivity : BaseSimpleBindingActivity<AboutActivityBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener { finish() }
        binding.titleView.tvTitle.text = ""
        // appInfo may be null; every access below goes through ?., so a missing record leaves
        // showContact false and contactEmail null, and the e-mail stays hidden.
        val appInfo = galbedex.lib.utils.AppUtils.getAppInfo()
        // The e-mail is shown only when no online customer service is offered
        val showContact = (AppUtils.isVip() || MyApplication.getInstance().isDebugMode())
                && !appInfo?.contact?.onlineUrl.isNullOrEmpty()
        val contactEmail = appInfo?.contact?.email
        // The e-mail shows when showContact is false and an address exists, which happens when the
        // user is neither VIP nor in debug mode or when no online URL is set; for example, a
        // non-VIP release user sees it even when an online URL exists.
        if (!showContact && !contactEmail.isNullOrEmpty()) {
            binding.tvEmail.visibility = View.VISIBLE
            binding.tvEmail.text = "" + contactEmail
        }
        binding.tvVersion.text = "" + AppUtils.versionName
    }

    override fun getLayoutId(): Int {
        return R.layout.about_activity
    }
}
