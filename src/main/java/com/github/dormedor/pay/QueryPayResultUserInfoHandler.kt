/*
 * Callback for optional user info: it posts a paySuccess event whatever the value is, then logs
 * the info as JSON, or as {} when it is null.
 */
package com.github.dormedor.pay

import cn.wandersnail.commons.util.Logger

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.UserInfo

internal class QueryPayResultUserInfoHandler(private val model : AbstractPayViewModel) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        model.paySuccess.value = Event(Unit)
        val json = if (userInfo == null) "{}" else MKMP.instance.api().gson().toJson(userInfo)
        Logger.d("AbstractPayViewModel", "支付成功。用户信息：$json")
    }
}
