package galbedex.lib.net

import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.PersonalCreditCase
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 信用查询接口
 */
interface CreditQueryApi {

    /**
     * 查询企业信用信息
     */
    fun queryCompanyFullInfo(creditCode: String, callback: RespDataCallback<CompanyFullInfo>)

    /**
     * 查询个人信用报告
     */
    fun queryPersonalCredit(idCard: String, name:String, mobile: String, callback: RespDataCallback<PersonalCreditCase>)

    /**
     * 完成个人信用报告查询
     */
    fun completePersonalCreditQuery(idCard: String, callback: SimpleRespCallback? = null)

    /**
     * 获取个人信用报告可用次数
     */
    fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>)
}
