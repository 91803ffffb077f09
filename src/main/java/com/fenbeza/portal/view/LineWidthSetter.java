/*
 * One-argument function over a mutable property reference: invoke converts its Number argument to
 * float, hands it to the property's set and returns Unit, which lets Separator's animation drive
 * LineWidthFractionProperty.
 */
package com.fenbeza.portal.view;


import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KMutableProperty0;
import kotlin.jvm.functions.Function1;



public final class LineWidthSetter extends FunctionReference implements Function1 {
   public LineWidthSetter(Object target) {
      super(1, target, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.setValue(((Number)value).floatValue());
      return Unit.INSTANCE;
   }

   public final void setValue(float value) {
      ((KMutableProperty0)this.receiver).set(value);
   }
}
