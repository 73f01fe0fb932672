package com.teldatix.mockmap.entity

/**
 * One marker (type 0), route (1) or polygon (2) of a mock map, listed as a cell. Cells sort
 * newest first.
 */
class MapCellItem : Comparable<MapCellItem> {
    var time: Long = 0
    var data: Any? = null
    var type: Int = 0
    var title: String = ""
    var checked: Boolean = false

    override fun compareTo(other: MapCellItem): Int = other.time.compareTo(time)
}
