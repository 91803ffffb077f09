@file:JvmName("c_2")

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Returns a continuation that starts this block with value on its first resume; O4.a_2 receivers
 * use their own b() instead.
 */
fun <T> (suspend (T) -> Any?).a(
    value: T,
    completion: Continuation<Any?>
): Continuation<Any?> {
    val probed = O4.h_2.a(completion)
    var continuation: Continuation<Any?>
    if (this !is O4.a_2) {
        val context = probed.context
        // O4.j_2 is used for an empty context, and O4.d_2, which is given the context, otherwise.
        if (context === EmptyCoroutineContext) {
            continuation = object : O4.j_2(probed) {
                // 0: not started, 1: block started, 2: completed
                private var label = 0

                override fun q(o: Any?): Any? {
                    when (label) {
                        0 -> {
                            label = 1
                            H4.p_2.b(o)
                            // The block runs with this object as its continuation, so the block's
                            // result resumes it at label 1.
                            return (this@a as (T, Continuation<Any?>) -> Any?).invoke(value, this)
                        }
                        1 -> {
                            label = 2
                            H4.p_2.b(o)
                            // The second resume passes the block's result straight through, and
                            // any further resume throws.
                            return o
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            }
        } else {
            continuation = object : O4.d_2(probed, context) {
                // 0: not started, 1: block started, 2: completed
                private var label = 0

                override fun q(o: Any?): Any? {
                    when (label) {
                        0 -> {
                            label = 1
                            H4.p_2.b(o)
                            return (this@a as (T, Continuation<Any?>) -> Any?).invoke(value, this)
                        }
                        1 -> {
                            label = 2
                            H4.p_2.b(o)
                            return o
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            }
        }
    } else {
        continuation = this.b(value, probed)
    }

    return continuation
}

/**
 * Wrapper whose q() returns its input unchanged after H4.p_2.b.
 */
private fun Continuation<Any?>.b(): Continuation<Any?> {
    val context = this.context
    if (context === EmptyCoroutineContext) {
        return object : O4.j_2(this) {
            override fun q(o: Any?): Any? {
                H4.p_2.b(o)
                return o
            }
        }
    } else {
        return object : O4.d_2(this, context) {
            override fun q(o: Any?): Any? {
                H4.p_2.b(o)
                return o
            }
        }
    }
}

/**
 * For O4.d_2, returns v() when non-null; in every other case returns the receiver itself.
 */
fun Continuation<Any?>.c(): Continuation<Any?> {
    if (this is O4.d_2) {
        val intercepted = this.v()
        if (intercepted != null) {
            return intercepted
        }
    }

    return this
}

/**
 * Unlike a(), this runs the block immediately and returns its result instead of a continuation.
 */
fun <T> (suspend (T) -> Any?).d(
    value: T,
    completion: Continuation<Any?>
): Any? {
    val wrapped = O4.h_2.a(completion).b()
    return (this as (T, Continuation<Any?>) -> Any?).invoke(value, wrapped)
}
