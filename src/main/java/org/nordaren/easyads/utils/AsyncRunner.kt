package org.nordaren.easyads.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Future
import org.nordaren.easyads.EasyAds

/**
 * Where the ad layer runs its work: the background ones on EasyAds.executor, the others on the
 * main thread.
 */
object AsyncRunner {
    /**
     * Bound to the main looper, so posted blocks run on the main thread whichever thread first
     * touches this object.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /** Runs in the background. */
    fun execute(block: () -> Unit) {
        EasyAds.executor.execute(block)
    }

    /** Runs in the background. */
    fun runInBackground(block: () -> Unit) {
        EasyAds.executor.execute(block)
    }

    /** Runs in the background; for work that blocks for seconds. */
    fun runLongTask(block: () -> Unit) {
        EasyAds.executor.execute(block)
    }

    /** Runs on the main thread: at once when already there, else posted. */
    fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block runs inline, before the caller returns. Use post when it
        // has to run after the current message.
        if (isMainThread()) block() else mainHandler.post(block)
    }

    fun runOnUiThread(block: () -> Unit) = runOnMainThread(block)

    fun executeOnMainThread(block: () -> Unit) = runOnMainThread(block)

    /** An ad SDK task, which runs on the main thread. */
    fun runTask(block: () -> Unit) = runOnMainThread(block)

    /** Always posted to the main thread, even from it. */
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun runOnMainThreadAsync(block: () -> Unit) = post(block)

    /**
     * The Future yields the block's result. An exception thrown by the block comes out of get().
     */
    fun <T> runOnThreadPool(block: () -> T): Future<T> = EasyAds.executor.submit(Callable { block() })
}
