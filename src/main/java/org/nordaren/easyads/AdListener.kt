/*
 * Callback contract for ad lifecycle events: the first six methods are abstract and must be
 * implemented, while the dislike and render callbacks have empty default bodies, so implementers
 * may leave them out.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

interface AdListener {

    /**
     *所有type广告数据返回监听事件
     */
    fun onLoad(ad: IAd)

    /**
     *所有type广告数据加载失败监听事件
     */
    fun onLoadFail(ad: IAd?)

    /**
     * 广告创建事件
     */
    fun onCreate(ad: IAd)

    /**
     * 广告展示事件
     */
    fun onShow(ad: IAd)

    /**
     * 广告点击事件
     */
    fun onClicked(ad: IAd)

    /**
     * 广告关闭事件
     */
    fun onClose(ad: IAd)

    /**
     * 广告不喜欢点击事件
     */
    fun onDislike(ad: IAd, reason: String?) {}

    /**
     * 广告渲染失败事件
     */
    fun onRenderFail(ad: IAd) {}

    /**
     * 广告渲染成功事件
     */
    fun onRenderSuccess(ad: IAd) {}

}
