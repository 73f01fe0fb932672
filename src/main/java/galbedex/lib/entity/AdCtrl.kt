/*
 * Holds a shutdown duration for each ad type plus a first-launch splash switch; every field is
 * nullable and stays null when absent.
 */
package galbedex.lib.entity

/**
 * 广告展示控制，各关闭时长单位为分钟，从首次运行算起
 */
class AdCtrl {
    var shakeShutDuration: Int? = null
    var bannerShutDuration: Int? = null
    var nativeShutDuration: Int? = null
    var splashShutDuration: Int? = null
    var instlShutDuration: Int? = null
    var rewardShutDuration: Int? = null
    var disableSplashFirstTime: Boolean? = null
}
