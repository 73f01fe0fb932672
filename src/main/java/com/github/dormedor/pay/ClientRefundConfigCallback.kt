/*
 * Turns a refund-config response into a no-argument callback, which runs for every response
 * whether it succeeded or not.
 */
package com.github.dormedor.pay

import galbedex.lib.entity.RefundConfig
import galbedex.lib.net.callback.RespDataCallback

/**退款配置回调*/
class ClientRefundConfigCallback(private val callback: () -> Unit) :
    RespDataCallback<RefundConfig> {

    override fun onResponse(success: Boolean, code: Int, msg: String, data: RefundConfig?) {
        callback()
    }
}
