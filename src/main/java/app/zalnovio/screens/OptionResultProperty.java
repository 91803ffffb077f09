/*
 * Singleton property reference that reads the result from a SetOptionResponse. applyOption passes
 * it to CommandFuture, so its handler receives that Choice.
 */
package app.zalnovio.screens;

import app.net.response.SetOptionResponse;
import kotlin.jvm.internal.PropertyReference1Impl;

final class OptionResultProperty extends PropertyReference1Impl {
   public static final OptionResultProperty INSTANCE = new OptionResultProperty();

   OptionResultProperty() {
      super(SetOptionResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/SetOptionResult;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((SetOptionResponse)receiver).getResult();
   }
}
