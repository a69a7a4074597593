/*
 * Runs suspend blocks at once on the calling thread instead of dispatching them, with the
 * completion's coroutine context installed as the thread context for the duration of the call. The
 * start helpers report a synchronous result or exception through the continuation. The
 * undispatchedResult pair instead completes a ScopeCoroutine and returns its final value or
 * COROUTINE_SUSPENDED, throwing failures with stack trace recovery when it is enabled. The timeout
 * variant treats this coroutine's own TimeoutCancellationException differently from other
 * failures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <T> startUndispatched(block: suspend () -> T, completion: Continuation<T>) {
    // probeCoroutineCreated returns the continuation that is resumed from here on, so debug probes
    // can track the coroutine.
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (block as (Continuation<T>) -> Any?).invoke(cont)
        } finally {
            // The thread context is restored in finally, so a block that throws still leaves the
            // thread context as it was.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume cont itself later; any other value is its
    // immediate result.
    if (result !== COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result as T))
}


/**
 * Same as startUndispatched, with block invoked on receiver.
 */
fun <R, T> startUndispatchedWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, cont)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result as T))
}

fun <R, T> undispatchedResult(
    cont: ScopeCoroutine<T>, value: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(value, cont)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce completes the scope with the block's value; COMPLETING_WAITING_CHILDREN
    // means children are still running, so the caller suspends until they finish.
    val state = cont.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // stack trace recovery only applies when enabled and the caller is a stack frame
        val uCont = cont.uCont
        throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(exception, uCont) else exception
    }
    // unboxState turns the completed state back into the plain value.
    return state.unboxState()
}

fun <R, T> undispatchedResultWithTimeout(
    cont: ScopeCoroutine<T>,
    value: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(value, cont)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = cont.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // Failures other than a timeout of this same coroutine are rethrown, with stack trace
        // recovery under the same conditions as in undispatchedResult.
        if (exception !is TimeoutCancellationException || exception.coroutine !== cont) {
            val uCont = cont.uCont
            throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(exception, uCont) else exception
        }
        // a timeout of this very coroutine yields the block's own failure or result
        if (result is CompletedExceptionally) {
            val uCont = cont.uCont
            throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(result.cause, uCont) else result.cause
        }
        return result
    }
    return state.unboxState()
}
