/*
 * Reports the beizi SDK version and its initialization to the mediation layer. Both methods do
 * nothing useful unless the beizi SDK exists. initializeADN then polls the GroMore provider's init
 * state for beizi on a long-running task, every 50 ms for up to 5000 ms.
 */
package org.nordaren.easyads.gm.custom.bz

import android.content.Context
import com.beizi.fusion.BeiZis
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.utils.AsyncRunner

class BzInitLoader : MediationCustomInitLoader() {

    override fun getNetworkSdkVersion(): String {
        // An empty version is returned when the SDK is absent, so BeiZis is only touched when it
        // is present.
        return if (!EasyAds.isADNSdkExists("beizi")) {
            ""
        } else {
            BeiZis.getSdkVersion()
        }
    }

    override fun initializeADN(
        context: Context?,
        adnInitConfig: MediationCustomInitConfig?,
        extraInfo: MutableMap<String, Any>?
    ) {
        if (!EasyAds.isADNSdkExists("beizi")) return

        // 检测GroMore聚合广告初始化情况
        val provider = EasyAds.getAdProvider() as? GroMoreAdProvider ?: return
        val self = this
        AsyncRunner.runLongTask {
            val beginTime = System.currentTimeMillis()
            var isInitSuccess = false
            // A state of -1 keeps the polling going. Any other state stops it, and only 1 counts
            // as success. After a timeout or any other state, no callback is made at all.
            while ((System.currentTimeMillis() - beginTime) < 5000) {
                val isInit = provider.getInitState("beizi")
                if (isInit == -1) {
                    Thread.sleep(50)
                } else {
                    isInitSuccess = isInit == 1
                    break
                }
            }
            if (isInitSuccess) {
                self.callInitSuccess()
            }
        }
    }
}
