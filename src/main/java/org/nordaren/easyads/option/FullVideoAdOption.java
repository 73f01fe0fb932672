package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;
import org.nordaren.easyads.LoadingMask;

/**
 * 全屏视频广告配置. The loading mask covers the load when the ad is shown at once.
 */
public class FullVideoAdOption extends VideoOption<AdListener> {
    /**
     * Null unless set, in which case no mask is shown.
     */
    private LoadingMask loadingMask;

    public LoadingMask getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(LoadingMask loadingMask) {
        this.loadingMask = loadingMask;
    }
}
