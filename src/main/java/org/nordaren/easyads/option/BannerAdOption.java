package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * 横幅广告配置
 */
public class BannerAdOption extends AdOption<AdListener> {
}
