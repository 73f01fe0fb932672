package com.google.common.base;

/**
 * Provides a string concatenation helper.
 *
 */
public final class b0_2 {

    /**
     * Returns the text followed by the number.
     *
     * @param value initial capacity of the builder
     * @param text String value to concatenate
     * @param number Number value to concatenate
     * @return Concatenation of the text and number
     */
    public static String a(int value, String text, int number) {
        // Example: a(8, "id", 42) gives "id42". A negative capacity throws
        // NegativeArraySizeException.
        return new StringBuilder(value).append(text).append(number).toString();
    }
}
