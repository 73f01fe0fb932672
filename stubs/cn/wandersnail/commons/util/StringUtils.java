package cn.wandersnail.commons.util;

import java.math.BigDecimal;
import java.security.SecureRandom;

/** Stand-in for the wandersnail commons StringUtils: random nonce, hex text, number text. */
public final class StringUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private StringUtils() {
    }

    /** A random 16-character nonce. */
    public static String randomNonce() {
        char[] out = new char[16];
        for (int i = 0; i < out.length; i++) out[i] = CHARS[RANDOM.nextInt(CHARS.length)];
        return new String(out);
    }

    /** The bytes as upper-case hex, separated by {@code separator}. */
    public static String toHex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) sb.append(separator);
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /** A number text without trailing zeros ("12.50" gives "12.5", "12.0" gives "12"); other text as given. */
    public static String stripTrailingZeros(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }
}
