/*
 * Contract for objects that save their state to a Parcelable and restore it from one.
 */
package ui.holder;

import android.os.Parcelable;

public interface StateSaver {
   void restoreState(Parcelable state);

   Parcelable saveState();
}
