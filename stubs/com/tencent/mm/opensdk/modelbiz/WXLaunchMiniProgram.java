/*
 * Req adds user name, path and program type to the base request Bundle.
 */
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat OpenSDK (modelbiz.WXLaunchMiniProgram): opening a mini program (command type 19). */
public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return 19;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_launch_wxminiprogram_username", userName);
            bundle.putString("_launch_wxminiprogram_path", path);
            bundle.putInt("_launch_wxminiprogram_type", miniprogramType);
        }
    }
}
