/*
 * Keeps a provider's overall init state as one of three constants, plus a thread-safe map of
 * per-key Int results.
 */
package org.nordaren.easyads.base

import java.util.concurrent.ConcurrentHashMap

abstract class BaseAdProvider : AdProvider {
    companion object {
        const val INIT_STATE_UNDONE = -1
        const val INIT_STATE_SUCCESS = 1
        const val INIT_STATE_FAILED = 0
    }

    protected var finalInitState = INIT_STATE_UNDONE
    val initResultMap = ConcurrentHashMap<String, Int>()

    /**
     * A failed init still counts as initialized, because only UNDONE returns false here.
     */
    override fun isInitialized(): Boolean = finalInitState != INIT_STATE_UNDONE
    override fun isInitSuccess(): Boolean = finalInitState == INIT_STATE_SUCCESS

}
