package app.lifecycle;

import W4.n_2;

import g5.E_2;
import g5.r0_2;

/**
 * Holds one fixed context; close() passes that same context to r0_2.d and keeps no other state.
 */
public final class CloseableScope implements AutoCloseable, E_2 {
  private final M4.g_2 coroutineContext;

  public CloseableScope(M4.g_2 coroutineContext) {
    n_2.f(coroutineContext, "coroutineContext");
    this.coroutineContext = coroutineContext;
  }

  @Override
  public void close() {
    r0_2.d(t(), null, 1, null);
  }

  @Override
  public M4.g_2 t() {
    return coroutineContext;
  }
}
