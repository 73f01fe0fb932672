/*
 * Builds a real activity with Robolectric, shows a `LoadingDialog` on it, and compares the
 * `R.id.tv` view in the dialog's `view` with the text given to `setText`.
 */
package galbedex.lib.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import galbedex.lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The loading dialog shows the text set on it, before or while it is shown. */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {
    @Test
    fun showsItsText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // `setText` returns the dialog, so the call chains onto the constructor before `show`.
        val dialog = LoadingDialog(activity).setText("退款中...")
        dialog.show()
        assertTrue(dialog.isShowing)
        val tv = dialog.view.findViewById<TextView>(R.id.tv)
        assertEquals("退款中...", tv.text.toString())
        // After the dialog is shown, `setText` updates the same `TextView` that was fetched
        // before.
        dialog.setText("退款申请中...")
        assertEquals("退款申请中...", tv.text.toString())
        // After `dismiss`, `isShowing` is false.
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }
}
