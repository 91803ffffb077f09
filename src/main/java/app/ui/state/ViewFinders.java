/*
 * Builds read-only property delegates that look up one view, or a list of views, by id when the
 * property is read. A missing view fails with an IllegalStateException naming the id and the
 * property. Each delegate wraps a lookup function in UnsafeLazy. The default lookup is
 * findViewById on the object that owns the property.
 */
package app.ui.state;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewFinders {
   public static final Void throwViewNotFound(int id, KProperty property) {
      return reportMissingView(id, property);
   }

   public static final <V extends View> ReadOnlyProperty<View, V> findView(View view, int id) {
      return singleViewFinder(id, defaultFinder(view));
   }

   public static final ReadOnlyProperty findViews(View view, int... ids) {
      return multiViewFinder(ids, defaultFinder(view));
   }

   /**
    * The view argument is not used: FindViewByIdFn searches the property's owner, passed as
    * thisRef, which must therefore be a View.
    */
   private static final Function2 defaultFinder(View view) {
      return FindViewByIdFn.INSTANCE;
   }

   private static final UnsafeLazy singleViewFinder(int id, Function2 finder) {
      final class SingleViewFinder extends Lambda implements Function2 {
         SingleViewFinder() {
            super(2);
         }

         public final View find(Object thisRef, KProperty desc) {
            View view = (View)finder.invoke(thisRef, id);
            if (view == null) {
               ViewFinders.throwViewNotFound(id, desc);
               // reportMissingView always throws, so this line is never reached.
               throw new KotlinNothingValueException();
            } else {
               return view;
            }
         }

         @Override
         public Object invoke(Object thisRef, Object desc) {
            return this.find(thisRef, (KProperty)desc);
         }
      }

      return new UnsafeLazy(new SingleViewFinder());
   }

   private static final UnsafeLazy multiViewFinder(int[] ids, Function2 finder) {
      final class MultiViewFinder extends Lambda implements Function2 {
         MultiViewFinder() {
            super(2);
         }

         /**
          * Views come back in the order of ids, and the first missing id aborts the lookup. An
          * empty id list gives an empty list.
          */
         public final List findAll(Object thisRef, KProperty desc) {
            int[] viewIds = ids;
            Function2 viewFinder = finder;
            ArrayList views = new ArrayList(viewIds.length);

            for (int id : viewIds) {
               View view = (View)viewFinder.invoke(thisRef, id);
               if (view == null) {
                  ViewFinders.throwViewNotFound(id, desc);
                  throw new KotlinNothingValueException();
               }

               views.add(view);
            }

            return views;
         }

         @Override
         public Object invoke(Object thisRef, Object desc) {
            return this.findAll(thisRef, (KProperty)desc);
         }
      }

      return new UnsafeLazy(new MultiViewFinder());
   }

   /**
    * For id 7 on a property named title, the message reads: View ID 7 for 'title' not found.
    */
   private static final Void reportMissingView(int id, KProperty property) {
      StringBuilder message = new StringBuilder();
      message.append("View ID ");
      message.append(id);
      message.append(" for '");
      message.append(property.getName());
      message.append("' not found.");
      throw new IllegalStateException(message.toString());
   }
}
