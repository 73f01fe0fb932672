/*
 * Shows a bottom sheet describing one map item picked from the map list, which may be a point, a
 * route or an area, and lets its creator or the map owner delete or edit it. The dialog is built
 * once and can be reused: updateData rewrites the texts, button listeners and button visibility
 * from the item's type code, then returns the dialog so a caller can show it. Deletes go through
 * the shared view model after a confirmation dialog. Point and route edits open their own
 * activities with the map and the item as extras, while area edits are saved here through the
 * network API.
 */
package com.teldatix.mockmap.ui.mockmap.main

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.CellDetailDialogBinding
import com.teldatix.mockmap.entity.MapCellItem
import com.teldatix.mockmap.entity.MapLocation
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathActivity
import com.teldatix.mockmap.ui.mockmap.point.MarkPointActivity
import com.teldatix.mockmap.ui.mockmap.polygon.SavePolygonDialog
import com.teldatix.mockmap.utis.DistanceUtils
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util
import galbedex.lib.MKMP
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

/**
 * The view binding is inflated from the activity by default and its root becomes the dialog
 * content, so every widget below is reached through this one binding.
 */
class CellDetailDialog(
    activity: Activity,
    private val viewModel: MockMapMainViewModel,
    private val binding: CellDetailDialogBinding = CellDetailDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<CellDetailDialog>(activity, binding.root) {

    init {
        // Not touch modal means touches outside the dialog fall through to the window behind it,
        // so that window stays usable while the sheet is open; with outside-touch cancel turned
        // off, the close icon is the only way this code dismisses it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        setCanceledOnTouchOutside(false)
        // Full screen width, and -2 is the WRAP_CONTENT height, so the sheet grows with its text;
        // zero dim leaves the content behind it undimmed.
        setSize(ScreenUtils.getScreenWidth(), -2)
        setGravity(Gravity.BOTTOM)
        setDimAmount(0F)
        setAnimation(R.style.DialogAnimFromBottom)
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Fills the dialog for one item and returns this, so calls can be chained. Type 0 is cast to
     * MockMarker, 1 to MockRoute and 2 to MockPolygon, and a data object of another class throws a
     * ClassCastException. Listeners are replaced on each call, so a reused dialog always acts on
     * the last item passed in.
     */
    fun updateData(cellItem: MapCellItem): CellDetailDialog {
        // Cleared first so a value or description from the previous item never lingers; for any
        // other type code these stay empty.
        binding.valueText.text = ""
        binding.footerText.text = cellItem.title
        binding.detailLabel.text = ""
        when (cellItem.type) {
            // 地点
            0 -> {
                val marker = cellItem.data as MockMarker
                // Without a known location the distance text stays empty, as cleared above.
                val location = myLocation
                location?.let {
                    // 计算距离
                    val distance = DistanceUtils.distance(
                        location.longitude,
                        location.latitude,
                        marker.lng ?: 0.0,
                        marker.lat ?: 0.0
                    )
                    // The distance is treated as meters and shown in kilometers to one decimal,
                    // e.g. 2345 becomes 2.3km; a marker with no coordinates is measured to 0,0.
                    binding.valueText.text =
                        String.format("距离我%.1fkm", distance / 1000F)
                }
                binding.detailLabel.text = if (marker.description.isNullOrEmpty()) {
                    "未添加相关描述"
                } else {
                    marker.description
                }
                // Buttons are hidden only when the current user is neither the marker's creator
                // nor the map owner, so either of them may delete or edit.
                if (marker.creatorId != AppUtils.getUserId() && AppUtils.getUserId() != viewModel.mockMap.ownId) {
                    binding.primaryButton.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                } else {
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                }
                binding.subtitle.text = "创建者：${Util.hidePhone(marker.creatorName)}"
                binding.title.text =
                    "创建时间：${SimpleDateFormat("yyyy.MM.dd HH:mm").format(marker.createTime)}"
                // The delete runs only after the user confirms, and the marker id is assumed to be
                // set.
                binding.primaryButton.setOnClickListener {
                    // 先提示框
                    AlertDialog.Builder(activity)
                        .setTitle("警告")
                        .setMessage("确定删除此位置标记吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.deleteMarker(marker.id!!)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                binding.secondaryButton.setOnClickListener {
                    // Editing opens the point screen with both the map and the marker so that
                    // screen can work on this marker.
                    val intent = Intent(activity, MarkPointActivity::class.java)
                    intent.putExtra("mock_map", viewModel.mockMap)
                    intent.putExtra("mock_marker", marker)
                    JumpUtils.startActivity(activity, intent)
                }
            }
            // 轨迹
            1 -> {
                val route = cellItem.data as MockRoute
                binding.detailLabel.text = if (route.description.isNullOrEmpty()) {
                    "未添加相关描述"
                } else {
                    route.description
                }
                // 计算公里数
                var distance = 0.0
                // Route length is the sum of the distances between consecutive points, e.g. points
                // A, B, C add A to B and B to C; with zero or one point the loop does not run and
                // the length stays 0.
                val points = route.points
                val size = points?.size ?: 0
                for (i in 1 until size) {
                    val last = points!![i - 1]
                    val cur = points[i]
                    val double = DistanceUtils.distance(
                        last.lng!!,
                        last.lat!!,
                        cur.lng!!,
                        cur.lat!!
                    )
                    distance += double
                }
                binding.subtitle.text = "创建者：${Util.hidePhone(route.creatorName)}"
                binding.title.text =
                    "创建时间：${SimpleDateFormat("yyyy.MM.dd HH:mm").format(route.createTime)}"
                // size counts points, not segments, so three points spanning 1500 show as 3 places
                // and 1.5km.
                binding.valueText.text =
                    "${size}个地点，${String.format("共%.1fkm", distance / 1000.0F)}"
                binding.primaryButton.setOnClickListener {
                    AlertDialog.Builder(activity)
                        .setTitle("警告")
                        .setMessage("确定删除此路线吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.deleteRoute(route.id!!)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                binding.secondaryButton.setOnClickListener {
                    val intent = Intent(activity, CreateUpdatePathActivity::class.java)
                    intent.putExtra("mock_map", viewModel.mockMap)
                    intent.putExtra("mock_route", route)
                    JumpUtils.startActivity(activity, intent)
                }
                // Same rule as for markers: only the creator or the map owner sees delete and
                // edit.
                if (route.creatorId != AppUtils.getUserId() && AppUtils.getUserId() != viewModel.mockMap.ownId) {
                    binding.primaryButton.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                } else {
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                }
            }
            // 区域
            2 -> {
                val polygon = cellItem.data as MockPolygon
                binding.detailLabel.text = if (polygon.description.isNullOrEmpty()) {
                    "未添加相关描述"
                } else {
                    polygon.description
                }
                binding.subtitle.text = "创建者：${Util.hidePhone(polygon.creatorName)}"
                binding.title.text =
                    "创建时间：${SimpleDateFormat("yyyy.MM.dd HH:mm").format(polygon.createTime)}"
                binding.primaryButton.setOnClickListener {
                    // 先提示框
                    AlertDialog.Builder(activity)
                        .setTitle("警告")
                        .setMessage("确定删除此区域吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.deletePolygon(polygon.id!!)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                binding.secondaryButton.setOnClickListener {
                    // The area is edited in place: the new title and description are written onto
                    // this same polygon object before the update request, so they stay on it
                    // whether or not the save succeeds.
                    SavePolygonDialog(
                        activity,
                        polygon,
                        object : SavePolygonDialog.OnSaveClickListener {
                            override fun onSaveClick(title: String, description: String?) {
                                val loadDialog = LoadDialog(activity)
                                loadDialog.setText("正在保存...")
                                loadDialog.show()
                                polygon.title = title
                                polygon.description = description
                                MKMP.getInstance().api()
                                    .updateMockPolygon(polygon, object : SimpleRespCallback {
                                        override fun onResponse(
                                            success: Boolean,
                                            code: Int,
                                            msg: String
                                        ) {
                                            // The loading dialog closes on both outcomes; on
                                            // failure the server message is shown as a toast.
                                            loadDialog.dismiss()
                                            if (success) {
                                                // On success a plain string event is posted on the
                                                // default EventBus so subscribers to this action can
                                                // react to the changed area.
                                                EventBus.getDefault().post(
                                                    "com.teldatix.mockmap.ACTION_ON_MOCK_POLYGON_CREATE"
                                                )
                                                ToastUtils.showShort("保存成功")
                                            } else {
                                                ToastUtils.showShort(msg)
                                            }
                                        }
                                    })
                            }
                        }).show()
                }
                if (polygon.creatorId != AppUtils.getUserId() && AppUtils.getUserId() != viewModel.mockMap.ownId) {
                    binding.secondaryButton.visibility = View.GONE
                    binding.primaryButton.visibility = View.GONE
                } else {
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                }
            }
        }
        return this
    }

    /**
     * Read fresh on each access; null when the location service is missing or has no location.
     */
    private val myLocation: MapLocation?
        get() {
            return Util.getLocationService()?.myLocation
        }
}
