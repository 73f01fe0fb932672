/*
 * Lists a MockMap's members and offers actions by role. When map.ownId equals the current user id,
 * the button opens AddMemberActivity with the same map; otherwise it asks for confirmation and
 * then calls exitMapGroup(). The RecyclerView adapter reads viewModel.members directly and is
 * fully redrawn on every members change, while non-empty ongoing text drives the progress dialog.
 * Members load in onCreate and again in every onResume, so coming back from the invite screen
 * refreshes the list. After a successful exit, it posts a delete event and finishes both map main
 * screens as well as itself.
 */
package com.teldatix.mockmap.ui.mockmap.member

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.MemberItemBinding
import com.teldatix.mockmap.databinding.MemberMgrActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util

import cn.wandersnail.commons.base.AppHolder

import com.teldatix.mockmap.entity.MockMapEvent
import com.teldatix.mockmap.ui.mockmap.main.AMapMockMapMainActivity
import com.teldatix.mockmap.ui.mockmap.main.TencentMapMockMapMainActivity

import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

class MemberMgrActivity : BaseBindingActivity<MemberMgrViewModel, MemberMgrActivityBinding>() {

    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.member_mgr_activity
    }

    override fun getViewModelClass(): Class<MemberMgrViewModel> {
        return MemberMgrViewModel::class.java
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.d.setOnClickListener { finish() }
        binding.g.text = "队伍成员"
        // A missing extra crashes here. map must be set on the view model before loadData() runs
        // and before any row is bound, because binding reads viewModel.map.ownId.
        val map = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.map = map
        // The owner check decides the button's text and action once per creation; it is not
        // re-evaluated on later member updates.
        if (map.ownId == AppUtils.getUserId()) {
            binding.f.text = "邀请队员"
            binding.f.setOnClickListener {
                val intent = Intent(this, AddMemberActivity::class.java)
                intent.putExtra("mock_map", map)
                JumpUtils.startActivity(this, intent)
            }
        } else {
            binding.f.text = "退出队伍"
            binding.f.setOnClickListener {
                AlertDialog.Builder(this)
                    .setMessage("确定要退出此模拟定位地图退伍吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出") { _, _ ->
                        viewModel.exitMapGroup()
                    }
                    .show()
            }
        }
        // A non-empty string shows the dialog with that text, and null or empty dismisses it.
        viewModel.ongoing.observe(this) {
            if (!it.isNullOrEmpty()) {
                loadDialog.setText(it)
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        // The adapter is attached before members is observed, so the first notifyDataSetChanged
        // already has an adapter to refresh.
        binding.e.adapter = Adapter()
        viewModel.members.observe(this) {
            binding.e.adapter?.notifyDataSetChanged()
        }
        // Runs on any value set on exitSuccess, because the value itself is never checked.
        viewModel.exitSuccess.observe(this) {
            //发送队伍删除通知，并且finish地图主界面
            EventBus.getDefault().post(MockMapEvent("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE", map))
            // Finishes both the AMap and Tencent map main screens by class name, whichever of them
            // is open.
            AppHolder.getInstance().finish(AMapMockMapMainActivity::class.java.name)
            AppHolder.getInstance().finish(TencentMapMockMapMainActivity::class.java.name)
            finish()
        }
        // onResume always follows onCreate, so a fresh start calls loadData() twice.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = MemberItemBinding.inflate(layoutInflater, parent, false)
            // The listener is set once per holder and reads itemBinding.member at click time. It
            // therefore deletes whichever member the recycled row shows when tapped.
            itemBinding.statusImage.setOnClickListener {
                AlertDialog.Builder(this@MemberMgrActivity)
                    .setTitle("警告")
                    .setMessage("确定将成员从队伍删除吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        viewModel.delete(itemBinding.member!!.userId!!)
                    }
                    .show()
            }
            return ViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            // This is zero while members is still null, so no row is bound before data arrives.
            return viewModel.members.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions come only from getItemCount, so members is non-null whenever this runs.
            val member = viewModel.members.value!![position]
            holder.itemBinding.member = member
            holder.itemBinding.nameText.text = Util.hidePhone(member.username)
            //如果成员是自己不显示移除队员
            if (AppUtils.getUserId() == member.userId) {
                // The user's own row hides the remove icon with GONE. For other members' rows,
                // non-owners get INVISIBLE, which still reserves the icon's space.
                holder.itemBinding.statusImage.visibility = View.GONE
            } else {
                //只有队长才可以移除队员
                holder.itemBinding.statusImage.visibility = if (AppUtils.getUserId() == viewModel.map.ownId) View.VISIBLE else View.INVISIBLE
            }
            // The tag is visible only on the row whose userId equals map.ownId.
            holder.itemBinding.tagText.visibility = if (member.userId != viewModel.map.ownId) View.GONE else View.VISIBLE
            // Applies the new member binding at once, so the row is current before RecyclerView
            // measures it.
            holder.itemBinding.executePendingBindings()
        }
    }

    private inner class ViewHolder(val itemBinding: MemberItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
