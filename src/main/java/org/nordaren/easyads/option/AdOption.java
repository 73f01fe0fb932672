package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * Settings shared by every ad request. forceShow passes the app's canShowAd switch, ignoreLimit the
 * interval and daily cap.
 */
public class AdOption<T extends AdListener> {
    /**
     * May be null. The provider calls it with ?., so a request without a listener still runs. Both
     * flags are false unless set.
     */
    private T listener;
    private boolean forceShow = false;
    private boolean ignoreLimit = false;

    public T getListener() {
        return listener;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public boolean getForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public boolean getIgnoreLimit() {
        return ignoreLimit;
    }

    public void setIgnoreLimit(boolean ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }
}
