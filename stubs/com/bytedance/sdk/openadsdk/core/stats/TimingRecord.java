// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the play timing of one video.
package com.bytedance.sdk.openadsdk.core.stats;

public class TimingRecord {
    private boolean enabled = true;
    private long tickInterval;
    private long lastTickTime;
    private long startTime;
    private long endTime;
    private long elapsedSinceStart;
    private long duration;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTickInterval(long tickInterval) {
        this.tickInterval = tickInterval;
    }

    public long getLastTickTime() {
        return lastTickTime;
    }

    public void setLastTickTime(long lastTickTime) {
        this.lastTickTime = lastTickTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setElapsedSinceStart(long elapsed) {
        this.elapsedSinceStart = elapsed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
