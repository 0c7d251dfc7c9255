@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

/** kotlinx's continuation that resumes through its dispatcher. */
internal typealias DispatchingContinuation<T> = kotlinx.coroutines.internal.DispatchedContinuation<T>
