/*
 * Shows a loading popup from the load_dialog layout, sized in init and kept open on outside
 * touches; setText fills its single text view.
 */
package com.teldatix.mockmap.ui.dialog

import android.app.Activity
import android.widget.TextView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.teldatix.mockmap.R

/**
 *
 * @Description 加载Loading弹出层
 *
 */
class LoadDialog(activity: Activity) :
    BaseDialog<LoadDialog>(activity, R.layout.load_dialog) {
    private val tv: TextView = view.findViewById(R.id.tv)

    init {
        // Width is 0.8 times ScreenUtils.getScreenWidth(), so 1080 gives 864; height is a fixed ScreenUtils.dp2px(80f).
        val width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
        val height = ScreenUtils.dp2px(80f)
        setSize(width, height)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns this so the message can be set and show() chained in one expression.
     */
    fun setText(msg: CharSequence?): LoadDialog {
        tv.text = msg
        return this
    }
}
