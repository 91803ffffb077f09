/*
 * Pairs a fixed value with a two-argument callback. The callback always receives that value first,
 * and second either the given argument or null.
 */
package app.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;



final class CallbackHolder {
  private final Object value;
  private final Function2 callback;

  public CallbackHolder(Object value, Function2 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.value = value;
    this.callback = callback;
  }

  public final Object getValue() {
    return this.value;
  }

  /**
   * Same as calling deliver with null.
   */
  public final void deliverEmpty() {
    this.callback.invoke(this.value, null);
  }

  public final void deliver(Object arg) {
    this.callback.invoke(this.value, arg);
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
