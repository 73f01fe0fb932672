package cn.smssdk;

/** Stand-in for MobTech's cn.smssdk.EventHandler: receives the SMS SDK's results. */
public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
