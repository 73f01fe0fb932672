// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a tracker that keeps the last state and result bound to it.
package com.bytedance.sdk.openadsdk.core.tracking.base;

import com.bytedance.sdk.component.task.TaskResult;

public abstract class StateTracker {
    public enum State {
        IDLE, PLAYING, PAUSED, COMPLETED
    }

    private State state = State.IDLE;
    private TaskResult result;

    protected void onTick() {
    }

    protected void onBindState(TaskResult result, State state) {
        this.result = result;
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
