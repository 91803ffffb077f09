/*
 * Clickable span that runs a stored Runnable when clicked, and does nothing if that Runnable is
 * null.
 */
package app.text.span;


import kotlin.jvm.internal.Intrinsics;
import android.text.style.ClickableSpan;
import android.view.View;

public final class RunnableClickSpan extends ClickableSpan {
   private Runnable action;

   RunnableClickSpan(Runnable action) {
      this.action = action;
   }

   @Override
    public void onClick(View widget) {
      Intrinsics.checkNotNullParameter(widget, "widget");
      if (this.action != null) {
         this.action.run();
      }
   }
}
