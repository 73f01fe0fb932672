/*
 * Shows PermissionFragment with a camera item and a write-settings item, in an app where only
 * CAMERA is granted, then checks each row's texts and the settings screen each tap starts. The
 * granted camera row reads 已授权 and the write-settings row reads 去设置. Tapping the write-settings
 * row opens the manage-write-settings screen, and tapping the camera row opens the app details
 * settings.
 */
package galbedex.lib.ui.permission

import android.Manifest
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.databinding.PermissionItemBinding
import galbedex.lib.entity.PermissionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The permission list: one row per item, its state from the granted permissions, a tap opens settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionFragmentTest {
    @Test
    fun rowsShowAllowedAndDeniedAndTapOpensSettings() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // The grant is made before the fragment binds its rows, so the camera row shows it from
        // the first bind.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val fragment = PermissionFragment()
        fragment.setData(listOf(
            PermissionItem(Manifest.permission.CAMERA, "相机", "扫码时使用"),
            PermissionItem(Manifest.permission.WRITE_SETTINGS, "修改系统设置", "调节亮度时使用")
        ))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerView
        // Without a measure and layout the rows would have no view holders and rowBinding would
        // fail.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.adapter!!.itemCount)
        val camera = rowBinding(list, 0)
        val settings = rowBinding(list, 1)
        assertEquals("相机", camera.nameText.text.toString())
        assertEquals("扫码时使用", camera.descriptionText.text.toString())
        assertEquals("已授权", camera.statusText.text.toString())
        assertEquals("去设置", settings.statusText.text.toString())

        settings.root.performClick()
        // nextStartedActivity removes the oldest started intent each time it is read, so the two
        // taps are checked in the order they were made.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        camera.root.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /**
     * Returns the data binding attached to the row's root view; the !! fails if that row has no
     * view holder yet.
     */
    private fun rowBinding(list: RecyclerView, position: Int): PermissionItemBinding {
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView
        return androidx.databinding.DataBindingUtil.getBinding(view)!!
    }
}
