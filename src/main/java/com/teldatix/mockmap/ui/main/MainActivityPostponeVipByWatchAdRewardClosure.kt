/*
 * Listener for one rewarded ad. When the ad is created it is stored on MainActivity, and failure,
 * skip or video error each show a toast. On reward it bumps a daily counter in MMKV and asks the
 * server to extend VIP at random, leaving the reply to PostponeVipRewardCallback.
 */
package com.teldatix.mockmap.ui.main

import cn.wandersnail.commons.util.ToastUtils
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd

/**
 * 激励广告回调，奖励到达后随机延期VIP
 */
class MainActivityPostponeVipByWatchAdRewardClosure(
    private val mmkv: MMKV,
    private val key: String, 
    private val count: Int, 
    private val activity: MainActivity
) : RewardAdListener {
    override fun onCreate(ad: IAd) {
        activity.rewardAd = ad
    }

    override fun onLoadFail(ad: IAd?) {
        // MKMP re-initialises EasyAds before the failure toast is shown.
        MKMP.getInstance().initEasyAds()
        ToastUtils.showShort("广告拉取失败")
    }
    
    override fun onSkip(ad: IAd) {
        ToastUtils.showShort("未看完广告，VIP未获得延期")
    }

    /**
     * 视频播放过程出错回调
     */
    override fun onVideoError(ad: IAd) {
        ToastUtils.showShort("广告播放失败")
    }

    override fun onRewardArrived(ad: IAd) {
        // Writes count + 1 with an expiry of 86,400 seconds, so the counter lapses after a day.
        // count is fixed at construction, so a count of 2 always writes 3.
        mmkv.encode(key, count + 1, 24 * 3600)
        MKMP.getInstance().api().randomPostponeVip(PostponeVipRewardCallback(activity))
    }
}
