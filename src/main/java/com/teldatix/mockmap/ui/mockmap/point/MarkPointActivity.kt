/*
 * Screen for creating or editing a map marker. It reads the required map and an optional marker
 * from the intent and hands both to MarkPointViewModel. It also checks the color radio button that
 * matches the marker's color. A place picked in SearchAddrActivity is written straight onto an
 * existing marker, or given to the view model as locationInfo for a new one. Save turns the
 * checked button into a color index for the view model's save. Its loading and saveSuccess values
 * drive a progress dialog and closing the screen.
 */
package com.teldatix.mockmap.ui.mockmap.point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.MarkPointActivityBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMarker
import galbedex.lib.ui.BaseBindingActivity
import org.greenrobot.eventbus.EventBus

class MarkPointActivity : BaseBindingActivity<MarkPointViewModel, MarkPointActivityBinding>() {
    private lateinit var selectAddrLauncher: ActivityResultLauncher<Intent>
    /**
     * Created lazily, on the first time loading turns true.
     */
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int = R.layout.mark_point_activity

    override fun getViewModelClass(): Class<MarkPointViewModel> = MarkPointViewModel::class.java

    /**
     * Only the positive button calls the super method and leaves. The back image in the title bar
     * calls finish without asking.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("确定放弃保存并退出吗？")
            .setPositiveButton("确定") { _, _ -> super.onBackPressed() }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.viewModel = viewModel
        // The "mock_map" extra must be present, or the !! throws.
        val map = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = map
        // A null marker means create mode, and it also chooses the title text.
        val marker = intent.getParcelableExtra<MockMarker>("mock_marker")
        viewModel.marker = marker
        marker?.let {
            // indexOf gives -1 for a color not among the four, and then no case matches. For
            // example, a marker whose color equals colors[2] gives index 2 and checks
            // radioButton2.
            val index = viewModel.colors.indexOf(it.color)
            when (index) {
                0 -> binding!!.radioButton0.isChecked = true
                1 -> binding!!.radioButton1.isChecked = true
                2 -> binding!!.radioButton2.isChecked = true
                3 -> binding!!.radioButton3.isChecked = true
            }
        }
        binding!!.backImage.setOnClickListener { finish() }
        binding!!.titleText.text = if (marker == null) "标记位置" else "编辑位置标记"
        binding!!.saveButton.setOnClickListener {
            // Buttons 1 to 3 are tested in order, with 0 as the fallback, so index 0 is also used
            // when no button is checked. For example, radioButton3 checked gives 3, which is
            // colors[3].
            val index = if (binding!!.radioButton1.isChecked) 1 else if (binding!!.radioButton2.isChecked) 2
            else if (binding!!.radioButton3.isChecked) 3 else 0
            viewModel.save(index)
        }

        // Registered in onCreate, because the Activity Result API requires registration before the
        // activity is started.
        selectAddrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val info = it.data?.getParcelableExtra<LocationInfo>("location_info")!!
                // In edit mode the coordinates go straight onto the marker object that update
                // later sends. The address LiveData is set separately so the form shows the new
                // place.
                if (marker != null) {
                    marker.lat = info.latitude
                    marker.lng = info.longitude
                    marker.address = info.address
                    viewModel.address.value = info.address
                } else {
                    // The view model's setter copies latitude, longitude and address into its own
                    // fields.
                    viewModel.locationInfo = info
                }
            }
        }
        binding!!.itemSelectAddr.setOnClickListener {
            selectAddrLauncher.launch(Intent(this, SearchAddrActivity::class.java))
        }

        viewModel.saveSuccess.observe(this) {
            // The create action is posted after both creating and editing a marker.
            EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_MARKER_CREATE")
            finish()
        }
        viewModel.loading.observe(this) {
            // Comparing with true treats a null value as not loading.
            if (it == true) {
                loadDialog.show()
                loadDialog.setText("正在保存...")
            } else loadDialog.dismiss()
        }
    }
}
