/*
 * Lets several observers share one value while only the first reader acts on it; hasBeenHandled is
 * publicly readable but flips only inside the getter.
 */
package galbedex.lib.entity

/**
 * 只分发一次的事件内容，配合 EventObserver 使用
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * 首次读取返回内容，之后返回 null
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
