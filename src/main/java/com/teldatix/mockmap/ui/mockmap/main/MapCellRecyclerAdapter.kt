/*
 * Lists the map's points, routes and areas with a type prefix and keeps at most one of them
 * checked. A row tap checks only that row, tells the listener, then redraws every row; tapping the
 * row that is already checked does nothing. refresh swaps in a new list and redraws.
 */
package com.teldatix.mockmap.ui.mockmap.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatix.mockmap.databinding.MapCellItemBinding
import com.teldatix.mockmap.entity.MapCellItem

class MapCellRecyclerAdapter : RecyclerView.Adapter<MapCellRecyclerAdapter.ViewHolder>() {

    private val list = ArrayList<MapCellItem>()
    var listener: OnClickListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.item = item
        // Types 0, 1 and 2 get point, route and area prefixes; any other code is labeled unknown.
        holder.binding.textView.text = when (item.type) {
            0 -> {
                "地点：${item.title}"
            }
            1 -> {
                "轨迹：${item.title}"
            }
            2 -> {
                "区域：${item.title}"
            }
            else -> {
                "未知类型：${item.title}"
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MapCellItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The holder is captured and its position is read at click time, so the tap follows the
        // row it currently shows after rebinding.
        binding.root.setOnClickListener {
            val item = list[holder.layoutPosition]
            if (!item.checked) {
                list.forEachIndexed { index, cellItem ->
                    cellItem.checked = index == holder.layoutPosition
                }
                listener?.onClick(item, holder.layoutPosition)
                notifyDataSetChanged()
            }
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<MapCellItem>) {
        this.list.clear()
        // The caller's items are copied into the adapter's own list, so later changes to the
        // caller's list do not show until the next refresh.
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: MapCellItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        fun onClick(item: MapCellItem, position: Int)
    }
}
