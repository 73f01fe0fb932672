/*
 * Holds the company credit details that CreditQueryApiImpl.queryCompanyFullInfo returns, all
 * nullable.
 */
package galbedex.lib.entity

/**
 * 企业信用信息
 */
class CompanyFullInfo {
    var creditCode: String? = null
    var name: String? = null
    var legalPerson: String? = null
    var address: String? = null
    var status: String? = null
}
