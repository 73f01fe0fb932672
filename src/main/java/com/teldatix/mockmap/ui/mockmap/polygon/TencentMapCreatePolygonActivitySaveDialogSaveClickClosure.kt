/*
 * Forwards the save dialog's title and description, with the activity's current points, to its
 * view model's save.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

class TencentMapCreatePolygonActivitySaveDialogSaveClickClosure(private val activity: TencentMapCreatePolygonActivity) :
        SavePolygonDialog.OnSaveClickListener {
    override fun onSaveClick(title: String, description: String?) {
        activity.viewModel.save(title, description, activity.points)
    }
}
