/*
 * Bundles the token, the user profile and a login type code.
 */
package galbedex.lib.entity

/**
 * 登录返回数据
 */
class LoginResp {
    var tokenInfo: TokenInfo? = null
    var userInfo: UserInfo? = null
    var loginType: Int? = null
}
