/*
 * Notified on entering and on leaving a state.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface StateListener {
    void onEnter();

    void onExit();
}
