/*
 * Queries many IP-geolocation sources through IPGeo and merges their answers into a best guess.
 * request resets shared state, then starts one task per source; each source reports back through a
 * single synchronized callback, which keeps only answers with usable province and city, stores
 * them, and notifies the listener. A task counter marks the run as finished so that request can be
 * called again. getMostLikelyResults later tallies the stored answers field by field and builds
 * one or two consensus records.
 */
package com.talberix.ipgeo

import android.content.Context

class MultiChannelIpGeoRequester {

    /**
     * Set by request and cleared by the callback once taskCount falls to zero; while set, request
     * refuses with ERR_CODE_BUSY.
     */
    private var running = false
    private var taskCount = 0;
    private val list: ArrayList<Result> = arrayListOf()
    /**
     * Shared by every source; locks the outer instance so that list and taskCount change under one
     * monitor.
     */
    private val callback: IPGeo.GeoCallback = object : IPGeo.GeoCallback {
        override fun onResult(source: String, info: GeoInfo?) {
            synchronized(this@MultiChannelIpGeoRequester) {
                // An answer is stored only if both province and city pass isValidValue; a rejected
                // or null answer still counts as a finished task.
                if (info != null
                    && isValidValue(info.province)
                    && isValidValue(info.city)
                ) {
                    list.add(Result(source, info))
                    // Runs inside the lock, on whatever thread delivered the answer.
                    listener?.onResultChange()
                }
                taskCount--
                if (taskCount<=0){
                    running=false
                }
            }
        }
    }
    public var listener: OnResultChangeListener? = null

    data class Result(val source: String, val geo: GeoInfo) {
        override fun toString(): String {
            return "source = $source，ip = ${geo.ip}，province = ${geo.province}，city = ${geo.city}，district = ${geo.district}，isp = ${geo.isp}"
        }
    }

    interface OnResultChangeListener {
        fun onResultChange()
    }

    /**
     * Rejects blank strings, the placeholder "未知", and "unknown" in any letter case.
     */
    private fun isValidValue(value: String): Boolean {
        return value.trim().length > 0
                && value != "未知"
                && !value.equals("unknown", true)
    }

    /**
     * Tallies a value while merging spellings where one contains the other: with key "Beijing"
     * already present, "Beijing City" adds to "Beijing" and creates no new key. The first such key
     * found in HashMap order wins, and empty values are not counted.
     */
    private fun count(value: String, statMap: HashMap<String, Int>) {
        if (value.length > 0) {
            var sameKey: String? = null
            for (staticKey in statMap.keys) {
                if (staticKey.contains(value) || value.contains(staticKey)) {
                    sameKey = staticKey;
                    break;
                }
            }
            if (sameKey == null) {
                statMap[value] = 1;
            } else {
                statMap[sameKey] = statMap[sameKey]!! + 1
            }
        }
    }

    /**
     * Sorts ascending by count and then reverses, so the most frequent value comes first; the
     * order of tied values follows HashMap iteration order.
     */
    private fun sortMap(statMap: HashMap<String, Int>): List<Map.Entry<String, Int>> {
        var statList = ArrayList(statMap.entries)
        if (statList.size > 1) {
            statList.sortBy { it.value }
        }
        statList.reverse()
        return statList
    }

    fun getMostLikelyResults(): List<GeoInfo> {
        val originResultList = getOriginResults()
        val resultCount = originResultList.size
        // With two or fewer answers there is nothing to vote on, so they are returned unchanged.
        if (resultCount <= 2) {
            val list = arrayListOf<GeoInfo>()
            for (result in originResultList) {
                list.add(result.geo)
            }
            return list
        }

        val provinceStat = hashMapOf<String, Int>()
        val cityStat = hashMapOf<String, Int>()
        val districtStat = hashMapOf<String, Int>()
        val ispStat = hashMapOf<String, Int>()
        val ipStat = hashMapOf<String, Int>()
        for (result in originResultList) {
            val geo = result.geo
            count(geo.province, provinceStat)
            count(geo.city, cityStat)
            count(geo.district, districtStat)
            count(geo.isp, ispStat)
            count(geo.ip, ipStat)
            result.toString()
        }

        val provinceList = sortMap(provinceStat)
        val cityList = sortMap(cityStat)
        val districtList = sortMap(districtStat)
        val ispList = sortMap(ispStat)
        val ipList = sortMap(ipStat);

        // Exactly one merged value per field gives a single result. Any empty tally gives two:
        // three answers that all lack a district leave districtList empty, so two records are
        // built.
        val same = provinceList.size == 1
                && cityList.size == 1
                && districtList.size == 1
                && ispList.size == 1
                && ipList.size == 1
        val finalCount = if (same) 1 else 2;

        val finalList = arrayListOf<GeoInfo>()
        // The second record takes each field's second most frequent value where one exists;
        // otherwise it repeats the top value.
        for (i in 0 until finalCount) {
            val geo = GeoInfo(
                when {
                    ipList.size == 1 -> ipList[0].key
                    ipList.size > i -> ipList[i].key
                    else -> ipList[0].key
                }
            )
            geo.province = when {
                provinceList.size == 1 -> provinceList[0].key
                provinceList.size > i -> provinceList[i].key
                else -> provinceList[0].key
            }
            geo.city = when {
                cityList.size == 1 -> cityList[0].key
                cityList.size > i -> cityList[i].key
                else -> cityList[0].key
            }
            geo.district = when {
                districtList.size == 1 -> districtList[0].key
                districtList.size > i -> districtList[i].key
                else -> districtList.firstOrNull()?.key ?: ""
            }
            geo.isp = when {
                ispList.size == 1 -> ispList[0].key
                ispList.size > i -> ispList[i].key
                else -> ispList.firstOrNull()?.key ?: ""
            }
            finalList.add(geo)
        }

        return finalList
    }

    fun getOriginResults(): List<Result> {
        return list.toList()
    }

    /**
     * Counts a task before it runs, so the callback's decrement is matched.
     */
    private fun runTask(task:Runnable){
        taskCount++
        task.run()
    }

    fun request(context: Context, ipv4: String?, fullAccuracy: Boolean): Int {
        if(running){
            return ERR_CODE_BUSY
        }
        // The pattern checks only the dotted four-group shape, so an octet such as 999 still
        // passes.
        if (ipv4 != null && ipv4.length > 0) {
            //判断ip合法性
            if (!("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}".toRegex().matches(ipv4))) {
                return ERR_CODE_INVALID_IPV4
            }
        }
        // State is reset only after validation, so a rejected call leaves the previous results in
        // place.
        running=true
        list.clear()
        taskCount=0

        val geo = IPGeo()
        geo.load(context)
        when {
            ipv4 != null && ipv4.length > 0 -> {
                runTask{geo.getGeoIpCn(ipv4, callback)}
                runTask{geo.getGeoQjApi(ipv4, callback)}
                runTask{geo.getGeoBaidu(ipv4, callback)}
                runTask{geo.getGeoPconline(ipv4, callback)}
                runTask{geo.getGeo52vmy(ipv4, callback)}
                runTask{geo.getGeoIpShuDi(ipv4, callback)}
                runTask{geo.getGeoPearktrue(ipv4, callback)}
                runTask{geo.getGeoFindMyIp(ipv4, callback)}
                runTask{geo.getGeoVore(ipv4, callback)}
                // These four sources take no IP argument and run only when fullAccuracy is set.
                if (fullAccuracy) {
                    runTask{geo.getGeoCip(callback)}
                    runTask{geo.getGeoIpip(callback)}
                    runTask{geo.getGeoChaipip(callback)}
                    runTask { geo.getGeoUseragentInfo(callback) }
                }
            }
            else -> {
                runTask{geo.getGeoCip(callback)}
                runTask{geo.getGeoChaipip(callback)}
                runTask{geo.getGeoIpip(callback)}
                runTask { geo.getGeoUseragentInfo(callback) }
                runTask{geo.getGeoIpCn("", callback)}
                runTask{geo.getGeoPconline("", callback)}
                runTask { geo.getGeoFindMyIp("", callback) }
            }
        }

        // Only reports that the queries were started; answers arrive later through the listener.
        return ERR_CODE_OK
    }

    companion object {
        public const val ERR_CODE_OK = 0
        public const val ERR_CODE_BUSY = 1
        public const val ERR_CODE_INVALID_IPV4 = 2;
    }
}
