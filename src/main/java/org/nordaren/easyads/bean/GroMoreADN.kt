/*
 * Mutable GroMore ADN settings. Equality and hash use only id, so the builder treats two entries
 * with the same id as one, whatever their name, keys or enabled flag.
 */
package org.nordaren.easyads.bean

class GroMoreADN {
    var id = "" //ID，每个ADN的唯一标识

    var name = "" //在后台展示的ADN名

    var appId = ""
    var appKey = ""

    var enabled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (this::class.java != other?.javaClass) {
            return false
        }
        val another = other as GroMoreADN
        return this.id == another.id
    }

    override fun hashCode(): Int = this.id.hashCode()

}
