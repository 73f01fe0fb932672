/*
 * Requests location and camera through WithExplanationPermissionRequester, then plays the system's
 * answer back by hand through the activity's onRequestPermissionsResult. The explanation dialog
 * must be showing while the request is pending and closed once the answer comes in. The callback
 * gets only the permissions whose result was denied.
 */
package galbedex.lib.ui.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A permission request with its explanation: shown while the system asks, gone with the answer. */
@RunWith(RobolectricTestRunner::class)
class WithExplanationPermissionRequesterTest {
    @Test
    fun explanationShowsDuringTheRequestAndTheRefusedAreReported() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val requester = WithExplanationPermissionRequester(activity)
        requester.explanationDialog.setExplanation("定位权限用于显示您的位置")
        var refused: List<String>? = null
        requester.setCallback { refused = it }
        // Neither permission is granted in this fresh app, so both appear in the request checked
        // below.
        requester.checkAndRequest(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA))
        assertTrue(requester.explanationDialog.isShowing)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Answers with the request's own code: location denied, camera granted, so only location
        // is reported as refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), refused)
        assertFalse(requester.explanationDialog.isShowing)
    }
}
