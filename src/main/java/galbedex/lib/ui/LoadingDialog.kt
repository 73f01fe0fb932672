/*
 * A loading dialog 80% of the screen wide and 80 dp tall that ignores touches outside it and shows
 * one text line, set through a chainable setter.
 */
package galbedex.lib.ui

import android.app.Activity
import android.widget.TextView

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog

import galbedex.lib.R

/**
 * 加载框
 *
 */
class LoadingDialog(activity: Activity) : BaseDialog<LoadingDialog>(activity, R.layout.basemodule_loading_dialog) {
    private val tv: TextView
    
    init {
        setSize((ScreenUtils.getScreenWidth() * 0.8).toInt(), ScreenUtils.dp2px(80f))
        setCanceledOnTouchOutside(false)
        tv = view.findViewById(R.id.tv)
    }
    
    fun setText(text: CharSequence?): LoadingDialog {
        tv.text = text
        return this
    }
}
