/*
 * Told when a given view is shown and when it is hidden.
 */
package app.view;

import android.view.View;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface ViewListener {
    void onShown(View view);

    void onHidden(View view);
}
