/*
 * Supplies text on demand; the NonNull contract forbids returning null.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface TextProvider {
    @NonNull
    String getText();
}
