/*
 * Logs the Baidu SDK init outcome, then records 1 for success or 0 for failure under the "baidu"
 * key of the provider's initResultMap before asking the provider to re-check overall init.
 */
package org.nordaren.easyads.gm

import com.baidu.mobads.sdk.api.BDAdConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

class BdAdInitListener internal constructor(
    private val adn: GroMoreADN,
    private val provider: GroMoreAdProvider,
) : BDAdConfig.BDAdInitListener {
    override fun success() {
        EasyAds.logger.d("百度联盟初始化成功，appsid = ${adn.appId}")
        provider.initResultMap["baidu"] = 1
        provider.checkInitResult()
    }

    override fun fail() {
        EasyAds.logger.e("百度联盟初始化失败")
        provider.initResultMap["baidu"] = 0
        provider.checkInitResult()
    }
}
