/*
 * An iterable list of views with index-based insert, remove and replace operations.
 */
package ui.screen;


import kotlin.jvm.internal.markers.KMappedMarker;
import android.view.View;

public interface ScreenViewList extends Iterable<View>, KMappedMarker {
   void addView(View view);

   View get(int index);

   void insertView(int index, View view);

   void removeView(int index);

   void replaceView(int index, View view);
}
