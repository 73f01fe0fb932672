/*
 * Forwards each AdListener callback unchanged to the optional wrapped listener, so a null listener
 * turns every event into a no-op. Subclasses can override one event and call super to keep
 * forwarding it.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

open class InternalSimpleAdListener(val listener: AdListener? = null) : AdListener {
    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }

    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    /**
     * The ad may be null here and is passed on as is.
     */
    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }

    override fun onDislike(ad: IAd, message: String?) {
        listener?.onDislike(ad, message)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

}
