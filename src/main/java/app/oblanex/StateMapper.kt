/*
 * Forwards to kotlinx's internal toState. The file-level suppression is what lets this code reach
 * that internal function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.oblanex

import kotlinx.coroutines.toState

/** kotlinx's completion state of a result, with its cancellation handler when one is given. */
internal object StateMapper {
    fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? = result.toState(onCancellation)
}
