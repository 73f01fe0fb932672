/*
 * Gates app entry on a policy dialog, a system-clock check and remote app info, then shows a
 * splash ad and runs auto-login in parallel on the application executor. onCreate starts a
 * network-time request and calls onAppInfoLoaded at once if app info is cached; otherwise the
 * app-info-updated EventBus event triggers it later. Background threads poll shared fields through
 * wait, which gives up after ten seconds. checkAndNavigate continues only once both adShown and
 * loginOver are true, and jumping lets it continue just once, possibly showing an update dialog
 * before navigate opens the login or main screen.
 */
package com.teldatix.mockmap.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.commons.util.Logger

import com.amap.api.maps.MapsInitializer
import com.github.pelrivio.login.LoginUtil
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.SplashActivityBinding
import com.teldatix.mockmap.ui.dialog.PolicyDialog
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util

import java.lang.System.currentTimeMillis
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.helper.AppUpdateHelper
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.ad.CustomSplashAdFragment
import galbedex.lib.ui.update.AppUpdateCallback
import galbedex.lib.ui.update.AppUpdateDialog
import galbedex.lib.ui.update.AppUpdateUtil
import galbedex.lib.ui.update.MarketAppUpdateDialog
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.MarketUtil

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    override fun getLayoutId(): Int =
        R.layout.splash_activity

    override fun useFullScreenMode(): Boolean {
        return true
    }

    /**
     * Lazy, so the dialog is built only when first used; onCreate configures it only when the
     * policy has not yet been agreed.
     */
    private val dialog by lazy { PolicyDialog(this) }
    internal lateinit var customSplashFragment: CustomSplashAdFragment
    private var helper: AppUpdateHelper? = null
    /**
     * Makes onAppInfoLoaded run once, though it is reached both from onCreate and from onEvent.
     */
    private var infoGot = false
    /**
     * Set when the gate in checkAndNavigate first passes, so later calls cannot start a second
     * update dialog or navigation.
     */
    private var jumping = false
    internal var splashAd: IAd? = null
    /**
     * Null until the network time arrives; the background thread in onAppInfoLoaded polls until it
     * is non-null.
     */
    internal var isSystemTimeAccurate: Boolean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvAppName.text = AppUtils.appName
        binding.tvVersion.text = "v${AppUtils.versionName}"
        MyApplication.getInstance().enterSplashAdShown = false
        // 显示开屏广告
        customSplashFragment = CustomSplashAdFragment()
        // commitNow attaches the fragment synchronously, before the rest of onCreate runs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.customSplashContainer, customSplashFragment)
            .commitNow()
        if (!MyApplication.getInstance().agreePolicy) {
            // Agreeing records consent and starts the ad and login flow; declining closes the
            // splash.
            dialog.listener = { agree: Boolean ->
                if (agree) {
                    MyApplication.getInstance().onPolicyAgree()
                    showAdAndAutoLogin()
                } else {
                    finish()
                }
            }
            dialog.setCancelable(false)
        }
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        helper = AppUpdateHelper(this, object : UpdateInfoProvider {
            override fun getUpdateInfo(): UpdateInfo? {
                // Prefers latestPgyerVerInfo and falls back to latestVerInfo when it is null.
                return AppUtils.getAppInfo()?.latestPgyerVerInfo ?: AppUtils.getAppInfo()?.latestVerInfo
            }
        })
        AppUtils.getNetworkTime {
            // Accurate means within 180,000 ms of network time; a clock four minutes fast gives
            // false, and onAppInfoLoaded then shows the date-settings prompt.
            isSystemTimeAccurate = abs(it - currentTimeMillis()) < 3 * 60 * 1000
        }
        val appInfo = AppUtils.getAppInfo()
        // When app info is not yet available, onEvent calls onAppInfoLoaded once it is updated.
        if (appInfo != null) {
            onAppInfoLoaded(appInfo)
        }
    }

    private fun showAdAndAutoLogin() {
        // 显示广告
        val confGot = AtomicReference<Boolean?>(false)
        Util.getAppConfig {
            confGot.set(true)
        }
        Util.getTencentMapWebApiKey(this)
        MyApplication.getInstance().executor.execute {
            // 等待配置文件获取完成
            wait({ confGot.get() != true })
            // 初始化 EasyAds
            if (MKMP.getInstance().canShowAd()) {
                // Calls initEasyAds after every 100 ms sleep until EasyAds reports ready or 10 s
                // pass; after a timeout it still goes on to show the ad.
                wait({ !EasyAds.isReady() }, { MKMP.getInstance().initEasyAds() })
                if (AppUtils.getAppConfig()?.adCtrl?.disableSplashFirstTime == true) {
                    // A null or empty token counts as a first-time user, so when the config
                    // disables the first-time splash, the ad step is marked done without showing
                    // an ad.
                    if (AppUtils.getLoginRespData()?.tokenInfo?.token?.isEmpty() != false) {
                        adShown = true
                        checkAndNavigate()
                        return@execute
                    }
                }
                // showSplash works with views, so it is posted to the main thread from the
                // executor.
                runOnUiThread {
                    AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
                        // Index 1 of the real screen size is the height, so the ad fills the full
                        // screen height.
                        height = UiUtils.getRealScreenSize(this@SplashActivity)[1]
                        loadTimeoutMillis = 5_000
                        onFinish = SplashActivityShowAdAndAutoLoginAdFinishClosure(this@SplashActivity)
                        listener = SplashActivityShowAdAndAutoLoginAdListenerClosure(this@SplashActivity)
                    })
                }
            } else {
                // Ads are not allowed, so the ad step is marked done and navigation waits only on
                // loginOver.
                adShown = true
                checkAndNavigate()
            }
        }
        MyApplication.getInstance().executor.execute {
            // Auto-login also waits for the config fetch, or for the 10 s timeout, before it
            // starts.
            wait(SplashActivityShowAdAndAutoLoginConfigPendingClosure(confGot))
            LoginUtil.tryAutoLogin(SplashActivityShowAdAndAutoLoginLoginResultClosure(this))
        }
        // 配置高德地图的APIKEY
        AppUtils.getAppInfo()?.apply {
            Logger.d(
                "SplashActivity",
                "支持的地图：${supportMaps}，高德APIKEY: ${amapApiKey}"
            )
            // Runs right after both tasks are queued, so it does not wait for the config fetch.
            MapsInitializer.setApiKey(amapApiKey)
        }
    }

    override fun onDestroy() {
        // The ad may never have been created, so the call is null-safe.
        splashAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun onAppInfoLoaded(appInfo: AppInfo?) {
        if (infoGot) {
            return
        }
        infoGot = true
        MyApplication.getInstance().executor.execute {
            // Blocks a background thread until the time check answers or 10 s pass; after a
            // timeout the value is still null, not false, so the flow continues as if the clock
            // were accurate.
            wait({ isSystemTimeAccurate == null })
            runOnUiThread {
                if (isSystemTimeAccurate == false) {
                    showInitFailPrompt("系统时间异常，请同步系统时间，确保时间准确", true)
                    return@runOnUiThread
                }
                // Without consent the policy dialog is shown first, and its listener starts the ad
                // flow instead.
                if (MyApplication.getInstance().agreePolicy) { // 初始化成功才显示广告
                    if (appInfo != null) {
                        showAdAndAutoLogin()
                    } else {
                        showInitFailPrompt("网络异常，请检查网络设置", false)
                    }
                } else {
                    if (appInfo != null) {
                        dialog.setContent(appInfo.policyDialogContent ?: "")
                        dialog.show()
                    } else {
                        showInitFailPrompt("网络异常，请检查网络设置", false)
                    }
                }
            }
        }
    }

    /**
     * isDateSettings picks date settings or general settings; any exception from startActivity is
     * ignored and the activity finishes either way.
     */
    private fun showInitFailPrompt(msg: String, isDateSettings: Boolean) {
        AlertDialog.Builder(this)
            .setTitle("初始化失败")
            .setMessage(msg)
            .setPositiveButton("确定") { _: DialogInterface?, _: Int ->
                // 跳转到系统时间设置页或系统设置页
                try {
                    startActivity(if (isDateSettings) Intent(Settings.ACTION_DATE_SETTINGS) else Intent(
                        Settings.ACTION_SETTINGS
                    ))
                } catch (_: Exception) {
                }
                finish()
            }.setCancelable(false).show()
    }

    internal var adShown = false
    internal var loginOver = false
    internal var needLogin = false
    /**
     * Callable from any thread; runOnUiThread keeps the reading and setting of jumping on the main
     * thread.
     */
    internal fun checkAndNavigate() {
        runOnUiThread {
            if (adShown && loginOver && !jumping) {
                jumping = true
                val callback: AppUpdateCallback = object : AppUpdateCallback {
                    override fun callNavigate() {
                        navigate()
                    }

                    override fun callExitApp() {
                        finish()
                    }
                }
                // 获取在应用市场的版本信息
                if (MarketUtil.isBrandChannelMatched(this)) {
                    if (AppUtils.hasNewVersionOnMarket() && AppUtils.getAppInfo()?.verOnMarket?.prompt == true) {
                        val verOnMarket = AppUtils.getAppInfo()!!.verOnMarket!!
                        val updateInfo = helper?.provider?.updateInfo
                        val feature = updateInfo?.newFeature ?: ""
                        // The feature text is passed only when the helper's version code matches
                        // the market version and the text is non-blank and differs from "修复已知问题".
                        if (updateInfo != null && updateInfo.versionCode == verOnMarket.version && feature.isNotBlank() && feature != "修复已知问题") {
                            MarketAppUpdateDialog(this, verOnMarket, callback, feature).show()
                        } else {
                            MarketAppUpdateDialog(this, verOnMarket, callback).show()
                        }
                        return@runOnUiThread
                    }
                }
                if (helper != null) {
                    val updateInfo = helper!!.provider.updateInfo
                    // The in-app update dialog appears only when the helper reports a newer
                    // version and AppUpdateUtil allows a prompt for that version code.
                    if (updateInfo != null && helper!!.hasNew() && AppUpdateUtil.canPrompt(updateInfo.versionCode!!)) {
                        AppUpdateDialog(this@SplashActivity, helper!!, callback).show()
                        return@runOnUiThread
                    }
                }
                navigate()
            }
        }
    }

    internal fun navigate() {
        if (needLogin) {
            JumpUtils.goLogin(this)
        } else {
            JumpUtils.goMain(this)
        }
        finish()
    }

    /**
     * Delivered on the main thread, so infoGot is checked and set on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "galbedex.lib.ACTION_ON_APP_INFO_UPDATED") {
            onAppInfoLoaded(AppUtils.getAppInfo())
        }
    }

    /**
     * Sleeps 100 ms while the condition holds, for at most 10 s, calling onWait after each sleep;
     * it returns silently on timeout, so callers proceed with unfinished state.
     */
    private fun wait(
        condition: () -> Boolean,
        onWait: Runnable? = null
    ) {
        val time = System.currentTimeMillis()
        while (condition.invoke() && System.currentTimeMillis() - time < 10_000) {
            try {
                Thread.sleep(100)
            } catch (e: Throwable) {
            }
            onWait?.run()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming Back, and Home where the system delivers it, keeps the user from leaving
        // mid-flow.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
