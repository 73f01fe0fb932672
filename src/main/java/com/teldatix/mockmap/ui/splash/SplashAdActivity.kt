/*
 * Shows a standalone splash screen and closes itself when it is done. It shows either only the
 * custom splash fragment, or an ad with that fragment as fallback. The ad's finish callback picks
 * the path: a shown ad records the display time and finishes, and no ad falls back to the
 * fragment. The ad captured by the listener is kept so onDestroy can release it.
 */
package com.teldatix.mockmap.ui.splash

import android.os.Bundle
import android.view.KeyEvent

import cn.wandersnail.commons.util.UiUtils

import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.databinding.SplashActivityBinding

import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.ad.CustomSplashAdFragment
import galbedex.lib.utils.AppUtils

import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption

class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    /**
     * Set by the listener when the ad is created; if no ad was created it stays null and onDestroy
     * skips destroy.
     */
    private var splashAd: IAd? = null

    override fun getLayoutId(): Int {
        return com.teldatix.mockmap.R.layout.splash_activity
    }

    override fun useFullScreenMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 版本信息
        binding.tvAppName.text = AppUtils.appName
        binding.tvVersion.text = "v${AppUtils.versionName}"

        val openMainDirectly = intent.getBooleanExtra("show_custom_splash_only", false)
        val customApplicationSplashFragment = CustomSplashAdFragment()
        // commitNow attaches the fragment synchronously, so both show calls below act on an
        // attached fragment.
        supportFragmentManager.beginTransaction()
            .replace(com.teldatix.mockmap.R.id.customSplashContainer, customApplicationSplashFragment)
            .commitNow()
        if (openMainDirectly) {
            customApplicationSplashFragment.show {
                finish()
            }
        } else {
            AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
                // The second element of the real screen size array is used as the ad height.
                height = UiUtils.getRealScreenSize(this@SplashAdActivity)[1]
                loadTimeoutMillis = 5_000L
                onFinish = {
                    if (it) {
                        MyApplication.mmkv()
                            .encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                        finish()
                    } else {
                        customApplicationSplashFragment.show {
                            finish()
                        }
                    }
                }
                listener = object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        splashAd = ad
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        splashAd?.destroy()
        super.onDestroy()
    }

    /**
     * Consuming back and home keeps the screen open until the ad or fragment callback calls
     * finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
