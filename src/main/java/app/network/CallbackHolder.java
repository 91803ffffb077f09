package app.network;

import V4.p_2;

import W4.n_2;

/**
 * Keeps a value with its callback. The value is always passed as the first callback argument, and
 * it may be null.
 */
final class CallbackHolder {
  private final Object value;
  private final p_2 callback;

  public CallbackHolder(Object value, p_2 callback) {
    n_2.f(callback, "callback");
    this.value = value;
    this.callback = callback;
  }

  public final Object getValue() {
    return this.value;
  }

  /**
   * Passes null as the second argument.
   */
  public final void deliverEmpty() {
    this.callback.l(this.value, null);
  }

  public final void deliver(Object arg) {
    this.callback.l(this.value, arg);
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
