/*
 * Mutable normal ad app entry, ordered by priority and equal when adnName and appId match.
 */
package org.nordaren.easyads.bean

class NormalAdApp : Comparable<NormalAdApp> {
    var enabled: Boolean? = null
    var adnName: String? = null
    var appId: String? = null
    var appKey: String? = null
    var priority: Int? = null
    var codeList: List<NormalAdCode>? = null

    override fun compareTo(other: NormalAdApp): Int {
        // A null priority counts as 0. Priority 3 against 1 gives 2, so ascending sorts put higher
        // priorities later.
        return (priority ?: 0) - (other.priority ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false

        other as NormalAdApp

        if (adnName != other.adnName) return false
        if (appId != other.appId) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String gives 0, so null adnName or appId does not throw
        // here.
        var result = adnName.hashCode()
        result = 31 * result + appId.hashCode()
        return result
    }
}
