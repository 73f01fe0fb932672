/*
 * Extends the permission requester so that a filled-in explanation dialog is shown while
 * permissions are requested and is dismissed when the result callback fires.
 */
package galbedex.lib.ui.permission

import androidx.activity.ComponentActivity
import cn.wandersnail.commons.helper.g_2
import cn.wandersnail.commons.helper.r_2

/**
 * 带权限使用说明的权限请求器
 *
 */
class WithExplanationPermissionRequester(activity: ComponentActivity) : r_2(activity) {
    val explanationDialog = PermissionUsageExplanationDialog(activity)

    override fun checkAndRequest(list: List<String>) {
        // A blank explanation skips the dialog and the request goes ahead without it.
        if (explanationDialog.explanationText.isNotBlank()) {
            explanationDialog.show()
        }
        super.checkAndRequest(list)
    }

    override fun setCallback(callback: g_2.a_2?) {
        // The wrapper dismisses the dialog even when callback is null, and only then forwards the
        // result.
        super.setCallback {
            explanationDialog.dismiss()
            callback?.a(it)
        }
    }

}
