package com.teldatix.mockmap

import galbedex.lib.MKMP
import com.tencent.mmkv.MMKV
import localserver.LocalServer

/**
 * The app as the tests and the start run it: the local server is up and the app's backend address points at it
 * (the first commit's own setting, Api.setBaseUrl) before MyApplication starts.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // MKMP opens its own store when first asked for, so MMKV is set up first, as MyApplication does.
        MMKV.initialize(this)
        MKMP.getInstance().api().setBaseUrl(LocalServer.start().baseUrl())
        super.onCreate()
    }
}
