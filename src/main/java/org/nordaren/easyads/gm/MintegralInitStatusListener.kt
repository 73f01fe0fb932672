/*
 * Handles the Mintegral init outcome by marking "mintegral" as 1 or 0 in the provider's
 * initResultMap, calling checkInitResult afterwards.
 */
package org.nordaren.easyads.gm

import com.mbridge.msdk.out.SDKInitStatusListener
import com.mbridge.msdk.system.MBridgeSDKImpl
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

class MintegralInitStatusListener internal constructor(
    private val provider: GroMoreAdProvider,
    private val adn: GroMoreADN,
    private val sdk: MBridgeSDKImpl,
) : SDKInitStatusListener {
    override fun onInitSuccess() {
        EasyAds.logger.d("Mintegral初始化成功，appId = ${adn.appId}，appKey = ${adn.appKey}")
        provider.initResultMap["mintegral"] = 1
        // Do-not-track is the inverse of the personalised-ads flag and is set only after a
        // successful init, before the result check.
        sdk.setDoNotTrackStatus(provider.application, !provider.config.isPersonalAdsEnabled)
        provider.checkInitResult()
    }

    override fun onInitFail(request: String?) {
        EasyAds.logger.e("Mintegral初始化失败")
        provider.initResultMap["mintegral"] = 0
        provider.checkInitResult()
    }
}
