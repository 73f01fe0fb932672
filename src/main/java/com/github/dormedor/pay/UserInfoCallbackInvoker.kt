/*
 * Binds a user-info callback to one UserInfo, so it can run later as a no-argument function.
 */
package com.github.dormedor.pay

import galbedex.lib.entity.UserInfo

internal class UserInfoCallbackInvoker(private val callback: (UserInfo) -> Unit, private val data: UserInfo) : () -> Unit {
    override fun invoke() {
        callback(data)
    }
}
