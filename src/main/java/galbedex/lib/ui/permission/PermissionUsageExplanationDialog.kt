/*
 * Wraps an inflated layout in a full-screen dialog. Its only changing content is the explanation
 * text, which is set fluently through setExplanation and read back inside the module through
 * explanationText.
 */
package galbedex.lib.ui.permission

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import cn.wandersnail.commons.helper.u_2
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.databinding.BasemodulePermUsageExplanDialogBinding

class PermissionUsageExplanationDialog(
    activity: Activity,
    private val binding: BasemodulePermUsageExplanDialogBinding = BasemodulePermUsageExplanDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PermissionUsageExplanationDialog>(activity, binding.root) {
    /**
     * Falls back to an empty string when the view has no text, so callers can test blankness
     * without a null check.
     */
    internal val explanationText get() = binding.tvExplanation.text ?: ""

    fun setExplanation(content: String): PermissionUsageExplanationDialog {
        // Returns the dialog itself so setup calls can be chained.
        binding.tvExplanation.setText(content)
        return this
    }

    /**
     * Fills the screen with a white panel whose corners use a radius of 10 passed through UiUtils.dp2pxF.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val radius = UiUtils.dp2pxF(10f)
        binding.content.background = u_2()
            .s(Color.WHITE)
            .u(Color.WHITE)
            .g(radius)
            .k(radius)
            .build()
    }
}
