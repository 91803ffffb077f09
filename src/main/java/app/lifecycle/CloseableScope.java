/*
 * Coroutine scope over a fixed context that can also be used as an AutoCloseable; closing it
 * cancels the context's Job, and with it the coroutines started in the scope.
 */
package app.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;



public final class CloseableScope implements AutoCloseable, CoroutineScope {
  private final CoroutineContext coroutineContext;

  public CloseableScope(CoroutineContext coroutineContext) {
    Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
    this.coroutineContext = coroutineContext;
  }

  @Override
  public void close() {
    JobKt.cancel(getCoroutineContext(), null);
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return coroutineContext;
  }
}
