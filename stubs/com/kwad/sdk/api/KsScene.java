// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// the request of one load: code id and screen orientation.
package com.kwad.sdk.api;

public final class KsScene {
    private final long posId;
    private int screenOrientation;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public static final class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
