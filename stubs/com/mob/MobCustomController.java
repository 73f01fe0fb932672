package com.mob;

/** Stand-in for MobTech's MobCustomController: which device data the app lets the SDK collect. */
public abstract class MobCustomController {
    public boolean isAppListDataEnable() {
        return true;
    }

    public boolean isLocationDataEnable() {
        return true;
    }
}
