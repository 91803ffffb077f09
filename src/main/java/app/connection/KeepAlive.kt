/*
 * Watches a connection by queuing a ping after 10 s without bus traffic and disconnecting if no
 * pong clears awaitingPong before pongTimer expires. start() subscribes to pongs, launches a
 * collector that stops the monitor on DISCONNECTED, and posts pingTick every 3 s on a Handler;
 * stop() cancels the collector and pending ticks.
 */
package app.connection

import android.content.Context
import android.os.Handler
import app.connection2.CommandProcessor
import app.connection2.ConnectionManager
import app.network.incoming.PongCommand
import app.network.outgoing.PingCommand
import app.ui.state.CountdownTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KeepAlive(
   private val context: Context,
   val connectionKeeper: ConnectionManager,
   private val commandBus: CommandProcessor,
)
{
   private val handler = Handler()
   val isRunning get() = !stopped
   private var job: Job? = null
   private val pongTimer = CountdownTimer(0, 0, 10000L)
   private var awaitingPong = false
   private var stopped = true

   companion object
   {
   }

   private fun onDisconnected()
   {
      awaitingPong = false
      stop()
   }

   private fun onPongCommand(cmd: PongCommand)
   {
      awaitingPong = false
   }

   fun start()
   {
      // Calling start() while already running throws IllegalStateException.
      check(stopped)
      commandBus.subscribe(PongCommand::class.java, ::onPongCommand)

      job = MainScope().launch()
      {
         connectionKeeper.state.collect()
         {
            if (it == ConnectionManager.ConnectionState.DISCONNECTED)
            {
               onDisconnected()
            }
         }
      }
      stopped = false
      handler.postDelayed({ pingTick() }, 3000)
   }

   fun stop()
   {
      if (!stopped)
      {
         stopped = true
         job?.cancel()
         job = null
         handler.removeCallbacksAndMessages(null)
         commandBus.registerSubscriber(::onPongCommand)
      }
   }

   // Sends a ping after 10 s without traffic and disconnects if the pong does not arrive in time.
   private fun pingTick()
   {
      // stop() also removes the posted callback; this check ends a tick that is already under way.
      if (stopped)
      {
         return
      }

      // While a pong is pending, no further ping is sent; each tick only checks the timer.
      if (awaitingPong)
      {
         if (pongTimer.isExpired)
         {
            awaitingPong = false
            connectionKeeper.disconnect(false)
            // Returning here skips rescheduling, so ticks end after a timeout.
            return
         }
      }
      else if ((System.currentTimeMillis() - commandBus.lastUpdate) > 10000)
      {
         // E.g. lastUpdate 12000 ms ago gives 12000 > 10000, so the timer starts and one ping is
         // queued.
         pongTimer.start()
         awaitingPong = true
         commandBus.queueOutgoing(PingCommand())
      }

      handler.postDelayed({ pingTick() }, 3000)
   }
}
