/*
 * Token response fields, including unionId, which DouYinAccessToken does not carry.
 */
package galbedex.lib.entity

/**
 * 微信访问令牌
 */
class WXAccessToken {
    var accessToken: String? = null
    var expiresIn: Long? = null
    var refreshToken: String? = null
    var openId: String? = null
    var scope: String? = null
    var unionId: String? = null
}
