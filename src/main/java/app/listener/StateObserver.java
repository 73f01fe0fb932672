/*
 * Registers and unregisters StateListener instances that receive enter and exit callbacks.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface StateObserver {
    void addListener(StateListener listener);

    void removeListener(StateListener listener);
}
