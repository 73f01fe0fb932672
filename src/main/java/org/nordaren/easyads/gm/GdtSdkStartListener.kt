/*
 * Records the GDT SDK start outcome as 1 or 0 under the "gdt" key in the provider's initResultMap,
 * then calls checkInitResult, so each entry is written before the check that reads the map.
 */
package org.nordaren.easyads.gm

import com.qq.e.comm.managers.GDTAdSdk
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

class GdtSdkStartListener internal constructor(
    private val adn: GroMoreADN,
    private val provider: GroMoreAdProvider,
) : GDTAdSdk.OnStartListener {
    override fun onStartSuccess() {
        EasyAds.logger.d("优量汇初始化成功，appId = ${adn.appId}")
        provider.initResultMap["gdt"] = 1
        provider.checkInitResult()
    }

    override fun onStartFailed(e: Exception?) {
        EasyAds.logger.e("优量汇初始化失败")
        provider.initResultMap["gdt"] = 0
        provider.checkInitResult()
    }
}
