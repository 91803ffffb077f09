/*
 * A view element drawn as a thin bar. Its style height is fixed at 1, and binding fills its
 * background with the primary text colour at alpha 48.
 */
package app.portal.builders;

import app.bridge.StringIds;

import kotlin.jvm.internal.Intrinsics;

public final class HeightView extends ViewElement {
   @Override
   public void onBind() {
      this.getInflatedView().setBackgroundColor(ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 48));
   }

   public HeightView(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
      super(viewMaker, parentViewBuilder, StringIds.heightView);
      Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
      Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
      // The "height" attribute is accepted but ignored; the height is always 1
      this.registerAttribute("height", IgnoreTextAction.INSTANCE);
      // fixed(1) is a dp amount rather than a percent, so TabSize.resolve converts it to pixels.
      this.getStyle().setHeight(TabSize.Companion.fixed(1));
   }
}
