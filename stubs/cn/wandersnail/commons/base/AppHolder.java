package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wandersnail commons AppHolder: holds the application and keeps the list of live activities
 * through lifecycle callbacks, registered by initialize(app).
 */
public class AppHolder {
    static final AppHolder INSTANCE = new AppHolder();

    Application application;
    final List<Activity> activities = new ArrayList<>();
    int started;

    AppHolder() {
    }

    /** Initialises the holder with the application. */
    public static void initialize(Application app) {
        INSTANCE.init(app);
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return application;
    }

    /** The live activity of that class name, the most recent if several, else null. */
    public synchronized Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass().getName().equals(className)) return a;
        }
        return null;
    }

    /** Whether the app is in the foreground (an activity is started). */
    public boolean isAppOnForeground() {
        return started > 0;
    }

    /** The most recent live activity, null if none. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every live activity of that class name. */
    public void finish(String className) {
        for (Activity a : snapshot()) {
            if (a.getClass().getName().equals(className)) a.finish();
        }
    }

    /** Finishes every live activity except those of that class name. */
    public void finishAllWithout(String className) {
        for (Activity a : snapshot()) {
            if (!a.getClass().getName().equals(className)) a.finish();
        }
    }

    private synchronized ArrayList<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    synchronized void init(Application app) {
        if (application == app) return;
        application = app;
        activities.clear();
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (AppHolder.this) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (AppHolder.this) {
                    activities.remove(activity);
                }
            }
        });
    }
}
