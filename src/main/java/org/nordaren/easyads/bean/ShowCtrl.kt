/*
 * Display limits for one ad type: the interval between shows and the most shows allowed per day.
 */
package org.nordaren.easyads.bean

data class ShowCtrl(
    val interval: Int, // 广告间隔
    val dailyMax: Int //每日最大展示次数

)
