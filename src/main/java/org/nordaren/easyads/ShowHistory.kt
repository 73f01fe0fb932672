/*
 * Tracks, per ad network and ad type, the last display time and a display count for the current
 * day, stored in MMKV as two JSON strings nested by network name and then type. setDisplayTime
 * writes both values, and every read parses the stored JSON again.
 */
package org.nordaren.easyads

import android.text.format.DateUtils
import org.json.JSONObject

object ShowHistory {
    /**
     * When times is null this reads the count, with 0 if it is missing. Otherwise it stores times
     * and writes the whole JSON back. A malformed stored string makes JSONObject throw.
     */
    private fun setOrPutDayDisplayTimes(
        adnName: String,
        type: String,
        times: Int? = null,
    ): Int {
        var json = EasyAds.getMMKV().decodeString("ad_show_daily_times")
        val jo = if (json.isNullOrBlank()) {
            JSONObject()
        } else {
            JSONObject(json)
        }
        var adJobject = jo.optJSONObject(adnName)
        if (adJobject == null) {
            adJobject = JSONObject()
            jo.put(adnName, adJobject)
        }
        return if (times != null) {
            adJobject.put(type, times)
            EasyAds.getMMKV().encode("ad_show_daily_times", jo.toString())
            times
        } else {
            adJobject.optInt(type)
        }
    }

    private fun setOrPutDisplayTime(
        adnName: String,
        type: String,
        time: Long? = null,
    ): Long {
        var json = EasyAds.getMMKV().decodeString("ad_show_history")
        val jo = if (json.isNullOrBlank()) {
            JSONObject()
        } else {
            JSONObject(json)
        }
        var adJobject = jo.optJSONObject(adnName)
        if (adJobject == null) {
            adJobject = JSONObject()
            jo.put(adnName, adJobject)
        }
        return if (time != null) {
            adJobject.put(type, time)
            EasyAds.getMMKV().encode("ad_show_history", jo.toString())
            time
        } else {
            adJobject.optLong(type)
        }
    }

    fun getDailyDisplayTimes(
        adnName: String,
        type: String,
    ) = setOrPutDayDisplayTimes(adnName, type).let {
        // A stored count counts only when the last display time is today, so a count from an
        // earlier day reads as 0.
        if (DateUtils.isToday(setOrPutDisplayTime(adnName, type))) it else 0
    }


    fun getDisplayTime(
        adnName: String,
        type: String,
    ) = setOrPutDisplayTime(adnName, type)

    fun setDisplayTime(
        adnName: String,
        type: String,
        time: Long,
    ) {
        // The count must be read before the new time is saved. Example: with count 3 last shown
        // yesterday, this stores 0+1=1. Saving the time first would make isToday true and store 4.
        setOrPutDayDisplayTimes(adnName, type, getDailyDisplayTimes(adnName, type) + 1)
        setOrPutDisplayTime(adnName, type, time)
    }
}
