/*
 * Builds and sends HTTP requests to a base URL picked from a test source, an override in api, or a
 * native default, and attaches a fresh request config that carries app-identifying headers. Each
 * request runs through a fluent chain on f_2 with a converter and callback from the caller. The
 * signed and encrypted variants first pass the config's header map and the parameters to
 * api.securityProcessor. initApiSecurityKits loads a security kit (id, two encrypted keys, expiry)
 * from api.mmkv, decrypts it natively and initializes the processor. It then always requests a kit
 * from the server and stores the new one once the processor accepts it.
 */
package galbedex.lib.net.impl

import android.content.Context
import android.util.Base64

import callback.RequestCallback

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.http.f_2

import com.google.gson.Gson

import java.net.URLEncoder

import galbedex.lib.entity.DecodedSecurityKits
import galbedex.lib.entity.EncryptedDataResp
import galbedex.lib.entity.Resp
import galbedex.lib.entity.SecurityKitsResp
import galbedex.lib.net.BaseApi
import galbedex.lib.net.JsonRespConverter
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Its only state is the last logged base URL. The test flag, override URL, timeout, gson, storage
 * and security processor are read from api each time they are used, so changes made there apply to
 * the next request.
 */
internal open class BaseApiImpl(internal val api: ApiImpl) : BaseApi {
    // 上次使用的基础URL，变化时打印日志
    private var currentBaseUrl = ""

    /**
     * Resolved on every access. The test URL wins when api.testServerEnabled is set. Otherwise
     * api.baseUrl is used, or the native baseUrl() when that is empty. It logs only when the
     * result differs from the previous one, so repeated requests to the same server log once.
     */
    private val baseUrl: String
        get() {
            val tmp = if (api.testServerEnabled) baseTestUrl() else {
                api.baseUrl.ifEmpty { baseUrl() }
            }
            if (tmp != currentBaseUrl) {
                Logger.d("", "baseUrl = $tmp")
                currentBaseUrl = tmp
            }
            return tmp
        }

    /**
     * JNI：获取基础URL
     */
    private external fun baseUrl(): String

    /**
     * JNI：获取测试服基础URL
     */
    private external fun baseTestUrl(): String

    /**
     * JNI：获取动态签名密钥
     */
    external fun getDynamicSignKey(appKey: String, clientId: String, timestamp: Int): ByteArray

    fun gson(): Gson = api.gson

    /**
     * 创建简单的回调
     */
    fun getSimpleCallback(
        callback: SimpleRespCallback?,
        errMsg: String
    ): NetCallback<Resp> {
        // Returns a new closure on each call, pairing the nullable caller callback with errMsg and
        // the Resp type the response is parsed into.
        return BaseApiImplGetSimpleCallbackClosure(
            callback,
            errMsg, Resp::class.java
        )
    }

    /**
     * Creates a new RequestConfig and a new header map on every call, so two requests never share
     * the same map.
     */
    override fun getRequestConfig(): RequestConfig
        {
            val config = RequestConfig()
            config.g = true
            // 超时时间
            config.b = api.callTimeout
            val headers: MutableMap<String, String> = HashMap()
            headers[""] = AppUtils.packageName
            // URLEncoder turns non-ASCII characters in the app name into UTF-8 percent escapes and
            // spaces into '+', keeping the header value ASCII.
            headers["SSpl-AppName"] = URLEncoder.encode(AppUtils.appName.toString(), "utf-8")
            headers["SSpl-VersionCode"] = AppUtils.versionCode.toString()
            headers["SSpl-VersionName"] = AppUtils.versionName
            val token = AppUtils.getToken()
            // A null, empty or whitespace-only token adds no header.
            if (!token.isNullOrBlank()) {
                headers[""] = token
            }
            // This map becomes config.c, which the signing and encryption helpers below receive as
            // their header argument.
            config.c = headers
            return config
        }

    /**
     * 从本地存储读取接口安全套件
     * @return 如果已过期或不存在则返回null
     */
    private fun loadSecurityKits(): DecodedSecurityKits? {
        val kitsId = api.mmkv.decodeString("apiSecurityKits:kitsId")
        val expireTime = api.mmkv.decodeLong("apiSecurityKits:expireTime")
        val encryptedPublicKey = api.mmkv.decodeBytes("apiSecurityKits:encryptedPublicKey")
        val encryptedSignKey = api.mmkv.decodeBytes("apiSecurityKits:encryptedSignKey")
        var kits: DecodedSecurityKits? = null
        // The kit counts only if all four stored values are present and non-empty and the expiry,
        // compared in epoch milliseconds with the current time, has not passed; an expiry exactly
        // equal to now still passes.
        if (!kitsId.isNullOrBlank() && encryptedPublicKey != null && encryptedPublicKey.isNotEmpty() && encryptedSignKey != null &&
            encryptedSignKey.isNotEmpty() && System.currentTimeMillis() <= expireTime
        ) {
            // 解密
            kits = decryptSecurityKits(kitsId, encryptedPublicKey, encryptedSignKey)
            if (kits != null) {
                // decryptSecurityKits never sets the expiry, so it is copied from storage here.
                kits.expireTime = expireTime
            }
        }
        return kits
    }

    /**
     * 解密接口安全套件
     */
    private fun decryptSecurityKits(
        kitsId: String?,
        encryptedPublicKey: ByteArray?,
        encryptedSignKey: ByteArray?
    ): DecodedSecurityKits? {
        var kits: DecodedSecurityKits? = null
        try {
            // These checks repeat the caller's checks so server data can use the same path. Any
            // exception from the native decryptors is logged and returns null, so a kit is
            // returned only when both keys decrypted.
            if (!kitsId.isNullOrBlank() && encryptedPublicKey != null && encryptedPublicKey.isNotEmpty() && encryptedSignKey != null &&
                encryptedSignKey.isNotEmpty()
            ) {
                val decoded = DecodedSecurityKits()
                decoded.kitsId = kitsId
                decoded.encryptedPublicKey = encryptedPublicKey
                decoded.encryptedSignKey = encryptedSignKey
                // 解密那两个密钥
                decoded.decryptedPublicKey = decryptPublicKey(kitsId, encryptedPublicKey)
                decoded.decryptedSignKey = decryptSignKey(kitsId, encryptedSignKey)
                kits = decoded
            }
        } catch (e: Exception) {
            Logger.e("", "${e.message}")
        }
        return kits
    }

    /**
     * JNI：解密公钥
     *
     * @param encdata_id 加密数据的ID
     * @param encrypted_key 加密后的公钥密钥
     */
    private external fun decryptPublicKey(encdata_id: String, encrypted_key: ByteArray): ByteArray

    /**
     * JNI：解密签名密钥
     *
     * @param encdata_id 加密数据的ID
     * @param encrypted_key 加密后的签名密钥
     */
    private external fun decryptSignKey(encdata_id: String, encrypted_key: ByteArray): ByteArray

    /**
     * 保存接口安全套件到本地
     */
    private fun saveSecurityKits(kits: DecodedSecurityKits) {
        // Each field is written only when it is non-null, so a null field keeps the previously
        // stored value. Only the encrypted keys are kept; loadSecurityKits decrypts them again on
        // each load.
        kits.kitsId?.also { api.mmkv.encode("apiSecurityKits:kitsId", it) }
        kits.expireTime?.also { api.mmkv.encode("apiSecurityKits:expireTime", it.toLong()) }
        kits.encryptedPublicKey?.also { api.mmkv.encode("apiSecurityKits:encryptedPublicKey", it) }
        kits.encryptedSignKey?.also { api.mmkv.encode("apiSecurityKits:encryptedSignKey", it) }
    }

    /**
     * 初始化接口安全套件
     * @param callback 安全处理器是否准备就绪
     */
    internal fun initApiSecurityKits(callback: (Boolean) -> Unit) {
        // 先从手机存储中加载套件，如果套件可用，就更新安全处理器，本地没有套件件仍然去服务器请求
        var kitsId: String? = null
        // kitsId stays null unless a stored kit decrypts and securityProcessor.init accepts it;
        // only then is it sent as the kitsId parameter.
        val kits: DecodedSecurityKits? = loadSecurityKits()
        val pub = kits?.decryptedPublicKey
        val sign = kits?.decryptedSignKey
        if (kits != null && pub != null && sign != null) {
            Logger.d("", "使用本地安全套件初始化加解密处理器")
            if (api.securityProcessor.init(kits.kitsId!!, pub, sign)) {
                kitsId = kits.kitsId
            }
        }
        // Without a usable local kit the request goes out with only what the signing step adds to
        // these params.
        val params = HashMap<String, Any>()
        if (kitsId != null) {
            params["kitsId"] = kitsId
        }
        // 每次都去服务器获取
        val config = requestConfig
        // 参与签名
        api.securityProcessor.createSignedParams(config.c, params, false)
        get(
            "/api/app/getapipubkey",
            params,
            config,
            JsonRespConverter(SecurityKitsResp::class.java),
            object : NetCallback<SecurityKitsResp>(SecurityKitsResp::class.java) {
                // Every path through onSuccess, including caught decode or init failures and
                // unsuccessful responses, ends by reporting securityProcessor.isReady(). So a
                // local kit that was already accepted still yields true when the refresh fails. A
                // successful response with null data leaves the processor as it is.
                override fun onSuccess(resp: SecurityKitsResp) {
                    if (resp.isSuccessful) {
                        if (resp.data != null) {
                            try {
                                // The server's keys are Base64 without line wrapping. A null kit
                                // field throws at !! and is caught below like a decode error, so
                                // nothing is applied.
                                val newPub = Base64.decode(resp.data!!.encryptedPublicKey!!, Base64.NO_WRAP)
                                val newSign = Base64.decode(resp.data!!.encryptedSignKey!!, Base64.NO_WRAP)
                                // 可能更新
                                val newKits = decryptSecurityKits(resp.data!!.kitsId!!, newPub, newSign)
                                if (newKits != null) {
                                    // A null server expiry throws here, before init, so that kit
                                    // is neither applied nor saved.
                                    newKits.expireTime = resp.data!!.expireTime!!
                                    Logger.d("", "获取到新的接口安全套件，使用新的套件再次初始化加解密处理器")
                                    // Saving happens only after init accepts the new kit, and this
                                    // is the only call to saveSecurityKits, so storage holds only
                                    // kits the processor accepted.
                                    if (api.securityProcessor.init(
                                            newKits.kitsId!!, newKits.decryptedPublicKey!!, newKits.decryptedSignKey!!
                                        )
                                    ) {
                                        // 保存到本地
                                        saveSecurityKits(newKits)
                                    }

                                }
                            } catch (e: Throwable) {
                                Logger.e("", "${e.message}")
                            }
                        } else {
                            Logger.d("", "接口安全套件未发生变化")
                        }
                    } else {
                        Logger.e("", "${resp.msg}")
                    }
                    callback(api.securityProcessor.isReady())
                }

                // A transport or conversion error reports false, even if a stored kit has already
                // made the processor ready.
                override fun onError(t: Throwable) {
                    callback(false)
                    Logger.e("", "${t.message}")
                }
            })
    }

    /**
     * JNI：初始化
     */

    external fun initialize(context: Context, appKey: String): Boolean

    /**
     * Builds a query string that starts with '?' and joins pairs with '&'. Only values are
     * URL-encoded; keys are appended raw, in the map's iteration order. For example, {a=1, b="x
     * y"} gives "?a=1&b=x+y", and an empty map gives "?" alone.
     */
    override fun toGetParams(params: Map<String, Any>): String {
        val paramsBuilder = StringBuilder("?")
        for ((key, value) in params) {
            if (paramsBuilder.toString() != "?") {
                paramsBuilder.append("&")
            }
            paramsBuilder.append("$key=${URLEncoder.encode(value.toString(), "utf-8")}")
        }
        return paramsBuilder.toString()
    }

    /**
     * Overloads without a config argument take a fresh requestConfig. The URL is baseUrl and path
     * joined with no separator added, so path has to supply its own leading slash.
     */
    override fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        f_2.g().f(config).h(baseUrl + path).g(converter).a(callback)
    }

    override fun <T> get(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        val config = requestConfig
        // Parameters travel only in the query string, built by toGetParams.
        f_2.g().f(config).h(baseUrl + path + toGetParams(params)).g(converter).a(callback)
    }

    /**
     * Taking the caller's config lets getWithSignedParams send the very config whose header map it
     * gave to the security processor.
     */
    override fun <T> get(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.g().f(config).h(baseUrl + path + toGetParams(params)).g(converter).a(callback)
    }

    override fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        // 为get请求添加签名参数
        val config = requestConfig
        // Signing and sending use the same config object, so any header changes the processor
        // makes are sent with this request.
        api.securityProcessor.createSignedParams(config.c, params)
        get(path, params, config, JsonRespConverter(Resp::class.java), getSimpleCallback(callback, errMsg))
    }

    override fun <T> get(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.g().f(config).h(baseUrl + path).g(converter).a(callback)
    }

    /**
     * POST and DELETE never get a query string; their form variants pass params to the builder
     * instead.
     */
    override fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        f_2.j().g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> post(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.j().g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> postJsonBody(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        val config = requestConfig
        // body is passed to the builder exactly as given; nothing here checks that it is JSON.
        f_2.j().g(config).l(baseUrl + path).h(converter).i(body).a(callback)
    }

    override fun <T> postJsonBody(
        path: String,
        body: String,
        config: RequestConfig,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        f_2.j().g(config).l(baseUrl + path).h(converter).i(body).a(callback)
    }

    override fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        // This mirrors post with the DELETE builder, using the same fresh config and the same URL
        // concatenation.
        f_2.a().g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> delete(path: String, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.a().g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> deleteJsonBody(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        val config = requestConfig
        f_2.a().g(config).l(baseUrl + path).h(converter).i(body).a(callback)
    }

    override fun <T> deleteJsonBody(
        path: String,
        body: String,
        config: RequestConfig,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        f_2.a().g(config).l(baseUrl + path).h(converter).i(body).a(callback)
    }

    override fun <T> postForm(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        val config = requestConfig
        // params are passed to the builder as form fields instead of being added to the URL.
        f_2.j().j(params).g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> postForm(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.j().j(params).g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> postFormWithEncryptedData(
        path: String,
        data: Any?,
        errMsg: String,
        converter: RespDataConverter<T>?
    ) {
        // data is encrypted into form params using this request's header map. If encryption
        // throws, errMsg plus the exception message is logged, (false, -1, errMsg, null) goes to
        // the converter's callback, and nothing is sent. Otherwise the response is parsed as
        // EncryptedDataResp and handed to a closure that also receives this instance.
        val config = requestConfig
        val params: Map<String, Any>
        try {
            // 加密数据参数
            params = api.securityProcessor.createEncryptParams(config.c, data)
        } catch (e: Exception) {
            Logger.e("", "$errMsg${e.message}")
            converter?.callback?.onResponse(false, -1, errMsg, null)
            return
        }
        // 加密的处理器
        postForm(
            path,
            params,
            config,
            JsonRespConverter(EncryptedDataResp::class.java),
            BaseApiImplPostFormWithEncryptedDataClosure(converter, this, errMsg, EncryptedDataResp::class.java)
        )
    }

    override fun postFormWithEncryptedData(
        path: String,
        data: Any?,
        errMsg: String,
        callback: SimpleRespCallback?
    ) {
        // Same flow as the converter overload, but only errMsg is logged and (false, -1, errMsg)
        // goes to the simple callback. With a null callback, failures are only logged.
        val config = requestConfig
        val params: Map<String, Any>
        try {
            // 加密数据参数
            params = api.securityProcessor.createEncryptParams(config.c, data)
        } catch (e: Exception) {
            Logger.e("", "${errMsg}")
            callback?.onResponse(false, -1, errMsg)
            return
        }
        postForm(
            path,
            params,
            config,
            JsonRespConverter(EncryptedDataResp::class.java),
            BaseApiImplPostFormWithEncryptedDataSimpleClosure(
                callback,
                errMsg,
                EncryptedDataResp::class.java
            )
        )
    }

    override fun postFormWithSignedParams(
        path: String,
        params: MutableMap<String, Any>,
        errMsg: String,
        callback: SimpleRespCallback?
    ) {
        // Signs and then sends with the same config, and the Resp result goes through the simple
        // callback built from errMsg.
        val config = requestConfig
        // 添加签名属性
        api.securityProcessor.createSignedParams(config.c, params)
        val simpleCallback = getSimpleCallback(callback, errMsg)
        postForm(path, params, config, JsonRespConverter(Resp::class.java), simpleCallback)
    }


    override fun <T> deleteForm(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        val config = requestConfig
        // DELETE with params sent as form fields, mirroring postForm.
        f_2.a().j(params).g(config).l(baseUrl + path).h(converter).a(callback)
    }

    override fun <T> deleteForm(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        f_2.a().j(params).g(config).l(baseUrl + path).h(converter).a(callback)
    }

    companion object {
        init {
            // runCatching swallows a failed load, so the class still initializes; the external
            // methods then throw only when they are called.
            runCatching { System.loadLibrary("api-lib") }
        }
    }
}
