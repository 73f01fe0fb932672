/*
 * Describes one app listing by package, name, version and detail page link.
 */
package galbedex.lib.entity

/**
 * 百度云应用信息
 */
class BaiduCloudApp {
    var packageName: String? = null
    var appName: String? = null
    var versionCode: Int? = null
    var versionName: String? = null
    var detailUrl: String? = null
}
