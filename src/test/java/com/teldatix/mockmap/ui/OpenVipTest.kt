package com.teldatix.mockmap.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.github.dormedor.DefaultWXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.teldatix.mockmap.AppScreen
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.login.LoginActivity
import com.teldatix.mockmap.ui.pay.OpenVipActivity
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.utils.AppUtils
import localserver.Backend
import localserver.BackendAccountRoutes
import localserver.BackendShopRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Buying VIP from the pay screen. */
class OpenVipTest : AppTestBase() {
    /**
     * The first test turns on the paying-agreement rule; removing it here keeps it from reaching
     * the other tests.
     */
    @After
    fun noAgreementRule() {
        BackendAccountRoutes.APP_CONFIG.remove("userAgreementCheckedRequiredWhenPaying")
    }

    /**
     * The first tap on pay, with the agreement unchecked, must stop at the toast; tapping the
     * agreement text checks it before the real tap.
     */
    private fun payWithAlipay(screen: OpenVipActivity) {
        screen.click(R.id.payButton)
        val methods = awaitDialog()
        methods.click(R.id.btnPay)
        assertEquals("请先勾选同意《隐私政策》和《用户协议》", toast())
        methods.click(R.id.tvAgreeText)
        methods.click(R.id.btnPay)
    }

    @Test
    fun goodsListed_unpaidKeepsVipOff_paidShowsTheNewExpiryAndReturnsOk() {
        BackendAccountRoutes.APP_CONFIG.addProperty("userAgreementCheckedRequiredWhenPaying", true)
        // The config is fetched after the rule is set so the app reads it.
        call<AppConfig> { api.getAppConfig(it) }
        loginNewUser()
        val screen = Robolectric.buildActivity(OpenVipActivity::class.java).setup().get()
        val goods = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for every served item and at least two attached rows, because row 1 is clicked
        // next.
        await { (goods.adapter?.itemCount ?: 0) == BackendShopRoutes.GOODS.size && goods.childCount > 1 }
        assertFalse("商品加载失败" in AppScreen.visibleTexts(screen.window.decorView))
        goods.getChildAt(1).performClick()
        // Clicking the second row moves the check off the first.
        assertEquals(listOf(false, true), screen.viewModel.goods.value!!.take(2).map { it.checked })

        // the Alipay stand-in answers "cancelled": the order is dropped and VIP stays off
        payWithAlipay(screen)
        // The agreement toast is still the latest until the payment answer replaces it.
        await { toast() != "请先勾选同意《隐私政策》和《用户协议》" }
        assertEquals("付款已取消", toast())
        assertFalse(AppUtils.isVip())

        // this time the user pays: the server marks the order paid, the result query finds it
        PayTask.answerNext("9000")
        payWithAlipay(screen)
        var orderId: String? = null
        // The assignment inside the lambda captures the order id the moment it appears in the
        // paying-order cache.
        await { orderId = MKMP.getInstance().orderCache.payingOrderIds.firstOrNull(); orderId != null }
        BackendShopRoutes.payOrder(orderId!!)
        val success = awaitSuccess()
        assertTrue(AppUtils.isVip())
        // 300L keeps the product a Long: 300 × 24 × 3 600 000 = 25 920 000 000 ms, about 300 days,
        // which would overflow an Int.
        assertTrue(AppUtils.getLoginRespData()!!.userInfo!!.vipExpires!! > System.currentTimeMillis() + 300L * 24 * 3600_000)
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { screen.isFinishing }
        // Confirming the success alert finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun weChatPay_handsTheServersRequestToWeChat_itsAnswerPollsUntilTheServerHasItPaid() {
        // Registering the com.tencent.mm package with the shadow package manager makes WeChat look
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        call<AppConfig> { api.getAppConfig(it) }
        loginNewUser()
        val screen = Robolectric.buildActivity(OpenVipActivity::class.java).setup().get()
        val goods = screen.findViewById<RecyclerView>(R.id.recyclerView)
        await { (goods.adapter?.itemCount ?: 0) > 0 }
        screen.click(R.id.payButton)
        val methods = awaitDialog()
        val rows = methods.findViewById<ViewGroup>(R.id.layoutPayMethod)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.payMethodLabel).text.toString() == "微信支付" }.performClick()
        methods.click(R.id.btnPay)

        val toWeChat = nextStarted(screen)
        assertEquals(WXAPIFactory.WECHAT_ENTRY, toWeChat.component!!.className)
        val orderId = MKMP.getInstance().orderCache.payingOrderIds.single()
        // The test server builds the appid as "wx" plus the order id, so the request must carry
        // the paying order's id; single fails unless exactly one order is paying.
        assertEquals("wx$orderId", toWeChat.getStringExtra("_wxapi_payreq_appid"))
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid")!!.startsWith("wxT"))

        // WeChat reports the payment made; the server has no payment yet, so the result is polled
        val answer = Bundle().also { PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(it) }
        // Building the entry activity with the ERR_OK answer bundle delivers WeChat's report to
        // the app.
        Robolectric.buildActivity(DefaultWXEntryActivity::class.java, Intent(app, DefaultWXEntryActivity::class.java).putExtras(answer)).setup()
        await { screen.viewModel.queryingResult.value == true }
        // The server has no payment yet, so VIP stays off while the screen polls.
        assertFalse(AppUtils.isVip())
        BackendShopRoutes.payOrder(orderId)
        awaitSuccess()
        assertTrue(AppUtils.isVip())
    }

    @Test
    fun aFailingResultQuerySendsTheUserToLogin() {
        call<AppConfig> { api.getAppConfig(it) }
        val user = loginNewUser().userInfo!!
        val screen = Robolectric.buildActivity(OpenVipActivity::class.java).setup().get()
        val goods = screen.findViewById<RecyclerView>(R.id.recyclerView)
        await { (goods.adapter?.itemCount ?: 0) > 0 }
        PayTask.answerNext("9000")
        screen.click(R.id.payButton)
        awaitDialog().click(R.id.btnPay)
        await { MKMP.getInstance().orderCache.payingOrderIds.isNotEmpty() }
        // Expiring the tokens makes the screen's result query fail; the wait allows 40 seconds for
        // the failure alert.
        Backend.expireTokens(user.id!!)
        await(40_000) { (dialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("支付结果查询失败") == true }
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The alert's confirm button starts the login screen and finishes the pay screen.
        assertEquals(LoginActivity::class.java.name, nextStarted(screen).component!!.className)
        assertTrue(screen.isFinishing)
    }

    /**
     * The success alert is matched on its message prefix, waiting up to 40 seconds because the
     * result is polled.
     */
    private fun awaitSuccess(): AlertDialog {
        await(40_000) { (dialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("您已成功开通会员服务") == true }
        return dialog() as AlertDialog
    }
}
