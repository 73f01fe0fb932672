package com.teldatix.mockmap.ui.msg

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.MsgActivityBinding
import com.teldatix.mockmap.databinding.MsgItemBinding
import java.text.SimpleDateFormat
import galbedex.lib.ui.BaseBindingActivity

class MsgActivity : BaseBindingActivity<MsgViewModel, MsgActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.msg_activity

    override fun getViewModelClass(): Class<MsgViewModel> = MsgViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.backButton.setOnClickListener { finish() }
        binding.titleView.titleText.text = "通知"
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = Adapter()
        // Each new message list replaces the whole data set, so the adapter redraws every row
        // instead of diffing.
        viewModel.messages.observe(this) {
            binding.messageList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so messages that arrive while the screen is in the background show
        // up on return.
        viewModel.getUnreadMsg()
    }

    private inner class ViewHolder(val itemBinding: MsgItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Empty until the first response; a null list also counts as zero rows.
         */
        override fun getItemCount() = viewModel.messages.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(MsgItemBinding.inflate(layoutInflater, parent, false).apply {
                // The listener is attached once per holder and reads msg at click time, so it
                // follows whatever message the holder is bound to now.
                agreeButton.setOnClickListener {
                    viewModel.reply(msg!!, true)
                }
                refuseButton.setOnClickListener {
                    viewModel.reply(msg!!, false)
                }
            })
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Safe to unwrap because getItemCount returns zero while the value is null.
            val message = viewModel.messages.value!![position]
            holder.itemBinding.msg = message
            holder.itemBinding.timeText.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.time)
            // Only type 1 messages get agree and refuse buttons; INVISIBLE keeps their space so
            // rows stay the same height.
            holder.itemBinding.refuseButton.visibility = if (message.type == 1) View.VISIBLE else View.INVISIBLE
            holder.itemBinding.agreeButton.visibility = if (message.type == 1) View.VISIBLE else View.INVISIBLE
            holder.itemBinding.executePendingBindings()
        }
    }
}
