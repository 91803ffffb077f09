package app.ui.state;

import android.view.View;

/**
 * thisRef must be a View; any other type fails the cast with ClassCastException.
 */
final class FindViewByIdFn extends W4.o_2 implements V4.p_2 {
   public static final FindViewByIdFn INSTANCE = new FindViewByIdFn();

   FindViewByIdFn() {
      super(2);
   }

   public final View findChildView(View view, int id) {
      return view.findViewById(id);
   }

   @Override
   public Object l(Object view, Object id) {
      // The id must be a Number; its int value is passed to findViewById.
      return this.findChildView((View)view, ((Number)id).intValue());
   }
}
