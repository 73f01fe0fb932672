/*
 * Shows a custom splash advert image taken from the app info, then calls a one-shot finish
 * callback once the countdown ends, the user skips it, or the image fails to load. show() stores
 * the callback and either runs doShow() at once or parks it in showRunnable until onViewCreated
 * runs it. doShow() loads the image with Glide into a custom target, and only a ready image
 * reveals the views and starts the countdown. onPause and onResume toggle canJump so that a next()
 * arriving while paused is held back and then delivered on resume.
 */
package galbedex.lib.ui.ad

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import cn.wandersnail.commons.base.entity.CountdownTimer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleCustomSplashAdFragmentBinding
import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.MarketUtil
import org.nordaren.easyads.EasyAds

class CustomSplashAdFragment : BaseSimpleBindingFragment<BasemoduleCustomSplashAdFragmentBinding>() {
    /**
     * Set only when an image ad is actually being loaded, so onResume never finishes a splash that
     * was never shown.
     */
    private var showCalled = false
    /**
     * callFinish clears this after the first call, so later next() calls from the timer, skip
     * click or a second failure report do nothing.
     */
    private var callback: (() -> Unit)? = null
    private var onViewCreated = false
    private var showRunnable: Runnable? = null
    /**
     * Null before the first resume, false while paused, true otherwise; null counts as allowed in
     * next().
     */
    private var canJump: Boolean? = null
    var timer: CountdownTimer? = null

    override fun getLayoutId() = R.layout.basemodule_custom_splash_ad_fragment

    private fun callFinish() {
        callback?.invoke()
        callback = null
    }

    private fun doShow() {
        val ctx = context ?: return
        val ad = AppUtils.getAppInfo()?.customSplashAd
        // With no ad, the callback fires immediately and showCalled stays false.
        if (ad == null || ad.isVideo == true) { // 视频不展示
            callback?.invoke()
            EasyAds.logger.e("未拉取到自定义广告，ad = $ad，isVideo = ${ad?.isVideo}")
            return
        }
        showCalled = true
        // timeLeft is post-decremented, so starting at 5 the label shows 4, 3, 2, 1, 0, and the
        // sixth tick (old value 0) stops the timer and calls next().
        var timeLeft = 5
        timer = object: CountdownTimer(true) {
            override fun onTick() {
                if (timeLeft-- <= 0) {
                    timer!!.stop()
                    next()
                } else {
                    binding.tvNum.text = "${if (timeLeft <= 0) 0 else timeLeft}"
                }
            }
        }
        val view = binding.iv
        // The listener returns false in both cases, so Glide still passes events on to the target
        // below; on failure both call next(), and callFinish makes the second call a no-op.
        Glide.with(ctx).load(ad.url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                next()
                EasyAds.logger.e("自定义开屏加载失败")
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(object: ImageViewTarget<Drawable>(view) {

            // The image sits in the background rather than the source, so clearing must reset the
            // background by hand.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.iv.background = null
                super.onLoadCleared(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                EasyAds.logger.e("自定义开屏加载失败")
                next()
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                EasyAds.logger.d("自定义开屏显示")
                binding.tvClick.visibility = View.VISIBLE
                binding.iv.visibility = View.VISIBLE
                binding.countdownView.visibility = View.VISIBLE
                binding.layoutAdLogo.visibility = View.VISIBLE
                // The countdown starts only once the image is on screen, so a slow load does not
                // eat into display time.
                timer!!.start(100, 1000)
                // Shown as the background because setResource below never puts the drawable into
                // the image source.
                binding.iv.background = resource
            }

            override fun setResource(resource: Drawable?) {
                EasyAds.logger.d("自定义开屏，setResource")
            }
        })
        // Opening the store pauses the fragment, which sets canJump to false so a finishing
        // countdown waits for the user to return.
        binding.tvClick.setOnClickListener {
            activity?.let { act ->
                MarketUtil.navigateToAppMarket(act, ad.pkgName, ad.detailUrl, ad.defaultDetailUrl)
            }
        }
        binding.countdownView.setOnClickListener { next() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated = true
        // Runs a doShow() deferred by show() before the view existed; it is cleared so it cannot
        // run twice.
        showRunnable?.run()
        showRunnable = null
    }

    override fun onResume() {
        super.onResume()
        // After a pause, canJump is true here only if next() ran while paused, so the deferred
        // finish is delivered now; a plain return from the store does not finish.
        if (canJump == true && showCalled) {
            next()
        }
        canJump = true
    }

    fun next() {
        // While paused, the finish is not called but recorded by flipping canJump to true for
        // onResume to act on.
        if (canJump != false) {
            callFinish()
        } else {
            canJump = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onViewCreated = false
        // Stopping the timer keeps onTick from touching the binding after the fragment is gone.
        timer?.stop()
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    fun show(callback: () -> Unit) {
        this.callback = callback
        if (onViewCreated) {
            doShow()
        } else {
            showRunnable = Runnable {
                doShow()
            }
        }
    }
}
