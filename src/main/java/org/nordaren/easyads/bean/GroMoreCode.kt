/*
 * Mutable settings for one GroMore ad code, with splash-only fields and a nested BottomCode.
 * Identity is type plus codeId, so renderType, enabled and the splash fields are ignored when
 * duplicates are checked.
 */
package org.nordaren.easyads.bean

class GroMoreCode {
    var type = ""
    var codeId = ""

    var renderType = 0

    var enabled = false

    var aspectRatio = ""//开屏广告用

    var bottomCode: BottomCode? = null//开屏广告用

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (this::class.java != other?.javaClass) {
            return false
        }
        val another = other as GroMoreCode
        if (this.type != another.type) return false
        if (this.codeId != another.codeId) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal codes always hash alike.
     */
    override fun hashCode(): Int = this.type.hashCode() * 31 + this.codeId.hashCode()

    class BottomCode {
        var appId = ""
        var appKey = ""
        var adnName = ""
        var codeId = ""
    }
}
