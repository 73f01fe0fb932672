/*
 * Maps credit lookups onto server paths: company info by credit code, a personal credit query and
 * its completion step, and the remaining query count. Reads go through getData and the personal
 * query through postData, each with a DataRespCallback typed to the result; completion goes
 * through postSimple.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.PersonalCreditCase
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 信用查询（参数顺序按CreditQueryApi）
 */
internal class CreditQueryApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun queryCompanyFullInfo(creditCode: String, callback: RespDataCallback<in CompanyFullInfo>) {
        getData("/api/credit/company", tokenParams("creditCode" to creditCode), DataRespCallback(callback, CompanyFullInfo::class.java, "查询企业信息失败"))
    }

    fun queryPersonalCredit(idCard: String, name: String, mobile: String, callback: RespDataCallback<in PersonalCreditCase>) {
        postData("/api/credit/personal", tokenParams("idCard" to idCard, "name" to name, "mobile" to mobile),
            DataRespCallback(callback, PersonalCreditCase::class.java, "查询个人信用失败"))
    }

    fun completePersonalCreditQuery(idCard: String, callback: SimpleRespCallback?) {
        postSimple("/api/credit/personal/complete", tokenParams("idCard" to idCard), "完成个人信用查询失败", callback)
    }

    fun getPersonalCreditAvailableTimes(callback: RespDataCallback<in Long>) {
        // Long::class.javaObjectType is the boxed java.lang.Long, which can hold a parsed object,
        // whereas Long::class.java would be the primitive long.
        getData("/api/credit/personal/times", tokenParams(), DataRespCallback(callback, Long::class.javaObjectType, "获取可用次数失败"))
    }
}
