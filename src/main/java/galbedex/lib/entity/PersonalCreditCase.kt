/*
 * Result of a personal credit query as CreditQueryApiImpl.queryPersonalCredit returns it.
 */
package galbedex.lib.entity

/**
 * 个人信用报告
 */
class PersonalCreditCase {
    var idCard: String? = null
    var name: String? = null
    var caseCount: Int? = null
    var content: String? = null
}
