/*
 * Runs the membership purchase screen on top of the shared pay base class, which drives loading,
 * ordering and result callbacks while this class supplies the layout, web view, loading dialog and
 * result dialogs. The view model's goods LiveData feeds two consumers: the inner adapter, which
 * reads its current value directly, and an observer that sizes the horizontal list. Selection
 * lives in each goods item's checked flag, which is changed in place and then redrawn. The pay
 * button hands the order off to the view model, and the base class reports the outcome through
 * onPaySuccess or onPayResultQueryFail.
 */
package com.teldatix.mockmap.ui.pay

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import com.github.dormedor.pay.AbstractPayActivity
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.GoodsItemBinding
import com.teldatix.mockmap.databinding.OpenVipActivityBinding
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.JumpUtils
import galbedex.lib.entity.AppGoods
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class OpenVipActivity : AbstractPayActivity<OpenVipViewModel, OpenVipActivityBinding>() {

    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId() = R.layout.open_vip_activity

    override fun getViewModelClass() = OpenVipViewModel::class.java

    override fun initViewModel() {
        binding.viewModel = viewModel
    }

    override val h5WebView: WebView
        get() = binding.webView

    override fun goodsListLoadRequired() = true

    override fun dismissLoading() {
        loadDialog.dismiss()
    }

    override fun showLoading(text: String) {
        loadDialog.setText(text)
        loadDialog.show()
    }

    override fun onPayResultQueryFail() {
        // Not cancelable, so the user must pick either re-login or going back before doing
        // anything else.
        AlertDialog.Builder(this)
            .setMessage("支付结果查询失败，请重新登录查看结果，请勿重复支付。")
            .setPositiveButton("退出登录") { _, _ ->
                JumpUtils.goLogin(this)
                // The activity finishes right after launching login, and the event is posted last
                // so other listeners react once this screen is gone.
                finish()
                EventBus.getDefault().post("com.teldatix.mockmap.ACTION_GO_LOGIN")
            }
            .setNegativeButton("取消") { _, _ ->
                onBackPressed()
            }
            .setCancelable(false)
            .show()
    }

    override fun onPaySuccess() {
        val appInfo = AppUtils.getAppInfo()
        // Only a non-null, non-empty online URL selects the dedicated-support message; a null app
        // info, contact or URL, or an empty URL, falls through to the general feedback text.
        val text = if (appInfo?.contact?.onlineUrl?.isNotEmpty() == true) {
            "您已成功开通会员服务，同时为您分配了专属客服，如遇问题可通过“设置-VIP专属在线客服”与我们的客服联系"
        } else {
            "您已成功开通会员服务，如遇问题可通过“设置-关于我们-联系我们”反馈，我们会尽快解决您反馈的问题"
        }
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(text)
            .setPositiveButton("确定") { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setCancelable(false)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        binding.goodsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = GoodsAdapter()
        binding.goodsList.adapter = adapter
        binding.payButton.setOnClickListener {
            viewModel.placeOrderByAppGoods(this)
        }
        viewModel.goods.observe(this) {
            // Each goods item is 112dp wide
            val params = binding.goodsList.layoutParams
            // The list is sized to fit all items exactly, e.g. three goods on a 2.0-density screen
            // give 3 × 224 = 672 px.
            params.width = it.size * ScreenUtils.dp2px(112f)
            binding.goodsList.layoutParams = params
        }
        binding.problemIcon.setOnClickListener {
            JumpUtils.goWebView(this, AppUtils.getAgreementUrl(), "用户协议")
        }
        EventBus.getDefault().post("com.teldatix.mockmapp.ACTION_ON_PAY_PAGE_OPENED")
    }

    private inner class GoodsViewHolder(val goodsBinding: GoodsItemBinding) : RecyclerView.ViewHolder(goodsBinding.root)

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        override fun getItemCount(): Int {
            // Reports zero items until the goods have loaded, so binding never happens on a null
            // list.
            return viewModel.goods.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // The non-null assertion holds because getItemCount returns a positive count only when
            // the value is non-null.
            val goods = viewModel.goods.value!![position]
            holder.goodsBinding.goods = goods
            // Or-ing in the flag keeps the existing paint flags, and repeating it on a recycled
            // view changes nothing.
            holder.goodsBinding.tvOriginPrice.paintFlags = holder.goodsBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.goodsBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val binding = GoodsItemBinding.inflate(layoutInflater, parent, false)
            binding.root.setOnClickListener {
                // Single selection: only items whose id matches the clicked item's id become
                // checked, and every other item is unchecked.
                viewModel.goods.value?.forEach { goods ->
                    goods.checked = goods.id == binding.goods!!.id
                }
                // A full refresh is needed so the previously checked item also redraws as
                // unchecked.
                notifyDataSetChanged()
            }
            return GoodsViewHolder(binding)
        }
    }

    companion object {

        @SuppressLint("NotifyDataSetChanged")
        @BindingAdapter(value = ["goodsList"], requireAll = false)
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, list: List<AppGoods>?) {
            // The list argument is ignored, and the adapter re-reads the view model itself;
            // nothing happens while no adapter is set.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
