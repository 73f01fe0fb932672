/*
 * Remaining call time in seconds, null if absent; CallApiImpl fetches it.
 */
package galbedex.lib.entity

/**
 * 通话剩余时长
 */
class RemainingDuration {
    var seconds: Long? = null
}
