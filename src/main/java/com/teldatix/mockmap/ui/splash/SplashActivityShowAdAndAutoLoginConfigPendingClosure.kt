/*
 * Reports the config as still pending until the shared reference holds true; null and false both
 * count as pending.
 */
package com.teldatix.mockmap.ui.splash

import java.util.concurrent.atomic.AtomicReference

internal class SplashActivityShowAdAndAutoLoginConfigPendingClosure(private val confGot: AtomicReference<Boolean?>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return confGot.get() != true
    }
}
