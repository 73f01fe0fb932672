package com.teldatix.mockmap.ui.mockmap.polygon

class AMapCreatePolygonActivitySaveDialogSaveClickClosure(private val activity: AMapCreatePolygonActivity) :
        SavePolygonDialog.OnSaveClickListener {
    /**
     * The activity's view model must be a CreatePolygonViewModel, or this cast throws.
     */
    override fun onSaveClick(title: String, description: String?) {
        (activity.viewModel as CreatePolygonViewModel).save(title, description, activity.points)
    }
}
