/*
 * Implements the account, app information and configuration, consumables, goods, order and refund
 * endpoints on top of DelegateApiImpl. Most methods build their parameters with tokenParams and
 * forward to a Data or Simple helper with a fixed error message. Where a result must be
 * remembered, a DataRespCallback subclass overrides onData to save login data, user info, the
 * token, app info or app config through AppUtils. For app info and config it also posts a String
 * event on the default EventBus, and all of this happens before the caller's callback runs.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.TokenInfo
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * 账号、应用信息与配置、消耗品、商品订单、退款等接口
 */
internal class GeneralApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    /**
     * 登录成功后保存登录数据
     */
    private inner class LoginCallback(callback: RespDataCallback<in LoginResp>?, errMsg: String) :
        DataRespCallback<LoginResp>(callback, LoginResp::class.java, errMsg) {
        /**
         * Runs only when the code is OK and conversion succeeded; null data leaves the saved login
         * data as it was.
         */
        override fun onData(data: LoginResp?) {
            data?.let { AppUtils.saveLoginRespData(it) }
        }
    }

    /**
     * 用户信息更新后写回登录数据
     */
    private inner class UserInfoCallback(callback: RespDataCallback<in UserInfo>?, errMsg: String) :
        DataRespCallback<UserInfo>(callback, UserInfo::class.java, errMsg) {
        /**
         * Replaces only the userInfo inside the saved login data. When nothing is saved, as before
         * any login, the new info reaches the caller but is not stored.
         */
        override fun onData(data: UserInfo?) {
            val loginResp = AppUtils.getLoginRespData()
            if (data != null && loginResp != null) {
                loginResp.userInfo = data
                AppUtils.saveLoginRespData(loginResp)
            }
        }
    }

    fun bindPhone(phone: String, callback: SimpleRespCallback) {
        // The server answers with the updated UserInfo, which UserInfoCallback stores. simple()
        // then strips it, so the caller sees only success, code and message.
        postData("/api/user/bindphone", tokenParams("phone" to phone), UserInfoCallback(simple(callback), "绑定手机号失败"))
    }

    fun isUserExists(username: String, callback: SimpleRespCallback) {
        // Goes through the base class's signed-parameter GET helper, which takes errMsg and the
        // callback directly instead of a DataRespCallback.
        getWithSignedParams("/api/user/exists", tokenParams("username" to username), "查询用户是否存在失败", callback)
    }

    fun loginByToken(callback: SimpleRespCallback) {
        // Refreshes the saved login data using the current token; the caller only learns whether
        // it worked.
        postData("/api/user/loginbytoken", tokenParams(), LoginCallback(simple(callback), "Token登录失败"))
    }

    fun loginByPassword(username: String, password: String, rememberMe: Boolean, callback: RespDataCallback<in LoginResp>?) {
        // The callback may be null; LoginCallback still saves the login data in that case.
        postData(
            "/api/user/login", tokenParams("username" to username, "password" to password, "rememberMe" to rememberMe),
            LoginCallback(callback, "登录失败")
        )
    }

    fun loginByDouYin(data: DouYinLoginReq, callback: RespDataCallback<in LoginResp>) {
        // The request object is serialized as the JSON body, and the token, if any, goes in the
        // query string.
        postJsonData("/api/user/login/douyin", data, LoginCallback(callback, "抖音登录失败"))
    }

    fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<in LoginResp>) {
        postJsonData("/api/user/login/weixin", data, LoginCallback(callback, "微信登录失败"))
    }

    fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<in LoginResp>) {
        postJsonData("/api/user/login/qq", data, LoginCallback(callback, "QQ登录失败"))
    }

    fun changePassword(oldPassword: String, newPassword: String, callback: SimpleRespCallback) {
        // Uses the signed form helper, so the passwords are not posted through postSimple.
        postFormWithSignedParams(
            "/api/user/changepassword", tokenParams("oldPassword" to oldPassword, "newPassword" to newPassword), "修改密码失败", callback
        )
    }

    fun logout(callback: SimpleRespCallback?) {
        postSimple("/api/user/logout", tokenParams(), "退出登录失败", callback)
    }

    fun deleteAccount(callback: SimpleRespCallback?) {
        // Data is read as Any, so any JSON shape converts. The saved login data is cleared
        // whenever the server answers with the OK code, even if data is null.
        postData("/api/user/delete", tokenParams(), object : DataRespCallback<Any>(simple(callback), Any::class.java, "注销账号失败") {
            override fun onData(data: Any?) {
                AppUtils.clearLoginRespData()
            }
        })
    }

    fun resetPasswordByCode(username: String, password: String, code: String, callback: SimpleRespCallback) {
        postFormWithSignedParams(
            "/api/user/resetpassword", tokenParams("username" to username, "password" to password, "code" to code), "重置密码失败", callback
        )
    }

    fun checkTokenExpires(forceRefresh: Boolean, callback: ResultCallback?) {
        // The caller gets only a Boolean. It is false for a network failure, a non-OK code or a
        // conversion error, and true otherwise.
        getData("/api/user/checktoken", tokenParams("refresh" to forceRefresh),
            object : DataRespCallback<TokenInfo>(object : RespDataCallback<TokenInfo> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: TokenInfo?) {
                    callback?.onResult(success)
                }

                // The raw response is ignored because ResultCallback has no place for it.
                override fun onOriginResponse(response: Response<ResponseBody>) {}
            }, TokenInfo::class.java, "检查Token失败") {
                override fun onData(data: TokenInfo?) {
                    // The token is updated before onResult fires, so a caller reacting to true
                    // already sees the new token.
                    data?.let { AppUtils.updateToken(it) }
                }
            })
    }

    fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<in UserInfo>?) {
        // refreshCache is sent as refresh. Whatever comes back also replaces the userInfo in the
        // saved login data.
        getData("/api/user/info", tokenParams("refresh" to refreshCache), UserInfoCallback(callback, "获取用户信息失败"))
    }

    fun updateUserInfo(info: UserInfo, callback: RespDataCallback<in UserInfo>) {
        // info is posted as JSON, and it is the server's returned UserInfo, not info itself, that
        // gets stored.
        postJsonData("/api/user/update", info, UserInfoCallback(callback, "更新用户信息失败"))
    }

    fun preLoginCheck(username: String, callback: RespDataCallback<in PreLoginCheckResult>) {
        getData("/api/user/prelogincheck", tokenParams("username" to username),
            DataRespCallback(callback, PreLoginCheckResult::class.java, "登录前检查失败"))
    }

    fun randomPostponeVip(callback: RespDataCallback<in Long>?) {
        // javaObjectType gives the boxed java.lang.Long, matching the nullable T that
        // DataRespCallback hands over.
        postData("/api/user/postponevip", tokenParams(), DataRespCallback(callback, Long::class.javaObjectType, "延期VIP失败"))
    }

    fun notifyAuditorInfo(username: String, callback: SimpleRespCallback?) {
        postSimple("/api/user/auditor", tokenParams("macId" to username), "上报审核者信息失败", callback)
    }

    /**
     * 审核者账号已登录：服务端在配置里标记了审核者
     */
    fun isAuditorLoggedIn(): Boolean {
        // Both conditions must hold. With no saved config, or with isAuditor null or false, the
        // result is false.
        return AppUtils.isLoggedIn() && AppUtils.getAppConfig()?.isAuditor == true
    }

    fun getWeiXinAccessToken(code: String, callback: RespDataCallback<in WXAccessToken>) {
        getData("/api/oauth/weixin/token", tokenParams("code" to code),
            DataRespCallback(callback, WXAccessToken::class.java, "获取微信访问令牌失败"))
    }

    fun getDouYinAccessToken(code: String, callback: RespDataCallback<in DouYinAccessToken>) {
        getData("/api/oauth/douyin/token", tokenParams("code" to code),
            DataRespCallback(callback, DouYinAccessToken::class.java, "获取抖音访问令牌失败"))
    }

    fun getAppInfo(retryTimes: Int, filtering: List<String>, callback: RespDataCallback<in AppInfo>?) {
        // filtering is sent as one comma-joined string; an empty list sends an empty keys value.
        getData("/api/app/info", tokenParams("keys" to filtering.joinToString(",")),
            object : DataRespCallback<AppInfo>(callback, AppInfo::class.java, "获取应用信息失败") {
                override fun onError(t: Throwable) {
                    // Each failure starts a fresh request with one try fewer. So retryTimes 3
                    // gives at most three attempts: 3 fails, 2 fails, 1 fails, and only then does
                    // the caller hear of it. A value of 1 or less means a single attempt. A
                    // conversion error also lands here and is retried. A non-OK code is not
                    // retried, because onSuccess reports it without calling onError.
                    if (retryTimes > 1) getAppInfo(retryTimes - 1, filtering, callback) else {
                        super.onError(t)
                        // The last try failed: subscribers read the app info they have (none on a first run)
                        EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                    }
                }

                override fun onData(data: AppInfo?) {
                    // Saved and announced only for non-null data; a success with null data updates
                    // neither the cache nor subscribers.
                    if (data != null) {
                        AppUtils.saveAppInfo(data)
                        EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                    }
                }
            })
    }

    fun getAppConfig(callback: RespDataCallback<in AppConfig>?) {
        // Any of the three AppUtils location values that is null is dropped by tokenParams rather
        // than sent empty.
        val params = tokenParams("ip" to AppUtils.currentIp, "ipCity" to AppUtils.currentIpCity, "geoCity" to AppUtils.currentGeoCity)
        getData("/api/app/config", params, object : DataRespCallback<AppConfig>(callback, AppConfig::class.java, "获取应用配置失败") {
            override fun onData(data: AppConfig?) {
                if (data != null) {
                    AppUtils.saveAppConfig(data)
                    // Subscribers receive a plain String, so they must listen for String events
                    // and compare its value.
                    EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED")
                }
            }
        })
    }

    fun getGroMoreAppConfig(sdkVersion: String, callback: RespDataCallback<in String>) {
        getData("/api/app/gromoreconfig", tokenParams("sdkVersion" to sdkVersion),
            DataRespCallback(callback, String::class.java, "获取GroMore配置失败"))
    }

    fun queryBaiduCloudAppInfo(packageName: String, callback: RespDataCallback<in BaiduCloudApp>) {
        getData("/api/app/baiducloud", tokenParams("packageName" to packageName),
            DataRespCallback(callback, BaiduCloudApp::class.java, "查询百度云应用信息失败"))
    }

    fun getQueryVersionOnMarketParams(callback: RespDataCallback<in QueryVersionOnMarketParams>) {
        getData("/api/app/market/params", tokenParams(),
            DataRespCallback(callback, QueryVersionOnMarketParams::class.java, "获取应用市场查询参数失败"))
    }

    fun notifyMarketVersion(html: String, callback: SimpleRespCallback) {
        // The page html is posted as a form field named content. parseMarketVersion sends the same
        // field but expects an AppVersion back.
        postSimple("/api/app/market/notify", tokenParams("content" to html), "上报应用市场版本失败", callback)
    }

    fun parseMarketVersion(html: String, callback: RespDataCallback<in AppVersion>) {
        postData("/api/app/market/parse", tokenParams("content" to html),
            DataRespCallback(callback, AppVersion::class.java, "解析应用市场版本失败"))
    }

    fun notifyAppNerVersionDownload(info: UpdateInfo, callback: SimpleRespCallback?) {
        // info becomes the JSON body, with the token carried in the query string.
        postJsonSimple("/api/app/update/download", info, "上报新版本下载失败", callback)
    }

    fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback) {
        postJsonSimple("/api/feedback", feedback, "提交反馈失败", callback)
    }

    fun queryCurrencyExchangeRates(callback: RespDataCallback<in CurrencyExchangeRates>?) {
        getData("/api/app/exchangerates", tokenParams(),
            DataRespCallback(callback, CurrencyExchangeRates::class.java, "查询汇率失败"))
    }

    fun queryTriedTimes(type: Int, callback: RespDataCallback<in Int>) {
        // javaObjectType gives java.lang.Integer, so the converted value fits the nullable T.
        getData("/api/consumables/triedtimes", tokenParams("type" to type),
            DataRespCallback(callback, Int::class.javaObjectType, "查询已尝试次数失败"))
    }

    fun increaseTriedTimes(type: Int, callback: SimpleRespCallback?) {
        postSimple("/api/consumables/triedtimes/increase", tokenParams("type" to type), "增加已尝试次数失败", callback)
    }

    fun queryUserConsumables(productType: Int, callback: RespDataCallback<in UserConsumables>) {
        getData("/api/consumables", tokenParams("type" to productType),
            DataRespCallback(callback, UserConsumables::class.java, "查询消耗品失败"))
    }

    fun consumeUserConsumables(orderId: Int?, num: Int, productType: Int, callback: RespDataCallback<in Int>) {
        // orderId may be null and is then left out of the request; quantity and type are always
        // sent.
        postData("/api/consumables/consume", tokenParams("orderId" to orderId, "quantity" to num, "type" to productType),
            DataRespCallback(callback, Int::class.javaObjectType, "消耗消耗品失败"))
    }

    fun getAppGoodsList(callback: RespDataCallback<in List<AppGoods>>) {
        // TypeToken keeps the element type, which a class literal for List would lose to erasure.
        getData("/api/goods/list", tokenParams(),
            DataRespCallback(callback, object : TypeToken<List<AppGoods>>() {}.type, "获取商品列表失败"))
    }

    fun getActualGoodsList(page: Int, keyword: String, limit: Int, callback: RespDataCallback<in List<ActualGoods>>) {
        // page, keyword and limit are passed as given. An empty keyword is still sent, because
        // only nulls are dropped.
        getData("/api/goods/actual", tokenParams("page" to page, "keyword" to keyword, "limit" to limit),
            DataRespCallback(callback, object : TypeToken<List<ActualGoods>>() {}.type, "获取实物商品列表失败"))
    }

    /**
     * 参数含义按调用处（AbstractPayViewModel）
     */
    fun placeOrder(
        payMethod: Int, goodsId: Int, actualGoods: Boolean, goodsNum: Int, supportH5Pay: Boolean, forceH5: Boolean,
        useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<in PaymentData>
    ) {
        // Every argument is non-null, so all eight pairs plus the token go into the form.
        val params = tokenParams(
            "payMethod" to payMethod, "goodsId" to goodsId, "actualGoods" to actualGoods, "goodsNum" to goodsNum,
            "supportH5Pay" to supportH5Pay, "forceH5" to forceH5, "useOriginPrice" to useOriginPrice, "testOnly" to testOnly
        )
        postData("/api/order/place", params, DataRespCallback(callback, PaymentData::class.java, "下单失败"))
    }

    fun cancelOrder(orderId: String, callback: SimpleRespCallback?) {
        postSimple("/api/order/cancel", tokenParams("orderId" to orderId), "取消订单失败", callback)
    }

    fun queryOrderStatus(orderId: String, callback: RespDataCallback<in String>) {
        // The status comes back as a String taken from data.
        getData("/api/order/status", tokenParams("orderId" to orderId), DataRespCallback(callback, String::class.java, "查询订单状态失败"))
    }

    fun queryOrderInfo(orderIdOrTradeNo: String, callback: RespDataCallback<in OrderInfo>) {
        getData("/api/order/info", tokenParams("orderIdOrTradeNo" to orderIdOrTradeNo),
            DataRespCallback(callback, OrderInfo::class.java, "查询订单信息失败"))
    }

    fun queryClientRefundConfig(callback: RespDataCallback<in RefundConfig>?) {
        getData("/api/refund/config", tokenParams(), DataRespCallback(callback, RefundConfig::class.java, "查询退款配置失败"))
    }

    fun refundRequest(orderIdOrTradeNo: String, userPhone: String, reason: String, callback: RespDataCallback<in RefundRequestResult>) {
        // userPhone goes out under the name phone, and the reason text is sent as given.
        postData("/api/refund/request", tokenParams("orderIdOrTradeNo" to orderIdOrTradeNo, "phone" to userPhone, "reason" to reason),
            DataRespCallback(callback, RefundRequestResult::class.java, "提交退款申请失败"))
    }

    fun queryRefundRequest(callback: RespDataCallback<in List<RefundRequest>>) {
        getData("/api/refund/requests", tokenParams(),
            DataRespCallback(callback, object : TypeToken<List<RefundRequest>>() {}.type, "查询退款申请失败"))
    }

    fun refund(orderIdOrTradeNo: String, refundPrice: Float, callback: SimpleRespCallback) {
        // refundPrice is sent under the name amount as a Float.
        postSimple("/api/refund", tokenParams("orderIdOrTradeNo" to orderIdOrTradeNo, "amount" to refundPrice), "退款失败", callback)
    }
}
