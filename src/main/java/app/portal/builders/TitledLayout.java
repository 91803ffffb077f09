package app.portal.builders;

import android.view.View;
import android.view.ViewGroup;

import H4.x_2;
import V4.l_2;
import W4.n_2;
import W4.o_2;

/**
 * Container whose children go straight into the view maker's root container. It records a "title"
 * attribute from its children.
 */
public final class TitledLayout extends ContainerBuilder {
   private final boolean fillParent;
   private String title;

   public TitledLayout(ViewMaker viewMaker, boolean fillParent) {
      n_2.f(viewMaker, "viewMaker");
      super(viewMaker, null, 0, 4, null);
      this.fillParent = fillParent;
      this.title = "";
      this.setChildContainer(viewMaker.getRootContainer());
   }

   public static final void access$setTitle(TitledLayout layout, String title) {
      layout.title = title;
   }

   @Override
   public void addView3(View view) {
      n_2.f(view, "view");
      // Keeps the view as this builder's inflated view rather than adding it to a parent.
      this.setInflatedView(view);
   }

   @Override
   protected void onBeforeChild() {
   }

   @Override
   public void onBind() {
   }

   @Override
   protected void registerChildAttributes(AbstractXmlNodeTreeBuilder childBuilder) {
      n_2.f(childBuilder, "childBuilder");

      final class TitleSetter extends o_2 implements l_2 {
         TitleSetter() {
            super(1);
         }

         public final void apply(String value) {
            n_2.f(value, "it");
            TitledLayout.access$setTitle(TitledLayout.this, value);
         }

         @Override
         public Object o(Object o) {
            apply((String) o);
            return x_2.a;
         }
      }

      childBuilder.registerAttribute("title", new TitleSetter());
      // "ttl" is accepted but its value is discarded, so only "title" changes the title.
      childBuilder.registerAttribute("ttl", TitleIgnorer.INSTANCE);
   }

   @Override
   public void addViewWithParams(View childView, LayoutBounds childBounds) {
      n_2.f(childView, "childView");
      n_2.f(childBounds, "childBounds");
      // The child must already have layout params, or the field writes below throw.
      ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
      if (this.fillParent) {
         layoutParams.width = childBounds.getWidth().resolve(this.getViewMaker().getPageWidth());
         layoutParams.height = childBounds.getHeight().resolve(this.getViewMaker().getPageHeight());
      } else {
         // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
         layoutParams.width = -1;
         layoutParams.height = -1;
      }

   }

   public final String getTitle() {
      return this.title;
   }
}
