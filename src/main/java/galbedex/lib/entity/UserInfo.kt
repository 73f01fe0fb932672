/*
 * Account profile fields; all are nullable, including id and phone.
 */
package galbedex.lib.entity

/**
 * 用户信息，vipExpires 为毫秒时间戳
 */
class UserInfo {
    var id: String? = null
    var username: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    var phone: String? = null
    var vipExpires: Long? = null
}
