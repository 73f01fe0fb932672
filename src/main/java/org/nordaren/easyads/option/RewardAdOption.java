package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;
import org.nordaren.easyads.LoadingMask;

/**
 * 激励视频广告配置. A RewardAdListener also hears which of reward, video error or skip ended the ad.
 */
public class RewardAdOption extends VideoOption<AdListener> {
    /**
     * Null unless set, in which case no mask covers the load.
     */
    private LoadingMask loadingMask;

    public LoadingMask getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(LoadingMask loadingMask) {
        this.loadingMask = loadingMask;
    }
}
