package com.teldatix.mockmap.ui.mockmap.polygon

/**
 * Orders map entries by their value, used to pick the key with the smallest value.
 */
object AMapCreatePolygonActivityGetKeyOfMinValueClosure :
        (Map.Entry<Int, Int>, Map.Entry<Int, Int>) -> Int {
    override fun invoke(first: Map.Entry<Int, Int>, second: Map.Entry<Int, Int>): Int {
        // Subtraction orders by value, so a negative result means the first entry's value is
        // smaller; e.g. 3 - 7 = -4.
        return first.value - second.value
    }
}
