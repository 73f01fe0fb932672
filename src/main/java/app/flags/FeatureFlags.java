/*
 * Holds one process-wide on/off switch in a static field; it starts false and changes only through
 * setEnabled.
 */
package app.flags;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class FeatureFlags {
    public static boolean isEnabled() {
        return enabled;
    }

    private static boolean enabled;

    public FeatureFlags() {
    }

    public static void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }
}
