/*
 * Records one market release by version code, name and update time, each nullable.
 */
package galbedex.lib.entity

/**
 * 应用市场上的版本
 */
class AppVersion {
    var versionCode: Int? = null
    var versionName: String? = null
    var updateTime: Long? = null
}
