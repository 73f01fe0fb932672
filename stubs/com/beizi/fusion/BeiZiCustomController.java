// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// the privacy switches an app overrides; the defaults are the SDK's (allowed).
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }
}
