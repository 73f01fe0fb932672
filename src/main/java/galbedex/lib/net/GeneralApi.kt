/*
 * Declares the general backend operations the library exposes. These cover account login and
 * session handling, profile and password changes, app configuration and version queries,
 * consumables and trial counters, and ordering, payment and refunds. Callers pass plain arguments
 * or entity objects and get results asynchronously through a callback rather than a return value.
 * Third-party login uses two kinds of call: one exchanges an authorization code for an access
 * token, and another submits a login request object and yields a LoginResp, just as password login
 * does. Order methods identify orders by a String id, while consumeUserConsumables takes a
 * nullable Int orderId.
 */
package galbedex.lib.net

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
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * Every method except isAuditorLoggedIn returns Unit and reports its outcome through a callback.
 * RespDataCallback<T> is used where a typed payload comes back, SimpleRespCallback where only
 * success or failure matters, and ResultCallback for checkTokenExpires. Where the callback
 * parameter is nullable, passing null leaves the result unobserved; only some of these default to
 * null, so the rest still need an explicit null argument. isAuditorLoggedIn is the one synchronous
 * query and answers from whatever state the implementation holds.
 */
interface GeneralApi {
    /**
     * 检查用户Token是否过期
     */
    fun checkTokenExpires(forceRefresh: Boolean, callback: ResultCallback? = null)

    /**
     * 登录
     */
    fun loginByPassword(
        account: String,
        password: String,
        rememberMe: Boolean,
        callback: RespDataCallback<LoginResp>?
    )
    
    /**
     * 使用Token登录
     */
    fun loginByToken(callback: SimpleRespCallback)
    
    /**
     * 获取用户信息
     */
    fun getUserInfo(forceRefresh: Boolean, callback: RespDataCallback<UserInfo>?)

    /**
     * 是否是受信任的应用市场审核者登录状态
     */
    fun isAuditorLoggedIn(): Boolean

    /**
     * 传递给应用市场接口版本信息
     */
    fun notifyMarketVersion(verName: String, callback: SimpleRespCallback)

    /**
     * 解析版本信息
     */
    fun parseMarketVersion(verName: String, callback: RespDataCallback<AppVersion>)

    /**
     * 用户注销
     */
    fun deleteAccount(callback: SimpleRespCallback? = null)

    /**
     * 重置（忘记）密码
     */
    fun resetPasswordByCode(id: String, code: String, password: String, callback: SimpleRespCallback)

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo, callback: RespDataCallback<UserInfo>)

    /**
     * 登录前预检查
     */
    fun preLoginCheck(deviceId: String, callback: RespDataCallback<PreLoginCheckResult>)

    /**
     * 修改密码
     */
    fun changePassword(oldPassword: String, newPassword: String, callback: SimpleRespCallback)

    /**
     * 查询用户是否存在
     */
    fun isUserExists(phone: String, callback: SimpleRespCallback)

    /**
     * 退出登录
     */
    fun logout(callback: SimpleRespCallback? = null)

    /**
     * Takes only the phone number, and the callback is non-null, so every caller must supply a
     * handler for the response.
     */
    fun bindPhone(phone: String, callback: SimpleRespCallback)

    /**
     * 微信登录
     */
    fun loginByWeiXin(req: TencentLoginReq, callback: RespDataCallback<LoginResp>)

    /**
     * QQ登录
     */
    fun loginByQQ(req: TencentLoginReq, callback: RespDataCallback<LoginResp>)
    
    /**
     * 抖音登录
     */
    fun loginByDouYin(req: DouYinLoginReq, callback: RespDataCallback<LoginResp>)
    
    /**
     * 获取微信访问令牌
     */
    fun getWeiXinAccessToken(code: String, callback: RespDataCallback<WXAccessToken>)
    
    /**
     * 获取抖音访问令牌
     */
    fun getDouYinAccessToken(code: String, callback: RespDataCallback<DouYinAccessToken>)

    /**
     * 提交反馈
     */
    fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback)

    /**
     * 查询百度云应用信息
     */
    fun queryBaiduCloudAppInfo(packageName: String, callback: RespDataCallback<BaiduCloudApp>)

    /**
     * 查询GroMore应用配置
     */
    fun getGroMoreAppConfig(pkgName: String, callback: RespDataCallback<String>)

    /**
     * 获取应用配置
     */
    fun getAppConfig(callback: RespDataCallback<AppConfig>? = null)

    /**
     * Passes the numeric appId and the keys list through to the implementation unchanged. The
     * callback defaults to null, so the call can be fired without waiting on its result.
     */
    fun getAppInfo(appId: Int, keys: List<String>, callback: RespDataCallback<AppInfo>? = null)

    /**
     * The callback is nullable but has no default value, so callers that ignore the result must
     * still write null explicitly.
     */
    fun notifyAuditorInfo(macId: String, callback: SimpleRespCallback?)

    /**
     * 随机延期VIP
     */
    fun randomPostponeVip(callback: RespDataCallback<Long>?)

    /**
     * Passes the given UpdateInfo on; like notifyAuditorInfo, its nullable callback has no default
     * value.
     */
    fun notifyAppNerVersionDownload(updateInfo: UpdateInfo, callback: SimpleRespCallback?)

    /**
     * 查询用户已尝试次数
     */
    fun queryTriedTimes(id: Int, callback: RespDataCallback<Int>)

    /**
     * 增加用户已尝试次数
     */
    fun increaseTriedTimes(id: Int, callback: SimpleRespCallback?)

    /**
     * 查询用户消耗品数量
     */
    fun queryUserConsumables(type: Int, callback: RespDataCallback<UserConsumables>)

    /**
     * 消耗用户消耗品数量
     * @param quantity 消耗数量
     * @param type 消耗品类型
     */
    fun consumeUserConsumables(orderId: Int?, quantity: Int, type: Int, callback: RespDataCallback<Int>)

    /**
     * 获取查询市场版本参数
     */
    fun getQueryVersionOnMarketParams(callback: RespDataCallback<QueryVersionOnMarketParams>)

    /**
     * 查询客户端退款配置
     */
    fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?)

    /**
     * 提交退款请求
     */
    fun refundRequest(orderId: String, reason: String, contact: String, callback: RespDataCallback<RefundRequestResult>) 
    
    /**
     * 查询退款请求
     */
    fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>) 

    /**
     * 获取所有商品列表
     */
    fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>)

    /**
     * 搜索实物商品列表
     * @param keyword 搜索关键字
     */
    fun getActualGoodsList(page: Int, keyword: String, limit: Int, callback: RespDataCallback<List<ActualGoods>>)

    /**
     * 取消订单
     * @param orderId 订单ID
     * @param callback 回调函数
     */
    fun cancelOrder(orderId: String, callback: SimpleRespCallback? = null)

    /**
     * 下单
     * @param goodsId 商品ID
     * @param couponId 优惠券ID
     * @param useBalance 是否使用余额支付
     * @param isTrial 是否使用试用
     * @param callback 回调函数
     */
    fun placeOrder(goodsId: Int, quantity: Int, useCoupon: Boolean, couponId: Int, useBalance: Boolean, useCredit: Boolean, isTrial: Boolean, isGift: Boolean, callback: RespDataCallback<PaymentData>)

    /**
     * 退款
     * @param orderId 订单ID
     * @param amount 退款金额
     * @param callback 回调函数
     */
    fun refund(orderId: String, amount: Float, callback: SimpleRespCallback)

    /**
     * 查询汇率
     */
    fun queryCurrencyExchangeRates(callback: RespDataCallback<CurrencyExchangeRates>?)

    /**
     * 查询订单详情
     * @param orderId 订单ID
     * @param callback 回调函数
     */
    fun queryOrderInfo(orderId: String, callback: RespDataCallback<OrderInfo>)

    /**
     * 查询订单状态
     * @param orderId 订单ID
     * @param callback 回调函数
     */
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>)
}
