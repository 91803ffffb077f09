/*
 * Visits each timebank observer, calling it with the stored enabled flag. ZalnovioAvatarView
 * passes an instance to forEachObserver when a timebank countdown starts.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;



final class TimebankListener
  extends Lambda
  implements Function1
{
  final boolean enabled;

  TimebankListener(boolean enabled)
  {
    super(1);
    this.enabled = enabled;
  }

  public final void invoke(Function1 listener)
  {
    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
    listener.invoke(Boolean.valueOf(this.enabled));
  }

  /**
   * The generic entry point casts its argument to Function1 and returns Unit.
   */
  @Override
  public Object invoke(Object listener)
  {
    invoke((Function1)listener);
    return Unit.INSTANCE;
  }
}
