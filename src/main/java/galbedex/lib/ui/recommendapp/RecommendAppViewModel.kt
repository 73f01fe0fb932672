/*
 * Parses the host's recommendation JSON into LiveData that the recommendation screen observes. A
 * failed parse, or no app with an image, sets onNoData. One app goes to app and several go to apps
 * as a one-time Event; show turns true only after the values are set.
 */
package galbedex.lib.ui.recommendapp

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import galbedex.lib.entity.Event
import galbedex.lib.entity.RecommendApp
import galbedex.lib.ui.BaseViewModel

/**
 * Turns the recommendation data into what [RecommendAppFragment] shows: one app as a single image,
 * several as a banner.
 */
class RecommendAppViewModel : BaseViewModel() {
    val apps = MutableLiveData<Event<List<RecommendApp>>>()
    val app = MutableLiveData<RecommendApp>()
    val dimensionRatio = MutableLiveData<Event<String>>()
    val loopDuration = MutableLiveData<Event<Number>>()
    val show = MutableLiveData<Boolean>()
    val onNoData = MutableLiveData<Boolean>()
    /**
     * Stays at its default unless parseData reads a value.
     */
    var clickable = true
        private set
    var closeable = false
        private set

    private class Data {
        var apps: List<RecommendApp>? = null
        var dimensionRatio: String? = null
        var loopDuration: Long? = null
        var clickable: Boolean? = null
        var closeable: Boolean? = null
    }

    fun parseData(data: String) {
        val parsed = try {
            // Any parse exception becomes null, which is then reported below as no data.
            Gson().fromJson(data, Data::class.java)
        } catch (e: Exception) {
            null
        }
        // Apps without an imageUrl are dropped first, so three apps of which two lack images count
        // as one and take the single-image path.
        val list = parsed?.apps?.filter { !it.imageUrl.isNullOrEmpty() }
        if (parsed == null || list.isNullOrEmpty()) {
            onNoData.value = true
            return
        }
        // Missing flags fall back to clickable and not closeable.
        clickable = parsed.clickable ?: true
        closeable = parsed.closeable ?: false
        parsed.dimensionRatio?.let { dimensionRatio.value = Event(it) }
        parsed.loopDuration?.let { loopDuration.value = Event(it) }
        if (list.size == 1) {
            app.value = list[0]
        } else {
            apps.value = Event(list)
        }
        show.value = true
    }

    /** Without data from the host nothing in the library supplies recommendations. */
    fun loadData() {
        onNoData.value = true
    }
}
