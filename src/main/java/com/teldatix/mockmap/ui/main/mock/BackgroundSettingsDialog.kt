package com.teldatix.mockmap.ui.main.mock

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.BatteryOptimizationUtils
import cn.wandersnail.commons.util.SystemUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.BackgroundSettingsDialogBinding

/**
 * The content view is inflated before the base dialog is built because the base constructor takes
 * binding.root.
 */
class BackgroundSettingsDialog(activity: Activity, val binding: BackgroundSettingsDialogBinding = BackgroundSettingsDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<BackgroundSettingsDialog>(activity, binding.root) {
    init {
        // The dialog takes 90% of the value from ScreenUtils.getScreenWidth(), e.g. 1080 gives 972, with height
        // wrapping its content.
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.ivAlertWindow.setOnClickListener {
            // The click only opens the system page while the overlay permission is missing; once
            // granted, tapping does nothing.
            if (!Settings.canDrawOverlays(activity)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                // The "package:" URI opens this app's own overlay entry rather than the full list.
                intent.data = Uri.parse("package:${context.packageName}")
                activity.startActivity(intent)
            }
        }
        binding.ivNotification.setOnClickListener {
            // The settings screen is only opened while notifications are off, so an enabled toggle
            // cannot be turned off from here.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                SystemUtils.openNotificationSettings(activity)
            }
        }
        binding.ivBat.setOnClickListener {
            // The same guard as the other toggles: the exemption is requested only when the check
            // returns false.
            if (!BatteryOptimizationUtils.isIgnoringBatteryOptimizations(activity)) {
                BatteryOptimizationUtils.requestIgnoreBatteryOptimizations(activity)
            }
        }
    }

    override fun onShow() {
        // Refreshing first keeps the toggles current when the dialog is shown again after a trip
        // to a settings screen.
        updateState()
        // 内容高度超过屏幕高度的一定比例时，给scrollview设置固定高度
        binding.layoutContent.measure(0, 0)
        val contentHeight = binding.layoutContent.measuredHeight
        // The measured content plus a 100f margin is compared with 90% of ScreenUtils.getScreenHeight(); if it is
        // larger, the scroll view is capped at that 90% so the dialog fits.
        binding.scrollView.layoutParams.height = if ((contentHeight + ScreenUtils.dp2px(100f)) > ScreenUtils.getScreenHeight() * 0.9) {
            (ScreenUtils.getScreenHeight() * 0.9).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Every toggle image is rebuilt from the live system state, so this can be called whenever the
     * user may have changed a setting.
     */
    fun updateState() {
        // 显示悬浮窗
        if (Settings.canDrawOverlays(activity)) {
            binding.ivAlertWindow.setImageResource(R.drawable.ic_toggle_on)
        } else {
            binding.ivAlertWindow.setImageResource(R.drawable.ic_toggle_off)
        }
        // 显示通知
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            binding.ivNotification.setImageResource(R.drawable.ic_toggle_on)
        } else {
            binding.ivNotification.setImageResource(R.drawable.ic_toggle_off)
        }
        if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(activity)) {
            binding.ivBat.setImageResource(R.drawable.ic_toggle_on)
        } else {
            binding.ivBat.setImageResource(R.drawable.ic_toggle_off)
        }
    }
}
