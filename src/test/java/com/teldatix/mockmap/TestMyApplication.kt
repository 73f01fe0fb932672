package com.teldatix.mockmap

import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import localserver.LocalServer
import org.greenrobot.eventbus.EventBus

/**
 * The app as the tests and the start run it: the local server is up and the app's backend address points at it
 * (the first commit's own setting, Api.setBaseUrl) before MyApplication starts. Each test runs in the same JVM, so
 * the process-wide singletons (MKMP, the default EventBus) are made anew first, as a new app process has them.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // Runs before anything else, so nothing from an earlier test in this JVM is reused.
        newProcess()
        // MKMP opens its own store when first asked for, so MMKV is set up first, as MyApplication does.
        MMKV.initialize(this)
        // The server first: MKMP asks an outside service (the client IP) as soon as it is made.
        val server = LocalServer.start()
        // Must come before super.onCreate, so the requests made during the app's start go to the
        // local server.
        MKMP.getInstance().api().setBaseUrl(server.baseUrl())
        super.onCreate()
    }

    companion object {
        /** Drops the MKMP instance, the default EventBus and JumpUtils' launch times and Util's map state, so the next start makes new ones. */
        fun newProcess() {
            // Clears the static fields by reflection. Renaming one of them makes this throw
            // NoSuchFieldException and fails every app test.
            MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
            // With defaultInstance null, EventBus.getDefault() builds a new bus, so subscribers
            // from an earlier test no longer get events.
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            // JumpUtils' launch times: a new process has none (Robolectric starts each test's clock anew).
            (com.teldatix.mockmap.utis.JumpUtils::class.java.getDeclaredField("startActivityTimeMap")
                .apply { isAccessible = true }.get(com.teldatix.mockmap.utis.JumpUtils) as HashMap<*, *>).clear()
            // Util's map kinds and Tencent key, read once per process.
            forgetUtil("supportAMap", "supportTencentMap", "tencentMapWebApiSecretKey")
        }

        /** Clears the named fields of Util, so it reads them anew. */
        fun forgetUtil(vararg names: String) {
            for (name in names) {
                // Each named field must be a nullable static field of Util, since it is set to
                // null on no instance.
                com.teldatix.mockmap.utis.Util::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }
    }
}
