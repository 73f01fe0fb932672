package galbedex.lib.iter;

import java.util.Set;

import annotations.NonNull;

/**
 * Keeps IDs of orders whose payment has started but not been confirmed, so they can be checked
 * again later.
 */
public interface OrderCache {
    /**
     * 缓存支付订单 ID
     *
     * @param orderId 订单 ID
     */
    void cachePayingOrderId(@NonNull String orderId);
    
    /**
     * 清除支付订单 ID
     */
    void clearPayingOrderIds();
    
    /**
     * 删除支付订单 ID
     *
     * @param orderId 订单 ID
     */
    void deletePayingOrderId(@NonNull String orderId);
    
    /**
     * 获取缓存的支付订单 ID
     */
    @NonNull
    Set<String> getPayingOrderIds();
}
