/*
 * Turns a non-null raw string into a non-null value of T.
 */
package app.net;

import androidx.annotation.NonNull;

public interface Parser<T> {
    @NonNull
    T parse(@NonNull String raw);
}
