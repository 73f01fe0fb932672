/*
 * Shows a fixed list of MenuItem entries in a drop-down PopupWindow and reports the tapped entry
 * to listener, then closes the popup. The constructor builds the ListView, sizes and styles the
 * popup, and wires the adapter and click handler in one pass, so the entries cannot change after
 * construction. listener can be set at any time before a tap. show only positions the popup
 * against an anchor view.
 */
package com.teldatix.mockmap.ui.mockmap.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import cn.wandersnail.commons.helper.u_2
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.listview.a_2
import cn.wandersnail.widget.listview.b_2
import com.teldatix.mockmap.databinding.MenuPopupItemBinding

class MenuPopup(context: Context, list: List<MenuItem>) {
    private val popup: PopupWindow
    var listener: OnItemSelectListener? = null

    init {
        val listView = ListView(context)
        listView.dividerHeight = 0
        listView.divider = ColorDrawable(Color.TRANSPARENT)
        listView.overScrollMode = View.OVER_SCROLL_NEVER
        val itemHeight = ScreenUtils.dp2px(40f)
        // The popup is at most 60% of the screen height
        val maxHeight = ScreenUtils.getScreenHeight() * 0.6
        val height = list.size * itemHeight
        // Height grows 40dp per entry but is capped at 60% of the screen, and the list scrolls
        // past that. For example, with 120px items, 20 entries need 2400px; on a 2000px screen the
        // cap is 1200, so h is 1200.
        val h = if (height > maxHeight) maxHeight.toInt() else height
        popup = PopupWindow(listView, ScreenUtils.dp2px(100f), h)
        val builder = u_2()
        builder.s(Color.WHITE)
        builder.b(UiUtils.dp2pxF(4f))
        popup.setBackgroundDrawable(builder.build())
        popup.isOutsideTouchable = true
        // Together with isOutsideTouchable, this lets a tap outside the popup close it.
        popup.isFocusable = true
        listView.adapter = object : a_2<MenuItem>(context, list) {
            override fun createViewHolder(position: Int): b_2<MenuItem> {
                return object : b_2<MenuItem> {
                    /**
                     * Each holder inflates its own binding once, and onBind only swaps the bound
                     * item, so recycled rows keep their view.
                     */
                    private val binding = MenuPopupItemBinding.inflate(LayoutInflater.from(context))

                    override fun createView(): View {
                        return binding.root
                    }

                    override fun onBind(data: MenuItem, position: Int) {
                        binding.item = data
                    }
                }
            }
        }
        // position indexes the constructor's list. With no listener set, a tap just dismisses the
        // popup.
        listView.setOnItemClickListener { _, _, position, _ ->
            listener?.onSelected(list[position])
            popup.dismiss()
        }
    }

    fun show(anchor: View) {
        // The popup opens 62dp to the left of the anchor's left edge and 10dp below its bottom.
        popup.showAsDropDown(anchor, -ScreenUtils.dp2px(62f), ScreenUtils.dp2px(10f))
    }

    interface OnItemSelectListener {
        fun onSelected(item: MenuItem)
    }
}
