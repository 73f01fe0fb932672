/*
 * Wraps a beizi ad view that has already loaded as an express native ad for the mediation layer,
 * and reports rendering as successful at once.
 */
package org.nordaren.easyads.gm.custom.bz

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd

class BzFeedExpressAd(private val adView: View): MediationCustomNativeAd() {

    init {
        isExpressAd = true
    }

    override fun getExpressView(): View {
        return adView
    }

    override fun render() {
        callRenderSuccess(-1.0f, -2.0f)
    }

}
