// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// how a video is played.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    boolean showLandscape;
    boolean videoSoundEnable = true;

    public static final class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
