package com.teldatix.mockmap.ui.mockmap.polygon

class TencentMapCreatePolygonActivitySaveDialogSaveClickClosure(private val activity: TencentMapCreatePolygonActivity) :
        SavePolygonDialog.OnSaveClickListener {
    /**
     * A cast failure here throws if the activity's view model is another type.
     */
    override fun onSaveClick(title: String, description: String?) {
        (activity.viewModel as CreatePolygonViewModel).save(title, description, activity.points)
    }
}
