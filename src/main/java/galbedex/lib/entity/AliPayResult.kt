/*
 * Copies three known keys from an Alipay result map into fields; unknown keys are ignored, and a
 * null map leaves all three fields null.
 */
package galbedex.lib.entity

/**
 * 支付宝 payV2 返回结果
 */
class AliPayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }
}
