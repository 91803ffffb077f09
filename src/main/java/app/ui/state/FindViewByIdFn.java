/*
 * Two-argument function that looks up a child view by id inside the given view. Invoke unboxes the
 * id, and a missing view comes back as null.
 */
package app.ui.state;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.view.View;

final class FindViewByIdFn extends Lambda implements Function2 {
   public static final FindViewByIdFn INSTANCE = new FindViewByIdFn();

   FindViewByIdFn() {
      super(2);
   }

   public final View findChildView(View view, int id) {
      return view.findViewById(id);
   }

   @Override
   public Object invoke(Object view, Object id) {
      return this.findChildView((View)view, ((Number)id).intValue());
   }
}
