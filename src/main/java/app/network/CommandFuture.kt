/*
 * Sends one command packet and completes with a value taken from the first incoming packet of the
 * given class. A response completes the FutureTask through `set()`, and a disconnect cancels it.
 * Either way `done()` stops the state watcher and calls the callback, passing null when the task
 * was cancelled. If the connection is down at construction, nothing is sent and the callback gets
 * null at once.
 */
package app.network

import android.content.Context
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.connection2.ConnectionManager
import app.connection2.ConnectionManager.ConnectionState
import connection.Packet
import connection.OutboundPacket
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class CommandFuture<C : OutboundPacket, T : Packet, R>(
    private val context: Context,
    private val command: C,
    clazz: Class<out T>,
    private val responseGetter: (T) -> R?,
    private val callback: (C, R?) -> Unit
) : FutureTask<Any?>(Callable<Any?> { throw IllegalStateException() }) {
    // The task is never run; its result is only supplied through set()

    private val client: CommandDispatcher = context.getServiceLocator().commandDispatcher
    private val connectionState: ConnectionManager = context.getServiceLocator().connectionManager
    private val listener = QueryResultHandler(this)
    private val job: Job?

    init {
        if (connectionState.isConnected()) {
            // The handler is subscribed before the command is queued, so a response that arrives
            // quickly is not missed.
            client.subscribe(clazz, listener)
            job = MainScope().launch {
                connectionState.getState().collect {
                    if (it == ConnectionState.DISCONNECTED) cancelTask()
                }
            }
            client.queueOutgoing(command)
        } else {
            job = null
            callback.invoke(command, null)
        }

    }

    private fun cancelTask() {
        // cancel(false) does not interrupt; once set() or cancel() has won, later calls have no
        // effect, so done() sees only the first outcome.
        cancel(false)
    }

    private fun setResult(response: Packet) {
        @Suppress("UNCHECKED_CAST")
        set(responseGetter.invoke(response as T))
    }

    override fun done() {
        client.registerSubscriber(listener)
        if (job != null) {
            job.cancel()
        }
        // get() cannot block here, because done() runs only after the task has completed.
        val result = if (isCancelled()) null else get()
        @Suppress("UNCHECKED_CAST")
        callback.invoke(command, result as R?)
    }

    class QueryResultHandler(private val query: CommandFuture<*, *, *>) : (Packet) -> Unit {
        private val createdAt = System.currentTimeMillis()

        override fun invoke(p1: Packet) {
            query.setResult(p1)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueryResultHandler) return false
            // Two handlers are equal only when they wrap the same future and were built in the
            // same millisecond.
            return createdAt == other.createdAt && query === other.query
        }

        override fun hashCode(): Int {
            return query.hashCode() * 31 + createdAt.hashCode()
        }
    }
}
