/*
 * Shared contract for the custom ad loaders: each supplies its ADN and code ID, and gets debug and
 * error logging tagged with its class name.
 */
package org.nordaren.easyads.gm.custom

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GroMoreADN

/**
 * [org.nordaren.easyads.gm.custom] 包下的自定义广告加载器都要实现本接口，保证日志输出一致，方便开发者查看日志
 */
interface AdnAdLoader {
    fun adn(): GroMoreADN?
    val codeId: String?

    fun logD(msg: String) {
        // A null or blank code ID drops the brackets, e.g. FeedLoader with ID 42 logs
        // "FeedLoader[42] msg", and without an ID logs "FeedLoader msg".
        if (codeId.isNullOrBlank()) {
            EasyAds.logger.d("${this::class.java.simpleName} $msg")
        } else {
            EasyAds.logger.d("${this::class.java.simpleName}[$codeId] $msg")
        }
    }

    fun logE(msg: String) {
        if (codeId.isNullOrBlank()) {
            EasyAds.logger.e("${this::class.java.simpleName} $msg")
        } else {
            EasyAds.logger.e("${this::class.java.simpleName}[$codeId] $msg")
        }
    }

    companion object {

        /**
         * ADN竞价结果通知超时时间
         */
        const val BIDDING_RESULT_TIMEOUT_MILLIS = 30 * 1000
    }
}
