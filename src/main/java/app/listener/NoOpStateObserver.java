/*
 * Lazily created shared StateObserver whose add and remove calls do nothing, so no listener is
 * ever registered or notified.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class NoOpStateObserver implements StateObserver {
    @Nullable
    private static NoOpStateObserver instance;

    private NoOpStateObserver() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized NoOpStateObserver getInstance() {
        if (instance == null) {
            instance = new NoOpStateObserver();
        }
        return instance;
    }

    @Override
    public void addListener(StateListener listener) {
        // No-op implementation
    }

    @Override
    public void removeListener(StateListener listener) {
        // No-op implementation
    }
}
