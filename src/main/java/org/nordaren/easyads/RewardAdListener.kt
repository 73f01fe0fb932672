/*
 * 在 AdListener 之上增加激励视频的事件，实现者必须处理这些事件；加载、展示、关闭和点击回调给出空实现。
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * 激励视频广告的事件的响应机 用户需要继承这个接口来完成功能
 */
interface RewardAdListener : AdListener {
    /**
     * 广告奖励
     */
    fun onRewardArrived(ad: IAd)

    /**
     * 广告跳过事件
     */
    fun onSkip(ad: IAd)

    /**
     * 视屏播放错误事件，无法播放的时候会触发此事件
     */
    fun onVideoError(ad: IAd)

    override fun onLoad(ad: IAd) {}
    /**
     * 渲染和不感兴趣回调调用 AdListener 自己的默认实现，而不是在这里置空。
     */
    override fun onRenderSuccess(ad: IAd) {
        super.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        super.onRenderFail(ad)
    }

    override fun onShow(ad: IAd) {}
    override fun onClose(ad: IAd) {}

    override fun onClicked(ad: IAd) {}

    override fun onDislike(ad: IAd, message: String?) {
        super.onDislike(ad, message)
    }


}
