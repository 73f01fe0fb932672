/*
 * Id, name and time of one authorized user, all nullable.
 */
package galbedex.lib.entity

/**
 * 授权查看位置的用户
 */
class LocationAuthorized {
    var userId: String? = null
    var username: String? = null
    var time: Long? = null
}
