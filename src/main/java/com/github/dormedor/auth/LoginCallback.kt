/*
 * Receives the result of a third-party login, keyed by login type: user info on success, a cancel,
 * or an error code with an optional message.
 */
package com.github.dormedor.auth

import galbedex.lib.entity.OpenPlatformUserInfo

/**
 * 第三方登录结果回调
 */
interface LoginCallback {
    /**
     * 授权成功，info为后台登录接口所需的请求参数
     */
    fun onSuccess(loginType: String, info: OpenPlatformUserInfo)

    fun onCancel(loginType: String)

    fun onError(loginType: String, code: Int, errorMessage: String?)
}
