/*
 * Extends Resp with an encrypted payload string, its IV and a compression flag.
 */
package galbedex.lib.entity

/**
 * 加密数据的响应
 */
class EncryptedDataResp : Resp() {
    var encryptedData: String? = null
    var iv: String? = null
    var compressed: Boolean? = null
}
