/*
 * A view element with no attributes and no binding work of its own. It only takes up space, using
 * what the base ViewElement builds for its id.
 */
package app.portal.builders;

import app.bridge.StringIds;

import kotlin.jvm.internal.Intrinsics;

public final class SpacerView extends ViewElement {
   @Override
   public void onBind() {
   }

   public SpacerView(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
      super(viewMaker, parentViewBuilder, StringIds.spacerView);
      Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
      Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
   }
}
