/*
 * Runs the callback only when an event arrives and its contentIfNotHandled is non-null.
 */
package galbedex.lib.entity

import androidx.lifecycle.Observer

/**
 * 事件分发监听器
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.contentIfNotHandled?.let { onEventUnhandledContent(it) }
    }
}
