/*
 * Implements the Api interface as one facade that hands each request to one of nine helper
 * objects, each built with a reference back to this instance: account, order and refund calls go
 * to one helper, location, call, vibration, credit, friend, mock-map and message calls to others,
 * and raw HTTP verbs to the base helper. Through that reference the helpers can reach state kept
 * here: the init result, test-server flag, base URL, call timeout, a shared Gson, the security
 * processor, a cached thread pool and a main-thread Handler. initialize has to run first, because
 * it sets up the base helper, installs a dynamic signing key provider on the security processor
 * and then starts the security kits on an IO thread. Many calls are wrapped in
 * runAfterProcessorReady, which holds them until the processor reports ready or three seconds
 * pass. The rest go straight to their helper on the caller's thread.
 */
package galbedex.lib.net.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.RequestConfig
import cn.wandersnail.http.converter.JsonParserType
import cn.wandersnail.http.f_2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import galbedex.lib.MKMP
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.Contact
import galbedex.lib.entity.Couple
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.Friend
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.Message2
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.PersonalCreditCase
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.iter.InitCallback
import galbedex.lib.net.Api
import galbedex.lib.net.ApiSecurityProcessor
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * The MMKV store passed in is exposed as a public property; within this class it is only held, and
 * the helpers built below can reach it through their reference to this instance.
 */
internal class ApiImpl(val mmkv: MMKV) : Api {
    /**
     * 初始化结果
     */
    internal var initResult: InitResult? = null
        /**
         * Stays null until something assigns it; in the code here only the failure branch of
         * initialize assigns it, to NATIVE_LIB_INIT_FAIL.
         */
        internal set

    /**
     * 是否使用测试服
     */
    internal var testServerEnabled = false

    /**
     * 后端地址
     */
    internal var baseUrl: String = ""

    /**
     * json工具
     */
    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Starts at 20; setCallTimeout replaces it with no range check, so zero or negative values are
     * stored exactly as given.
     */
    internal var callTimeout: Int = 20

    /**
     * Property initializers run in declaration order, so each helper receives this instance while
     * securityProcessor, executor and mainHandler, declared further down, are still unassigned; a
     * helper constructor must not read those three, though reading them later from a method is
     * fine.
     */
    private val baseApi = BaseApiImpl(this)
    /**
     * Receives the login, account, configuration, consumables, order and refund calls below, some
     * behind the readiness wait and some not.
     */
    private val generalApi = GeneralApiImpl(this)
    /**
     * Receives the call-related requests; only the first seven of its forwarding methods below are
     * deferred.
     */
    private val callApi = CallApiImpl(this)
    private val locationApi = LocationApiImpl(this)
    private val phoneVibrateApi = PhoneVibrateApiImpl(this)
    private val creditQueryApi = CreditQueryApiImpl(this)
    /**
     * Receives friend and couple requests; bindCouple is the only one of these sent through
     * runAfterProcessorReady.
     */
    private val friendPairApi = FriendPairApiImpl(this)
    private val mockMapApi = MockMapApiImpl(this)
    private val messageApi = MessageApiImpl(this)
    /**
     * Shared gate for signing: initialize installs its key provider, and runAfterProcessorReady
     * polls isReady on it before releasing queued work.
     */
    internal val securityProcessor = ApiSecurityProcessor()
    /**
     * A cached pool grows with demand, so each deferred call that finds the processor not ready
     * occupies its own pool thread for up to three seconds while polling, and a burst of early
     * calls creates that many threads.
     */
    internal val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    internal val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Deferred until the security processor is ready; if it already is, the general helper runs
     * synchronously on the caller's thread, otherwise it runs later on the main thread.
     */
    override fun bindPhone(phone: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            generalApi.bindPhone(phone, callback)
        }
    }

    /**
     * Only stores the flag; nothing in this class reads it again, so any effect depends on code
     * that reads testServerEnabled afterwards.
     */
    override fun setTestServer(testServerEnabled: Boolean) {
        this.testServerEnabled = testServerEnabled
    }

    /**
     * Accepts any string, including an empty one, without checking its form; the empty string is
     * also the initial value.
     */
    override fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * Stored as given with no validation, overwriting the default of 20.
     */
    override fun setCallTimeout(callTimeout: Int) {
        this.callTimeout = callTimeout
    }

    override fun initialize(context: Context, key: String, callback: InitCallback?) {
        // runCatching turns an exception thrown by the base helper into false, so a throwing setup
        // ends up in the same failure branch as a plain false return.
        if (runCatching { baseApi.initialize(context, key) }.getOrDefault(false)) {
            // Set before the key provider and the IO-thread job below, so it is in place before
            // any security-kit work starts.
            f_2.f().d().c = JsonParserType.GSON
            //从BaseApiImpl获取动态签名密钥
            securityProcessor.dynamicSignKeyProvider = (object :
                ApiSecurityProcessor.DynamicSignKeyProvider {
                // Called by the processor whenever it needs a key for a given nonce, timestamp and
                // rk; each call goes straight to the base helper, so this provider keeps no key of
                // its own.
                override fun getKey(nonce: String, timestamp: String, rk: Int): ByteArray {
                    return baseApi.getDynamicSignKey(nonce, timestamp, rk)
                }
            })
            //启动线程初始化加密
            MKMP.getInstance().runOnIoThread {
                // Runs off the calling thread, so initialize returns before the kits are ready; on
                // this path initialize never calls the callback itself, which is why the callback
                // is handed to the closure together with this instance.
                baseApi.initApiSecurityKits(ApiImplInitializeSecurityKitsClosure(this, callback))
            }
        } else {
            // The result is recorded before the callback fires, so code reading initResult from
            // inside the callback already sees it; the callback runs synchronously on the calling
            // thread, and the !! reads the value just assigned.
            initResult = InitResult.NATIVE_LIB_INIT_FAIL
            callback?.onInitComplete(initResult!!)
            Logger.e("MKMP-API", "API模块初始化失败")
        }
    }

    /**
     * Returns the one shared instance, built with HTML escaping disabled, so characters such as <,
     * > and & are written literally in JSON output instead of as unicode escapes.
     */
    override fun gson(): Gson {
        return gson
    }

    /**
     * The generic HTTP methods from here to deleteJsonBody skip the readiness wait and pass their
     * arguments unchanged to the matching base overload; the variants with and without config or
     * params differ only in which overload they reach.
     */
    override fun <T> get(path: String, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.get(path, config, converter, callback)
    }

    override fun <T> get(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.get(path, params, config, converter, callback)
    }

    override fun <T> get(path: String, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.get(path, converter, callback)
    }

    override fun <T> get(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.get(path, params, converter, callback)
    }

    /**
     * Unlike postForm and postJsonBody, this post has no params or body argument, so anything it
     * sends must already be in the config or path.
     */
    override fun <T> post(path: String, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.post(path, config, converter, callback)
    }

    override fun <T> post(path: String, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.post(path, converter, callback)
    }

    override fun <T> postForm(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.postForm(path, params, config, converter, callback)
    }

    override fun <T> postForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.postForm(path, params, converter, callback)
    }

    override fun <T> postJsonBody(path: String, body: String, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.postJsonBody(path, body, config, converter, callback)
    }

    override fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.postJsonBody(path, body, converter, callback)
    }

    override fun <T> delete(path: String, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.delete(path, config, converter, callback)
    }

    override fun <T> delete(path: String, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.delete(path, converter, callback)
    }

    override fun <T> deleteForm(path: String, params: Map<String, Any>, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.deleteForm(path, params, config, converter, callback)
    }

    override fun <T> deleteForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.deleteForm(path, params, converter, callback)
    }

    override fun <T> deleteJsonBody(path: String, body: String, config: RequestConfig, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.deleteJsonBody(path, body, config, converter, callback)
    }

    override fun <T> deleteJsonBody(path: String, body: String, converter: Converter<ResponseBody, T?>, callback: callback.ResultCallback<T?>) {
        baseApi.deleteJsonBody(path, body, converter, callback)
    }

    /**
     * Answered synchronously on the caller's thread with whatever the base helper builds.
     */
    override fun getRequestConfig(): RequestConfig {
        return baseApi.getRequestConfig()
    }

    /**
     * Synchronous; the same map can be passed again, since this method only hands it on and keeps
     * nothing.
     */
    override fun toGetParams(params: Map<String, Any>): String {
        return baseApi.toGetParams(params)
    }

    /**
     * The signed and encrypted variants also skip runAfterProcessorReady, so if called before the
     * security processor is ready they reach the base helper immediately; the mutable params map
     * is passed as the same object, not a copy.
     */
    override fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        baseApi.getWithSignedParams(path, params, errMsg, callback)
    }

    override fun postFormWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        baseApi.postFormWithSignedParams(path, params, errMsg, callback)
    }

    /**
     * Two overloads share this name: one takes a converter for typed results, the other a simple
     * callback; Kotlin chooses by the static type of the last argument, so a bare null literal
     * there does not compile as ambiguous.
     */
    override fun <T> postFormWithEncryptedData(path: String, data: Any?, errMsg: String, converter: RespDataConverter<T>?) {
        baseApi.postFormWithEncryptedData(path, data, errMsg, converter)
    }

    override fun postFormWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        baseApi.postFormWithEncryptedData(path, data, errMsg, callback)
    }

    /**
     * From here through checkTokenExpires, every request is deferred in the same way as bindPhone.
     */
    override fun isUserExists(username: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            generalApi.isUserExists(username, callback)
        }
    }

    override fun loginByToken(callback: SimpleRespCallback) {
        runAfterProcessorReady {
            generalApi.loginByToken(callback)
        }
    }

    /**
     * The callback is nullable and passed through as is, so what happens with a null callback is
     * up to the general helper.
     */
    override fun loginByPassword(
        username: String,
        password: String,
        autoRegister: Boolean,
        callback: RespDataCallback<LoginResp>?
    ) {
        runAfterProcessorReady {
            generalApi.loginByPassword(username, password, autoRegister, callback)
        }
    }

    /**
     * A deferred login: when the processor is not yet ready, this returns at once and the login
     * request is started later from the main thread.
     */
    override fun loginByDouYin(data: DouYinLoginReq, callback: RespDataCallback<LoginResp>) {
        runAfterProcessorReady {
            generalApi.loginByDouYin(data, callback)
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            generalApi.changePassword(oldPassword, newPassword, callback)
        }
    }

    /**
     * A null callback is accepted and forwarded, so a logout can be fired without waiting for its
     * result.
     */
    override fun logout(callback: SimpleRespCallback?) {
        runAfterProcessorReady {
            generalApi.logout(callback)
        }
    }

    override fun resetPasswordByCode(username: String, password: String, code: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            generalApi.resetPasswordByCode(username, password, code, callback)
        }
    }

    override fun getQueryVersionOnMarketParams(callback: RespDataCallback<QueryVersionOnMarketParams>) {
        runAfterProcessorReady {
            generalApi.getQueryVersionOnMarketParams(callback)
        }
    }

    override fun getDouYinAccessToken(
        code: String,
        callback: RespDataCallback<DouYinAccessToken>
    ) {
        runAfterProcessorReady {
            generalApi.getDouYinAccessToken(code, callback)
        }
    }

    override fun getWeiXinAccessToken(
        code: String,
        callback: RespDataCallback<WXAccessToken>
    ) {
        runAfterProcessorReady {
            generalApi.getWeiXinAccessToken(code, callback)
        }
    }

    /**
     * checkOnly is forwarded untouched; this method adds nothing but the readiness wait.
     */
    override fun checkTokenExpires(checkOnly: Boolean, callback: ResultCallback?) {
        runAfterProcessorReady {
            generalApi.checkTokenExpires(checkOnly, callback)
        }
    }

    /**
     * Not deferred, unlike its neighbours: it runs on the caller's thread at once, even before
     * initialize has finished.
     */
    override fun getGroMoreAppConfig(sdkVersion: String, callback: RespDataCallback<String>) {
        generalApi.getGroMoreAppConfig(sdkVersion, callback)
    }

    override fun notifyMarketVersion(
        html: String,
        callback: SimpleRespCallback
    ) {
        runAfterProcessorReady {
            generalApi.notifyMarketVersion(html, callback)
        }
    }

    /**
     * Also not deferred; the return only passes along Unit from the helper.
     */
    override fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback) {
        return generalApi.submitFeedback(feedback, callback)
    }

    /**
     * Deferred, with a nullable callback, so the notice can be sent without the caller waiting on
     * a result.
     */
    override fun notifyAppNerVersionDownload(info: UpdateInfo, callback: SimpleRespCallback?) {
        runAfterProcessorReady {
            generalApi.notifyAppNerVersionDownload(info, callback)
        }
    }

    override fun parseMarketVersion(
        html: String,
        callback: RespDataCallback<AppVersion>
    ) {
        // When the processor is not ready this returns before the parse runs; the return yields
        // Unit either way, and the parsed version arrives only through the callback.
        return runAfterProcessorReady {
            generalApi.parseMarketVersion(html, callback)
        }
    }

    override fun getActualGoodsList(
        channelType: Int,
        name: String,
        entityType: Int,
        callback: RespDataCallback<List<ActualGoods>>
    ) {
        // Not deferred; goes to the general helper on the caller's thread.
        return generalApi.getActualGoodsList(channelType, name, entityType, callback)
    }

    /**
     * Deferred, and the callback may be null, in which case only the helper's side effects matter.
     */
    override fun getAppConfig(callback: RespDataCallback<AppConfig>?) {
        return runAfterProcessorReady {
            generalApi.getAppConfig(callback)
        }
    }

    override fun preLoginCheck(
        username: String,
        callback: RespDataCallback<PreLoginCheckResult>
    ) {
        runAfterProcessorReady {
            generalApi.preLoginCheck(username, callback)
        }
    }

    /**
     * Not deferred, like the other goods list above.
     */
    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>) {
        return generalApi.getAppGoodsList(callback)
    }

    override fun getAppInfo(
        retryTimes: Int,
        filtering: List<String>,
        callback: RespDataCallback<AppInfo>?
    ) {
        // Deferred; retryTimes and the filtering list reach the helper unchanged, so any retry
        // loop and any use of the filter happen there.
        return runAfterProcessorReady {
            generalApi.getAppInfo(retryTimes, filtering, callback)
        }
    }

    /**
     * Deferred like the other account changes; the callback is optional.
     */
    override fun deleteAccount(callback: SimpleRespCallback?) {
        runAfterProcessorReady {
            generalApi.deleteAccount(callback)
        }
    }

    /**
     * Consumables, tried-times and, further down, order and refund calls go straight to the
     * general helper on the caller's thread with no readiness wait; type may be null and is
     * forwarded as null.
     */
    override fun consumeUserConsumables(
        type: Int?,
        num: Int,
        productType: Int,
        callback: RespDataCallback<Int>
    ) {
        generalApi.consumeUserConsumables(type, num, productType, callback)
    }

    override fun increaseTriedTimes(type: Int, callback: SimpleRespCallback?) {
        generalApi.increaseTriedTimes(type, callback)
    }

    override fun queryTriedTimes(
        type: Int,
        callback: RespDataCallback<Int>
    ) {
        generalApi.queryTriedTimes(type, callback)
    }

    /**
     * Deferred; refreshCache is only passed on, so whether a cached user is returned is decided by
     * the helper.
     */
    override fun getUserInfo(
        refreshCache: Boolean,
        callback: RespDataCallback<UserInfo>?
    ) {
        runAfterProcessorReady {
            generalApi.getUserInfo(refreshCache, callback)
        }
    }

    /**
     * Deferred, with an optional callback for the returned Long.
     */
    override fun randomPostponeVip(callback: RespDataCallback<Long>?) {
        runAfterProcessorReady {
            generalApi.randomPostponeVip(callback)
        }
    }

    override fun queryUserConsumables(
        productType: Int,
        callback: RespDataCallback<UserConsumables>
    ) {
        generalApi.queryUserConsumables(productType, callback)
    }

    /**
     * Deferred; the refund request and query calls just after it are not.
     */
    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?) {
        runAfterProcessorReady {
            generalApi.queryClientRefundConfig(callback)
        }
    }

    /**
     * orderIdOrTradeNo is one string that can carry either identifier; this method does not tell
     * them apart.
     */
    override fun refundRequest(orderIdOrTradeNo: String, userPhone: String, reason: String, callback: RespDataCallback<RefundRequestResult>) {
        generalApi.refundRequest(orderIdOrTradeNo, userPhone, reason, callback)
    }

    override fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>) {
        generalApi.queryRefundRequest(callback)
    }

    /**
     * Both Tencent-style logins below take the same request type and are deferred like the other
     * logins.
     */
    override fun loginByWeiXin(
        data: TencentLoginReq,
        callback: RespDataCallback<LoginResp>
    ) {
        runAfterProcessorReady {
            generalApi.loginByWeiXin(data, callback)
        }
    }

    override fun loginByQQ(
        data: TencentLoginReq,
        callback: RespDataCallback<LoginResp>
    ) {
        runAfterProcessorReady {
            generalApi.loginByQQ(data, callback)
        }
    }

    /**
     * Deferred; the return yields Unit, and the updated UserInfo comes back only through the
     * callback.
     */
    override fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>) {
        return runAfterProcessorReady {
            generalApi.updateUserInfo(info, callback)
        }
    }

    override fun notifyAuditorInfo(username: String, callback: SimpleRespCallback?) {
        runAfterProcessorReady {
            generalApi.notifyAuditorInfo(username, callback)
        }
    }

    /**
     * Answered synchronously with whatever the general helper reports at that moment; it cannot
     * wait for the processor the way the deferred calls do.
     */
    override fun isAuditorLoggedIn(): Boolean {
        return generalApi.isAuditorLoggedIn()
    }

    override fun placeOrder(
        goodsId: Int,
        configId: Int,
        autoRenew: Boolean,
        payPlatform: Int,
        isCompanyPayment: Boolean,
        needInvoice: Boolean,
        recordRealConsume: Boolean,
        doNotReturnGoodsUrl: Boolean,
        callback: RespDataCallback<PaymentData>
    ) {
        // Arguments go positionally, and four Booleans sit next to each other after payPlatform,
        // so reordering parameters in either signature would still compile but swap the flags.
        generalApi.placeOrder(
            goodsId, configId, autoRenew, payPlatform,
            isCompanyPayment, needInvoice, recordRealConsume, doNotReturnGoodsUrl, callback
        )
    }

    override fun cancelOrder(orderId: String, callback: SimpleRespCallback?) {
        generalApi.cancelOrder(orderId, callback)
    }

    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>) {
        generalApi.queryOrderStatus(orderId, callback)
    }

    override fun queryOrderInfo(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>) {
        generalApi.queryOrderInfo(orderIdOrTradeNo, callback)
    }

    /**
     * The callback is nullable; the request is still sent when it is null.
     */
    override fun queryCurrencyExchangeRates(callback: RespDataCallback<CurrencyExchangeRates>?) {
        generalApi.queryCurrencyExchangeRates(callback)
    }

    /**
     * refundPrice is a Float and is passed on without rounding or range checks, so zero or
     * negative amounts reach the helper as given.
     */
    override fun refund(orderIdOrTradeNo: String, refundPrice: Float, callback: SimpleRespCallback) {
        generalApi.refund(orderIdOrTradeNo, refundPrice, callback)
    }

    override fun queryBaiduCloudAppInfo(
        type: String,
        callback: RespDataCallback<BaiduCloudApp>
    ) {
        generalApi.queryBaiduCloudAppInfo(type, callback)
    }

    /**
     * Every location request in this group goes straight to the location helper without waiting
     * for the security processor.
     */
    override fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>) {
        locationApi.getLocationAuthorizedList(callback)
    }

    override fun requestLocateFriend(username: String, callback: SimpleRespCallback) {
        locationApi.requestLocateFriend(username, callback)
    }

    override fun replyLocationRequest(
        observerId: String,
        isAccepted: Boolean,
        callback: SimpleRespCallback
    ) {
        locationApi.replyLocationRequest(observerId, isAccepted, callback)
    }

    /**
     * Callback optional, so a location upload can be sent without waiting for its result.
     */
    override fun uploadCurrentLocation(location: RealtimeLocation, callback: SimpleRespCallback?) {
        locationApi.uploadCurrentLocation(location, callback)
    }

    override fun requestUploadLocation(targetId: String, callback: SimpleRespCallback?) {
        locationApi.requestUploadLocation(targetId, callback)
    }

    /**
     * The whole list is handed over in one call; an empty list is forwarded as is.
     */
    override fun uploadLocationBatch(list: List<LocationPoint>, callback: SimpleRespCallback?) {
        locationApi.uploadLocationBatch(list, callback)
    }

    override fun requestFriendCurrentLocation(
        observedId: String,
        callback: RespDataCallback<LatestLocation>?
    ) {
        locationApi.requestFriendCurrentLocation(observedId, callback)
    }

    override fun getLocationPath(
        userId: String,
        startTime: Long,
        endTime: Long,
        pageNum: Int,
        pageSize: Int,
        callback: RespDataCallback<List<LocationPoint>>
    ) {
        // The time window and paging values are forwarded without checks, so an endTime before
        // startTime or a zero pageSize reaches the helper unchanged.
        locationApi.getLocationPath(
            userId,
            startTime,
            endTime,
            pageNum,
            pageSize,
            callback
        )
    }

    override fun notifyLocationToHalf(location: RealtimeLocation, callback: SimpleRespCallback?) {
        locationApi.notifyLocationToHalf(location, callback)
    }

    override fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>) {
        locationApi.getLatestLocation(userId, callback)
    }

    /**
     * Returns a secret for the given map key only through the callback; like the rest of this
     * group it is not deferred.
     */
    override fun getTencentMapWebApiSecretKey(
        mapKey: String,
        callback: RespDataCallback<String>
    ) {
        locationApi.getTencentMapWebApiSecretKey(mapKey, callback)
    }

    /**
     * Vibration requests are never deferred; the interval and frequency are forwarded without
     * range checks.
     */
    override fun startVibrate(
        vibrationIntervalSeconds: Int,
        frequency: Int,
        callback: SimpleRespCallback?
    ) {
        phoneVibrateApi.startVibrate(vibrationIntervalSeconds, frequency, callback)
    }

    override fun notifyVibrateRunning(callback: SimpleRespCallback?) {
        phoneVibrateApi.notifyVibrateRunning(callback)
    }

    override fun stopVibrate(callback: SimpleRespCallback?) {
        phoneVibrateApi.stopVibrate(callback)
    }

    override fun notifyVibrateStopped(callback: SimpleRespCallback?) {
        phoneVibrateApi.notifyVibrateStopped(callback)
    }

    /**
     * The first seven call requests, from here through addCallContact, are deferred like
     * bindPhone.
     */
    override fun askIfCanCall(channelId: String, phone: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            callApi.askIfCanCall(channelId, phone, callback)
        }
    }

    override fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>) {
        runAfterProcessorReady {
            callApi.getCallRecords(page, size, callback)
        }
    }

    override fun notifyIfCanCall(
        channelId: String,
        targetUserId: String,
        canCall: Boolean,
        reason: String?,
        callback: SimpleRespCallback?
    ) {
        runAfterProcessorReady {
            callApi.notifyIfCanCall(channelId, targetUserId, canCall, reason, callback)
        }
    }

    override fun getCallContactList(callback: RespDataCallback<List<Contact>>) {
        runAfterProcessorReady {
            callApi.getCallContactList(callback)
        }
    }

    override fun deleteCallContact(id: Int, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            callApi.deleteCallContact(id, callback)
        }
    }

    /**
     * The id list is forwarded as given, so an empty list still produces a request from the
     * helper.
     */
    override fun batchDeleteCallContact(ids: List<Int>, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            callApi.batchDeleteCallContact(ids, callback)
        }
    }

    override fun addCallContact(name: String, phone: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            callApi.addCallContact(name, phone, callback)
        }
    }

    /**
     * From here to the end of the call group, requests skip the readiness wait and run on the
     * caller's thread.
     */
    override fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>) {
        callApi.getCallRemainingDuration(callback)
    }

    override fun dial(
        phone: String,
        dialFlag: Boolean,
        channelId: String,
        callback: SimpleRespCallback
    ) {
        callApi.dial(phone, dialFlag, channelId, callback)
    }

    override fun notifyAcceptAnswerCall(
        targetUserId: String,
        channelId: String,
        callback: SimpleRespCallback?
    ) {
        callApi.notifyAcceptAnswerCall(targetUserId, channelId, callback)
    }

    override fun notifyRefuseAnswerCall(
        targetUserId: String,
        channelId: String,
        callback: SimpleRespCallback?
    ) {
        callApi.notifyRefuseAnswerCall(targetUserId, channelId, callback)
    }

    override fun notifyCallConnectFail(
        targetUserId: String,
        channelId: String,
        callback: SimpleRespCallback?
    ) {
        callApi.notifyCallConnectFail(targetUserId, channelId, callback)
    }

    /**
     * clientType is the only extra value among these call notices and is passed through untouched.
     */
    override fun notifyCallEnd(
        targetUserId: String,
        channelId: String,
        clientType: Int,
        callback: SimpleRespCallback?
    ) {
        callApi.notifyCallEnd(targetUserId, channelId, clientType, callback)
    }

    /**
     * Credit and company queries go straight to their helper; the identity values are forwarded
     * without validation.
     */
    override fun queryPersonalCredit(
        idCard: String,
        phone: String,
        name: String,
        callback: RespDataCallback<PersonalCreditCase>
    ) {
        creditQueryApi.queryPersonalCredit(idCard, phone, name, callback)
    }

    override fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>) {
        creditQueryApi.getPersonalCreditAvailableTimes(callback)
    }

    override fun completePersonalCreditQuery(session: String, callback: SimpleRespCallback?) {
        creditQueryApi.completePersonalCreditQuery(session, callback)
    }

    override fun queryCompanyFullInfo(
        keyword: String,
        callback: RespDataCallback<CompanyFullInfo>
    ) {
        creditQueryApi.queryCompanyFullInfo(keyword, callback)
    }

    /**
     * The only friend or couple request sent through runAfterProcessorReady; the others below go
     * straight to the helper.
     */
    override fun bindCouple(username: String, callback: SimpleRespCallback) {
        runAfterProcessorReady {
            friendPairApi.bindCouple(username, callback)
        }
    }

    /**
     * No mock-map request is deferred; each goes straight to the mock-map helper.
     */
    override fun addMockMarker(marker: MockMarker, callback: SimpleRespCallback) {
        mockMapApi.addMockMarker(marker, callback)
    }

    override fun createMockMap(name: String, callback: RespDataCallback<MockMap?>) {
        mockMapApi.createMockMap(name, callback)
    }

    /**
     * Message requests are not deferred; the callback type allows both a null list and null
     * entries within it.
     */
    override fun getUnreadMessages(
        start: Int,
        size: Int,
        callback: RespDataCallback<List<Msg?>?>
    ) {
        messageApi.getUnreadMessages(start, size, callback)
    }

    /**
     * Overloaded by argument type: a single Int id here, a list of nullable ids in the next
     * method.
     */
    override fun markMessageRead(id: Int, callback: SimpleRespCallback?) {
        messageApi.markMessageRead(id, callback)
    }

    /**
     * The list may contain null entries and is forwarded without filtering.
     */
    override fun markMessageRead(ids: List<Int?>, callback: SimpleRespCallback?) {
        messageApi.markMessageRead(ids, callback)
    }

    override fun createMockRoute(route: MockRoute, callback: SimpleRespCallback) {
        mockMapApi.createMockRoute(route, callback)
    }

    override fun createMockPolygon(
        polygon: MockPolygon,
        callback: SimpleRespCallback
    ) {
        mockMapApi.createMockPolygon(polygon, callback)
    }

    override fun addMockMapMember(
        mapId: Int,
        username: String,
        callback: SimpleRespCallback
    ) {
        mockMapApi.addMockMapMember(mapId, username, callback)
    }

    /**
     * isRead and type are forwarded as given; this method does not interpret them.
     */
    override fun replyMockMapMemberRequest(
        inviterId: String,
        isRead: Boolean,
        type: Int,
        callback: SimpleRespCallback
    ) {
        mockMapApi.replyMockMapMemberRequest(inviterId, isRead, type, callback)
    }

    override fun addMockMapMemberRequest(
        mapId: Int,
        username: String,
        callback: SimpleRespCallback
    ) {
        mockMapApi.addMockMapMemberRequest(mapId, username, callback)
    }

    override fun updateMockMap(
        id: Int,
        name: String,
        callback: SimpleRespCallback
    ) {
        mockMapApi.updateMockMap(id, name, callback)
    }

    override fun deleteMockMap(id: Int, callback: SimpleRespCallback) {
        mockMapApi.deleteMockMap(id, callback)
    }

    override fun deleteMockPolygon(id: Int, callback: SimpleRespCallback) {
        mockMapApi.deleteMockPolygon(id, callback)
    }

    override fun deleteMockRoute(id: Int, callback: SimpleRespCallback) {
        mockMapApi.deleteMockRoute(id, callback)
    }

    override fun deleteMockMarker(id: Int, callback: SimpleRespCallback) {
        mockMapApi.deleteMockMarker(id, callback)
    }

    override fun updateMockMarker(
        marker: MockMarker,
        callback: SimpleRespCallback
    ) {
        mockMapApi.updateMockMarker(marker, callback)
    }

    override fun updateMockPolygon(
        polygon: MockPolygon,
        callback: SimpleRespCallback
    ) {
        mockMapApi.updateMockPolygon(polygon, callback)
    }

    override fun updateMockRoute(
        route: MockRoute,
        callback: SimpleRespCallback
    ) {
        mockMapApi.updateMockRoute(route, callback)
    }

    /**
     * Removal is addressed by map id plus the member's string user id, not by a member record id.
     */
    override fun deleteMockMapMember(mapId: Int, userId: String, callback: SimpleRespCallback) {
        mockMapApi.deleteMockMapMember(mapId, userId, callback)
    }

    /**
     * The result list is nullable, so the callback may be handed null rather than an empty list.
     */
    override fun getMockMapList(callback: RespDataCallback<List<MockMap>?>) {
        mockMapApi.getMockMapList(callback)
    }

    override fun getMockMap(id: Int, callback: RespDataCallback<MockMap?>) {
        mockMapApi.getMockMap(id, callback)
    }

    override fun getMockMarkerList(
        mapId: Int,
        callback: RespDataCallback<List<MockMarker>?>
    ) {
        mockMapApi.getMockMarkerList(mapId, callback)
    }

    override fun getMockRouteList(
        mapId: Int,
        callback: RespDataCallback<List<MockRoute>?>
    ) {
        mockMapApi.getMockRouteList(mapId, callback)
    }

    override fun getMockPolygonList(
        mapId: Int,
        callback: RespDataCallback<List<MockPolygon>?>
    ) {
        mockMapApi.getMockPolygonList(mapId, callback)
    }

    override fun getMockMapMemberList(mapId: Int, callback: RespDataCallback<List<MockMapMember>?>) {
        mockMapApi.getMockMapMemberList(mapId, callback)
    }

    /**
     * Both the callback and the page it receives are nullable; page and size go through unchecked.
     */
    override fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<MyPage<MyNotification>?>?) {
        messageApi.queryUnreadNotifications(page, size, callback)
    }

    /**
     * Same shape as markMessageRead: a list that may contain nulls, forwarded as is.
     */
    override fun markNotificationAsRead(ids: List<Int?>, callback: SimpleRespCallback?) {
        messageApi.markNotificationAsRead(ids, callback)
    }

    override fun getFriendList(callback: RespDataCallback<List<Friend>>) {
        friendPairApi.getFriendList(callback)
    }

    override fun deleteFriend(id: Int, callback: SimpleRespCallback) {
        friendPairApi.deleteFriend(id, callback)
    }

    override fun getCouple(callback: RespDataCallback<Couple>) {
        friendPairApi.getCouple(callback)
    }

    override fun replyBindCoupleRequest(reqUserId: String, accepted: Boolean, callback: SimpleRespCallback) {
        friendPairApi.replyBindCoupleRequest(reqUserId, accepted, callback)
    }

    override fun unbindCouple(id: Int, callback: SimpleRespCallback) {
        friendPairApi.unbindCouple(id, callback)
    }

    /**
     * No target argument: the helper decides which couple record to act on.
     */
    override fun pokeCouple(callback: SimpleRespCallback) {
        friendPairApi.pokeCouple(callback)
    }

    /**
     * location may be null and is forwarded as null; the id list is passed unchanged.
     */
    override fun seekHelp(ids: List<String>, location: LatestLocation?, callback: SimpleRespCallback?) {
        friendPairApi.seekHelp(ids, location, callback)
    }

    /**
     * Push-alias calls go straight to the message helper on the caller's thread.
     */
    override fun setGeTuiPushAlias(
        cid: String,
        alias: String,
        callback: SimpleRespCallback?
    ) {
        messageApi.setGeTuiPushAlias(cid, alias, callback)
    }

    /**
     * data is optional and passed through as null when absent.
     */
    override fun deleteGeTuiPushAlias(
        alias: String,
        data: String?,
        callback: SimpleRespCallback?
    ) {
        messageApi.deleteGeTuiPushAlias(alias, data, callback)
    }

    /**
     * Unlike deleteGeTuiPushAlias, this variant also takes the client id.
     */
    override fun deleteGeTuiPushAliasByCid(cid: String, alias: String, callback: SimpleRespCallback?) {
        messageApi.deleteGeTuiPushAliasByCid(cid, alias, callback)
    }

    override fun deleteJPushAlias(
        alias: String,
        data: String?,
        callback: SimpleRespCallback?
    ) {
        messageApi.deleteJPushAlias(alias, data, callback)
    }

    /**
     * Works on a separate kind of message from markMessageRead, with the same nullable-id list
     * shape.
     */
    override fun markMessage2Read(
        ids: List<Int?>,
        callback: SimpleRespCallback?
    ) {
        messageApi.markMessage2Read(ids, callback)
    }

    /**
     * start and size are forwarded unchanged; the callback may receive null instead of a list.
     */
    override fun getUnreadMessages2(
        start: Int,
        size: Int,
        callback: RespDataCallback<List<Message2>?>
    ) {
        messageApi.getUnreadMessages2(start, size, callback)
    }

    /**
     * 检查ApiSecurityProcessor是否完成初始化，未完成则异步等待，完成后切回主线程执行操作
     */
    fun runAfterProcessorReady(task: () -> Unit) {
        // Fast path: when already ready the task runs synchronously on whatever thread called, so
        // callers cannot assume main-thread delivery.
        if (securityProcessor.isReady()) {
            task()
        } else {
            // Slow path: polling moves to a pool thread so the caller returns at once.
            executor.execute {
                val start = System.currentTimeMillis()
                // Polls every 100 ms for at most about 3000 ms; for example, if ready turns true
                // 250 ms in, the checks near 0, 100 and 200 ms fail and the one near 300 ms ends
                // the loop, while if it never turns true about 30 sleeps pass before the time
                // check stops it.
                while (!securityProcessor.isReady() && System.currentTimeMillis() - start < 3000) {
                    Thread.sleep(100)
                }
                // After a timeout the only difference is this error log; the task below is still
                // posted and may then run while the processor is not ready.
                if (!securityProcessor.isReady()) {
                    Logger.e("MKMP-API", "AipCryptoProcessor初始化超时")
                }
                // Deferred tasks run on the UI thread, and two tasks deferred together are posted
                // in the order their wait loops finish, which need not be the order they were
                // submitted.
                mainHandler.post {
                    task()
                }
            }
        }
    }
}
