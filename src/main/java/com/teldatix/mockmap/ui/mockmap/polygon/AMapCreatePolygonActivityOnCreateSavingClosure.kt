/*
 * Drives a LoadDialog from a nullable saving flag: only true shows it with a saving message, while
 * false or null dismisses it.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

import com.teldatix.mockmap.ui.dialog.LoadDialog

class AMapCreatePolygonActivityOnCreateSavingClosure(private val loadDialog: LoadDialog) : (Boolean?) -> Unit {
    override fun invoke(saving: Boolean?) {
        if (saving == true) {
            loadDialog.setText("正在保存...")
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }
}
