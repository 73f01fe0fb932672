// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a span of play positions in ms.
package com.bytedance.sdk.component.task;

public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
