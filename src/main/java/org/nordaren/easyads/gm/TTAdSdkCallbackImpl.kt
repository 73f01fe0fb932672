/*
 * Reports the Pangle SDK init result: logs the media appId from EasyAdsData (printed as null when
 * media is absent), sets "pangle" in initResultMap to 1 or 0, then calls checkInitResult.
 */
package org.nordaren.easyads.gm

import com.bytedance.sdk.openadsdk.TTAdSdk
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.EasyAdsData

class TTAdSdkCallbackImpl internal constructor(
    private val data: EasyAdsData,
    private val provider: GroMoreAdProvider,
) : TTAdSdk.Callback {
    override fun success() {
        EasyAds.logger.d("穿山甲初始化成功，appId = ${data.media?.appId}")
        provider.initResultMap["pangle"] = 1
        provider.checkInitResult()
    }

    override fun fail(code: Int, msg: String?) {
        EasyAds.logger.e("穿山甲初始化失败")
        provider.initResultMap["pangle"] = 0
        provider.checkInitResult()
    }
}
