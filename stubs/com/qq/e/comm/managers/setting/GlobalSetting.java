// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served here:
// the process-wide privacy and channel settings, kept as set.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static int personalizedState;
    private static boolean collectAppInstallStatus = true;
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();
    private static boolean agreePrivacyStrategy;
    private static int channel;

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.putAll(info);
    }

    public static Map<String, Boolean> getAgreeReadPrivacyInfo() {
        return privacyInfo;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setChannel(int ch) {
        channel = ch;
    }
}
