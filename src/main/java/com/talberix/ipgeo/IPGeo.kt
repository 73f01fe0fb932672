/*
 * Turns the replies of several IP-geolocation services into GeoInfo records. Each public getGeo
 * method builds its service's URL and passes a parser to source. source calls fetch, which runs an
 * OkHttp call asynchronously and hands back the body text. source then runs the parser and
 * delivers the result under the service's name. The parsers share small JsonObject helpers that
 * yield an empty string or -1 instead of failing on a missing field, and region splits Chinese
 * place names that are written without spaces. The client starts as a default OkHttpClient until
 * load replaces it, and the log flag lives in the companion, so every instance shares it.
 */
package com.talberix.ipgeo

import android.content.Context
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Asks public IP-geolocation services for an address's province and city. Each source makes one
 * request in the background and reports exactly once through [GeoCallback] (null when the service
 * fails or does not know the address). Where the system property `outside.base` is set,
 * `https://HOST/PATH` is asked as `<outside.base>/HOST/PATH`.
 */
class IPGeo {

    interface GeoCallback {
        fun onResult(source: String, info: GeoInfo?)
    }

    /**
     * Lookups made before load run on this default client; load swaps in the configured one for
     * every later call.
     */
    private var client = OkHttpClient()

    /**
     * The context argument is not read. The builder gets 10-second connect and read timeouts and
     * passes through SslUtils.applySslSettings before it is built.
     */
    fun load(context: Context) {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
        client = SslUtils.applySslSettings(false, builder).build()
    }

    /**
     * Writes an error log only while the companion's logEnabled flag is on; that flag is shared by
     * all instances.
     */
    fun printError(msg: String) {
        if (logEnabled) {
            Log.e(TAG, msg)
        }
    }

    /** The caller's public address as one service sees it, or null. */
    fun getClientIp(callback: (String?) -> Unit) {
        // This uses the same endpoint as getGeoIpip, but keeps only data.ip from the reply.
        fetch("https://myip.ipip.net/json") { body ->
            val ip = try {
                // A null body, a missing data object or an empty ip all end as null. Malformed
                // JSON throws and is caught below, so the callback always gets a value.
                body?.let { json(it).obj("data")?.str("ip") }?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                printError("getClientIp: $e")
                null
            }
            callback(ip)
        }
    }

    fun getGeoIpCn(ip: String, callback: GeoCallback) {
        // An empty ip is sent as "ip=&type=0" and a given one with type=1, so the service is asked
        // about different addresses in the two cases.
        val type = if (ip.isEmpty()) 0 else 1
        source("ip.cn", "https://www.ip.cn/api/index?ip=$ip&type=$type", callback) { body ->
            val root = json(body)
            // "中国  广东省  深圳市  电信"
            val parts = root.str("address").trim().split(Regex("\\s+"))
            // The reply needs code 0 and at least three whitespace-separated words. parts[0] is
            // the country and is skipped. For example, "中国  广东省  深圳市  电信" gives province 广东省, city
            // 深圳市 and isp 电信, and the district stays empty. A blank address splits to [""], so it
            // yields null.
            if (root.int("code") != 0 || parts.size < 3) null
            else geo(root.str("ip").ifEmpty { ip }, parts[1], parts[2], "", parts.getOrElse(3) { "" })
        }
    }

    fun getGeoQjApi(ip: String, callback: GeoCallback) {
        source("qjapi", "https://api.qjqq.cn/api/district?ip=$ip", callback) { body ->
            val root = json(body)
            val data = root.obj("data")
            // A success needs code 200 and a data object; the ip in the reply wins over the
            // requested one unless it is empty.
            if (root.int("code") != 200 || data == null) null
            else geo(data.str("ip").ifEmpty { ip }, data.str("prov"), data.str("city"), data.str("district"), data.str("isp"))
        }
    }

    fun getGeoBaidu(ip: String, callback: GeoCallback) {
        source("baidu", "https://opendata.baidu.com/api.php?query=$ip&co=&resource_id=6006&oe=utf8", callback) { body ->
            val root = json(body)
            // data must be a JSON array; only its first element is read.
            val data = root.get("data")?.takeIf { it.isJsonArray }?.asJsonArray
            // str turns a numeric 0 into "0" as well, so both forms of the status pass this test.
            if (root.str("status") != "0" || data == null || data.size() == 0) null
            else {
                // "广东省深圳市 电信"
                val item = data[0].asJsonObject
                // split always returns at least one element, so location[0] cannot be out of
                // range; a second word, if present, is taken as the isp.
                val location = item.str("location").trim().split(Regex("\\s+"))
                // For example, "广东省深圳市 电信" makes region return province 广东省, city 深圳市, an empty
                // district and isp 电信. Text with no province-level suffix makes the result null.
                region(item.str("origip").ifEmpty { ip }, location[0], location.getOrElse(1) { "" })
            }
        }
    }

    fun getGeoPconline(ip: String, callback: GeoCallback) {
        source("pconline", "https://whois.pconline.com.cn/ipJson.jsp?ip=$ip&json=true", callback) { body ->
            val root = json(body)
            // Any non-empty err field counts as failure, whatever else the reply holds.
            if (root.str("err").isNotEmpty()) null
            else geo(root.str("ip").ifEmpty { ip }, root.str("pro"), root.str("city"), root.str("region"),
                root.str("addr").substringAfter(' ', ""))
        }
    }

    fun getGeo52vmy(ip: String, callback: GeoCallback) {
        source("52vmy", "https://api.52vmy.cn/api/query/itad?ip=$ip", callback) { body ->
            val root = json(body)
            val data = root.obj("data")
            if (root.int("code") != 200 || data == null) null
            else {
                // "广东省深圳市南山区 电信"
                val address = data.str("address").trim().split(Regex("\\s+"))
                // This reads the same "names isp" shape as the baidu reply, so "广东省深圳市南山区 电信"
                // gives 广东省, 深圳市, 南山区 and 电信.
                region(data.str("ip").ifEmpty { ip }, address[0], address.getOrElse(1) { "" })
            }
        }
    }

    fun getGeoIpShuDi(ip: String, callback: GeoCallback) {
        source("ipshudi", "https://www.ipshudi.com/$ip.htm", callback) { body ->
            // <td class="th">归属地</td><td><span>中国</span><a>广东</a><a>深圳</a></td>
            val row = Regex("归属地</td>\\s*<td>(.*?)</td>", RegexOption.DOT_MATCHES_ALL).find(body)?.groupValues?.get(1)
            // Each <a> text in that cell becomes one name. If the label row is missing, the search
            // runs over "", names stays empty, and the result is null.
            val names = Regex("<a[^>]*>([^<]*)</a>").findAll(row ?: "").map { it.groupValues[1].trim() }.toList()
            // The isp is optional: a missing 运营商 row leaves it empty.
            val isp = Regex("运营商</td>\\s*<td><span>([^<]*)</span>").find(body)?.groupValues?.get(1) ?: ""
            // The page gives no ip field to read, so the requested ip is reported as is. names[0]
            // is the province, names[1] the city and an optional third name the district.
            if (names.size < 2) null else geo(ip, names[0], names[1], names.getOrElse(2) { "" }, isp)
        }
    }

    fun getGeoPearktrue(ip: String, callback: GeoCallback) {
        source("pearktrue", "https://api.pearktrue.cn/api/ip/details?ip=$ip", callback) { body ->
            val root = json(body)
            val data = root.obj("data")
            // Here the ip is read from the root, while the place names come from the data object.
            if (root.int("code") != 200 || data == null) null
            else geo(root.str("ip").ifEmpty { ip }, data.str("province"), data.str("city"), data.str("district"), data.str("isp"))
        }
    }

    fun getGeoFindMyIp(ip: String, callback: GeoCallback) {
        source("findmyip", "https://www.findmyip.net/api/ipinfo.php?ip=$ip", callback) { body ->
            val root = json(body)
            val data = root.obj("data")
            // "中国 广东省 深圳市"
            val parts = data?.str("ip_location")?.trim()?.split(Regex("\\s+")) ?: listOf()
            // When data is absent, parts is an empty list, so the size test and the null test
            // agree. Fewer than three words in ip_location also yields null.
            if (root.int("code") != 200 || data == null || parts.size < 3) null
            else geo(data.str("ip").ifEmpty { ip }, parts[1], parts[2], "", data.str("isp"))
        }
    }

    fun getGeoVore(ip: String, callback: GeoCallback) {
        source("vore", "https://api.vore.top/api/IPdata?ip=$ip", callback) { body ->
            val root = json(body)
            val data = root.obj("ipdata")
            // The ip comes from ipinfo.text and falls back to the requested ip when that object or
            // field is missing or empty. info1 to info3 map to province, city and district.
            if (root.int("code") != 200 || data == null) null
            else geo(root.obj("ipinfo")?.str("text")?.ifEmpty { ip } ?: ip,
                data.str("info1"), data.str("info2"), data.str("info3"), data.str("isp"))
        }
    }

    fun getGeoCip(callback: GeoCallback) {
        source("cip", "https://www.cip.cc/", callback) { body ->
            // IP	: 1.2.3.4
            // 地址	: 中国  广东  深圳
            // 运营商	: 电信
            val lines = body.lines().associate { it.substringBefore(':').trim() to it.substringAfter(':', "").trim() }
            // A missing 地址 line splits to [""], whose size of 1 makes the result null.
            val address = lines["地址"].orEmpty().split(Regex("\\s+"))
            // address[0] is the country; the ip and isp are empty when their lines are missing.
            if (address.size < 3) null else geo(lines["IP"].orEmpty(), address[1], address[2], "", lines["运营商"].orEmpty())
        }
    }

    fun getGeoIpip(callback: GeoCallback) {
        source("ipip", "https://myip.ipip.net/json", callback) { body ->
            val root = json(body)
            val data = root.obj("data")
            // ["中国", "广东", "深圳", "", "电信"]
            val location = data?.get("location")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: listOf()
            // ret must be "ok". The array is read by position: country, province, city, then an
            // optional district and isp.
            if (root.str("ret") != "ok" || data == null || location.size < 3) null
            else geo(data.str("ip"), location[1], location[2], location.getOrElse(3) { "" }, location.getOrElse(4) { "" })
        }
    }

    fun getGeoChaipip(callback: GeoCallback) {
        source("chaipip", "https://www.chaipip.com/api/ipgeo", callback) { body ->
            val root = json(body)
            // The only success test is a non-empty country; the other fields may still be empty.
            if (root.str("country").isEmpty()) null
            else geo(root.str("ip"), root.str("prov"), root.str("city"), root.str("district"), root.str("isp"))
        }
    }

    fun getGeoUseragentInfo(callback: GeoCallback) {
        source("useragentinfo", "https://ip.useragentinfo.com/json", callback) { body ->
            val root = json(body)
            // int gives -1 for a missing code, so a reply without one counts as failure.
            if (root.int("code") != 200) null
            else geo(root.str("ip"), root.str("province"), root.str("city"), root.str("area"), root.str("isp"))
        }
    }

    /**
     * Shared tail of every getGeo method. A null body skips the parser. A parser exception such as
     * malformed JSON, a wrong type or an index out of range is logged under name and becomes null.
     * Either way the callback runs once per fetch result, on the thread that delivered it.
     */
    private fun source(name: String, url: String, callback: GeoCallback, parse: (String) -> GeoInfo?) {
        fetch(url) { body ->
            val info = try {
                body?.let(parse)
            } catch (e: Exception) {
                printError("$name: $e")
                null
            }
            callback.onResult(name, info)
        }
    }

    /** GETs the url in the background; the body, or null on any failure. */
    private fun fetch(url: String, onBody: (String?) -> Unit) {
        val base = System.getProperty("outside.base")
        val target = if (base.isNullOrEmpty()) url else base + "/" + url.substringAfter("://")
        // enqueue returns at once; OkHttp calls one of the two methods below later on its own
        // worker thread, so callers' callbacks do not run on the main thread.
        client.newCall(Request.Builder().url(target).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Log messages name the original url even when the request went to the rewritten
                // target.
                printError("$url: $e")
                onBody(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    // use closes the response on every path. A non-2xx status is turned into an
                    // IOException so that it takes the same null path as a read error, and a
                    // missing body also gives null.
                    response.use { if (it.isSuccessful) it.body?.string() else throw IOException("HTTP ${it.code}") }
                } catch (e: IOException) {
                    printError("$url: $e")
                    null
                }
                onBody(body)
            }
        })
    }

    /**
     * This throws when the text is not a JSON object; the parser's caller, source, catches that.
     */
    private fun json(body: String): JsonObject = JsonParser.parseString(body).asJsonObject

    /**
     * Returns null when the field is missing or is not an object, for example an array or JSON
     * null.
     */
    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Returns "" for a missing field, JSON null, an object or an array, so the parsers can chain
     * ifEmpty and isNotEmpty without null checks.
     */
    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.let(JsonElement::getAsString) ?: ""

    /**
     * Returns -1 for a missing or non-primitive field. A text value that is not a number throws,
     * and source turns that into null.
     */
    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { it.isJsonPrimitive }?.asInt ?: -1

    private fun geo(ip: String, province: String, city: String, district: String, isp: String): GeoInfo {
        val info = GeoInfo(ip)
        info.province = province
        info.city = city
        info.district = district
        info.isp = isp
        return info
    }

    /** Splits one run of names such as "广东省深圳市南山区" into province, city and district. */
    private fun region(ip: String, names: String, isp: String): GeoInfo? {
        // REGION is anchored at the start, so the text must begin with a province-level name.
        // Otherwise the whole lookup yields null.
        val match = REGION.find(names) ?: return null
        val province = match.groupValues[1]
        // A municipality is its own city: "北京市海淀区".
        val city = match.groupValues[2].ifEmpty { if (province.endsWith("市")) province else "" }
        return geo(ip, province, city, match.groupValues[3], isp)
    }

    companion object {
        private const val TAG = "IPGeo"
        /**
         * The groups are lazy, so each one ends at the first suffix that fits: a province-level
         * name, then an optional city-level name, then an optional county-level name. Groups that
         * do not match read as "".
         */
        private val REGION = Regex("^(.+?(?:省|自治区|特别行政区|市))(.+?(?:自治州|市|州|盟|地区))?(.+?(?:区|县|旗|市))?")
        /**
         * The insertion order kept by linkedMapOf is the order in which simplifyProvince tries
         * these names, which do not end in 省.
         */
        private val SHORT_PROVINCES = linkedMapOf(
            "内蒙古自治区" to "内蒙古", "广西壮族自治区" to "广西", "西藏自治区" to "西藏",
            "宁夏回族自治区" to "宁夏", "新疆维吾尔自治区" to "新疆",
            "香港特别行政区" to "香港", "澳门特别行政区" to "澳门"
        )

        /**
         * Volatile makes a change made on one thread visible to callbacks that run on OkHttp
         * threads.
         */
        @Volatile
        private var logEnabled = false

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) {
            logEnabled = enabled
        }

        /** Shortens the province at the start of an address: "广东省深圳市" → "广东深圳市", "广西壮族自治区…" → "广西…". */
        @JvmStatic
        fun simplifyProvince(address: String): String {
            // The first full name that prefixes the address is replaced, and the rest of the
            // address is kept unchanged.
            for ((full, short) in SHORT_PROVINCES) {
                if (address.startsWith(full)) return short + address.substring(full.length)
            }
            // Only a 省 at index 2 or 3 is removed, as in "广东省" (index 2) or "黑龙江省" (index 3). An
            // address without 省 gets -1, and one with 省 further in gets an index above 3, and both
            // are returned unchanged.
            val end = address.indexOf("省")
            return if (end in 2..3) address.removeRange(end, end + 1) else address
        }
    }
}
