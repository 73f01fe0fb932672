// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which is not served here:
// the privacy switches an app overrides; the defaults are the SDK's (allowed, no values).
package com.sigmob.windad;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public abstract class WindCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public List<PackageInfo> getInstallPackageInfoList() {
        return null;
    }
}
