/*
 * Covers company lookup by credit code and personal credit queries that are gated by available
 * times bought through an order. A company record is put straight into the server's `COMPANIES`
 * map. The lookup returns that record, gives 404 for a well-formed unknown code and gives 400 for
 * a malformed one. A personal query fails with a message until goods 5 is paid, rejects a bad ID
 * number with 400, and can be completed only once.
 */
package galbedex.lib.net

import com.google.gson.JsonObject

import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.PersonalCreditCase

import localserver.BackendShopRoutes
import localserver.BackendSocialRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class CreditQueryApiTest : BackendTestBase() {
    @Test
    fun companyAndPersonalCreditQueries() {
        loginNewUser()
        // Seeding the map gives the lookup a known record without any server call.
        BackendSocialRoutes.COMPANIES["91350100M000100Y43"] = JsonObject().apply {
            addProperty("creditCode", "91350100M000100Y43"); addProperty("name", "某某科技有限公司")
        }
        assertEquals("某某科技有限公司", call<CompanyFullInfo> { api.queryCompanyFullInfo("91350100M000100Y43", it) }.data!!.name)
        // This code differs from the seeded one only in its last character, so it is well formed
        // but unknown and returns 404, while "123" returns 400.
        assertEquals(404, call<CompanyFullInfo> { api.queryCompanyFullInfo("91350100M000100Y44", it) }.code)
        assertEquals(400, call<CompanyFullInfo> { api.queryCompanyFullInfo("123", it) }.code)

        val idCard = "11010519491231002X"
        // There are no available times before a purchase, so the query below fails with the
        // server's message.
        assertEquals(0L, call<Long> { api.getPersonalCreditAvailableTimes(it) }.data)
        assertEquals("可用次数不足", call<PersonalCreditCase> { api.queryPersonalCredit(idCard, "张三", "13800001111", it) }.msg)
        val payment = call<PaymentData> { api.placeOrder(0, 5, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(payment.orderId!!)
        // After payment, an ID number that differs from `idCard` only in its last character is
        // still rejected with 400.
        assertEquals(400, call<PersonalCreditCase> { api.queryPersonalCredit("110105194912310021", "张三", "13800001111", it) }.code)
        val case = call<PersonalCreditCase> { api.queryPersonalCredit(idCard, "张三", "13800001111", it) }.data!!
        assertEquals(0, case.caseCount)
        // Completing the query for an ID succeeds once, and a second completion for the same ID
        // fails.
        assertTrue(simple { api.completePersonalCreditQuery(idCard, it) }.success)
        assertFalse(simple { api.completePersonalCreditQuery(idCard, it) }.success)
        // After one query and its completion, the available count is back to 0.
        assertEquals(0L, call<Long> { api.getPersonalCreditAvailableTimes(it) }.data)
    }
}
