/*
 * Starts a suspend block as a new coroutine, or resumes an existing continuation, through its
 * context's interceptor in cancellable mode. If that start throws, the completion or failure
 * continuation is resumed with the error, and the same exception is then rethrown, so both the
 * continuation and the caller see it.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

fun <T> startCoroutineCancellable(block: suspend () -> T, completion: Continuation<T>) {
    runCatching {
        block.createCoroutineUnintercepted(completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        resumeWithException(completion, it)
    }
}

// Resumes the completion with the failure and rethrows it to the caller
private fun resumeWithException(
    completion: Continuation<*>,
    exception: Throwable
) {
    completion.resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Resumes unitContinuation with Unit instead of creating a coroutine; any failure goes to
 * failureContinuation.
 */
fun resumeDirect(unitContinuation: Continuation<Unit>, failureContinuation: Continuation<*>) {
    runCatching {
        unitContinuation.intercepted()
            .resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        resumeWithException(failureContinuation, it)
    }
}

/**
 * Receiver variant of the start above; onCancellation is passed on to resumeCancellableWith.
 */
fun <R, T> startCoroutineCancellable(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        block.createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
