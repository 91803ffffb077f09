/*
 * Starts one-argument suspend blocks without going through an interceptor. `a` builds a
 * continuation that has not started yet, and `d` runs the block at once on the caller's thread.
 * `c` returns a continuation's intercepted form when it has one. In `a` and `d` the completion is
 * wrapped, so a block that ends after suspending passes its value or exception through
 * `invokeSuspend` and on to the completion.
 */
@file:JvmName("c_2")

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Returns a continuation that starts this block with value on its first resume; BaseContinuationImpl receivers
 * use their own create() instead.
 */
fun <T> (suspend (T) -> Any?).a(
    value: T,
    completion: Continuation<Any?>
): Continuation<Any?> {
    // Every wrapper below is built on the probed completion, and that completion is resumed once
    // the block ends.
    val probed = probeCoroutineCreated(completion)
    var continuation: Continuation<Any?>
    // Compiled suspend lambdas extend BaseContinuationImpl and can clone themselves bound to
    // value; any other implementation needs the hand-built state machine below.
    if (this !is BaseContinuationImpl) {
        val context = probed.context
        // RestrictedContinuationImpl is used for an empty context, and ContinuationImpl, which is given the context, otherwise.
        if (context === EmptyCoroutineContext) {
            continuation = object : RestrictedContinuationImpl(probed) {
                // 0: not started, 1: block started, 2: completed
                private var label = 0

                override fun invokeSuspend(o: Result<Any?>): Any? {
                    when (label) {
                        0 -> {
                            label = 1
                            // A failure passed to the first resume is rethrown, so the block is
                            // never started with an error.
                            o.getOrThrow()
                            // On the JVM a one-argument suspend function is callable as a
                            // two-argument function whose last argument is its continuation;
                            // passing this means that a block which suspends later resumes here
                            // with label 1.
                            return (this@a as (T, Continuation<Any?>) -> Any?).invoke(value, this)
                        }
                        1 -> {
                            label = 2
                            o.getOrThrow()
                            // The block's final value becomes this wrapper's result, which the
                            // base class hands on to the completion.
                            return o.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            }
        } else {
            continuation = object : ContinuationImpl(probed, context) {
                // 0: not started, 1: block started, 2: completed
                private var label = 0

                override fun invokeSuspend(o: Result<Any?>): Any? {
                    when (label) {
                        0 -> {
                            label = 1
                            o.getOrThrow()
                            return (this@a as (T, Continuation<Any?>) -> Any?).invoke(value, this)
                        }
                        1 -> {
                            label = 2
                            o.getOrThrow()
                            return o.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            }
        }
    } else {
        continuation = this.create(value, probed)
    }

    return continuation
}

/**
 * Wrapper whose invokeSuspend() returns its input unchanged after getOrThrow (throwOnFailure).
 */
private fun Continuation<Any?>.b(): Continuation<Any?> {
    val context = this.context
    if (context === EmptyCoroutineContext) {
        return object : RestrictedContinuationImpl(this) {
            override fun invokeSuspend(o: Result<Any?>): Any? {
                o.getOrThrow()
                return o.getOrThrow()
            }
        }
    } else {
        return object : ContinuationImpl(this, context) {
            override fun invokeSuspend(o: Result<Any?>): Any? {
                o.getOrThrow()
                return o.getOrThrow()
            }
        }
    }
}

/**
 * For ContinuationImpl, returns intercepted() when non-null; in every other case returns the receiver itself.
 */
fun Continuation<Any?>.c(): Continuation<Any?> {
    if (this is ContinuationImpl) {
        // The context's interceptor is consulted at most once, because ContinuationImpl caches the
        // wrapped continuation it returns.
        val intercepted = this.intercepted()
        if (intercepted != null) {
            return intercepted
        }
    }

    return this
}

fun <T> (suspend (T) -> Any?).d(
    value: T,
    completion: Continuation<Any?>
): Any? {
    // A block that finishes without suspending returns its result directly; otherwise it returns
    // COROUTINE_SUSPENDED and later resumes the b wrapper, which forwards the outcome to
    // completion.
    val wrapped = probeCoroutineCreated(completion).b()
    return (this as (T, Continuation<Any?>) -> Any?).invoke(value, wrapped)
}
