@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

/** kotlinx's completion state of a result that carries its cancellation handler. */
internal typealias CancellableResult = kotlinx.coroutines.CompletedWithCancellation
