/*
 * Shows the refund screen with a light, transparent status bar. The back icon finishes the
 * activity. The title comes from the "title_text" intent extra and falls back to a fixed default
 * when that extra is absent.
 */
package galbedex.lib.ui.order

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.ScreenUtils
import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleRefundActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity

class RefundActivity : BaseSimpleBindingActivity<BasemoduleRefundActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.basemodule_refund_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTitle.text = intent.getStringExtra("title_text") ?: "退款申请"
        val lp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent, so the title bar is pushed down by ScreenUtils.getStatusBarHeight() minus
        // ScreenUtils.dp2px(6f) to sit just below it.
        lp.topMargin = ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(6f)
    }

    /**
     * BaseSimpleBindingActivity reads both of these overrides. Returning true asks for light
     * status bar mode and a transparent status bar.
     */
    override fun useLightMode(): Boolean {
        return true
    }

    override fun useTransparentStatusBar(): Boolean {
        return true
    }
}
