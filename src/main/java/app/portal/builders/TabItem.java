/*
 * Pairs a tab's caption with the view shown as that tab's page. The caption is fixed at
 * construction, while the view is attached later through setView or the public field.
 */
package app.portal.builders;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem {
   private final TabCaption caption;
   public View view;

   public final TabCaption getCaption() {
      return this.caption;
   }

   public final View getView() {
      View view = this.view;
      if (view == null) {
         // Reading the view before it is assigned throws an uninitialized-property exception
         // instead of returning null.
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      return view;
   }

   public final void setView(View view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.view = view;
   }

   public TabItem(TabCaption caption) {
      Intrinsics.checkNotNullParameter(caption, "caption");
      this.caption = caption;
   }
}
