/*
 * Screen host fragment for tournaments. In onAttach it takes a TourLobbyList and a ScreenNavigator
 * from the context's service locator. While its view exists, an anonymous ScreenListener is
 * registered on the navigator's portal settings. When a screen resumes with a NavigateEvent, the
 * listener removes that tournament id from the lobby list and asks the activity-scoped
 * TournamentsViewModel to leave the same tournament. The required call order is onAttach, then
 * onViewCreated, then onDestroyView.
 */
package app.tournament.ui;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.screen.ScreenHostFragment;

import app.zalnovio.screens.TourLobbyList;

import app.bridge.CoreAppKt;

import app.portal2.ScreenNavigator;

import app.resources.DrawableIds;
import app.resources.ViewIds;


import androidx.fragment.app.FragmentViewModelLazyKt;


import app.zalnovio.screens.infos.NavigateEvent;

import tournament.register.TournamentsViewModel;

import ui.screen.ScreenInfo;

public final class TournamentFragment extends ScreenHostFragment {

  private TourLobbyList joinedTournaments;
  private ScreenNavigator screenSwitcher;
  /**
   * The listener is a single final instance, so the object added in onViewCreated is the same one
   * removed in onDestroyView.
   */
  private final ScreenNavigator.ScreenListener screenListener = new ScreenNavigator.ScreenListener() {

    // Reading the lazy value creates the view model on first use, or returns the existing one.
    private static final TournamentsViewModel viewModelOf(Lazy lazy) {
      return (TournamentsViewModel) lazy.getValue();
    }

    @Override
    public void onScreenResumed(int index, ScreenInfo screenInfo) {
      Lazy tournamentsViewModel$delegate;
      Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
      // Only NavigateEvent screens trigger the leave flow. Every other screen info type is
      // ignored.
      if (!(screenInfo instanceof NavigateEvent)) {
        return;
      }
      TourLobbyList tours = TournamentFragment.getJoinedTournaments(TournamentFragment.this);
      // joinedTournaments is assigned only in onAttach, so it is null before that.
      if (tours == null)
        Intrinsics.throwUninitializedPropertyAccessException("joinedTournaments");
      // The tournament is removed from the local lobby list before the view model is asked to
      // leave it.
      tours.removeTour(((NavigateEvent) screenInfo).getTournamentId());
      // A new Lazy is built on each resume, but it reads the activity's ViewModelStore. The
      // activity's TournamentsViewModel is therefore reused across calls, and only the first use
      // creates it with the activity's default factory and extras.
      tournamentsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(TournamentFragment.this, Reflection.getOrCreateKotlinClass(TournamentsViewModel.class), new FragmentStoreProvider(TournamentFragment.this), new FragmentViewModelProvider(null, TournamentFragment.this), new FragmentFactoryProvider(TournamentFragment.this));
      viewModelOf(tournamentsViewModel$delegate).leaveTournament(((NavigateEvent) screenInfo).getTournamentId());
    }

    @Override
    public void onScreenHidden(int index, ScreenInfo screenInfo) {
      // Hidden screens need no action beyond the null check.
      Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    }

    @Override
    public void onScreenPopped(int index, ScreenInfo screenInfo) {
      // This and the remaining callbacks delegate to the navigator's default listener behaviour.
      ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenPopped(this, index, screenInfo);
    }

    @Override
    public void onScreenPushed(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenPushed(this, index, screenInfo);
    }

    @Override
    public void onScreenRemoved(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenRemoved(this, index, screenInfo);
    }

    @Override
    public void onScreenReplaced(int index, ScreenInfo screenInfo, boolean resetScreens) {
      ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenReplaced(this, index, screenInfo, resetScreens);
    }

    @Override
    public void onScreenShown(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.ScreenListenerDefaults.onScreenShown(this, index, screenInfo);
    }
  };

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Both dependencies come from the context's service locator. onViewCreated, onDestroyView and the listener rely on
    // onAttach having run first.
    joinedTournaments = CoreAppKt.getServiceLocator(context).getTourLobbyList();
    screenSwitcher = CoreAppKt.getServiceLocator(context).getScreenNavigator();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ScreenNavigator navigator = screenSwitcher;
    if(navigator == null) {
      // Throws when onAttach has not run, so the removal below is never reached with a null
      // navigator.
      Intrinsics.throwUninitializedPropertyAccessException("screenSwitcher");
      navigator = null;
    }
    // Removes the same listener instance that onViewCreated added, so each add has a matching remove.
    navigator.getPortalSettings().removeListener(screenListener);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The same backgroundHost id is passed to the superclass constructor. If the lookup returns
    // null, the delayed runnable fails its null check when it runs.
    View backgroundView = view.findViewById(ViewIds.backgroundHost);
    // Drop the initial background shortly after the view is shown.
    view.postDelayed(new ClearBackgroundRunnable(backgroundView), 300L);
    ScreenNavigator navigator = screenSwitcher;
    if(navigator == null) {
      // Throws when onAttach has not run yet.
      Intrinsics.throwUninitializedPropertyAccessException("screenSwitcher");
      navigator = null;
    }
    // Registered for the life of the view. onDestroyView removes it.
    navigator.getPortalSettings().addListener(screenListener);
  }

  /**
   * Holds the view to clear. run throws if that view is null and otherwise sets its background to
   * null.
   */
  public static final class ClearBackgroundRunnable implements Runnable {
    final View view;

    public ClearBackgroundRunnable(View view) {
      this.view = view;
    }

    @Override
    public final void run() {
      Intrinsics.checkNotNull(view);
      view.setBackground(null);
    }
  }

  /**
   * Supplies the hosting activity's ViewModelStore, so the view model is scoped to the activity
   * rather than to this fragment. requireActivity throws if the fragment is not attached.
   */
  public static final class FragmentStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentStoreProvider(Fragment fragment_) {
      super(0);
      fragment = fragment_;
    }

    @Override
    public final ViewModelStore invoke() {
      return fragment.requireActivity().getViewModelStore();
    }
  }

  public static final class FragmentViewModelProvider extends Lambda implements Function0 {
    final Function0 extrasProvider;
    final Fragment fragment;

    public FragmentViewModelProvider(Function0 extrasProvider, Fragment fragment) {
      super(0);
      this.extrasProvider = extrasProvider;
      this.fragment = fragment;
    }

    /**
     * Uses extrasProvider's result when the provider is set and returns non-null. Otherwise falls
     * back to the fragment's requireActivity().getDefaultViewModelCreationExtras(). With a null provider, as passed here, the fallback is
     * always used.
     */
    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
      androidx.lifecycle.viewmodel.CreationExtras it;
      Function0 supplier = extrasProvider;
      if(supplier != null) {
        it = (androidx.lifecycle.viewmodel.CreationExtras) supplier.invoke();
        if(it != null) {
        } else {
          it = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
      } else {
        it = fragment.requireActivity().getDefaultViewModelCreationExtras();
      }
      return it;
    }
  }

  /**
   * Supplies the activity's default view model factory, which creates TournamentsViewModel the
   * first time the store has none.
   */
  public static final class FragmentFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentFactoryProvider(Fragment fragment_) {
      super(0);
      fragment = fragment_;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
      return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
  }

  public TournamentFragment() {
    // backgroundHost must be the same id that onViewCreated looks up to clear the background.
    super(DrawableIds.screenBackground, ViewIds.backgroundHost);
  }

  /**
   * Static accessor the anonymous listener uses to read joinedTournaments. It returns null before
   * onAttach.
   */
  public static final TourLobbyList getJoinedTournaments(TournamentFragment thisParam) {
    return thisParam.joinedTournaments;
  }
}
