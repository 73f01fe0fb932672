/*
 * Lazily creates one instance with double-checked locking. The volatile fast path returns an
 * existing value; otherwise the lock rechecks, builds the instance from arg and drops creator, and
 * later args are ignored.
 */
package com.teldatix.mockmap.utis

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
