/*
 * Answers runtime permission checks. Every specific helper delegates to hasPermission, which
 * checks against the given Activity, or else the top activity held by AppHolder.
 */
package galbedex.lib.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.wandersnail.commons.base.AppHolder

object PermissionUtil {
    fun hasPermission(context: Context, permission: String): Boolean {
        // Falls back to AppHolder's top activity when the context is not one; if that is null,
        // only the grant state is checked.
        val activity = if (context is Activity) context else AppHolder.getInstance().topActivity
        return if (activity != null) {
            val result = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            // With an activity available, a granted permission still reads as false whenever
            // shouldShowRequestPermissionRationale returns true for it.
            result && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; read access is not examined separately.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun hasCoarseLocationPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun hasFineLocationPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasCameraPermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.CAMERA)
    }

    fun hasLocationPermission(context: Context): Boolean {
        // True when either the coarse or the fine check passes, so coarse alone is enough.
        return hasCoarseLocationPermission(context) || hasFineLocationPermission(context)
    }

    fun hasReadPhoneStatePermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE)
    }
}
