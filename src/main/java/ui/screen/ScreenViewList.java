package ui.screen;

import X4.a_2;

import android.view.View;

/**
 * Iterable of views that is read and edited by index.
 */
public interface ScreenViewList extends Iterable, a_2 {
   void addView(View view);

   View get(int index);

   void insertView(int index, View view);

   void removeView(int index);

   void replaceView(int index, View view);
}
