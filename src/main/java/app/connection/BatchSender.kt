/*
 * Asks for a connection plan for each token in turn and resumes the caller with the first plan
 * that differs from ConnectionPlan.emptyPlan(). Each request runs inside runBlocking, so tokens
 * are tried one after another and the current thread blocks until each answer arrives.
 */
package app.connection

import app.command.CommandRunnerKt
import app.request.ConnectionPlanRequest
import app.requests.GetConnectionPlanRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object BatchSender
{
   // Requests a plan for each space-separated token and resumes with the first non-empty one, or null.
   suspend fun sendAll(tokens: String): ConnectionPlan? = suspendCancellableCoroutine<ConnectionPlan?>()
   { cont ->
      if (tokens.isEmpty())
      {
         // An empty string resumes with null without sending any request.
         cont.resume(null)
         return@suspendCancellableCoroutine
      }

      // Repeated spaces yield empty tokens that are still requested, e.g. "a  b" gives "a", "",
      // "b".
      val parts = tokens.split(" ")
      for (part in parts)
      {
         val plan = runBlocking()
         {
            val res = suspendCoroutineUninterceptedOrReturn<Any?> { CommandRunnerKt.execute(ConnectionPlanRequest(part), it) } as GetConnectionPlanRequest
            res.plan
         }

         if (plan != ConnectionPlan.emptyPlan())
         {
            cont.resume(plan)
            return@suspendCancellableCoroutine
         }
      }

      cont.resume(null)
   }
}
