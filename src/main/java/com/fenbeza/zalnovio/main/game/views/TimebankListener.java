package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;



/**
 * Passes the blink flag to each timebank listener; each listener is a Function1 taking that
 * Boolean.
 */
final class TimebankListener
  extends Lambda
  implements Function1
{
  final boolean enabled;

  TimebankListener(boolean paramBoolean)
  {
    super(1);
    this.enabled = paramBoolean;
  }

  public final void invoke(Function1 paramFunction1)
  {
    Intrinsics.checkNotNullParameter(paramFunction1, "$this$invoke");
    paramFunction1.invoke(Boolean.valueOf(this.enabled));
  }

  @Override
  public Object invoke(Object paramObject)
  {
    invoke((Function1)paramObject);
    return Unit.INSTANCE;
  }
}
