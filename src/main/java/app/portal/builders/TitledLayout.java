/*
 * Builds a container that adopts each added view as its inflated view, replacing any earlier one,
 * and that takes its title from child attributes. The constructor points children at the view
 * maker's root container. Each child builder then gets a "title" attribute that writes into this
 * layout's title field and a "ttl" attribute that is ignored. When a child view is laid out,
 * fillParent chooses its size: either its bounds resolved against the page size, or -1 in both
 * dimensions.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;


public final class TitledLayout extends ContainerBuilder {
   private final boolean fillParent;
   private String title;

   public TitledLayout(ViewMaker viewMaker, boolean fillParent) {
      super(viewMaker, null, 0, 4, null);
      Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
      this.fillParent = fillParent;
      this.title = "";
      this.setChildContainer(viewMaker.getRootContainer());
   }

   public static final void access$setTitle(TitledLayout layout, String title) {
      // Static accessor that lets the local TitleSetter class write the private title field.
      layout.title = title;
   }

   @Override
   public void addView(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.setInflatedView(view);
   }

   @Override
   protected void onBeforeChild() {
   }

   @Override
   public void onBind() {
   }

   @Override
   protected void registerChildAttributes(ViewElement childBuilder) {
      Intrinsics.checkNotNullParameter(childBuilder, "childBuilder");

      final class TitleSetter extends Lambda implements Function1 {
         TitleSetter() {
            super(1);
         }

         public final void apply(String value) {
            Intrinsics.checkNotNullParameter(value, "it");
            // Each call overwrites title, so when several children set it, the last value applied
            // wins.
            TitledLayout.access$setTitle(TitledLayout.this, value);
         }

         @Override
         public Object invoke(Object o) {
            apply((String) o);
            return Unit.INSTANCE;
         }
      }

      childBuilder.registerAttribute("title", new TitleSetter());
      childBuilder.registerAttribute("ttl", TitleIgnorer.INSTANCE);
   }

   @Override
   public void addViewWithParams(View childView, LayoutBounds childBounds) {
      Intrinsics.checkNotNullParameter(childView, "childView");
      Intrinsics.checkNotNullParameter(childBounds, "childBounds");
      ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
      if (this.fillParent) {
         // Width resolves against the page width and height against the page height, each taken
         // from the view maker at layout time.
         layoutParams.width = childBounds.getWidth().resolve(this.getViewMaker().getPageWidth());
         layoutParams.height = childBounds.getHeight().resolve(this.getViewMaker().getPageHeight());
      } else {
         // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so with fillParent false the child matches
         // its parent in both directions.
         layoutParams.width = -1;
         layoutParams.height = -1;
      }

   }

   public final String getTitle() {
      return this.title;
   }
}
