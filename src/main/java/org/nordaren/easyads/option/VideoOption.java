package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * Settings of the full-screen ads: orientation (vertical by default) and sound.
 */
public class VideoOption<T extends AdListener> extends LoadOption<T> {
    /**
     * Vertical by default. The provider counts vertical and landscape under separate history keys.
     */
    private boolean vertical = true;
    private boolean muted = false;

    public boolean getVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
