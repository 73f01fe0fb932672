/*
 * Serves both creating and editing a mock location map. The "mock_map" extra chooses the mode:
 * null means create, and a map means edit with delete enabled. Saving and deleting run in
 * CreateUpdateMapViewModel, whose loading, saveSuccess and deleteSuccess LiveData drive the
 * progress dialog and what happens after each operation.
 */
package com.teldatix.mockmap.ui.mockmap

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.base.AppHolder
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.CreateUpdateMapActivityBinding
import com.teldatix.mockmap.entity.MockMapEvent
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.ui.mockmap.main.AMapMockMapMainActivity
import com.teldatix.mockmap.ui.mockmap.main.TencentMapMockMapMainActivity
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util
import galbedex.lib.entity.MockMap
import galbedex.lib.ui.BaseBindingActivity
import org.greenrobot.eventbus.EventBus

class CreateUpdateMapActivity :
    BaseBindingActivity<CreateUpdateMapViewModel, CreateUpdateMapActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.create_update_map_activity
    }

    override fun getViewModelClass(): Class<CreateUpdateMapViewModel> {
        return CreateUpdateMapViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        // The original extra is kept in this local, while viewModel.mockMap may later be replaced
        // by the saved map. The observers below compare the two to tell whether a new map was
        // created.
        val mockMap = intent.getParcelableExtra<MockMap>("mock_map")
        viewModel.mockMap = mockMap
        binding.ivBack.setOnClickListener { finish() }
        val titleText = binding.tvTitle
        val saveText = binding.tvSave
        val title: String
        if (mockMap == null) {
            saveText.text = "创建"
            title = "新建模拟定位地图"
        } else {
            saveText.text = "更新"
            binding.tvDelete.visibility = View.VISIBLE
            title = "修改模拟定位地图"
        }
        titleText.text = title
        val dialog = LoadDialog(this)
        // A non-empty loading text shows the dialog with that text; null or empty dismisses it.
        viewModel.loading.observe(this) { text ->
            if (!text.isNullOrEmpty()) {
                dialog.setText(text)
                dialog.show()
            } else dialog.dismiss()
        }
        binding.tvDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除此模拟定位地图吗？")
                .setPositiveButton("确定") { dialog, which -> viewModel.deleteMap() }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.tvSave.setOnClickListener {
            viewModel.save()
        }
        // Uses mockMap!!, which relies on the edit case where this screen reveals the delete
        // button. It posts the original map in a delete event, closes any open instances of both
        // map main activities through AppHolder, then closes this screen.
        viewModel.deleteSuccess.observe(this) { _ ->
            EventBus.getDefault()
                .post(MockMapEvent("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE", mockMap!!))
            AppHolder.getInstance().finish(AMapMockMapMainActivity::class.java.getName())
            AppHolder.getInstance().finish(TencentMapMockMapMainActivity::class.java.getName())
            finish()
        }
        viewModel.saveSuccess.observe(this) { _ ->
            if (mockMap == null && viewModel.mockMap != null) {
                if (Util.isSupportAMap()) {
                    JumpUtils.startActivity(
                        this, Intent(
                            this,
                            AMapMockMapMainActivity::class.java
                        ).putExtra("mock_map", viewModel.mockMap!!)
                    )
                } else if (Util.isSupportTencentMap()) {
                    JumpUtils.startActivity(
                        this, Intent(
                            this,
                            TencentMapMockMapMainActivity::class.java
                        ).putExtra("mock_map", viewModel.mockMap!!)
                    )
                } else {
                    return@observe
                }
            }
            finish()
        }
    }
}
