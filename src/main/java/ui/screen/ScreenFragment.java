/*
 * Base fragment that gives each child GameFragment a ScreenInfo from createScreenInfo as the child
 * attaches. It does this by hooking the child fragment manager in onAttach.
 */
package ui.screen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class ScreenFragment<T extends ScreenInfo> extends GameFragment<T> {
   public ScreenFragment() {
      // Passes mask 1, so the layout id becomes 0.
      this(0, 1, (DefaultConstructorMarker)null);
   }

   public ScreenFragment(int layoutId) {
      super(layoutId);
   }

   public ScreenFragment(int layoutId, int defaultsMask, DefaultConstructorMarker marker) {
      this((defaultsMask & 1) != 0 ? 0 : layoutId);
   }

   // Hands every attached child screen the screen info this fragment creates for it.
   private static final void onChildFragmentAttached(ScreenFragment parent, FragmentManager manager, Fragment childFragment) {
      if (childFragment instanceof GameFragment) {
         ((GameFragment)childFragment).setScreenInfo(parent.createScreenInfo((GameFragment)childFragment));
      }

   }

   /**
    * Called for each GameFragment child as it attaches; children of other types are skipped.
    */
   public abstract ScreenInfo createScreenInfo(GameFragment fragment);

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ScreenFragment host = this;
      // Capturing this fragment as host lets the static handler call its createScreenInfo.
      this.getChildFragmentManager().addFragmentOnAttachListener((manager, childFragment) -> onChildFragmentAttached(host, manager, childFragment));
   }
}
