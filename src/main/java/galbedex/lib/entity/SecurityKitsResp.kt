/*
 * Extends Resp with an optional kit whose keys arrive as strings, unlike the byte arrays in
 * DecodedSecurityKits.
 */
package galbedex.lib.entity

/**
 * 接口安全套件响应，data 为 null 表示套件未变化
 */
class SecurityKitsResp : Resp() {
    var data: Kits? = null

    class Kits {
        var kitsId: String? = null
        var encryptedPublicKey: String? = null
        var encryptedSignKey: String? = null
        var expireTime: Long? = null
    }
}
