package com.google.common.base;

/**
 * Provides a string length helper.
 *
 */
public final class b_2 {

    /**
     * Returns the length of the string form of the value plus the number.
     *
     * @param value value, may be null
     * @param number number to add
     * @return Length of the value's string form plus the number
     */
    public static int a(String value, int number) {
        // A null value counts as "null", so a(null, 2) returns 6.
        return String.valueOf(value).length() + number;
    }
}
