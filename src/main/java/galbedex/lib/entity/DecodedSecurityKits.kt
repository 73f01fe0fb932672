/*
 * Keeps a kit's id and expiry with each key in both encrypted and decrypted byte form, so both
 * forms stay available after decoding.
 */
package galbedex.lib.entity

/**
 * 解密后的接口安全套件
 */
class DecodedSecurityKits {
    var kitsId: String? = null
    var expireTime: Long? = null
    var encryptedPublicKey: ByteArray? = null
    var encryptedSignKey: ByteArray? = null
    var decryptedPublicKey: ByteArray? = null
    var decryptedSignKey: ByteArray? = null
}
