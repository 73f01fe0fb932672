package galbedex.lib.ui.recommendapp

/**
 * What [RecommendAppFragment] shows: [data] is the recommendation as JSON
 * (`{"apps":[{packageName, detailUrl, defaultDetailUrl, imageUrl}], "dimensionRatio", "loopDuration",
 * "clickable", "closeable"}`), and [callback] hears whether there is anything to show.
 */
class RecommendAppOption(var data: String? = null, var callback: Callback? = null) {
    /**
     * Implemented by the host. The option may be built with both data and callback null and filled
     * in later.
     */
    interface Callback {
        fun onDataReady()

        fun onNoData()
    }
}
