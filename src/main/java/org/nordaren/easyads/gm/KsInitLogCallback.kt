/*
 * Only logs the Kuaishou init result with the ADN's appId; it writes nothing to initResultMap and
 * never calls checkInitResult.
 */
package org.nordaren.easyads.gm

import com.kwad.sdk.api.KsInitCallback
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

class KsInitLogCallback internal constructor(
    private val adn: GroMoreADN,
) : KsInitCallback {
    override fun onSuccess() {
        EasyAds.logger.d("快手联盟初始化成功，appId = ${adn.appId}")
    }

    override fun onFail(code: Int, msg: String?) {
        EasyAds.logger.e("快手联盟初始化失败")
    }
}
