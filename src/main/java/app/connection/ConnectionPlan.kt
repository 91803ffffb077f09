package app.connection

/**
 * The server addresses fetched by ConnectionPlanRequest (GetConnectionPlanRequest.getPlan), one
 * entry per line of the response, in the order given. Two plans are equal when their entries are;
 * BatchSender skips a plan equal to emptyPlan().
 */
data class ConnectionPlan(val entries: List<String>)
{
   companion object factory
   {
      private val EMPTY = ConnectionPlan(emptyList())

      fun emptyPlan(): ConnectionPlan = EMPTY

      /**
       * Splits the response into lines. With trimEntries each line is trimmed first; blank lines
       * are always dropped, so a blank response gives a plan equal to emptyPlan().
       */
      fun parse(text: String, trimEntries: Boolean): ConnectionPlan =
         ConnectionPlan(
            text.lines()
               .map { if (trimEntries) it.trim() else it }
               .filter { it.isNotBlank() }
         )
   }
}
