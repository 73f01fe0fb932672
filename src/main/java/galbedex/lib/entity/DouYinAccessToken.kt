/*
 * Token response fields: access and refresh tokens, lifetime, open id and scope.
 */
package galbedex.lib.entity

/**
 * 抖音访问令牌
 */
class DouYinAccessToken {
    var accessToken: String? = null
    var expiresIn: Long? = null
    var refreshToken: String? = null
    var openId: String? = null
    var scope: String? = null
}
