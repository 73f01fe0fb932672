package org.nordaren.easyads.normal

import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.option.InterstitialAdOption

/**
 * 普通模式插屏广告，竖屏与横屏分别计入展示次数
 */
abstract class NormalInterstitialAd(
    activity: ComponentActivity,
    option: InterstitialAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalAd<InterstitialAdOption, AdLoadListener>(
    activity, option, app, listener,
    if (option.vertical) "interstitial_vertical" else "interstitial_landscape"
)
