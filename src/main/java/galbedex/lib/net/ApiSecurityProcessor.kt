/*
 * Encrypts and signs request parameters and decrypts responses. init parses the RSA public key,
 * generates a fresh 256-bit AES key, wraps it with RSA and stores the HMAC-SHA256 signing key;
 * dynamicSignKeyProvider must also be assigned before isReady returns true. createEncryptParams
 * encrypts the parameters' JSON with AES-CBC, adds the wrapped key and IV, then passes the map to
 * createSignedParams, which writes nonce, timestamp and signature into the headers. decryptData
 * reverses the AES step with the same key and can gunzip the result.
 */
package galbedex.lib.net

import android.util.Base64
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import galbedex.lib.utils.CompressUtil

/**
 * 接口请求某些字段加解密与参数签名处理器
 */
class ApiSecurityProcessor {
    /**
     * Supplies a per-request HMAC key built from the nonce and timestamp; createSignedParams asks
     * it for 32 bytes when the fixed key is not chosen.
     */
    interface DynamicSignKeyProvider {
        fun getKey(nonce: String, timestamp: String, length: Int): ByteArray
    }

    private lateinit var kitsId: String
    
    /**
     * RSA公钥
     */
    private lateinit var publicKey: PublicKey
    
    /**
     * AES对称加密密钥
     */
    private lateinit var aesKey: SecretKey

    /**
     * Base64 of the AES key encrypted with the RSA public key; it is sent as encryptedKey in every
     * encrypted request.
     */
    private lateinit var encryptedAesKey: String

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    private lateinit var signKey: SecretKey;

    lateinit var dynamicSignKeyProvider: DynamicSignKeyProvider

    /**
     * 初始化
     */
    internal fun init(kitsId: String, publicKeyBytes: ByteArray, signKeyBytes: ByteArray): Boolean {
        this.kitsId = kitsId
        // 解析RSA公钥
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
            // 生成AES对称加密密钥
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(256) // 设置密钥长度为256位
            aesKey = keyGenerator.generateKey()
            // 用公钥加密AES密钥
            val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // The AES key is new on each init call, and decryptData uses this same key, so
            // responses must be encrypted with the key wrapped here.
            encryptedAesKey = Base64.encodeToString(rsaCipher.doFinal(aesKey.encoded), Base64.NO_WRAP)

            signKey = SecretKeySpec(signKeyBytes, "HmacSHA256")
            Logger.d("MKMP-API ApiSecurityProcessor", "接口加密处理器初始化成功")
            return true
        } catch (e: Exception) {
            Logger.e("MKMP-API ApiSecurityProcessor", "接口加密处理器初始化失败", e)
            return false
        }
    }
    
    /**
     * 是否准备就绪
     * @return Boolean
     */
    fun isReady(): Boolean {
        // kitsId is not checked here, but init assigns it before any key field, so a ready
        // processor always has it.
        return  this::publicKey.isInitialized &&
                this::aesKey.isInitialized &&
                this::encryptedAesKey.isInitialized &&
                this::signKey.isInitialized &&
                this::dynamicSignKeyProvider.isInitialized
    }
    
    /**
     * 使用AES加密字段
     *
     * @param params 待加密的数据
     * @param isCompress 为true时使用固定签名密钥签名，否则使用动态签名密钥
     * @return 加密后的参数Map
     */
    @Throws(Exception::class)
    fun createEncryptParams(headers: MutableMap<String, String?>, params: Any?, isCompress: Boolean = true): Map<String, Any> {
        if (!isReady()) {
            throw Exception("接口加密处理器未初始化")
        }

        val aesCipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
        aesCipher.init(Cipher.ENCRYPT_MODE, aesKey)
        // No IV is passed at init, so the cipher provider generates a random one; it is sent as iv
        // so the other side can decrypt.
        val iv = Base64.encodeToString(aesCipher.iv, Base64.NO_WRAP)
        val encryptParams = HashMap<String, Any>()
        encryptParams["encryptedKey"] = encryptedAesKey
        if (null != params) {
            val json = gson.toJson(params)
            val encryptedData = Base64.encodeToString(aesCipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
            encryptParams["encryptedData"] = encryptedData
        }
        encryptParams["iv"] = iv

        // isCompress is passed on as the key choice: true signs with the fixed key, false with the
        // dynamic one.
        return createSignedParams(headers, encryptParams, isCompress)
    }
    
    /**
     * 参数签名
     *
     * @param isSignalKey 为true时使用固定签名密钥，否则使用动态签名密钥
     */
    fun createSignedParams(
        headers: MutableMap<String, String?>,
        params: MutableMap<String, Any>,
        isSignalKey: Boolean = true,
    ): Map<String, Any> {
        val nonce = StringUtils.randomNonce()
        // Whole seconds, for example 12345678 ms gives "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // kitsId joins the signed parameters only when ready, so signing before init leaves it
        // out.
        if (this.isReady()) {
            params["kitsId"] = this.kitsId
        }
        // 参数排序
        val keys = ArrayList(params.keys)
        // Keys are sorted so both sides build the same string. For example, {b=2, a=1} becomes
        // "a=1&b=2&nonce=N&timestamp=T".
        keys.sort()
        val stringBuilder = StringBuilder()
        keys.forEach {
            stringBuilder.append(it)
            stringBuilder.append("=")
            stringBuilder.append(params[it].toString())
            stringBuilder.append("&")
        }
        // nonce and timestamp are appended after the sorted pairs instead of being sorted with
        // them, and the same values go into the headers.
        stringBuilder.append("nonce=").append(nonce).append("&").append("timestamp=").append(timestamp)
        headers["SSpl-Nonce"]  = nonce
        headers["SSpl-Timestamp"] = timestamp
        try {
            val mac = Mac.getInstance(SIGN_ALGORITHM)
            val signKey: SecretKey = if (isSignalKey) {
                this.signKey
            } else {
                // This key depends on this request's nonce and timestamp, so it differs on each
                // call.
                val key = this.dynamicSignKeyProvider.getKey(nonce, timestamp, 32)
                SecretKeySpec(key, SIGN_ALGORITHM)
            }
            mac.init(signKey)
            val bytes = mac.doFinal(stringBuilder.toString().toByteArray())
            // A 32-byte HMAC-SHA256 digest becomes 64 lowercase hex characters with no separator.
            headers["SSpl-Sign"] = StringUtils.toHex(bytes, "").lowercase()
        } catch (e: Exception) {
            // On failure the sign header is not written and the parameters are still returned.
            Logger.e("MKMP-API ApiSecurityProcessor", "参数签名异常", e)
        }
        return params
    }
    
    /**
     * AES解密
     *
     * @param data 待解密数据
     * @param iv 参数IV
     * @return 解密后的数据
     */
    @Throws(Exception::class)
    fun decryptData(data: String, iv: String, isCompressed: Boolean): String {
        if (!this.isReady()) {
            Logger.e("MKMP-API ApiSecurityProcessor", "接口加密处理器未初始化")
            return ""
        }
        val aesCipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
        aesCipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)))
        val bytes = aesCipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
        // Gzip is undone only after decryption, since the compressed bytes are what was encrypted.
        val decompressData = if (isCompressed) {
            CompressUtil.decompressByGZIP(bytes)
        } else {
            bytes
        }
        return String(decompressData)
    }

    companion object {
        private const val AES_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val SIGN_ALGORITHM = "HmacSHA256"
    }

}
