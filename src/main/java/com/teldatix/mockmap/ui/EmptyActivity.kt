package com.teldatix.mockmap.ui

import android.app.Activity
import android.os.Bundle

/**
 * Opened from the background-mocking notification and the floating view: it only brings the app's
 * task to the front and closes.
 */
class EmptyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing at once leaves the task in front without showing a screen.
        finish()
    }
}
