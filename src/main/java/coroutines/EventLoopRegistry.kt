@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.ThreadLocalEventLoop

/** The current thread's kotlinx event loop, as the app's dispatch code calls it. */
internal object EventLoopRegistry {

    fun current(): Loop = Loop(ThreadLocalEventLoop.eventLoop)

    class Loop(val eventLoop: EventLoop) {
        fun isUnconfinedLoopActive() = eventLoop.isUnconfinedLoopActive
        fun dispatchUnconfined(task: DispatchedTask<*>) = eventLoop.dispatchUnconfined(task)
        fun incrementUseCount(unconfined: Boolean) = eventLoop.incrementUseCount(unconfined)
        fun decrementUseCount(unconfined: Boolean) = eventLoop.decrementUseCount(unconfined)
        fun processUnconfinedEvent() = eventLoop.processUnconfinedEvent()
    }
}
