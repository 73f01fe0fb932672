/*
 * Robolectric tests that start the web page screen and the online customer service screen from
 * intents built by intent(). Each intent carries a title and, when one is given, a url. The checks
 * read the shadow WebView's last loaded URL. The customer service test also calls the shadow's
 * chrome and web view clients directly, to simulate an error title and a tapped phone link.
 */
package galbedex.lib.ui

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen and the online customer service screen, started from their intents. */
@RunWith(RobolectricTestRunner::class)
class WebPageScreensTest {
    /**
     * A null url leaves out the "url" extra entirely, which the test at 314 relies on.
     */
    private fun intent(cls: Class<*>, url: String?) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply {
            url?.let { putExtra("url", it) }
            putExtra("title_text", "用户协议")
        }

    @Test
    fun webViewActivityShowsTitleAndLoadsTrimmedUrl() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            intent(WebViewActivity::class.java, "https://example.com/agreement/")).setup().get()
        assertEquals("用户协议", activity.binding.tvTitle.text.toString())
        // The trailing slash of the given URL is removed before loading.
        assertEquals("https://example.com/agreement", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun webViewActivityWithoutUrlFinishes() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            intent(WebViewActivity::class.java, null)).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun customerServiceLoadsPageAndShowsLoadError() {
        val activity = Robolectric.buildActivity(OnlineCustomerServiceActivity::class.java,
            intent(OnlineCustomerServiceActivity::class.java, "https://example.com/kefu")).setup().get()
        val webView = activity.binding.webView
        assertEquals("https://example.com/kefu", shadowOf(webView).lastLoadedUrl)
        // An error page reported by title stops the load and shows the network error.
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "404 Not Found")
        assertEquals("加载失败，请检查网络状态", activity.binding.tvErrMsg.text.toString())
        // The error hides the progress bar as well as showing the message.
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        // A phone link on the page opens the dialer, and the page stays.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "tel:10086")
        assertEquals("tel:10086", shadowOf(activity).nextStartedActivity.dataString)
        // The tel: link is handed to the started activity, and the WebView keeps the page it had.
        assertEquals("https://example.com/kefu", shadowOf(webView).lastLoadedUrl)
    }
}
