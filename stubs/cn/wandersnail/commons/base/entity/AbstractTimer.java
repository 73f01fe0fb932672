package cn.wandersnail.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the wandersnail commons AbstractTimer (also named CountdownTimer by the code): calls
 * onTick() every period after a delay, on the main thread when built with true, until stop().
 */
public abstract class AbstractTimer {
    private final boolean callOnMainThread;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;

    public AbstractTimer(boolean callOnMainThread) {
        this.callOnMainThread = callOnMainThread;
    }

    public abstract void onTick();

    public synchronized void start(long delay, long period) {
        stop();
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (callOnMainThread) handler.post(AbstractTimer.this::onTick);
                else onTick();
            }
        }, delay, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
