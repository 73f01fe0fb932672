/*
 * Holds a mutable enabled flag and tag that no method here reads.
 */
package org.nordaren.easyads

/**
 * 日志工具类
 * 日志方法不输出任何内容
 */
class EasyAdsLogger {

    companion object {
        const val TAG = "AdDebug"
    }

    var enabled = false
    var tag = TAG

    fun v(msg: String) {
    }

    fun d(msg: String) {
    }

    fun i(msg: String) {
    }

    fun w(msg: String) {
    }

    fun e(msg: String) {
    }

    fun v(msg: String, e: Throwable?) {
    }

    fun d(msg: String, e: Throwable?) {
    }

    fun i(msg: String, e: Throwable?) {
    }

    fun w(msg: String, e: Throwable?) {
    }

    fun e(msg: String, e: Throwable?) {
    }

    /**
     * This still invokes the message lambda, so its cost is paid even though nothing is written.
     */
    fun info(msg: () -> String) {
        i(msg())
    }
}
