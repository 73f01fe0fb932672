// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the result of a play task, with the positions it covered.
package com.bytedance.sdk.component.task;

public class TaskResult {
    private final TimeRange timeRange;

    public TaskResult(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }
}
