/*
 * Relays every RewardAdListener callback, including reward, skip and video error, to the optional
 * wrapped listener, and does nothing for an event when that listener is null. Because the class is
 * open, a subclass can intercept single events and call super to pass them on.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

open class InternalSimpleRewardAdListener(val listener: RewardAdListener? = null) : RewardAdListener {
    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }

    override fun onDislike(ad: IAd, message: String?) {
        listener?.onDislike(ad, message)
    }

    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    /**
     * This only forwards the event; granting the reward is left to the wrapped listener.
     */
    override fun onRewardArrived(ad: IAd) {
        listener?.onRewardArrived(ad)
    }

    override fun onSkip(ad: IAd) {
        listener?.onSkip(ad)
    }

    override fun onVideoError(ad: IAd) {
        listener?.onVideoError(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }
}
