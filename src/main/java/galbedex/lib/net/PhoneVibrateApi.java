package galbedex.lib.net;

import galbedex.lib.net.callback.SimpleRespCallback;

import annotations.Nullable;

/**
 * Remote phone vibration: start and stop it, and report that it runs or has stopped.
 */
public interface PhoneVibrateApi {
    /**
     * 开始振动。
     *
     * @param vibrationIntervalSeconds 振动间隔（秒）。
     * @param frequency                振动次数。
     */
    void startVibrate(int vibrationIntervalSeconds, int frequency, @Nullable SimpleRespCallback callback);
    
    /**
     * 通知振动正在进行
     */
    void notifyVibrateRunning(@Nullable SimpleRespCallback callback);
    
    /**
     * 停止振动
     */
    void stopVibrate(@Nullable SimpleRespCallback callback);
    
    /**
     * 通知振动已停止
     */
    void notifyVibrateStopped(@Nullable SimpleRespCallback callback);
}
