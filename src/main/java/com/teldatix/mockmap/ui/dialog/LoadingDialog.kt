/*
 * Adapts LoadDialog to the LoadingMask interface, passing each show and dismiss call straight to
 * one LoadDialog built at construction.
 */
package com.teldatix.mockmap.ui.dialog

import android.app.Activity
import org.nordaren.easyads.LoadingMask

class LoadingDialog(activity: Activity) : LoadingMask {
    private val loadDialog = LoadDialog(activity)
    override fun show() {
        loadDialog.show()
    }

    override fun dismiss() {
        loadDialog.dismiss()
    }
}
