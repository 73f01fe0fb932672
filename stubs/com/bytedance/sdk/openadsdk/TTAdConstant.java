// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// orientation values and show scenes.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }

    public enum RitScenes {
        HOME_OPEN_BONUS, GAME_MORE_OPPORTUNITIES, CUSTOMIZE_SCENES
    }
}
