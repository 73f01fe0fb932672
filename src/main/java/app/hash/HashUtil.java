/*
 * Folds one value into a running hash, treating null as 0.
 */
package app.hash;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class HashUtil {
    public static int combineHash(int seed, @Nullable Object value) {
        // Example: seed 1 and a value hashing to 5 give 1*31+5 = 36.
        return (seed * 31) + (value == null ? 0 : value.hashCode());
    }
}
