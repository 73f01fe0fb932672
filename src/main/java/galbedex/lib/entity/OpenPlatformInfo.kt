/*
 * Pairs an app key with a platform name, for which the companion defines four string values.
 */
package galbedex.lib.entity

class OpenPlatformInfo {

    var appKey: String? = null
    var platform: String? = null // PLATFORM_BAIDU、PLATFORM_WEIXIN、...

    companion object {
        const val PLATFORM_WEIXIN = "WeiXin" // 微信小程序
        const val PLATFORM_BAIDU = "BaiDu" //百度小程序
        const val PLATFORM_QQ = "QQ" //QQ小程序
        const val PLATFORM_DOUYIN = "DouYin" //抖音小程序
    }
}
