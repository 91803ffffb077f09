/*
 * Singleton property reference that reads the tab list from an OptionsTabsResponse. runWhenReady
 * passes it to CommandFuture so its handler receives that list.
 */
package app.zalnovio.screens;

import app.net.response.OptionsTabsResponse;
import kotlin.jvm.internal.PropertyReference1Impl;

final class OptionsTabsProperty extends PropertyReference1Impl {
   public static final OptionsTabsProperty INSTANCE = new OptionsTabsProperty();

   OptionsTabsProperty() {
      super(OptionsTabsResponse.class, "optionsTabs", "getOptionsTabs()Ljava/util/List;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((OptionsTabsResponse)receiver).getOptionsTabs();
   }
}
