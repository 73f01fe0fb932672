package cn.wandersnail.commons.util;

import android.os.Build;

/**
 * Stand-in for the wandersnail commons ROM check under the short name q_2: which maker's system the phone runs,
 * read from the build's manufacturer and brand.
 */
public final class q_2 {
    private q_2() {
    }

    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    /** Xiaomi (MIUI). */
    public static boolean e() {
        return is("Xiaomi", "Redmi");
    }

    /** Huawei (EMUI). */
    public static boolean d() {
        return is("Huawei");
    }

    /** Honor. */
    public static boolean b() {
        return is("Honor");
    }

    /** Vivo. */
    public static boolean k() {
        return is("vivo");
    }
}
