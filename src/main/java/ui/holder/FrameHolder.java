/*
 * Recycler view holder whose item view is a full-size FrameLayout with a freshly generated id,
 * built only through create.
 */
package ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameHolder extends RecyclerView.ViewHolder {
   private FrameHolder(FrameLayout view) {
      super(view);
   }

   static FrameHolder create(ViewGroup container) {
      FrameLayout v = new FrameLayout(container.getContext());
      // -1 is MATCH_PARENT for both width and height.
      v.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      v.setId(View.generateViewId());
      // The holder's state is restored by its owner, not by the view.
      v.setSaveEnabled(false);
      return new FrameHolder(v);
   }

   FrameLayout getFrameLayout() {
      // The cast holds because the only constructor takes a FrameLayout.
      return (FrameLayout)this.itemView;
   }
}
