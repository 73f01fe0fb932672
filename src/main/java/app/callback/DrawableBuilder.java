/*
 * Supplies a Drawable; the NonNull contract forbids returning null.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface DrawableBuilder {
    @NonNull
    Drawable build();
}
