/*
 * Package, two detail links and an image URL for one app.
 */
package galbedex.lib.entity

/**
 * 推荐应用
 */
class RecommendApp {
    var packageName: String? = null
    var detailUrl: String? = null
    var defaultDetailUrl: String? = null
    var imageUrl: String? = null
}
