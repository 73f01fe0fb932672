package org.apache.commons.net.tftp;

/**
 * Stand-in for an outside commons-net TFTP helper (org.apache.commons.net.tftp.a_2): u(mode) names a
 * transfer mode as commons-net's TFTP does.
 */
public final class a_2 {
    private a_2() {
    }

    public static String u(int mode) {
        return TFTP.getModeName(mode);
    }
}
