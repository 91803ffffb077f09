package app.ui.state;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewFinders {
   /**
    * Declared to return Void, but it never returns because reportMissingView always throws.
    */
   public static final Void throwViewNotFound(int id, c5.i_2 property) {
      return reportMissingView(id, property);
   }

   /**
    * The id is checked only when the finder runs; a missing view throws IllegalStateException
    * naming the id.
    */
   public static final Y4.a_2 findView(View view, int id) {
      return singleViewFinder(id, defaultFinder(view));
   }

   /**
    * Every id must resolve. The first missing one throws, and the views come back in ids order.
    */
   public static final Y4.a_2 findViews(View view, int... ids) {
      return multiViewFinder(ids, defaultFinder(view));
   }

   /**
    * Ignores view; lookups go through findViewById on the thisRef given when the finder runs.
    */
   private static final V4.p_2 defaultFinder(View view) {
      return FindViewByIdFn.INSTANCE;
   }

   private static final UnsafeLazy singleViewFinder(int id, V4.p_2 finder) {
      final class SingleViewFinder extends W4.o_2 implements V4.p_2 {
         SingleViewFinder() {
            super(2);
         }

         public final View find(Object thisRef, c5.i_2 desc) {
            View view = (View)finder.l(thisRef, id);
            if (view == null) {
               ViewFinders.throwViewNotFound(id, desc);
               // Never reached, because throwViewNotFound has already thrown.
               throw new H4.e_2();
            } else {
               return view;
            }
         }

         @Override
         public Object l(Object thisRef, Object desc) {
            return this.find(thisRef, (c5.i_2)desc);
         }
      }

      return new UnsafeLazy(new SingleViewFinder());
   }

   private static final UnsafeLazy multiViewFinder(int[] ids, V4.p_2 finder) {
      final class MultiViewFinder extends W4.o_2 implements V4.p_2 {
         MultiViewFinder() {
            super(2);
         }

         public final List findAll(Object thisRef, c5.i_2 desc) {
            int[] viewIds = ids;
            V4.p_2 viewFinder = finder;
            // Sized to ids.length, since each id adds exactly one view or throws.
            ArrayList views = new ArrayList(viewIds.length);

            for (int id : viewIds) {
               View view = (View)viewFinder.l(thisRef, id);
               if (view == null) {
                  ViewFinders.throwViewNotFound(id, desc);
                  throw new H4.e_2();
               }

               views.add(view);
            }

            return views;
         }

         @Override
         public Object l(Object thisRef, Object desc) {
            return this.findAll(thisRef, (c5.i_2)desc);
         }
      }

      return new UnsafeLazy(new MultiViewFinder());
   }

   /**
    * Always throws. E.g. id 42 gives a message starting "View ID 42 for '".
    */
   private static final Void reportMissingView(int id, c5.i_2 property) {
      StringBuilder message = new StringBuilder();
      message.append("View ID ");
      message.append(id);
      message.append(" for '");
      message.append(property.b());
      message.append("' not found.");
      throw new IllegalStateException(message.toString());
   }
}
