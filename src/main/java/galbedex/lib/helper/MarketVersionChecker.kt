/*
 * Fetches this app's listing page from the app market that matches its channel, then either has
 * the server parse the page into an AppVersion or forwards the raw page or JSON to the server.
 * check is the entry point: it throttles by a timestamp stored in MMKV, asks the server for query
 * parameters, and then runs the market fetch inside the block passed to f_2.c. The per-market
 * helpers only download and return HTML, and the 360 helper can also report that market's JSON.
 * Every outgoing URL goes through outside, so a system property can reroute all market requests.
 */
package galbedex.lib.helper

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.f_2
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject
import org.jsoup.Jsoup
import java.net.URI
import java.net.URLDecoder

/**
 * 应用市场应用版本信息查询
 */
class MarketVersionChecker {

    /**
     * A null url yields null without any request. Otherwise the page is fetched with a 15-second
     * timeout, and network or HTTP exceptions propagate to check's catch block.
     */
    internal fun checkVersionByUrl(url: String?) = url?.let {
        Jsoup.connect(outside(it)).timeout(15000).userAgent("Mozilla").get().toString()
    }

    internal fun checkVersionOn360(api: Api, notifyServerRequired: Boolean, packageName: String, url: String?) =
        url?.let {
            // Reporting is best effort: any failure inside runCatching is discarded, so the page
            // fetch below still runs and its HTML is returned.
            if (notifyServerRequired) {
                runCatching {
                    // For a detail URL whose query is "id=123&x=1", params["id"] is "123" and
                    // becomes the sid of the API request.
                    val params = URI(it).query.extractParameters()
                    val id = params["id"]
                    if (id.isNullOrBlank()) {
                        throw Throwable("id为空")
                    } else {
                        val apiUrl = "https://zhushou.360.cn/api/PcHome/detail?sid=$id&apkid=$packageName" +
                                "&src=zs&from_page=website_detail&prepage=website_detail&ch=200000"
                        val json = Jsoup.connect(outside(apiUrl)).timeout(15000).userAgent("Mozilla").get().body().text()
                        //校验返回内容是否为json，不是则抛出异常
                        JSONObject(json)
                        notifyMarketVersionToServer(api, json)
                    }
                }.onFailure {
                }
            }
            Jsoup.connect(outside(it)).timeout(15000).userAgent("Mozilla").get().toString()
        }

    internal fun checkVersionOnLenovo(packageName: String): String =
        Jsoup.connect(outside("https://3g.lenovomm.com/redsea/$packageName")).timeout(15000).userAgent("Mozilla").get().toString()

    internal fun checkVersionOnTencent(packageName: String): String =
        Jsoup.connect(outside("https://sj.qq.com/appdetail/$packageName")).timeout(15000).userAgent("Mozilla").get().toString()

    /**
     * Splits a raw query on "&" and URL-decodes each part as UTF-8. For "a=1&b&c=", the map is
     * a→"1", b→null, c→null. A pair starting with "=" is kept whole and undecoded as the key. With
     * duplicate keys, the last one wins.
     */
    private fun String.extractParameters(): Map<String, String?> {
        val paramsMap = HashMap<String, String?>()
        for (pair in split("&".toRegex())) {
            val index = pair.indexOf("=")
            val key = if (index > 0) URLDecoder.decode(pair.substring(0, index), "utf-8") else pair
            val value = if (index > 0 && pair.length > index + 1) {
                URLDecoder.decode(pair.substring(index + 1), "utf-8")
            } else {
                null
            }
            paramsMap[key] = value
        }
        return paramsMap
    }

    /**
     * The report is fire-and-forget: its outcome is only logged, and nothing is retried.
     */
    internal fun notifyMarketVersionToServer(api: Api, json: String) {
        api.notifyMarketVersion(json, object : SimpleRespCallback {
            override fun onResponse(isSuccess: Boolean, code: Int, msg: String) {
                Logger.d("MarketVersionChecker", "上报应用市场版本信息结果：$msg")
            }
        })
    }

    /**
     * 检查应用市场上应用的版本信息。是否应该检查由调用处决定
     */
    fun check(
        info: AppInfo,
        checkOnly: Boolean,
        callback: ((version: AppVersion) -> Unit)? = null
    ) {
        val lastCheckTime = MKMP.instance.getMMKV().decodeLong(KEY_LAST_CHECK_TIME, 0L)//上次查应用市场应用版本信息的时间
        // checkOnly skips both gates. Otherwise, for example, a check 30 seconds ago (30000 <
        // 60000) or a flag that is not true ends the call before any request.
        if (!checkOnly && (System.currentTimeMillis() - lastCheckTime < 1 * 60 * 1000
                    || info.versionOnMarketQueryRequired != true)
        ) { //在1分钟内已经查询过或者不需要从应用市场查询应用版本号时
            return
        }
        val api = MKMP.instance.api()
        api.getQueryVersionOnMarketParams(object : RespDataCallback<QueryVersionOnMarketParams> {
            override fun onResponse(
                isSuccess: Boolean,
                code: Int,
                msg: String,
                params: QueryVersionOnMarketParams?
            ) {
                Logger.d("MarketVersionChecker", "获取查询应用市场上应用版本所需的参数信息结果：detailUrl = ${params?.detailUrl}" +
                        "，notifyServerRequired = ${params?.notifyServerRequired}") //参数有可能为null，不能加非空断言
                // If neither condition holds, nothing is fetched and the timestamp is left
                // unchanged.
                if (params?.notifyServerRequired == true || checkOnly) { //参数有可能为null，不能加非空断言
                    f_2.c {
                        try {
                            val packageName = AppUtils.packageName
                            val channel = AppUtils.channel
                            // Any channel not listed gives null HTML, so nothing is parsed or
                            // reported. The timestamp below is still updated.
                            val html = when (channel) {
                                "tencent" -> checkVersionOnTencent(packageName)
                                "qihu360" -> {
                                    //参数有可能为null，不能加非空断言
                                    checkVersionOn360(api, params?.notifyServerRequired == true, packageName, params?.detailUrl)
                                }
                                "lenovo" -> checkVersionOnLenovo(packageName)
                                "aliapp",
                                "baidu" -> {
                                    //参数有可能为null，不能加非空断言
                                    checkVersionByUrl(params?.detailUrl)
                                }
                                else -> null
                            }

                            // This line is reached only when the fetch did not throw. A failed
                            // request therefore leaves the old timestamp, and the next call is not
                            // throttled by it.
                            MKMP.instance.getMMKV().encode(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
                            if (!html.isNullOrBlank()) {
                                // checkOnly takes priority, so the page is sent for parsing and
                                // not reported, even when notifyServerRequired is true.
                                if (checkOnly) {
                                    api.parseMarketVersion(html, object : RespDataCallback<AppVersion> {
                                        override fun onResponse(isSuccess: Boolean, code: Int, msg: String, version: AppVersion?) {
                                            Logger.d("MarketVersionChecker", "应用市场版本信息查询结果：版本号 = ${version?.versionCode}, 版本名 = ${version?.versionName}，" +
                                                    "更新时间 = ${version?.updateTime}")
                                            // The callback fires only when the server returns a
                                            // version. A failed parse just logs nulls.
                                            version?.let { callback?.invoke(it) }
                                        }
                                    })
                                } else if (params?.notifyServerRequired == true) { //参数有可能为null，不能加非空断言
                                    notifyMarketVersionToServer(api, html)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.e("MarketVersionChecker", "应用市场版本信息查询异常：${e.message}")
                        }
                    }
                }
            }
        })
    }

    /**
     * 外部站点可由系统属性 outside.base 指向其他地址：https://HOST/PATH 变为 <outside.base>/HOST/PATH
     */
    private fun outside(url: String): String {
        val base = System.getProperty("outside.base")
        // An empty property counts as unset. The base is joined with a single "/" and is not
        // trimmed.
        return if (base.isNullOrEmpty() || !url.startsWith("https://")) url else base + "/" + url.removePrefix("https://")
    }

    companion object {
        /**
         * Shared by the throttle read in check and the write made after each fetch that does not
         * throw.
         */
        private const val KEY_LAST_CHECK_TIME = "VerChecker_last_check_time"
    }
}
