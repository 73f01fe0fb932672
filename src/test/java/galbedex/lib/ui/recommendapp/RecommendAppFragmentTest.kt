/*
 * Feeds RecommendAppFragment JSON option data along with a callback that records "ready" or "none"
 * in heard. Several apps with images go into the banner, which can be closed. A single app with an
 * image is shown as one image, and a tap on it opens the app's detail URL. Apps without an image
 * count as no data.
 */
package galbedex.lib.ui.recommendapp

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Recommended apps from the host's data: several in the banner, one as a single image that opens its store page. */
@RunWith(RobolectricTestRunner::class)
class RecommendAppFragmentTest {
    private val heard = mutableListOf<String>()

    /**
     * Added with commitNow, so the fragment has read the data and called onDataReady or onNoData
     * before open returns.
     */
    private fun open(data: String): Pair<AppCompatActivity, RecommendAppFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RecommendAppFragment()
        fragment.setOption(RecommendAppOption(data, object : RecommendAppOption.Callback {
            override fun onDataReady() { heard += "ready" }
            override fun onNoData() { heard += "none" }
        }))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun severalAppsGoIntoTheBannerWhichCanBeClosed() {
        // Three apps are given, but the third has no imageUrl, so the banner holds two; closeable
        // true makes the close mark active.
        val (_, fragment) = open("""{"apps": [{"packageName": "com.example.a", "imageUrl": "a.png"},
            {"packageName": "com.example.b", "imageUrl": "b.png"}, {"packageName": "com.example.c"}],
            "dimensionRatio": "3:1", "loopDuration": 4000, "closeable": true}""")
        assertEquals(listOf("ready"), heard)
        assertEquals(2, fragment.binding.banner.realCount)
        fragment.binding.close.performClick()
        assertEquals(View.GONE, fragment.binding.banner.visibility)
        assertEquals(View.GONE, fragment.binding.close.visibility)
    }

    @Test
    fun oneAppIsAnImageThatOpensItsStorePage() {
        val (activity, fragment) = open("""{"apps": [{"packageName": "com.example.a", "imageUrl": "a.png",
            "defaultDetailUrl": "https://apps.example.com/a"}]}""")
        assertEquals(listOf("ready"), heard)
        fragment.binding.image.performClick()
        assertEquals("https://apps.example.com/a", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun appsWithoutImagesAreNoData() {
        // The only app has no imageUrl, so onNoData is called and onDataReady is not.
        open("""{"apps": [{"packageName": "com.example.a"}]}""")
        assertEquals(listOf("none"), heard)
    }
}
