package cn.wandersnail.http;

/** Stand-in for EasyHttp's TaskInfo: a download task's state. */
public class TaskInfo {
    public enum State {
        IDLE, START, COMPLETED, ERROR, CANCEL
    }

    /** The task's current state. */
    public volatile State c = State.IDLE;
}
