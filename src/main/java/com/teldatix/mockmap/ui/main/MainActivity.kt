/*
 * Runs the app's main screen. It binds to one map location service and to MockLocationService,
 * takes location updates and app actions from EventBus, and turns them into address, running-state
 * and map-list values on MainViewModel, which the layout and observers render. A tap on start goes
 * through a location-permission check and picks an executor: the bound service in background mode,
 * otherwise an activity-owned MockLocationExecutor. It may then show a background-settings dialog
 * and a VIP or reward-ad gate before changeMockStatus is called. The ad flows share canBack, which
 * blocks the back key while an ad may appear. loadAd sets waiting flags that showAd consumes on a
 * later onResume.
 */
package com.teldatix.mockmap.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.UiUtils
import com.talberix.ipgeo.IPGeo
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.MainActivityBinding
import com.teldatix.mockmap.databinding.MockMapItemBinding
import com.teldatix.mockmap.databinding.MockSettingsBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.entity.MapLocation
import com.teldatix.mockmap.entity.MockMapEvent
import com.teldatix.mockmap.service.AMapLocationService
import com.teldatix.mockmap.service.AbstractLocationService
import com.teldatix.mockmap.service.TencentMapService
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.ui.dialog.LoadingDialog
import com.teldatix.mockmap.ui.main.mock.BackgroundSettingsDialog
import com.teldatix.mockmap.ui.main.mock.FloatingMockView
import com.teldatix.mockmap.ui.main.mock.IMockLocationExecutor
import com.teldatix.mockmap.ui.main.mock.MockLocationCallback
import com.teldatix.mockmap.ui.main.mock.MockLocationExecutor
import com.teldatix.mockmap.ui.main.mock.MockLocationService
import com.teldatix.mockmap.ui.main.mock.MockLocationSettingsProvider
import com.teldatix.mockmap.ui.mockmap.CreateUpdateMapActivity
import com.teldatix.mockmap.ui.mockmap.main.AMapMockMapMainActivity
import com.teldatix.mockmap.ui.mockmap.main.TencentMapMockMapMainActivity
import com.teldatix.mockmap.ui.msg.MsgActivity
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.ui.settings.SettingsActivity
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.Util
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.iter.ReviewAlertCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(), ServiceConnection {
    /**
     * Set in onServiceConnected when the binder is an AbstractLocationService.MyBinder. Cleared in
     * onServiceDisconnected for any component other than MockLocationService. Other classes can
     * read it but only this class assigns it.
     */
    var locationService: AbstractLocationService? = null
        private set
    /**
     * Holds the service from MockLocationService.MyBinder, and is null until that binding connects
     * or after it disconnects. runMock uses it as the executor when background mock is on, and it
     * hosts FloatingMockView.
     */
    private var mockLocationService: MockLocationService? = null
    /**
     * Holds the executor that runMock chose last. The reward-ad callbacks and the settings dialog
     * act on it, so they follow the mode that was active at the last start tap.
     */
    private var mockLocationExecutor: IMockLocationExecutor? = null
    /**
     * Created only when the app goes to the background while mocking runs with background mock on.
     * onResume closes and clears it, and so does the running observer once mocking stops.
     */
    private var floatingMockView: FloatingMockView? = null
    /**
     * Runs on the main looper. onDestroy removes all of its pending callbacks, so the delayed
     * feed-ad load cannot run after destruction.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var interstitialAd: IAd? = null
    internal var rewardAd: IAd? = null
    /**
     * loadAd sets these three waiting flags and showAd consumes them on the next onResume for
     * non-VIP users. In showAd either splash flag takes precedence over the full-video flag.
     */
    private var waitingShowSplashAd = false
    private var waitingShowCustomSplashAd = false
    private var waitingShowFullVideoAd = false
    /**
     * False while an ad is being launched or shown. onBackPressed ignores the back key until a
     * listener or a delayed post sets it true again.
     */
    private var canBack = true
    private var feedAd: IAd? = null
    private var fullVideoAd: IAd? = null
    /**
     * Stops loadAd from requesting a second full-video ad while one is loading. It is cleared on
     * load failure or render success.
     */
    private var loadingFullVideoAd = false
    private lateinit var permissionRequester: WithExplanationPermissionRequester
    private lateinit var selectAddrLauncher: ActivityResultLauncher<Intent>
    private val loadDialog by lazy { LoadDialog(this) }
    private val backgroundSettingsDialog by lazy { BackgroundSettingsDialog(this) }
    /**
     * Activity-scoped executor built in initMockLocation. runMock uses it when background mock is
     * off, and it stays null until the mock service has connected.
     */
    private var executorOnActivity: MockLocationExecutor? = null

    /**
     * Offers a reward ad for a VIP extension, limited by a daily count and a minimum interval. The
     * counter key joins a fixed prefix with DateUtils.getStartOfDay of now, so each day reads its
     * own counter. MainActivityPostponeVipByWatchAdRewardClosure handles the reward and receives
     * the key and the count read here.
     */
    private fun postponeVipByWatchAd() {
        val key = "postponevip_" + DateUtils.getStartOfDay(System.currentTimeMillis())
        val mmkv = MyApplication.autoKeyMmkv
        val count = mmkv.decodeInt(key)
        // Once ten or more extensions have been used today, it stops with a toast.
        if (count >= 10) {
            ToastUtils.showShort("今日延期次数已用完，请明日再来")
            return
        }
        val lastWatchTime = mmkv.decodeLong("postponevip_last_time")
        // Blocks repeats closer than 45000 ms to the last recorded watch. For example, a last
        // watch at t blocks a tap at t+30000 but allows one at t+50000.
        if (System.currentTimeMillis() - lastWatchTime < 45000) {
            AlertDialog.Builder(this)
                .setMessage("您的操作太快了，请至少间隔1分钟再来")
                .setPositiveButton("知道了", null)
                .show()
            return
        }
        AlertDialog.Builder(this)
            .setMessage("观看视频广告可随机获得0.2~5天的VIP延期时间")
            .setPositiveButton("立即观看") { _, _ ->
                mmkv.encode("postponevip_last_time", System.currentTimeMillis(), 3600)
                // Any earlier reward ad is destroyed before a new one is requested.
                rewardAd?.destroy()
                val opt = RewardAdOption()
                opt.vertical = true
                opt.forceShow = true
                opt.setLoadingMask(LoadingDialog(this))
                opt.setLoadTimeoutMillis(5000)
                // The listener gets the store, today's key and the count read above, so the
                // closure can update the same counter.
                opt.setListener(MainActivityPostponeVipByWatchAdRewardClosure(mmkv, key, count, this))
                AdHelper.showReward(this, opt)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Pushes AppUtils.isVip into viewModel.vip and writes the expiry text. onResume calls it, so
     * returning from a payment page refreshes both.
     */
    internal fun updateVipData() {
        viewModel.vip.value = AppUtils.isVip()
        binding.tvMockTip.text = "VIP于${AppUtils.getVipExpiresText("yyyy年M月d日H:mm")}到期"
    }

    /**
     * Builds a display address from province, city, district, street, street number and AOI name,
     * skipping blank parts. The city is skipped when it equals the province, so a province and
     * city both named 北京市 appear once. It runs only while showMockViews is not true, so location
     * updates stop overwriting viewModel.address once the mock views are shown. onServiceConnected
     * also calls it directly with the service's cached location.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(location: MapLocation) {
        if (viewModel.showMockViews.value != true) {
            var address = location.province
            if (location.city.isNotEmpty() && address != location.city) {
                address += location.city
            }
            if (location.district.isNotBlank()) {
                address += location.district
            }
            if (location.street.isNotBlank()) {
                address += location.street
            }
            if (location.streetNum.isNotBlank()) {
                address += location.streetNum
            }
            if (location.aoiName.isNotBlank()) {
                address += location.aoiName
            }
            viewModel.address.value = IPGeo.simplifyProvince(address)
        }
    }

    /**
     * Only coarse location is checked, so a grant of coarse location alone counts as having
     * permission.
     */
    private fun hasLocationPermission(): Boolean {
        return permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Returns true when coarse location is granted. Otherwise it asks in a dialog whether to
     * request coarse and fine location, then returns false at once, so runMock stops and the user
     * must tap start again after granting.
     */
    private fun hasPermission(): Boolean {
        if (!hasLocationPermission()) {
            // The explanation is reset here because tvCurrentPosition sets its own explanation on
            // the same requester.
            permissionRequester.explanationDialog.setExplanation("")
            AlertDialog.Builder(this)
                .setMessage("此功能需要定位权限，是否申请权限？")
                .setPositiveButton("申请权限") { _, _ ->
                    val list = arrayListOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    permissionRequester.checkAndRequest(list)
                }
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show()
            return false
        }
        return true
    }

    /**
     * Builds one callback and one settings provider and gives the same pair to both the bound
     * MockLocationService and a new MockLocationExecutor. Whichever executor runMock picks
     * therefore reports running state into viewModel.running and reads the same coordinates, mode
     * and jitter. It is called from onServiceConnected for the mock service, and each call
     * replaces executorOnActivity.
     */
    private fun initMockLocation() {
        val callback = object : MockLocationCallback {
            override fun onStatusChange(running: Boolean) {
                viewModel.running.value = running
            }

            // The dialog cannot be cancelled. Confirming opens developer settings through
            // startDevelopmentActivity, and cancelling leaves mocking unstarted.
            override fun onDevelopmentRequired() {
                AlertDialog.Builder(this@MainActivity)
                    .setMessage(getString(R.string.select_mock_app_tips, AppUtils.appName))
                    .setPositiveButton("确定") { _, _ ->
                        startDevelopmentActivity()
                    }
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show()
            }
        }
        val settingsProvider = object : MockLocationSettingsProvider {
            // Read on every call, so a location changed through updateLocation takes effect
            // without registering the provider again. Latitude comes first, then longitude.
            override fun location(): DoubleArray {
                return doubleArrayOf(viewModel.latitude, viewModel.longitude)
            }

            override fun mockMode(): Int {
                // Values cycle through 0, 1 and 2, as set by tvChangeMode.
                return viewModel.mockMode.value!!
            }

            override fun mockJitterEnabled(): Boolean {
                return viewModel.mockJitterEnabled.value == true
            }
        }
        mockLocationService?.setCallback(callback)
        mockLocationService?.setSettingsProvider(settingsProvider)
        val executor = MockLocationExecutor(this)
        executorOnActivity = executor
        executor.setCallback(callback)
        executor.setSettingsProvider(settingsProvider)
    }

    /**
     * Background settings are needed only when background mock is on and either overlay permission
     * or notifications are missing. For example, with background on, overlay granted and
     * notifications off, it returns true.
     */
    private fun isBackgroundSettingRequired(): Boolean {
        return viewModel.backgroundMockEnabled.value == true
                && (!Settings.canDrawOverlays(this) || !NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    /**
     * Chooses which ad showAd presents on a later resume, and is reached through the
     * pay-page-opened action. It does nothing while a full-video ad is already ready. With a true
     * coin flip and more than 600000 ms (10 min) since the last splash stamp, it queues a splash.
     * Otherwise, if 10 min have passed since the last full-video stamp and no load is running, it
     * loads a full-video ad. In all remaining cases it queues a custom splash.
     */
    private fun loadAd() {
        if (fullVideoAd?.isReady != true) {
            val random = Random().nextBoolean()
            val lastShowSplashAd =
                MyApplication.mmkv().decodeLong("main_splash_ad_showing_millis")
            if (System.currentTimeMillis() - lastShowSplashAd > 600000 && random) {
                waitingShowSplashAd = true
                waitingShowCustomSplashAd = false
                waitingShowFullVideoAd = false
            } else {
                val lastShowFullVideoAd =
                    MyApplication.mmkv().decodeLong("main_inst_ad_showing_millis")
                if (System.currentTimeMillis() - lastShowFullVideoAd > 600000 && !loadingFullVideoAd) {
                    waitingShowCustomSplashAd = false
                    waitingShowSplashAd = false
                    loadingFullVideoAd = true
                    waitingShowFullVideoAd = true
                    fullVideoAd?.destroy()
                    fullVideoAd = null
                    val opt = FullVideoAdOption()
                    opt.vertical = true
                    opt.setLoadingMask(LoadingDialog(this))
                    // Load-only mode: onCreate keeps the ad in fullVideoAd, and showAd calls show
                    // on it later.
                    opt.setLoadOnly(true)
                    opt.setListener(object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            fullVideoAd = null
                        }

                        // Clearing both flags lets a later loadAd retry and makes showAd skip this
                        // ad.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            fullVideoAd = null
                            waitingShowFullVideoAd = false
                            loadingFullVideoAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // This stamp feeds the 10-minute gate in loadAd.
                            MyApplication.mmkv().encode(
                                "main_inst_ad_showing_millis",
                                System.currentTimeMillis()
                            )
                        }

                        override fun onCreate(ad: IAd) {
                            fullVideoAd = ad
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            // Only the loading flag is cleared, so waitingShowFullVideoAd still
                            // tells showAd to present the ad.
                            loadingFullVideoAd = false
                        }
                    })
                    AdHelper.showFullVideo(this, opt)
                } else {
                    waitingShowCustomSplashAd = true
                }
            }
        }
    }

    /**
     * Called 500 ms after onCreate, only when Util.isCharge holds and the screen is taller than
     * 16:9. The container becomes visible on onCreate and is emptied and hidden on close, dislike
     * or load failure. As a width example, a 1080 px screen at density 3 gives 1080 − 24 = 1056.
     */
    private fun loadFeedAd() {
        val container: ViewGroup = binding.adContainer
        val opt = FeedAdOption()
        // The ad width is ScreenUtils.getScreenWidth() minus ScreenUtils.dp2px(8F).
        opt.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8F)
        opt.forceShow = false
        opt.ignoreLimit = false
        opt.setLoadTimeoutMillis(5000)
        opt.setListener(object : SimpleAdListener() {
            override fun onClose(ad: IAd) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onCreate(ad: IAd) {
                feedAd = ad
                binding.adContainer.visibility = View.VISIBLE
            }

            override fun onDislike(ad: IAd, reason: String?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onLoadFail(ad: IAd?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad?.destroy()
            }

            override fun onShow(ad: IAd) {
                // The ad view is measured unconstrained 500 ms after showing. Its height is capped
                // at 1.2 × ScreenUtils.getScreenWidth(); for a value of 1080 the cap is 1296.
                binding.adContainer.postDelayed({
                    binding.adContainer.measure(0, 0)
                    val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                    if (binding.adContainer.measuredHeight > maxHeight) {
                        val p = binding.adContainer.layoutParams
                        // Height is only ever reduced; a shorter ad keeps its existing layout
                        // params.
                        p.height = maxHeight.toInt()
                        binding.adContainer.layoutParams = p
                    }
                }, 500)
            }
        })
        AdHelper.showFeed(this, container, opt)
    }

    override fun getLayoutId() = R.layout.main_activity

    override fun getViewModelClass() = MainViewModel::class.java

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // While mocking runs, back does not finish the activity, which would tear down the
        // activity-bound executor; UiUtils.backToDesktop is called instead. Otherwise back is honoured only when
        // no ad has blocked it.
        if (viewModel.running.value == true) {
            UiUtils.backToDesktop(this)
        } else if (canBack) {
            super.onBackPressed()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Binds at most one map location service, checking Util.isSupportAMap first. If neither
        // check passes, locationService stays null and the view-location button only shows toasts.
        if (Util.isSupportAMap()) {
            bindService(
                Intent(this, AMapLocationService::class.java),
                this,
                Context.BIND_AUTO_CREATE
            )
        } else if (Util.isSupportTencentMap()) {
            bindService(
                Intent(this, TencentMapService::class.java),
                this,
                Context.BIND_AUTO_CREATE
            )
        }
        // Uses the same connection object as above; onServiceConnected tells the two services
        // apart by binder type.
        bindService(Intent(this, MockLocationService::class.java), this, Context.BIND_AUTO_CREATE)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        permissionRequester = WithExplanationPermissionRequester(this)
        // A non-empty result is treated as a denial: a dialog explains where to grant permission
        // and hasPermission becomes false.
        permissionRequester.setCallback {
            if (it.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setMessage("权限被拒绝，可能造成功能不可用。如需授权，可在系统设置-应用管理-${AppUtils.appName}-权限，授权相应权限。")
                    .setPositiveButton("知道了", null)
                    .show()
                viewModel.hasPermission.value = false
            } else {
                viewModel.hasPermission.value = true
            }
        }
        // Showing the mock views starts ViewModel.initLocation. Hiding them without permission
        // marks hasPermission false.
        viewModel.showMockViews.observe(this) {
            if (it == true) {
                viewModel.initLocation()
            } else if (!hasLocationPermission()) {
                viewModel.hasPermission.value = false
            }
        }
        viewModel.hasPermission.value = hasLocationPermission()
        // With no cached location, it starts location if permitted and shows a toast. Otherwise it
        // opens the map activity for the supported SDK with latitude and longitude extras.
        binding.tvViewLocation.setOnClickListener {
            val location = locationService?.myLocation
            if (location == null) {
                val text = if (hasLocationPermission()) {
                    locationService?.startLocation()
                    "未获取到您的定位"
                } else "缺少定位权限，无法获取位置信息"
                ToastUtils.showShort(text)
                return@setOnClickListener
            }
            val cls = when {
                Util.isSupportAMap() -> {
                    AMapLocationActivity::class.java
                }
                Util.isSupportTencentMap() -> {
                    TencentMapLocationActivity::class.java
                }
                else -> {
                    return@setOnClickListener
                }
            }
            val intent = Intent(this, cls)
            intent.putExtra("latitude", location.latitude)
            intent.putExtra("longitude", location.longitude)
            JumpUtils.startActivity(this, intent)
        }
        binding.tvCurrentPosition.setOnClickListener {
            permissionRequester.explanationDialog.setExplanation("应用需要定位权限获取当前位置用于展示")
            val list = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            permissionRequester.checkAndRequest(list)
        }
        // When mocking stops, the observer closes any floating view and sets the button colour. It
        // also tells locationService the new state, treating null as not running.
        viewModel.running.observe(this) {
            val color = ContextCompat.getColor(
                this,
                if (it == true) R.color.notRunColor
                else {
                    floatingMockView?.close()
                    floatingMockView = null
                    R.color.runningColor
                }
            )
            binding.btnStartMock.setNormalFillColor(color)
            binding.btnStartMock.setPressedFillColor(color)
            binding.btnStartMock.c()
            locationService?.setMockRunning(it == true)
        }
        viewModel.mapList.observe(this) {
            // A null list counts as 0 maps in the title.
            viewModel.mapListTitle.value = "已建地图（${it?.size ?: 0}）"
        }
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the launcher is created here in onCreate.
        selectAddrLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                if (result.resultCode == RESULT_OK && data != null) {
                    // A successful result is persisted as JSON under mock_location and then pushed
                    // to the ViewModel. The extra is assumed to be present.
                    val location = data.getParcelableExtra<LocationInfo>("location_info")!!
                    MyApplication.mmkv()
                        .encode("mock_location", MyApplication.gson.toJson(location))
                    viewModel.updateLocation(location)
                }
            }
        binding.btnStartMock.setOnClickListener {
            val address = viewModel.address.value
            // Start is refused until an address exists, whether it comes from a location update or
            // from a chosen mock location.
            if (address.isNullOrEmpty()) {
                ToastUtils.showShort("请先设置模拟位置")
            } else {
                runMock()
            }
        }
        binding.btnCurrentMock.setOnClickListener {
            // The target address cannot change while mocking runs.
            if (viewModel.running.value == true) {
                ToastUtils.showShort("正在模拟定位中，无法修改地址")
            } else {
                val intent = Intent(this, SearchAddrActivity::class.java)
                selectAddrLauncher.launch(intent)
            }
        }
        binding.tvMockHint.setOnClickListener {
            val modeSettingsBinding = MockSettingsBinding.inflate(layoutInflater)
            // Modes are stored as 0 to 2 but shown as 1 to 3.
            modeSettingsBinding.tvMode.text = (viewModel.mockMode.value!! + 1).toString()
            modeSettingsBinding.chkJitter.isChecked = viewModel.mockJitterEnabled.value == true
            val background = viewModel.backgroundMockEnabled.value == true
            modeSettingsBinding.chkBackground.isChecked = background
            // The background switch is locked while the current executor runs, so the mode cannot
            // flip under a running mock.
            modeSettingsBinding.chkBackground.isEnabled =
                mockLocationExecutor?.isRunning() != true
            modeSettingsBinding.tvChangeMode.setOnClickListener {
                val oldMode = viewModel.mockMode.value!!
                // Cycles 0→1→2→0. Each change is saved to the store and the ViewModel at once, so
                // the positive button only closes the dialog.
                val newMode = if (oldMode + 1 > 2) 0 else oldMode + 1
                MyApplication.mmkv().encode("mock_mode", newMode)
                viewModel.mockMode.value = newMode
                modeSettingsBinding.tvMode.text = (newMode + 1).toString()
            }
            modeSettingsBinding.chkJitter.setOnCheckedChangeListener { _, isChecked ->
                MyApplication.mmkv().encode("mock_jitter_enabled", isChecked)
                viewModel.mockJitterEnabled.value = isChecked
            }
            modeSettingsBinding.chkBackground.setOnCheckedChangeListener { _, isChecked ->
                MyApplication.mmkv().encode("background_mock_enabled", isChecked)
                viewModel.backgroundMockEnabled.value = isChecked
            }
            AlertDialog.Builder(this)
                .setTitle("模拟设置")
                .setView(modeSettingsBinding.root)
                .setPositiveButton("确定", null)
                .setNeutralButton("后台运行设置") { _, _ ->
                    backgroundSettingsDialog.show()
                }
                .show()
        }
        binding.tvAddMap.setOnClickListener {
            // Adding a map is allowed with fewer than 2 maps, when Util.isCharge is false, or for
            // VIP users. For example, 2 maps, charging on and no VIP shows the upgrade dialog.
            if ((viewModel.mapList.value?.size ?: 0) < 2 || !Util.isCharge() || AppUtils.isVip()) {
                JumpUtils.startActivity(this, CreateUpdateMapActivity::class.java)
            } else {
                AlertDialog.Builder(this)
                    .setMessage("模拟地图个数已达上限，开通会员可无限制添加")
                    .setPositiveButton("开通会员") { _, _ ->
                        JumpUtils.goPay(this)
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
        // The adapter reads viewModel.mapList directly, and the observer below refreshes it on
        // every change. mapList therefore has two observers: this one and the title one.
        binding.recyclerView.adapter = Adapter()
        viewModel.mapList.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        binding.ivMsg.setOnClickListener {
            JumpUtils.startActivity(this, MsgActivity::class.java)
        }
        binding.ivSettings.setOnClickListener {
            JumpUtils.startActivity(this, SettingsActivity::class.java)
        }
        // Syncs showMockViews with Util.isCharge; the config-got action repeats this later.
        updateUi()
        binding.tvMockTip2.setOnClickListener {
            postponeVipByWatchAd()
        }
        handler.postDelayed({
            //屏幕高比宽大于16:9
            if (Util.isCharge() && ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth() > 16F / 9F) {
                loadFeedAd()
            }
        }, 500)
        // Both review-alert choices reuse the flows on this screen: VIP postponement or the pay
        // page.
        AppUtils.checkAndShowReviewAlert(this, 7, object : ReviewAlertCallback {
            override fun watchAd() = postponeVipByWatchAd()

            override fun goPay() = JumpUtils.goPay(this@MainActivity)
        })
        viewModel.unreadNotifications.observe(this) { msgs ->
            if (msgs != null && msgs.isNotEmpty()) {
                // Each unread message gets its own dialog, so several may stack. Only the read
                // button marks a message read; close leaves it unread for next time.
                for (message in msgs) {
                    val builder = AlertDialog.Builder(this)
                        .setTitle(message.title)
                        .setMessage(message.content)
                        .setCancelable(false)
                        .setPositiveButton("已读") { _, _ ->
                            viewModel.markNotificationRead(message.id!!)
                        }
                        .setNegativeButton("关闭", null)
                    // Extras are parsed as JSON. A non-blank detailUrl adds a neutral button,
                    // labelled by detailBtnText or a default, and openDetailUrlOutside chooses
                    // ACTION_VIEW or JumpUtils.goWebView.
                    val extras = message.extras
                    if (!extras.isNullOrBlank()) {
                        val json = JSONObject(extras)
                        val detailUrl = json.optString("detailUrl")
                        if (detailUrl.isNotBlank()) {
                            var detailBtnText = json.optString("detailBtnText")
                            if (detailBtnText.isBlank()) {
                                detailBtnText = "查看详情"
                            }
                            builder.setNeutralButton(detailBtnText) { _, _ ->
                                if (json.optBoolean("openDetailUrlOutside")) {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl))
                                    startActivity(intent)
                                } else {
                                    JumpUtils.goWebView(this, detailUrl, "")
                                }
                            }
                        }
                    }
                    builder.show()
                }
            }
        }
        // Shows an interstitial on launch unless the application already showed its entry splash.
        showHalfInstlAd()
    }

    /**
     * Unregisters from EventBus, destroys every ad held here, drops pending handler posts and
     * stops the location service's updates before the superclass teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        rewardAd?.destroy()
        feedAd?.destroy()
        fullVideoAd?.destroy()
        interstitialAd?.destroy()
        handler.removeCallbacksAndMessages(null)
        locationService?.setEnableContinuousLocation(false)
        locationService?.stopLocation()
        super.onDestroy()
    }

    /**
     * Logout actions arriving as a MockMapEvent go to login after 300 ms, and only if the activity
     * is still alive. Map delete and update events are forwarded to the ViewModel.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MockMapEvent) {
        when (event.action) {
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE",
            "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> {
                binding.root.postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        JumpUtils.goLogin(this, true)
                        finish()
                    }
                }, 300)
            }
            "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE" -> viewModel.onMapDelete(event.map.id!!)
            "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_UPDATE" -> viewModel.update(event.map)
        }
    }

    /**
     * EventBus dispatches by event type, so plain string actions arrive here and MockMapEvent
     * objects arrive in the handler above. Here the logout actions finish the screen at once.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE",
            "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED",
            "com.teldatix.mockmap.ACTION_GO_LOGIN" -> {
                JumpUtils.goLogin(this)
                finish()
            }
            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" -> {
                JumpUtils.goSplashAd(this)
            }
            "com.teldatix.mockmap.ACTION_ON_AVAILABLE_CONFIG_GOT" -> {
                updateUi()
            }
            "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_CREATE" -> {
                viewModel.loadMockMapList(true)
            }
            "com.teldatix.mockmapp.ACTION_ON_PAY_PAGE_OPENED" -> {
                loadAd()
            }
            "com.teldatix.mockmap.ACTION_ON_APP_BACKGROUND",
            "galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND" -> {
                // A floating view is created only while mocking runs, with background mock on,
                // when none exists yet and the mock service is bound.
                if (viewModel.running.value == true && floatingMockView == null && viewModel.backgroundMockEnabled.value == true) {
                    mockLocationService?.let { service ->
                        floatingMockView = FloatingMockView(this, service)
                    }
                }
            }
        }
    }

    /**
     * On each return this runs through the ad check, restarts location if permitted, reloads maps
     * and refreshes VIP. It also updates the background dialog and dismisses it once the settings
     * are satisfied, then closes the floating view because the app is in front again.
     */
    override fun onResume() {
        super.onResume()
        if (!AppUtils.isVip()) {
            showAd()
        }
        if (hasLocationPermission()) {
            locationService?.startLocation()
        }
        viewModel.loadMockMapList()
        updateVipData()
        backgroundSettingsDialog.updateState()
        if (!isBackgroundSettingRequired()) {
            backgroundSettingsDialog.dismiss()
        }
        floatingMockView?.close()
        floatingMockView = null
    }

    /**
     * A location-service binder is initialised and started. 1000 ms later its cached location is
     * fed to onLocationChange, so an address can appear without an event. Any other binder is
     * treated as the mock service; a non-matching one leaves mockLocationService null, but
     * initMockLocation still runs.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service is AbstractLocationService.MyBinder) {
            locationService = service.service
            locationService?.init()
            locationService?.let {
                it.startLocation()
                Handler(Looper.getMainLooper()).postDelayed({
                    val location = it.myLocation
                    if (location != null) {
                        onLocationChange(location)
                    }
                }, 1000)
            }
        } else {
            mockLocationService = (service as? MockLocationService.MyBinder)?.service
            initMockLocation()
        }
    }

    /**
     * The component class name decides which of the two references is cleared.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        val className = name?.className
        if (className == MockLocationService::class.java.name) {
            mockLocationService = null
        } else {
            locationService = null
        }
    }

    /**
     * Checks token expiry on every start. On failure it goes to login after 300 ms, unless the
     * activity is finishing or destroyed.
     */
    override fun onStart() {
        super.onStart()
        MKMP.getInstance().api().checkTokenExpires(true, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (!success) {
                    binding.root.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            JumpUtils.goLogin(this@MainActivity, true)
                            finish()
                        }
                    }, 300)
                }
            }
        })
    }

    /**
     * Tries three ways to open developer settings in turn and stops at the first that doesn't
     * throw. If all three throw, nothing is shown.
     */
    private fun startDevelopmentActivity() {
        try {
            startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
            return
        } catch (ignored: Exception) {
        }
        try {
            val cn = ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings")
            startActivity(Intent().apply {
                component = cn
                action = "android.intent.action.View"
            })
        } catch (ignored: Exception) {
            try {
                startActivity(Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Order: permission, executor choice, background settings, stop if running, VIP/ad gate, then
     * start. For non-VIP users, available means showTrial and canShowAd, and hasAvailablePayMethod
     * needs Util.isCharge. Both give a choice dialog; only available gives the ad prompt; no pay
     * method with canShowAd also gives the ad prompt; a pay method alone opens payment. Otherwise
     * mocking starts ungated, for example with showTrial false, canShowAd false and no pay method.
     */
    private fun runMock() {
        if (!hasPermission()) {
            return
        }
        val service: IMockLocationExecutor? =
            if (viewModel.backgroundMockEnabled.value == true) mockLocationService else executorOnActivity
        // Recorded even when the background dialog shows next, so the settings dialog sees this
        // executor.
        mockLocationExecutor = service
        if (service != null) {
            if (isBackgroundSettingRequired()) {
                backgroundSettingsDialog.show()
            } else {
                // While running, the same call stops mocking, with no VIP or ad check.
                if (viewModel.running.value!!) {
                    mockLocationExecutor?.changeMockStatus()
                    return
                }
                if (!AppUtils.isVip()) {
                    val available = AppUtils.getAppConfig()?.showTrial == true && MKMP.getInstance().canShowAd()
                    val hasAvailablePayMethod = Util.isCharge() && AppUtils.hasAvailablePayMethod(this)
                    if (available && hasAvailablePayMethod) {
                        AlertDialog.Builder(this)
                            .setMessage("要使用此功能可以通过以下方式：\n1、开通会员，无使用限制，无广告。（推荐）\n2、观看视频广告，每完整观看一次获得一次机会。")
                            .setPositiveButton("开通会员") { _, _ ->
                                JumpUtils.goPay(this)
                            }
                            .setNegativeButton("取消", null)
                            .setNeutralButton("观看广告") { _, _ ->
                                showAdAndRun()
                            }
                            .show()
                        return
                    } else if (available) {
                        showRewardAd()
                        return
                    } else if (!hasAvailablePayMethod && MKMP.getInstance().canShowAd()) {
                        showRewardAd()
                        return
                    } else if (hasAvailablePayMethod) {
                        JumpUtils.goPay(this)
                        return
                    }
                }
                mockLocationExecutor?.changeMockStatus()
            }
        } else {
            ToastUtils.showShort("准备中，请稍后重试")
        }
    }

    /**
     * A queued splash wins: back is blocked for 1000 ms and both splash flags are cleared.
     * Otherwise a loaded full-video ad is shown at once or polled every 50 ms for up to 3000 ms
     * off the main thread; an ad ready at 1200 ms shows at about 1200–1250 ms. Back and the load
     * dialog are released after 3000 ms either way.
     */
    private fun showAd() {
        if (waitingShowSplashAd || waitingShowCustomSplashAd) {
            JumpUtils.goSplashAd(this, waitingShowCustomSplashAd)
            canBack = false
            binding.adContainer.postDelayed({
                canBack = true
            }, 1000)
            waitingShowSplashAd = false
            waitingShowCustomSplashAd = false
        } else {
            val ad = fullVideoAd
            if (waitingShowFullVideoAd && ad != null) {
                waitingShowFullVideoAd = false
                canBack = false
                loadDialog.show()
                if (ad.isReady) {
                    ad.show()
                } else {
                    MyApplication.getInstance().executor.execute {
                        val now = System.currentTimeMillis()
                        // Wait up to 3 seconds for the ad to become ready
                        while (System.currentTimeMillis() - now < 3000 && !ad.isReady) {
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            if (ad.isReady) {
                                ad.show()
                            }
                        }
                    }
                }
                binding.adContainer.postDelayed({
                    canBack = true
                    loadDialog.dismiss()
                }, 3000)
            }
        }
    }

    /**
     * Mocking starts when the reward arrives and also on load failure or video error, so a failed
     * ad doesn't block the feature. A skip only shows a message and leaves mocking off.
     */
    private fun showAdAndRun() {
        rewardAd?.destroy()
        val opt = RewardAdOption()
        opt.vertical = true
        opt.setLoadingMask(LoadingDialog(this))
        opt.setLoadTimeoutMillis(5000)
        opt.setListener(object : RewardAdListener {
            override fun onCreate(ad: IAd) {
                rewardAd = ad
            }

            override fun onLoadFail(ad: IAd?) {
                mockLocationExecutor?.changeMockStatus()
                ad?.destroy()
            }

            override fun onVideoError(ad: IAd) {
                mockLocationExecutor?.changeMockStatus()
                ad.destroy()
            }

            override fun onRewardArrived(ad: IAd) {
                mockLocationExecutor?.changeMockStatus()
                ad.destroy()
            }

            override fun onSkip(ad: IAd) {
                AlertDialog.Builder(this@MainActivity)
                    .setMessage("未看完广告，无法使用此功能")
                    .setPositiveButton("确定", null)
                    .show()
            }
        })
        AdHelper.showReward(this, opt)
    }

    /**
     * Back stays blocked until load failure, show or close, or at most 3000 ms.
     */
    private fun showHalfInstlAd() {
        if (MyApplication.getInstance().enterSplashAdShown) {
            return
        }
        canBack = false
        interstitialAd?.destroy()
        binding.adContainer.postDelayed({
            canBack = true
        }, 3000)
        val opt = InterstitialAdOption()
        opt.vertical = true
        opt.setListener(object : SimpleAdListener() {
            override fun onLoadFail(ad: IAd?) {
                canBack = true
            }

            override fun onShow(ad: IAd) {
                canBack = true
            }

            override fun onClose(ad: IAd) {
                canBack = true
            }

            override fun onCreate(ad: IAd) {
                interstitialAd = ad
            }
        })
        AdHelper.showInterstitial(this, opt)
    }

    override fun useLightMode() = false

    /**
     * Asks the user first; only the watch button goes on to showAdAndRun.
     */
    private fun showRewardAd() {
        AlertDialog.Builder(this)
            .setMessage("当前功能需要完整观看完一次视频广告才可获取一次使用机会。")
            .setPositiveButton("观看广告") { _, _ ->
                showAdAndRun()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * LiveData notifies observers on every setValue, so it assigns only on change to avoid calling
     * initLocation again.
     */
    private fun updateUi() {
        val charge = Util.isCharge()
        if (viewModel.showMockViews.value != charge) {
            viewModel.showMockViews.value = charge
        }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * A null list gives zero rows.
         */
        override fun getItemCount() = viewModel.mapList.value?.size ?: 0

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val map = viewModel.mapList.value!![position]
            holder.itemBinding.map = map
            holder.itemBinding.tvCreateTime.text =
                SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(map.createTime)
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                MockMapItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            val holder = ViewHolder(binding)
            // The listener reads binding.map at click time, so a recycled holder opens whatever
            // map it currently shows.
            binding.root.setOnClickListener {
                val cls = when {
                    Util.isSupportAMap() -> {
                        AMapMockMapMainActivity::class.java
                    }
                    Util.isSupportTencentMap() -> {
                        TencentMapMockMapMainActivity::class.java
                    }
                    else -> {
                        return@setOnClickListener
                    }
                }
                val intent = Intent(this@MainActivity, cls)
                // The map is passed as the mock_map extra and assumed bound by onBindViewHolder.
                intent.putExtra("mock_map", binding.map!!)
                JumpUtils.startActivity(this@MainActivity, intent)
            }
            return holder
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can set its map and date.
     */
    private inner class ViewHolder(val itemBinding: MockMapItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
