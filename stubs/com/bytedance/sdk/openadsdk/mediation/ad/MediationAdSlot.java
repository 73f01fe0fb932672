// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the mediation part of a load request, with the extra objects handed to custom ADN loaders.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    private final Map<String, Object> extraObject = new HashMap<>();
    private boolean bidNotify;
    private String wxAppId;
    private boolean muted;
    private float volume = 1f;

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public boolean isMuted() {
        return muted;
    }

    public float getVolume() {
        return volume;
    }

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            slot.wxAppId = wxAppId;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
