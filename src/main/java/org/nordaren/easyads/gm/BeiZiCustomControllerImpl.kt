/*
 * Answers BeiZi SDK privacy queries: location and app-list access follow the provider's config,
 * while OAID and phone state are always refused.
 */
package org.nordaren.easyads.gm

import com.beizi.fusion.BeiZiCustomController

class BeiZiCustomControllerImpl internal constructor(private val provider: GroMoreAdProvider) :
    BeiZiCustomController() {
    override fun isCanUseLocation(): Boolean = provider.config.canReadLocation()
    override fun isCanUseOaid(): Boolean = false
    override fun isCanUsePhoneState(): Boolean = false
    override fun isCanUseAppList(): Boolean = provider.config.canReadAppList()
}
