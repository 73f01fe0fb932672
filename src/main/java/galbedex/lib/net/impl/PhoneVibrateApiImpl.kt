/*
 * Sends the four remote-vibration requests as POSTs of the token parameters through the delegate's
 * postSimple, each with its own failure message; only start also carries an interval in seconds
 * and a frequency.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 远程振动
 */
internal class PhoneVibrateApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun startVibrate(vibrationIntervalSeconds: Int, frequency: Int, callback: SimpleRespCallback?) {
        // Interval and frequency are sent as given, with no range check here.
        postSimple("/api/vibrate/start", tokenParams("interval" to vibrationIntervalSeconds, "frequency" to frequency), "开始振动失败", callback)
    }

    fun notifyVibrateRunning(callback: SimpleRespCallback?) {
        postSimple("/api/vibrate/running", tokenParams(), "上报振动中失败", callback)
    }

    fun stopVibrate(callback: SimpleRespCallback?) {
        postSimple("/api/vibrate/stop", tokenParams(), "停止振动失败", callback)
    }

    fun notifyVibrateStopped(callback: SimpleRespCallback?) {
        postSimple("/api/vibrate/stopped", tokenParams(), "上报振动已停止失败", callback)
    }
}
