/*
 * Property reference to a Separator's line width fraction: get reads it through Separator's static
 * accessor, and set takes any Number, converts it to float and applies it.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.MutablePropertyReference0Impl;


final class LineWidthFractionProperty extends MutablePropertyReference0Impl {
   LineWidthFractionProperty(Object target) {
      super(target, Separator.class, "lineWidthFraction", "getLineWidthFraction()F", 0);
   }

   @Override
   public Object get() {
      return Separator.access$getLineWidthFraction((Separator)this.receiver);
   }

   @Override
   public void set(Object value) {
      Separator.access$setLineWidthFraction((Separator)this.receiver, ((Number)value).floatValue());
   }
}
