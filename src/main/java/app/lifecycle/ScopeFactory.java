package app.lifecycle;

import H4.m_2;

import g5.G0_2;
import g5.Q_2;

public abstract class ScopeFactory {
  public static final CloseableScope create() {
    M4.g_2 context;
    try {
      context = Q_2.c().w0();
    } catch (m_2 | IllegalStateException e) {
      // Falls back to an empty context when no main dispatcher is available
      context = M4.h_2.e;
    }
    // The G0_2.b element is added to whichever context was chosen, including the empty fallback.
    return new CloseableScope(context.q0(G0_2.b(null, 1, null)));
  }
}
