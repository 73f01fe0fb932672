package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wandersnail commons AppHolder (also named a_2 by the code): holds the application and keeps the
 * list of live activities through lifecycle callbacks, registered by a_2.l(app).
 */
public class AppHolder {
    static final a_2 INSTANCE = new a_2();

    Application application;
    final List<Activity> activities = new ArrayList<>();
    int started;

    AppHolder() {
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
