/*
 * Holds a token string and its expiration time, empty or zero until set.
 */
package galbedex.lib.entity

class TokenInfo {

    var token:String = ""

    /**令牌过期时间*/
    var expiration:Long = 0

}
