/*
 * Abstract base for an ad that holds its activity weakly, logs every lifecycle callback under its
 * runtime class name, and can attach itself as an observer of that activity's lifecycle. The
 * constructor reports the new ad to the listener right away. registerLifecycleObserver must run
 * while the activity is still reachable, because onDestroy clears the reference and after that
 * both register and unregister do nothing.
 */
package org.nordaren.easyads.base

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds

abstract class BaseAd(
    activity: ComponentActivity, var listener: AdListener?
) : IAd,
    DefaultLifecycleObserver {
    /**
     * A WeakReference, so the ad does not stop the activity from being collected.
     */
    private val weakActivity = WeakReference(activity)
    /**
     * Null once the activity has been collected or after onDestroy has cleared the reference.
     */
    protected val activity: ComponentActivity? get() = weakActivity.get()
    protected val mainHandler = Handler(Looper.getMainLooper())
    var loadTimeoutMillis: Long = 4000
    protected var adReady = false

    init {
        // This runs before any subclass initializer, so the listener receives an ad whose subclass
        // fields are not yet set.
        listener?.onCreate(this)
    }

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onCreate" }
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onStart" }
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onResume" }
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onPause" }
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onStop" }
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        EasyAds.logger.info { "${logPrefix()} onDestroy" }
        // After this, activity returns null, so a later unregisterLifecycleObserver call cannot
        // reach the lifecycle.
        weakActivity.clear()
    }

    fun logPrefix(): String = javaClass.simpleName

    fun registerLifecycleObserver() {
        activity?.lifecycle?.addObserver(this)
    }

    fun unregisterLifecycleObserver() {
        activity?.lifecycle?.removeObserver(this)
    }
}
