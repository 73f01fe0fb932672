/*
 * Handles the server reply to a random VIP extension, where data is the new expiry in
 * milliseconds. It saves that value into the stored login data, refreshes MainActivity, and then
 * shows either a dialog with the days gained or a toast.
 */
package com.teldatix.mockmap.ui.main

import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import java.text.DecimalFormat
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

class PostponeVipRewardCallback(private val activity: MainActivity) : RespDataCallback<Long> {
    override fun onResponse(success: Boolean, code: Int, msg: String, data: Long?) {
        val prefix = if (success && data != null) {
            val loginResp = AppUtils.getLoginRespData()
            // With no stored login or user info the method returns without any message.
            val info = loginResp?.userInfo ?: return
            // days is really a millisecond difference, and a null old expiry counts as 0, so in
            // that case the difference is the whole timestamp.
            val days = data - (info.vipExpires ?: 0L)
            info.vipExpires = data
            AppUtils.saveLoginRespData(loginResp)
            activity.updateVipData()
            // Gains under 30 days (2,592,000,000 ms) get the dialog, e.g. 129,600,000 ms formats
            // as "1.5". Larger gains fall through to the generic toast.
            if (days < 30 * 24 * 60 * 60 * 1000L) {
                val dayStr = DecimalFormat("0.##").format(days * 1.0 / (24 * 60 * 60 * 1000))
                AlertDialog.Builder(activity).setMessage("恭喜你！获得了${dayStr}天延期时长，VIP到期时间已更新。")
                    .setPositiveButton("知道了", null)
                    .show()
                return
            }
            "VIP到期时间已更新"
        } else {
            "延期失败：$msg"
        }
        ToastUtils.showShort(prefix)
    }
}
