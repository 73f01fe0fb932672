/*
 * Describes a new version: checksum, download link, size, publish time, feature notes and a force
 * flag, plus fields for a source page, its install scripts and matching keywords. Every field is
 * nullable, so each one must be checked before use.
 */
package galbedex.lib.entity

/**
 * 新版本信息
 */
class UpdateInfo {
    var md5: String? = null
    var downloadUrl: String? = null
    var versionCode: Int? = null
    var versionName: String? = null
    var packageName: String? = null
    var fileSize: Long? = null
    var publishTime: Long? = null
    var newFeature: String? = null
    var force: Boolean? = null
    /**
     * 来源，"pgyer_web" 时经网页下载
     */
    var source: String? = null
    var pgyerWebUrl: String? = null
    /**
     * 以"，"分隔的多段脚本
     */
    var pgyerWebInstallJs: String? = null
    var pgyerWebCanRunJsKeywords: String? = null
    /**
     * 组间以";"分隔，组内以","分隔
     */
    var pgyerWebDownUrlKeywords: String? = null
}
