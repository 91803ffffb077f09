package app.network;

import H4.x_2;

import V4.p_2;

import W4.n_2;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.w_2;

/**
 * Forwards at most one call to the delegate, and none once the owner has reached ON_DESTROY.
 */
public final class LifecycleCallback implements p_2 {
  private final p_2 delegate;
  private boolean active;

  public LifecycleCallback(w_2 lifecycleOwner, p_2 callback) {
    n_2.f(lifecycleOwner, "lifecycleOwner");
    n_2.f(callback, "callback");
    this.delegate = callback;
    this.active = true;
    lifecycleOwner.G().a(new s_2() {
      @Override
      public void f(w_2 source, m_2.a_2 event) {
        n_2.f(source, "source");
        n_2.f(event, "event");
        // Destruction turns off delivery even if no call has arrived yet.
        if (event == m_2.a_2.ON_DESTROY) {
          setActive(false);
        }
        // Any event seen while inactive removes this observer, including the first event after a
        // delivery.
        if (!isActive()) {
          source.G().e(this);
        }
      }
    });
  }

  private boolean isActive() { return this.active; }
  private void setActive(boolean value) { this.active = value; }

  public void invoke(Object p1, Object p2) {
    if (this.active) {
      this.delegate.l(p1, p2);
    }
    // Cleared after every call, so the second and later calls are dropped.
    this.active = false;
  }

  @Override
  public Object l(Object p1, Object p2) {
    invoke(p1, p2);
    return x_2.a;
  }
}
