/*
 * Holds the values the settings layout binds to. The username starts as the stored username
 * masked, and the activity may overwrite it later. vipExpires is rebuilt on each onResume: the
 * formatted expiry for VIP users, or an empty string otherwise. canReview is set from outside, and
 * icpApp is read once when the view model is created.
 */
package com.teldatix.mockmap.ui.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.teldatix.mockmap.utis.Util

import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class SettingsViewModel : BaseViewModel() {
    val username = MutableLiveData(Util.hidePhone(AppUtils.getUsername()))
    val vipExpires = MutableLiveData<String>()
    val canReview = MutableLiveData<Boolean>()
    val icpApp = MutableLiveData(AppUtils.getAppInfo()?.icpApp.orEmpty())

    private fun getVipExpiresText(): String {
        // Without login data or an expiry value, this returns an empty string before any
        // formatting happens.
        val vipExpires = AppUtils.getLoginRespData()?.userInfo?.vipExpires ?: return ""
        // The value is formatted as year-month-day. Locale.ENGLISH keeps the digits ASCII whatever
        // the device locale is.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(vipExpires)
        return "" + date + ""
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        vipExpires.value = if (AppUtils.isVip()) getVipExpiresText() else ""
    }
}
