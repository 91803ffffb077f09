package app.board.moves

import android.content.Context
import app.connection2.ConnectionManager
import app.zalnovio.screens.serviceLocator
import app.core2.MainThreadDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Scheduled action that marks moves as done after a timeout.
 *
 * Observes ConnectionManager.getState() and stops itself when the
 * connection drops.
 */
class AutoDoneTimer(context: Context) {

    private val scheduler: MainThreadDispatcher
    private val connectionState: ConnectionManager

    private var pendingCallback: Runnable? = null
    var startedAt: Long = 0L
        private set
    var deadline: Long = 0L
        private set
    private var running = false
    private var job: Job? = null

    val isRunning: Boolean get() = running

    init {
        val locator = context.serviceLocator()
        scheduler = locator.mainThreadDispatcher
        connectionState = locator.connectionManager
    }

    /** Start a timer that fires after [delayMillis]. Auto-cancels on disconnect. */
    fun start(delayMillis: Long, callback: () -> Unit) {
        // Cancel existing scheduled action
        pendingCallback?.let { scheduler.cancel(it) }
        job?.cancel()

        running = true
        startedAt = System.currentTimeMillis()
        // For example, startedAt 1000 plus a delayMillis of 5000 gives a deadline of 6000.
        deadline = startedAt + delayMillis

        // Observe connection state — cancel on disconnect
        job = MainScope().launch {
            // A disconnect stops the timer, which cancels the pending callback and this collecting
            // job.
            connectionState.getState().collect { if (it == ConnectionManager.ConnectionState.DISCONNECTED) cancel() }
        }

        // Schedule the delayed action
        pendingCallback = scheduler.postDelayedAction(delayMillis, callback)
    }

    /**
     * This can be called when nothing is scheduled, since each reference is null-checked. It
     * resets the timestamps to 0 and isRunning to false.
     */
    fun stop() {
        job?.cancel()
        job = null
        pendingCallback?.let { scheduler.cancel(it) }
        running = false
        startedAt = 0L
        deadline = 0L
    }

    private fun cancel() { stop() }
}
