/*
 * Shows a draggable overlay with stop and back controls for an active mock session. The init block
 * adds the inflated root through FloatingManager via show, keeps the returned layout params, and
 * changes their x and y while the user drags. The stop control brings the app forward if it is in
 * the background, turns mocking off through MockLocationService only when it is running, and
 * removes the overlay with close; the back control only brings the app forward.
 */
package com.teldatix.mockmap.ui.main.mock

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import com.teldatix.mockmap.databinding.FloatingMockViewBinding
import com.teldatix.mockmap.ui.EmptyActivity
import com.teldatix.mockmap.ui.FloatingManager

@SuppressLint("ClickableViewAccessibility")
class FloatingMockView(
    val context: AppCompatActivity,
    val service: MockLocationService
) {
    private val binding = FloatingMockViewBinding.inflate(context.layoutInflater)

    private val viewParams: android.view.WindowManager.LayoutParams
    /**
     * Last raw touch position: ACTION_DOWN sets it before any ACTION_MOVE reads it, so the -1
     * start values never enter a drag delta.
     */
    private var touchStartX = -1f
    private var touchStartY = -1f
    private val floatingManager = FloatingManager.getInstance(context)

    /**
     * Fires two launches: the app's launcher intent from the activity, and EmptyActivity from the
     * service, which needs FLAG_ACTIVITY_NEW_TASK because a service has no task of its own.
     */
    private fun moveAppToFront() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(intent)
        // 从service启动EmptyActivity
        service.startActivity(Intent(service, EmptyActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    init {
        viewParams = show(
            binding.root, Gravity.START or Gravity.CENTER_VERTICAL, ScreenUtils.dp2px(10f)
        )
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {}
                // Moves the overlay by the distance since the previous event. For example, a last
                // rawX of 100 and a current rawX of 130 shift x by 30. The update below then makes
                // the next delta relative to this event.
                MotionEvent.ACTION_MOVE -> {
                    viewParams.x += (event.rawX - touchStartX).toInt()
                    viewParams.y += (event.rawY - touchStartY).toInt()
                    floatingManager.updateView(binding.root, viewParams)
                }
                else -> return@setOnTouchListener false
            }
            touchStartX = event.rawX
            touchStartY = event.rawY
            return@setOnTouchListener false
        }
        binding.itemStop.setOnClickListener {
            if (!AppHolder.getInstance().isAppOnForeground) {
                moveAppToFront()
            }
            // changeMockStatus toggles, so this check keeps the stop button from starting mocking
            // when it is already off.
            if (service.isRunning()) {
                service.changeMockStatus()
            }
            close()
            ToastUtils.showShort("模拟定位已停止，正在返回...")
        }
        binding.itemBack.setOnClickListener {
            if (!AppHolder.getInstance().isAppOnForeground) {
                ToastUtils.showShort("正在返回...")
                moveAppToFront()
            }
        }
    }

    private fun show(view: View, gravity: Int, x: Int): android.view.WindowManager.LayoutParams {
        // 设置LayoutParam
        val para = android.view.WindowManager.LayoutParams().apply {
            this.gravity = gravity
            // From Android O an overlay window must use TYPE_APPLICATION_OVERLAY; older versions
            // use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                android.view.WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL pass key input, and touches outside the overlay,
            // to the app beneath.
            flags = android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                    android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.x = x

        }
        // An already attached view is removed first, so adding the same view again does not fail.
        if (view.isAttachedToWindow) {
            floatingManager.removeView(view)
        }
        // 添加view到窗口
        floatingManager.addView(view, para)
        return para
    }

    fun close() {
        floatingManager.removeView(binding.root)
    }
}
