/*
 * Hosts the navigator's current GameFragment in a child container and keeps sound and navigation
 * in step with this fragment's lifecycle. The navigator calls attachScreen or notifyChanged, which
 * record the new ScreenInfo before committing an add or a replace. When the child attaches, the
 * listener set in onAttach hands it that info and records it as the active screen. Pausing mutes
 * sound and closes all screens, resuming unmutes and resumes the navigator, and back presses go to
 * the navigator.
 */
package app.screen;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bridge.CoreAppKt;
import app.core2.FeedbackPlayer;
import app.portal2.ScreenNavigator;
import java.util.Objects;
import ui.screen.GameFragment;
import ui.screen.ScreenHost;
import ui.screen.ScreenInfo;
import ui.screen.ScreenLifecycleKt;

public abstract class ScreenHostFragment extends BaseScreenFragment implements ScreenHost {

  private final int containerId;

  private FeedbackPlayer device;

  private ScreenNavigator screenSwitcher;

  private ScreenInfo currentInfo = ScreenInfo.Companion.left();

  private ScreenInfo previousInfo = ScreenInfo.Companion.left();

  private GameFragment currentScreen;

  public ScreenHostFragment(int layoutId, int containerId) {
    // Passing true makes the base class route back presses to onBackPressed.
    super(layoutId, true);
    this.containerId = containerId;
  }

  private static void onChildAttached(ScreenHostFragment host, FragmentManager fm, Fragment childFragment) {
    if (childFragment instanceof GameFragment) {
      GameFragment fragment = (GameFragment) childFragment;
      fragment.setScreenInfo(host.currentInfo);
      // Passes a ScreenReadyCallback to ScreenLifecycleKt.onScreenDestroyed; when invoked, it
      // calls the screen controller's notifyReady.
      ScreenLifecycleKt.onScreenDestroyed(fragment, new ScreenReadyCallback(fragment));
      host.currentScreen = fragment;
    }
  }

  @Override
  public void attachScreen(GameFragment screen, ScreenInfo info) {
    // currentInfo has to be set before the commit, because the attach listener reads it when the
    // child attaches.
    previousInfo = currentInfo;
    currentInfo = info;
    var fm = getChildFragmentManager();
    var transaction = fm.beginTransaction();
    transaction.add(containerId, screen);
    transaction.commit();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    device = CoreAppKt.getServiceLocator(context).getSoundPlayer();
    var fm = getChildFragmentManager();
    fm.addFragmentOnAttachListener((manager, childFragment) -> onChildAttached(this, manager, childFragment));
  }

  @Override
  public void onPause() {
    super.onPause();
    device.setMuted(true);
    // screenSwitcher is set in onResume, which always runs before onPause in the fragment
    // lifecycle.
    screenSwitcher.closeAll();
  }

  @Override
  public GameFragment getActiveScreen() {
    // Throws NullPointerException until a child GameFragment has attached.
    return Objects.requireNonNull(currentScreen);
  }

  @Override
  public void onResume() {
    super.onResume();
    device.setMuted(false);
    // The navigator is fetched on the first onResume call only, and this host listens only if the
    // navigator is not yet running. Later calls run fm.executePendingTransactions() instead.
    if (screenSwitcher == null) {
      var context = requireContext();
      screenSwitcher = CoreAppKt.getServiceLocator(context).getScreenNavigator();
      if (!screenSwitcher.isRunning()) {
        screenSwitcher.addListener(this);
      }
    } else {
      var fm = getChildFragmentManager();
      fm.executePendingTransactions();
    }
    screenSwitcher.resume();
  }

  @Override
  public void notifyChanged(GameFragment screen, ScreenInfo info, int enter, int exit) {
    previousInfo = currentInfo;
    currentInfo = info;
    var fm = getChildFragmentManager();
    var transaction = fm.beginTransaction();
    transaction.setCustomAnimations(enter, exit);
    transaction.replace(containerId, screen);
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    screenSwitcher.maybeClose();
  }
}
