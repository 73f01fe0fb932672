/*
 * Adds a client key to the open-platform profile fields it inherits.
 */
package galbedex.lib.entity

/**
 * 抖音登录请求
 */
class DouYinLoginReq : OpenPlatformUserInfo() {
    var clientKey: String? = null
}
