package org.nordaren.easyads;

/**
 * 开屏广告事件监听器接口。
 * 扩展自AdLoadListener，增加开屏广告特定的回调方法。
 */
public interface SplashListener extends AdLoadListener {
    /**
     * 开屏广告结束回调。
     */
    void onFinish();
}
