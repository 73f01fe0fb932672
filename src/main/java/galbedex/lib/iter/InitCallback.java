package galbedex.lib.iter;

import galbedex.lib.entity.InitResult;

import annotations.NonNull;

/**
 * Receives the outcome of initialization.
 */
public interface InitCallback {
    /**
     * 初始化完成
     *
     * @param result 初始化结果
     */
    void onInitComplete(@NonNull InitResult result);
}
