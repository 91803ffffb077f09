/*
 * Builds a CloseableScope on the immediate main dispatcher with a SupervisorJob, so a failing
 * child does not cancel its siblings, while close cancels them all.
 */
package app.lifecycle;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;



public abstract class ScopeFactory {
  public static final CloseableScope create() {
    CoroutineContext context;
    try {
      context = Dispatchers.getMain().getImmediate();
    } catch (NotImplementedError | IllegalStateException e) {
      // Falls back to an empty context when no main dispatcher is available
      context = EmptyCoroutineContext.INSTANCE;
    }
    return new CloseableScope(context.plus(SupervisorKt.SupervisorJob(null)));
  }
}
