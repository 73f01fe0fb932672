/*
 * Keeps the IDs of unpaid orders as one string set under a single MMKV key, so the set persists
 * beyond the process; each add or delete reads the whole set, changes it and writes it back.
 */
package galbedex.lib.impl

import cn.wandersnail.commons.util.Logger
import com.tencent.mmkv.MMKV
import galbedex.lib.iter.OrderCache

/**
 * 未支付订单
 */
class OrderCacheImpl(val mmkv: MMKV) : OrderCache {
    
    companion object {
        private const val PAYING_KEY = "paying_order_cache"
    }

    override fun cachePayingOrderId(orderId: String) {
        // An absent key starts a new empty set, so the first cached ID creates the entry.
        val set = mmkv.decodeStringSet(PAYING_KEY) ?: mutableSetOf()
        set.add(orderId)
        mmkv.encode(PAYING_KEY, set)
        Logger.d("MKMP","缓存未支付订单: $orderId")
    }

    override fun clearPayingOrderIds() {
        mmkv.removeValueForKey(PAYING_KEY)
    }

    override fun deletePayingOrderId(orderId: String) {
        val set = mmkv.decodeStringSet(PAYING_KEY)
        if (null == set) {
            return
        }
        set.remove(orderId)
        mmkv.encode(PAYING_KEY, set)
        Logger.d("MKMP","删除未支付订单缓存: $orderId")
    }

    override fun getPayingOrderIds(): Set<String> {
        return mmkv.decodeStringSet(PAYING_KEY) ?: emptySet()
    }
}
