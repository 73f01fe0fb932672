/*
 * Open base class holding profile fields, which DouYinLoginReq and TencentLoginReq extend with a
 * client key or id.
 */
package galbedex.lib.entity

/**
 * 开放平台授权后的用户信息
 */
open class OpenPlatformUserInfo {
    var openId: String? = null
    var unionId: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    var province: String? = null
    var city: String? = null
    var sex: Int? = null
}
