package org.nordaren.easyads.normal

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.option.FeedAdOption

/**
 * 普通模式信息流广告，广告显示在container中
 */
abstract class NormalFeedAd(
    activity: ComponentActivity,
    protected val container: ViewGroup,
    option: FeedAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalAd<FeedAdOption, AdLoadListener>(activity, option, app, listener, "feed")
