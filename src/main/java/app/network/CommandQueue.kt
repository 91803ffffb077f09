/*
 * Serializes request and response exchanges over one dispatcher subscription. Requests wait in
 * `pending`, and only the head request is on the wire at any time. A response goes to the head's
 * callback; the head is then dropped and the next request is sent. A disconnect, `stop()` or
 * `close()` calls `deliverEmpty` on every holder. After `close()`, `enqueue` fails its check.
 */
package app.network

import android.content.Context
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.connection2.ConnectionManager
import app.connection2.ConnectionManager.ConnectionState
import java.io.Closeable
import connection.Packet
import connection.OutboundPacket
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.LinkedList

open class CommandQueue(
    private val appContext: Context,
    private val requestGenerator: (Any?) -> Any?,
    clazz: Class<out Packet>,
    private val responseGetter: (Packet) -> Any?
) : Closeable {
    private var closed = false
    private val client: CommandDispatcher =
        appContext.getServiceLocator().commandDispatcher
    private val connectionState: ConnectionManager =
        appContext.getServiceLocator().connectionManager
    /**
     * Guards pending and closed across onCommand, cancelPending, close and enqueue.
     */
    private val lock: Any = Any()
    private val pending: LinkedList<CallbackHolder>
    private val job: Job

    init {
        pending = LinkedList<CallbackHolder>()
        client.subscribe(clazz, ::onCommand)
        job = MainScope().launch {
            connectionState.getState().collect {
                if (it == ConnectionState.DISCONNECTED) cancelPending()
            }
        }
    }

    private fun sendRequest(request: Any?) {
        val comm = requestGenerator.invoke(request) as OutboundPacket
        client.queueOutgoing(comm)
    }

    private fun onCommand(command: Packet) {
        // A packet leaves the queue untouched when shouldBypass accepts it or when responseGetter
        // returns null for it.
        if (!this.shouldBypass(command)) {
            val response = responseGetter.invoke(command)
            if (response != null) {
                synchronized(lock) {
                    // A response that arrives with nothing pending, or after close, is dropped.
                    if (pending.isEmpty() || closed) return
                    val call = pending.first
                    try {
                        call.deliver(response)
                    } catch (e: Exception) {
                        // Exceptions from the callback are ignored so the queue keeps going
                    }
                    // The head is removed after its callback runs, even if that callback threw, so
                    // the next request is sent in either case.
                    pending.removeFirst()
                    if (!pending.isEmpty()) {
                        // For example, with requests A, B and C queued, A's response removes A and
                        // sends B; C stays unsent until B is answered.
                        sendRequest(pending[0].value)
                    }
                }
            }
        }
    }

    private fun cancelPending() {
        synchronized(lock) {
            val iterator = pending.iterator()

            while (iterator.hasNext()) {
                val element = iterator.next()
                element.deliverEmpty()
            }

            pending.clear()
        }
    }

    /**
     * Answers every pending request empty; the queue stays open for later requests.
     */
    fun stop() {
        cancelPending()
    }

    override fun close() {
        check(!closed)
        client.registerSubscriber(::onCommand)
        job.cancel()

        synchronized(lock) {
            closed = true
            if (!pending.isEmpty()) {
                val iterator = pending.iterator()

                while (iterator.hasNext()) {
                    val element = iterator.next()
                    element.deliverEmpty()
                }

                pending.clear()
            }

        }
    }

    fun enqueue(request: Any?, callback: (Any?, Any?) -> Unit) {
        check(!closed)
        // When offline, the callback gets null at once and the request is never queued.
        if (!connectionState.isConnected()) {
            callback.invoke(request, null)
        } else {
            val call = CallbackHolder(request, callback)

            synchronized(lock) {
                pending.add(call)

                // A size of one means the queue was empty and no request is in flight, so this one
                // is sent now; otherwise it waits for onCommand to send it.
                if (pending.size == 1) {
                    sendRequest(request)
                }
            }

        }
    }

    protected open fun shouldBypass(command: Packet): Boolean {
        return false
    }

    companion object
}
