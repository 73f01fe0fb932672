package org.nordaren.easyads.normal;

import annotations.NonNull2;

/**
 * ADN(广告网络) 初始化回调接口。
 */
public interface AdnInitCallback {
    /**
     * ADN 初始化完成回调。
     * @param provider ADN 广告提供者实例
     * @param success 初始化是否成功（true-成功，false-失败）
     */
    void onInitComplete(@NonNull2 AdnAdProvider provider, boolean success);
}
