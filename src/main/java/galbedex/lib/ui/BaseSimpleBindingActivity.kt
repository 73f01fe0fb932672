package galbedex.lib.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import galbedex.lib.utils.UIUtil

/**
 * Activity whose content is the data binding layout [getLayoutId], bound with this activity as the
 * lifecycle owner.
 */
abstract class BaseSimpleBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    /** Dark status bar icons on a light status bar. */
    open fun useLightMode() = true

    /** Content drawn under a transparent status bar. */
    open fun useTransparentStatusBar() = false

    /** System bars hidden. */
    open fun useFullScreenMode() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen takes precedence: the transparent status bar and light mode options are then
        // not applied.
        if (useFullScreenMode()) {
            UIUtil.applyFullScreen(window)
        } else {
            if (useTransparentStatusBar()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and
                // LAYOUT_STABLE keeps the insets steady.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = useLightMode()
        }
        // Window styling is applied before the content view is set. binding exists only after
        // super.onCreate in subclasses.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
    }
}
