package org.nordaren.easyads;

/**
 * 初始化回调接口。
 */
public interface InitCallback {
    /**
     * 初始化完成回调。
     * @param success 初始化是否成功（true-成功，false-失败）
     */
    void onInitComplete(boolean success);
}
