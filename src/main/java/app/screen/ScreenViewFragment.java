/*
 * Mirrors the navigator's screen stack as views in a ScreenViewList, each view tagged with its
 * ScreenInfo. Navigator callbacks create, insert, replace, remove, show or hide views by stack
 * index. A push marks one view selected and hands it to the container once it is laid out.
 * Subclasses supply the container, build a view for a ScreenInfo and react to selection changes,
 * and one optional listener receives the ScreenInfo of views passed to onViewAttached.
 */
package app.screen;

import android.view.View;

import app.bridge.ViewIds;
import app.portal2.ScreenNavigator;
import kotlin.jvm.functions.Function1;
import ui.screen.ScreenCallback;
import ui.screen.ScreenInfo;
import ui.screen.ScreenViewList;

public abstract class ScreenViewFragment extends BaseScreenFragment implements
        ScreenNavigator.ScreenListener, ScreenCallback {

  private Function1 screenListener;

  private View selectedView;

  public ScreenViewFragment(int layoutId) {
    super(layoutId);
  }

  protected abstract ScreenViewList getContainer();

  public abstract View createView(ScreenInfo screenInfo);

  public abstract void onSelectionChanged(View old, View selected);

  /**
   * The first selection only records the view; later ones report both the old and the new view to
   * onSelectionChanged.
   */
  private void selectView(View child) {
    var old = selectedView;
    if (old == null) {
      selectedView = child;
    } else {
      selectedView = child;
      onSelectionChanged(old, child);
    }
  }

  private void deselectView(View selectedView) {
    selectedView.setSelected(false);
  }

  private void selectViewWhenLaidOut(View target) {
    selectView(target);
    target.setSelected(true);
    if (target.isLaidOut() && !target.isLayoutRequested()) {
      getContainer().addView(target);
    } else {
      // Wait for the next layout pass before handing the view to the container
      target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // The listener is removed first so that the container gets the view only once.
          view.removeOnLayoutChangeListener(this);
          ScreenViewFragment.this.getContainer().addView(target);
        }
      });
    }
  }

  @Override
  public void onScreenResumed(int index, ScreenInfo screenInfo) {
    getContainer().removeView(index);
  }

  @Override
  public void onScreenPushed(int stackIndex, ScreenInfo screenInfo) {
    // Clears the selected flag on the view chosen by the previous push before selecting the one at
    // stackIndex.
    if (selectedView != null) {
      deselectView(selectedView);
    }
    View target = getContainer().get(stackIndex);
    selectViewWhenLaidOut(target);
  }

  @Override
  public void onScreenPopped(int index, ScreenInfo screenInfo) {
    var newView = createView(screenInfo);
        getContainer().replaceView(index, newView);
  }

  @Override
  public void onScreenReplaced(int index, ScreenInfo screenInfo, boolean aboveVisible) {
    ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenReplaced(this, index, screenInfo, aboveVisible);
  }

  @Override
  public void onScreenRemoved(int stackIndex, ScreenInfo screenInfo) {
    View v = getContainer().get(stackIndex);
    // Throws if the view at stackIndex is tagged with a different ScreenInfo than the navigator
    // reported; getScreenInfo itself throws IllegalStateException if the view has no tag.
    if (!tags.getScreenInfo(v).equals(screenInfo)) {
      throw new IllegalArgumentException(this.toString());
    }
    v.setVisibility(View.VISIBLE);
  }

  @Override
  public void onScreenShown(int index, ScreenInfo screenInfo) {
    View v = getContainer().get(index);
    if (!tags.getScreenInfo(v).equals(screenInfo)) {
      throw new IllegalArgumentException(tags.getScreenInfo(v) + " " + screenInfo);
    }
    v.setVisibility(View.GONE);
  }

  @Override
  public void onScreenHidden(int stackIndex, ScreenInfo newScreenInfo) {
    if (stackIndex <= 0) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    var newView = createView(newScreenInfo);
    // Checked before insertView, since the insert puts newView at stackIndex; if the view there
    // was selected, the new view is pushed in its place.
    var selected = getContainer().get(stackIndex) == selectedView;
    getContainer().insertView(stackIndex, newView);
    if (selected) {
      onScreenPushed(stackIndex, newScreenInfo);
    }
  }

  public static final class ScreenTags {
    public final ScreenInfo getScreenInfo(View v) {
      // The ScreenInfo lives in the view's tag under the ViewIds.screen_info key, and
      // setScreenInfo writes it there.
      var tag = v.getTag(ViewIds.screen_info);
      if (tag != null) {
        return (ScreenInfo) tag;
      }
      throw new IllegalStateException(String.valueOf(v));
    }

    public final void setScreenInfo(View v, ScreenInfo value) {
      v.setTag(ViewIds.screen_info, value);
    }

    private ScreenTags() {
    }
  }

  public static final ScreenTags tags = new ScreenTags();

  /**
   * The screen info tagged on a sidebar item view, as the item views read it.
   */
  public static ScreenInfo screenInfoArg(View v) {
    return tags.getScreenInfo(v);
  }

  @Override
  public void addListener(Function1 listener) {
    // Keeps a single listener, so each call replaces the previous one.
    this.screenListener = listener;
  }

  public Function1 getScreenListener() {
    return screenListener;
  }

  protected void onViewAttached(View v) {
    // Does nothing when no listener has been added.
    var listener = getScreenListener();
    if (listener != null) {
      listener.invoke(tags.getScreenInfo(v));
    }
  }

}
