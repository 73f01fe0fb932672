// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which is not served here:
// init reports success on the main thread when app id and key were given; consent and
// do-not-track are kept.
package com.mbridge.msdk.system;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import adstandin.PlainAd;

public class MBridgeSDKImpl {
    private int consentStatus;
    private boolean doNotTrack;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        String id = config.get("appId");
        String key = config.get("appKey");
        boolean ok = id != null && !id.isEmpty() && key != null && !key.isEmpty();
        PlainAd.post(() -> {
            if (ok) listener.onInitSuccess();
            else listener.onInitFail("appId or appKey empty");
        });
    }

    public void setDoNotTrackStatus(Context context, boolean status) {
        doNotTrack = status;
    }
}
