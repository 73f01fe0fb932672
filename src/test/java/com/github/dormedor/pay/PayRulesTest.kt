/*
 * Robolectric tests that save a pay config through AppUtils, then open the pay dialogs or run a
 * TestPayViewModel against the test backend. They check what reaches the listeners, the dialog
 * state and the order status. The config is shared across tests, so a test that narrows it writes
 * the two-method config back.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.widget.TextView
import com.github.dormedor.R
import galbedex.lib.entity.AppConfig
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.BackendTestBase

/** The rules the pay flow rests on: the pay-method dialog, the order confirm dialog and the unpaid Alipay answer. */
class PayRulesTest : BackendTestBase() {
    /**
     * The model answers false to all four switches, giving a plain model the tests can build
     * directly.
     */
    private class TestPayViewModel : AbstractPayViewModel() {
        override fun supportH5Pay() = false
        override fun forceH5() = false
        override fun useOriginPrice() = false
        override fun testOnly() = false
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Any saved config is reused with both Alipay and WeChat Pay on, and showOrderConfirm is set
     * false on every call.
     */
    private fun config(agreementRequired: Boolean, recommended: Int) {
        AppUtils.saveAppConfig((AppUtils.getAppConfig() ?: AppConfig()).apply {
            supportAlipay = true
            supportWechatPay = true
            recommendedPayMethod = recommended
            userAgreementCheckedRequiredWhenPaying = agreementRequired
            showOrderConfirm = false
        })
    }

    /** The pay-method dialog, shown, handing the chosen method to [choose]. */
    private fun showPayMethodDialog(choose: (Int) -> Unit): SelectPayMethodDialog {
        val dialog = SelectPayMethodDialog(activity())
        // The listener is set before show so the confirm click reaches it.
        dialog.listener = object : SelectPayMethodDialog.OnPayMethodSelectListener {
            override fun onSelected(payMethod: Int) = choose(payMethod)
        }
        dialog.show()
        return dialog
    }

    @Test
    fun payMethodDialogRefusesAnUncheckedAgreement() {
        config(agreementRequired = true, recommended = 1)
        var chosen: Int? = null
        val dialog = showPayMethodDialog { chosen = it }
        // The agreement is required and not yet ticked, so this click must choose nothing.
        dialog.binding.confirmButton.performClick()
        assertNull(chosen)
        assertTrue(dialog.isShowing())

        // ticking the agreement lets the recommended method (WeChat Pay) through
        dialog.binding.payMethodsLayout.performClick()
        dialog.binding.confirmButton.performClick()
        assertEquals(1, chosen)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun payMethodDialogWithOnlyWeChatPayConfirmsIt() {
        config(agreementRequired = false, recommended = 1)
        // Alipay is turned off after config, leaving WeChat Pay as the only method, and confirm
        // passes it on with no agreement needed.
        AppUtils.saveAppConfig(AppUtils.getAppConfig()!!.apply { supportAlipay = false })
        var chosen: Int? = null
        val dialog = showPayMethodDialog { chosen = it }
        dialog.binding.confirmButton.performClick()
        assertEquals(1, chosen)
        // This writes the two-method config back for later tests.
        config(agreementRequired = false, recommended = 1)
    }

    @Test
    fun orderConfirmDialogHandsOnTheChoice() {
        val dialog = OrderConfirmDialog(activity(), "VIP月卡", "18.00")
        var paid = false
        dialog.setPayListener { paid = true }
        dialog.show()
        // The dialog shows the given amount with a ¥ prefix.
        assertEquals("¥18.00", dialog.getView().findViewById<TextView>(R.id.tvAmount).text.toString())
        dialog.getView().findViewById<TextView>(R.id.tvPay).performClick()
        assertTrue(paid)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun alipayAnswersCancelledAndTheOrderIsClosedUnpaid() {
        // The order is placed for a signed-in user, so a new one is logged in first.
        loginNewUser()
        // Method 0 is recommended here, not 1 as in the dialog tests.
        config(agreementRequired = false, recommended = 0)
        val model = TestPayViewModel()
        model.loadGoods()
        await { model.goods.value!!.isNotEmpty() }
        model.placeOrderByAppGoods(activity())
        // The pay button in the latest dialog starts the payment, which this test expects to be
        // answered as cancelled.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnPay).performClick()
        await { ShadowToast.getTextOfLatestToast() == "付款已取消" }

        assertFalse(model.paying.value!!)
        assertNull(model.paySuccess.value)
        val orderId = model.paymentData!!.orderId!!
        var status: String? = null
        // The order status is polled up to 50 times, 20 ms apart, about one second in all, until
        // the backend reports it closed.
        for (i in 0 until 50) {
            status = call<String> { api.queryOrderStatus(orderId, it) }.data
            if (status == "closed") break
            Thread.sleep(20)
        }
        assertEquals("closed", status)
    }
}
