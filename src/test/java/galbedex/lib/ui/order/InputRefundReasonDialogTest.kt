package galbedex.lib.ui.order

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.shadows.ShadowToast

/** The refund reason dialog: an empty reason is refused, a filled one hands phone and reason on. */
@RunWith(RobolectricTestRunner::class)
class InputRefundReasonDialogTest {
    @Test
    fun emptyReasonIsRefusedThenPhoneAndReasonAreHandedOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app holder knows the application once MKMP starts; the toasts use it.
        cn.wandersnail.commons.base.AppHolder.initialize(activity.application)
        var result: Pair<String, String>? = null
        val dialog = InputRefundReasonDialog(activity, { phone, reason -> result = phone to reason })
        dialog.show()
        // Only the phone is filled. The reason stays empty.
        dialog.binding.etPhone.setText("13800000000")
        dialog.binding.tvOk.performClick()
        // The empty reason blocks the callback.
        assertNull(result)
        // The toast is posted to the main looper, so the looper is run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("申请理由不能为空", ShadowToast.getTextOfLatestToast())

        dialog.binding.et.setText("误购")
        dialog.binding.tvOk.performClick()
        assertEquals("13800000000" to "误购", result)
    }
}
