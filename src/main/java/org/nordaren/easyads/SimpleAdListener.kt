/*
 * 为 AdListener 回调提供空实现，方便用户只重写需要的事件；渲染和不感兴趣回调则调用 AdListener 自己的默认实现。
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * 简单的响应机的实现来方便用户
 */
open class SimpleAdListener : AdListener {
    override fun onCreate(ad: IAd) {}

    override fun onLoad(ad: IAd) {}

    override fun onLoadFail(ad: IAd?) {}

    override fun onRenderSuccess(ad: IAd) {
        super.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        super.onRenderFail(ad)
    }

    override fun onShow(ad: IAd) {}

    override fun onClicked(ad: IAd) {}

    override fun onDislike(ad: IAd, message: String?) {
        super.onDislike(ad, message)
    }

    override fun onClose(ad: IAd) {}

}
