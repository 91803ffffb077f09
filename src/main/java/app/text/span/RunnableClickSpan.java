package app.text.span;

import W4.n_2;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Runs a stored action on tap, so link text needs no listener of its own.
 */
public final class RunnableClickSpan extends ClickableSpan {
   private Runnable action;

   RunnableClickSpan(Runnable action) {
      this.action = action;
   }

   @Override
    public void onClick(View widget) {
      n_2.f(widget, "widget");
      // A null action makes the tap do nothing.
      if (this.action != null) {
         this.action.run();
      }
   }
}
