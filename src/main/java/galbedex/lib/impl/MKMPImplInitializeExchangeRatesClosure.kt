/*
 * Handles an exchange-rate response by overwriting impl's rate map, but only when data and its
 * rate map are both non-null; success, code and msg are not consulted.
 */
package galbedex.lib.impl

import cn.wandersnail.commons.util.Logger
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.net.callback.RespDataCallback

class MKMPImplInitializeExchangeRatesClosure(private val impl: MKMPImpl) : RespDataCallback<CurrencyExchangeRates> {
    override fun onResponse(
        success: Boolean,
        code: Int,
        msg: String,
        data: CurrencyExchangeRates?
    ) {
        if (data !=null && data.conversionRates != null) {
            Logger.d("MKMP", "货币汇率获取成功，size = ${data.conversionRates!!.size}")
            // Clearing first drops currencies absent from the new response.
            impl.curExRates.clear()
            impl.curExRates.putAll(data.conversionRates!!)
        }
    }
}
