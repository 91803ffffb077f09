package com.fenbeza.portal.view;

import lang.Unit;

import functional.UnaryFunction;

import reflect.MutableFloatValue;

import W4.FunctionReference;

/**
 * Animator callback that converts each animated Number to float and writes it through the wrapped
 * receiver's set, returning Unit.
 */
public final class LineWidthSetter extends FunctionReference implements UnaryFunction {
   public LineWidthSetter(Object target) {
      super(1, target, MutableFloatValue.class, "set", "set(Ljava/lang/Object;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.setValue(((Number)value).floatValue());
      return Unit.INSTANCE;
   }

   public final void setValue(float value) {
      ((MutableFloatValue)this.receiver).set(value);
   }
}
