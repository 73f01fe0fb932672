/*
 * Feeds timing data into a TimingRecord as a StateTracker runs. Each tick stores the wall-clock
 * gap since the previous tick. Each state bind copies the result's time range into the record
 * before the base class handles the bind. Both paths do nothing unless a controller has been set
 * through setController and reports itself enabled.
 */
package com.bytedance.sdk.openadsdk.video.progress;

import com.bytedance.sdk.component.task.TaskResult;
import com.bytedance.sdk.component.task.TimeRange;
import com.bytedance.sdk.openadsdk.core.stats.TimingRecord;

public class VideoProgressTracker extends com.bytedance.sdk.openadsdk.core.tracking.base.StateTracker {
    /**
     * Null until setController is called. While it is null or disabled, ticks and binds leave it
     * untouched.
     */
    private TimingRecord playController;

    // Records the time passed since the previous tick.
    private void updatePlayTime() {
        if (!isControllerReady()) {
            return;
        }

        long now = System.currentTimeMillis();
        // For example, a last tick time of 10000 and now 10250 store an interval of 250 before the
        // last tick time moves to 10250.
        playController.setTickInterval(now - playController.getLastTickTime());
        playController.setLastTickTime(now);
    }

    /**
     * Called only after applyVideoInfo has checked the controller, so it does not repeat the
     * check. For example, with a start time of 500, an old position of 1000 and a new one of 4000,
     * it stores end time 4000, elapsed 3500 and duration 3000.
     */
    private void applyProgress(long oldPosition, long newPosition) {
        playController.setEndTime(newPosition);

        final long duration = newPosition - playController.getStartTime();
        playController.setElapsedSinceStart(duration);

        final long offset = newPosition - oldPosition;
        playController.setDuration(offset);
    }

    private void applyVideoInfo(TaskResult videoInfo) {
        final TimeRange videoBitmap = videoInfo.getTimeRange();
        // A result without a time range leaves the record as it was.
        if (videoBitmap == null || !isControllerReady()) {
            return;
        }

        applyProgress(videoBitmap.getStart(), videoBitmap.getEnd());
    }

    private boolean isControllerReady() {
        return playController != null
                && playController.isEnabled();
    }

    @Override
    protected void onTick() {
        updatePlayTime();
    }

    @Override
    protected void onBindState(TaskResult videoInfo, State playState) {
        applyVideoInfo(videoInfo);
        // The record is updated before the base class processes the bind, so it already holds the
        // new range when that runs.
        super.onBindState(videoInfo, playState);
    }

    public void setController(TimingRecord playController) {
        this.playController = playController;
    }

    public TimingRecord getController() {
        return playController;
    }
}
