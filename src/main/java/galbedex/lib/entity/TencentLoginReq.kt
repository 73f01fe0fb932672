/*
 * Adds a clientId to the inherited open-platform profile fields.
 */
package galbedex.lib.entity

/**
 * 微信、QQ 登录请求
 */
class TencentLoginReq : OpenPlatformUserInfo() {
    var clientId: String? = null
}
