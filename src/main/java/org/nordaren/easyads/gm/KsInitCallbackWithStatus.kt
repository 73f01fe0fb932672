/*
 * Reports the Kuaishou SDK start result to the provider: logs it, stores 1 or 0 under the "ks" key
 * of initResultMap and triggers checkInitResult, unlike KsInitLogCallback, which leaves that map
 * untouched.
 */
package org.nordaren.easyads.gm

import com.kwad.sdk.api.KsInitCallback
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

class KsInitCallbackWithStatus internal constructor(
    private val adn: GroMoreADN,
    private val provider: GroMoreAdProvider,
) : KsInitCallback {
    override fun onSuccess() {
        EasyAds.logger.d("快手联盟SDK启动成功，appId = ${adn.appId}")
        provider.initResultMap["ks"] = 1
        provider.checkInitResult()
    }

    override fun onFail(code: Int, msg: String?) {
        EasyAds.logger.e("快手联盟SDK启动失败")
        provider.initResultMap["ks"] = 0
        provider.checkInitResult()
    }
}
