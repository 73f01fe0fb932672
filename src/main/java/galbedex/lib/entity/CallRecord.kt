/*
 * One call log entry: row and call ids, the other phone, duration and time.
 */
package galbedex.lib.entity

/**
 * 通话记录
 */
class CallRecord {
    var id: Int? = null
    var callId: String? = null
    var otherPhone: String? = null
    var duration: Int? = null
    var time: Long? = null
}
