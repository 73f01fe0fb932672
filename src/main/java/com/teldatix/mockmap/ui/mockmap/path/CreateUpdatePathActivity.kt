/*
 * Screen for creating a route on a mock map, or editing one when a "mock_route" extra is passed;
 * the "mock_map" extra is required. The activity owns the point list, which the inner Adapter
 * displays. Two address-search launchers write into that list: one appends a new point, and the
 * other overwrites the point at handlePosition, which is recorded when a row's address is tapped.
 * Saving validates the title and points locally, then hands them to the view model's save or
 * update. The view model's loading state drives a LoadDialog, and saveSuccess closes the screen.
 */
package com.teldatix.mockmap.ui.mockmap.path

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.util.ToastUtils

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.CreateUpdatePathActivityBinding
import com.teldatix.mockmap.databinding.MockPathItemBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity

import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.MockRoutePoint
import galbedex.lib.ui.BaseBindingActivity

class CreateUpdatePathActivity : BaseBindingActivity<CreateUpdatePathViewModel, CreateUpdatePathActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.create_update_path_activity

    override fun getViewModelClass(): Class<CreateUpdatePathViewModel> = CreateUpdatePathViewModel::class.java

    /**
     * Shared by the adapter and both launchers. Growth is capped at 20 by the add button.
     */
    private val points = arrayListOf<MockRoutePoint>()
    private lateinit var addSelectAddrLauncher: ActivityResultLauncher<Intent>
    private lateinit var updateSelectAddrLauncher: ActivityResultLauncher<Intent>
    private val loadDialog: LoadDialog by lazy {
        LoadDialog(this)
    }

    /**
     * Only the system back action asks for confirmation; the back arrow in the layout finishes at
     * once.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("确定放弃保存并退出吗？")
            .setPositiveButton("确定") { _, _ -> super.onBackPressed() }
            .setNegativeButton("取消", null)
            .show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backView.setOnClickListener {
            finish()
        }
        // A missing mock_map extra makes `!!` throw during onCreate.
        val map = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = map
        val mockRoute = intent.getParcelableExtra<MockRoute>("mock_route")
        binding.titleView.text = if (mockRoute == null) {
            "制定路线"
        } else {
            // The route's own point objects are added, not copies, so later edits through the
            // update launcher change those objects.
            mockRoute.points?.let {
                points.addAll(it)
            }
            viewModel.title.value = mockRoute.name
            viewModel.description.value = mockRoute.description
            "编辑路线"
        }
        //添加点或者更新点位，都是同一个地址搜索页
        addSelectAddrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled search or a result with no data leaves the list unchanged; a result
            // without location_info throws on `!!`.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val locationInfo = data.getParcelableExtra<LocationInfo>("location_info")!!
                    val point = MockRoutePoint()
                    point.address = locationInfo.address
                    point.lat = locationInfo.latitude
                    point.lng = locationInfo.longitude
                    points.add(point)
                    // Shows the list size, e.g. 3 points display 3.
                    binding.pointCountView.text = points.size.toString()
                    // Every row is rebound, which also recomputes each point's orderNum.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        // Depends on handlePosition still naming the row tapped before the launch. The point is
        // edited in place, so only that row is refreshed.
        updateSelectAddrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val locationInfo = data.getParcelableExtra<LocationInfo>("location_info")!!
                    val point = points[handlePosition]
                    point.address = locationInfo.address
                    point.lat = locationInfo.latitude
                    point.lng = locationInfo.longitude
                    binding.recyclerView.adapter?.notifyItemChanged(handlePosition)
                }
            }
        }
        binding.addView.setOnClickListener {
            // At 19 points one more can still be added; at 20 the search page is not opened.
            if (points.size >= 20) {
                ToastUtils.showShort("已达最大地点个数")
            } else {
                addSelectAddrLauncher.launch(Intent(this, SearchAddrActivity::class.java))
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        binding.saveView.setOnClickListener {
            val msg: String
            when {
                // The checks run in order and the first failure is shown, so a blank title with
                // one point reports the title. `!= false` treats a null title as empty; a title of
                // only spaces passes.
                viewModel.title.value?.isEmpty() != false -> {
                    msg = "路线名称不能为空"
                }
                points.size <= 1 -> {
                    msg = "最少需要添加2个地点"
                }
                // Each point must have a non-null, non-empty address.
                points.any { it.address?.isEmpty() != false } -> {
                    msg = "地点的地址不能为空"
                }
                else -> {
                    // Whether a route was passed in decides between creating and updating;
                    // returning early skips the toast on valid input.
                    if (mockRoute == null) {
                        viewModel.save(map, points)
                    } else {
                        viewModel.update(mockRoute, points)
                    }
                    return@setOnClickListener
                }
            }
            ToastUtils.showShort(msg)
        }
        viewModel.loading.observe(this) {
            // Both false and null dismiss the dialog.
            if (it == true) {
                loadDialog.setText("正在保存...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        viewModel.saveSuccess.observe(this, EventObserver {
            finish()
        })
    }

    /**
     * Row index saved when an address is tapped and read back when the update search returns.
     */
    private var handlePosition = 0

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = points.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(MockPathItemBinding.inflate(layoutInflater, parent, false))
            holder.itemBinding.addressView.setOnClickListener {
                handlePosition = holder.layoutPosition
                updateSelectAddrLauncher.launch(Intent(this@CreateUpdatePathActivity, SearchAddrActivity::class.java))
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val point = points[position]
            // Numbers are 1-based positions; the third row gets orderNum 3. They are written onto
            // the point object itself, so a point carries its number only once its row has been
            // bound.
            point.orderNum = position + 1
            holder.itemBinding.point = point
            // Applies the binding immediately so a recycled row does not show the previous point
            // until the next frame.
            holder.itemBinding.executePendingBindings()
        }
    }

    private inner class ViewHolder(val itemBinding: MockPathItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
