package cn.wandersnail.commons.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/** Stand-in for the wandersnail commons NetworkUtils: the device's MAC address. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** MAC address of wlan0 (or the first interface with one) as "aa:bb:..", null if none. */
    public static String getMacAddress(Context context) {
        try {
            String found = null;
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b & 0xff));
                }
                if ("wlan0".equals(ni.getName())) return sb.toString();
                if (found == null) found = sb.toString();
            }
            return found;
        } catch (Exception e) {
            return null;
        }
    }
}
