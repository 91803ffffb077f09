/*
 * Builds producer coroutines that feed a channel, and lets code inside a producer suspend until
 * its channel closes. produce creates the channel and a ProducerCoroutine, then starts it.
 * awaitClose2 must run inside that coroutine's own Job.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

object ProducerBuilders {
    suspend fun awaitClose2(producer: ProducerScope<*>, block: () -> Unit) {
        // The producer itself is the Job in its own context, so a call from any other coroutine
        // fails here with IllegalStateException from check.
        if (coroutineContext[Job] !== producer) {
            check(
                false,
                { "awaitClose() can only be invoked from the producer context" })
        }
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                producer.invokeOnClose { cont.resume(Unit) }

            }
        } finally {
            // Runs whether the wait ends because the channel closed or because the waiting
            // coroutine was cancelled.
            block()
        }
    }

    fun <E> produce(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = 0,
        onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onCompletion: ((Throwable?) -> Unit)? = null,
        block: suspend ProducerScope<E>.() -> Unit,
    ): ReceiveChannel<E> {
        val channel = createChannel<E>(capacity, onBufferOverflow)
        val newContext = scope.newCoroutineContext(context)
        val coroutine = ProducerCoroutine(newContext, channel)
        // Registered before start, so a block that finishes at once still triggers it.
        onCompletion?.let { coroutine.invokeOnCompletion(it) }
        coroutine.start(start, coroutine, block)
        return coroutine
    }

}
