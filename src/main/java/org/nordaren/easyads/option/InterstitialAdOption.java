package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * 插屏广告配置
 */
public class InterstitialAdOption extends VideoOption<AdListener> {
}
