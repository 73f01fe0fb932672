/*
 * Mutable search result filled field by field; coordinates stay 0.0 until set.
 */
package com.teldatix.mockmap.entity

/**
 * One address search result.
 */
class SuggestionItem {
    var title: String? = null
    var subTitle: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
