package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/** Stand-in for the wandersnail commons AppHolder under its short name (see AppHolder). */
public class a_2 extends AppHolder {
    a_2() {
    }

    /** Initialises the holder with the application. */
    public static void l(Application app) {
        INSTANCE.init(app);
    }

    public static a_2 h() {
        return INSTANCE;
    }

    /** Whether the app is in the foreground (an activity is started). */
    public boolean n() {
        return started > 0;
    }

    /** The most recent live activity, null if none. */
    public synchronized Activity k() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every live activity of that class name. */
    public void d(String className) {
        for (Activity a : snapshot()) {
            if (a.getClass().getName().equals(className)) a.finish();
        }
    }

    /** Finishes every live activity except those of that class name. */
    public void f(String className) {
        for (Activity a : snapshot()) {
            if (!a.getClass().getName().equals(className)) a.finish();
        }
    }

    private synchronized ArrayList<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
