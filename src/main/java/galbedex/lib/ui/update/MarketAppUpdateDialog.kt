/*
 * Non-cancelable prompt naming the store's version, with any non-blank feature text appended. Both
 * buttons end in callNavigate; update opens the store page first.
 */
package galbedex.lib.ui.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import galbedex.lib.entity.AppInfo
import galbedex.lib.utils.MarketUtil

/**
 * Tells that the app store has a newer version: "update" opens the store page, "later" goes on.
 */
class MarketAppUpdateDialog(
    private val activity: Activity,
    private val verOnMarket: AppInfo.VerOnMarket,
    private val callback: AppUpdateCallback,
    private val feature: String = ""
) {
    fun show() {
        val msg = StringBuilder("应用市场已有新版本（${verOnMarket.version}），建议更新后使用。")
        // Blank feature text adds nothing, so the message ends after the version sentence.
        if (feature.isNotBlank()) {
            msg.append("\n\n更新内容：\n").append(feature)
        }
        AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage(msg.toString())
            .setPositiveButton("去更新") { _, _ ->
                MarketUtil.navigateToAppMarket(activity, false)
                // Update still ends in callNavigate, so this dialog never leads to callExitApp.
                callback.callNavigate()
            }
            .setNegativeButton("以后再说") { _, _ -> callback.callNavigate() }
            .setCancelable(false)
            .show()
    }
}
