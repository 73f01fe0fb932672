package com.teldatix.mockmap

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** What the app's tests and the start share: waiting on the app's own threads, and reading the screen. */
object AppScreen {
    /** Runs the main looper until [done] holds (the app works on its own threads and posts back). */
    fun idleUntil(timeoutMillis: Long = 15_000, done: () -> Boolean): Boolean {
        // Returns false on timeout rather than throwing. Callers pass { false } to get a fixed
        // wait that keeps the looper running.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last run and check after the deadline, so a condition met during the final sleep
        // still counts.
        ShadowLooper.idleMainLooper()
        return done()
    }

    /**
     * A latest dialog that has been dismissed counts as no dialog.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the visible text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        // A view that is GONE or INVISIBLE hides its whole subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts.addAll(visibleTexts(view.getChildAt(i)))
        return texts
    }

    /** The screen as the user sees it: the activity and, on top, the dialog it shows. */
    fun screenTexts(activity: Activity): List<String> =
        visibleTexts(activity.window.decorView) + (latestDialog()?.window?.decorView?.let { visibleTexts(it) } ?: emptyList())

    /** Draws the activity and the dialog on top of it into a PNG. */
    fun savePicture(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Before layout the sizes are 0, and createBitmap refuses a zero size, so 1080×1920 is
        // used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        latestDialog()?.window?.decorView?.let { dialogView ->
            canvas.save()
            // Centres the dialog: a 1080-wide screen and an 800-wide dialog give an offset of 140.
            canvas.translate((width - dialogView.width) / 2f, (height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        // Creates target/ on a clean checkout.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
