/*
 * Lists the user's refund requests. onCreate wires the list and calls viewModel.load(). The
 * adapter keeps no copy of the data: it reads viewModel.items on every count and bind, and the
 * LiveData observer redraws everything with notifyDataSetChanged whenever the list is replaced.
 */
package galbedex.lib.ui.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.R
import galbedex.lib.databinding.MyRefundRequestActivityBinding
import galbedex.lib.databinding.RefundRequestItemBinding
import galbedex.lib.ui.BaseBindingActivity

class MyRefundRequestActivity : BaseBindingActivity<MyRefundRequestViewModel, MyRefundRequestActivityBinding>() {
    override fun getLayoutId() = R.layout.my_refund_request_activity

    override fun getViewModelClass() = MyRefundRequestViewModel::class.java

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backButton.setOnClickListener {
            finish()
        }
        val lp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent, so the title bar is pushed down by its height, less 6 dp.
        lp.topMargin = ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(6f)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        // Each new list replaces the old one wholesale, so a full refresh is used instead of item
        // diffs.
        viewModel.items.observe(this) {
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        viewModel.load()
    }

    override fun useLightMode() = true

    override fun useTransparentStatusBar() = true

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        override fun getItemCount(): Int {
            // This relies on items holding a list; the view model starts it as an empty list and
            // turns a null response into an empty one.
            return viewModel.items.value!!.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.items.value!![position]
            holder.itemBinding.item = item
            holder.itemBinding.tvTime.text = dateFormat.format(item.time)
            // Status codes 1 to 5 get their own labels; 0 or any other value is shown as in
            // progress.
            holder.itemBinding.tvStatus.text = when (item.status) {
                1 -> "已驳回"
                2 -> "已退款"
                3 -> "已完结"
                4 -> "已超时"
                5 -> "同意退款"
                else -> "处理中"
            }
            // Applies the data-bound item at once, so a recycled holder does not show the previous
            // row's values for a frame.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(RefundRequestItemBinding.inflate(layoutInflater, parent,false))
        }

    }

    private class ViewHolder(val itemBinding: RefundRequestItemBinding): RecyclerView.ViewHolder(itemBinding.root)
}
