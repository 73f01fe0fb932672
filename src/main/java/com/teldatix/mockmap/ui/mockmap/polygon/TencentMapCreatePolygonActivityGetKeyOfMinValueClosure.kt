package com.teldatix.mockmap.ui.mockmap.polygon

/**
 * Orders map entries by their value, used to pick the key with the smallest value.
 */
object TencentMapCreatePolygonActivityGetKeyOfMinValueClosure :
        (Map.Entry<Int, Int>, Map.Entry<Int, Int>) -> Int {
    override fun invoke(
            first: Map.Entry<Int, Int>,
            second: Map.Entry<Int, Int>
    ): Int {
        // The difference is negative when the first value is smaller, so the minimum value sorts
        // first; e.g. 2 - 5 = -3.
        return first.value - second.value
    }
}
