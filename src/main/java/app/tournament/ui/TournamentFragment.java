package app.tournament.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import app.screen.ScreenHostFragment;

import app.zalnovio.screens.TourLobbyList;

import app.game3.ServiceLocatorAccess;

import app.portal2.ScreenNavigator;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import H4.g_2;

import R.p_2;

import W4.F_2;
import W4.n_2;
import W4.o_2;

import tournamentscreens.NavigateEvent;

import tournament.register.TournamentsViewModel;

import ui.screen.ScreenInfo;

/**
 * Hosts tournament screens. When a NavigateEvent screen resumes, that tournament is removed from
 * the joined list and left through the view model.
 */
public final class TournamentFragment extends ScreenHostFragment {

  private TourLobbyList joinedTournaments;
  private ScreenNavigator screenSwitcher;
  /**
   * Only onScreenResumed has its own logic. Every other callback uses the listener's default
   * handling.
   */
  private final ScreenNavigator.ScreenListener screenListener = new ScreenNavigator.ScreenListener() {

    // Unwraps the delegate's value as a TournamentsViewModel.
    private static final TournamentsViewModel viewModelOf(g_2 lazy) {
      return (TournamentsViewModel) lazy.getValue();
    }

    @Override
    public void onScreenResumed(int index, ScreenInfo screenInfo) {
      g_2 tournamentsViewModel$delegate;
      n_2.f(screenInfo, "screenInfo");
      // Resumes of any other screen type are ignored.
      if (!(screenInfo instanceof NavigateEvent)) {
        return;
      }
      TourLobbyList tours = TournamentFragment.getJoinedTournaments(TournamentFragment.this);
      // joinedTournaments is assigned only in P0, so it is null before that.
      if (tours == null)
        n_2.t("joinedTournaments");
      // The local joined list is updated before the view model is asked to leave the same
      // tournament id.
      tours.removeTour(((NavigateEvent) screenInfo).getTournamentId());
      // A new delegate is built on every resume from this fragment's store, extras and factory
      // providers.
      tournamentsViewModel$delegate = p_2.a(TournamentFragment.this, F_2.b(TournamentsViewModel.class), new FragmentStoreProvider(TournamentFragment.this), new FragmentViewModelProvider(null, TournamentFragment.this), new FragmentFactoryProvider(TournamentFragment.this));
      viewModelOf(tournamentsViewModel$delegate).leaveTournament(((NavigateEvent) screenInfo).getTournamentId());
    }

    @Override
    public void onScreenOpened(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenOpened(this, index, screenInfo);
    }

    @Override
    public void onScreenClosed(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenClosed(this, index, screenInfo);
    }

    @Override
    public void onScreenVisibilityChanged(int index, ScreenInfo screenInfo, boolean visible) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenVisibilityChanged(this, index, screenInfo, visible);
    }

    @Override
    public void onScreenPaused(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenPaused(this, index, screenInfo);
    }

    @Override
    public void onScreenStarted(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenStarted(this, index, screenInfo);
    }

    @Override
    public void onScreenStopped(int index, ScreenInfo screenInfo) {
      ScreenNavigator.ScreenListener.DefaultImpls.onScreenStopped(this, index, screenInfo);
    }
  };

  @Override
  public void P0(Context context) {
    n_2.f(context, "context");
    super.P0(context);
    // Both dependencies come from the context's service locator. r1, Z0 and the listener rely on
    // P0 having run first.
    joinedTournaments = ServiceLocatorAccess.getServiceLocator(context).getJoinedTournaments();
    screenSwitcher = ServiceLocatorAccess.getServiceLocator(context).getScreenSwitcher();
  }

  @Override
  public void Z0() {
    super.Z0();
    ScreenNavigator navigator = screenSwitcher;
    if(navigator == null) {
      n_2.t("screenSwitcher");
      navigator = null;
    }
    // Removes the same listener instance that r1 added, so each add has a matching remove.
    navigator.getPortalSettings().removeListener(screenListener);
  }

  @Override
  public void r1(View view, Bundle savedInstanceState) {
    n_2.f(view, "view");
    super.r1(view, savedInstanceState);
    View backgroundView = view.findViewById(ViewIds.backgroundHost);
    // Drop the initial background shortly after the view is shown.
    view.postDelayed(new ClearBackgroundRunnable(backgroundView), 300L);
    ScreenNavigator navigator = screenSwitcher;
    if(navigator == null) {
      n_2.t("screenSwitcher");
      navigator = null;
    }
    // Registered for the life of the view. Z0 removes it.
    navigator.getPortalSettings().addListener(screenListener);
  }

  public static final class ClearBackgroundRunnable implements Runnable {
    final View view;

    public ClearBackgroundRunnable(View view) {
      this.view = view;
    }

    @Override
    public final void run() {
      n_2.c(view);
      view.setBackground(null);
    }
  }

  public static final class FragmentStoreProvider extends o_2 implements V4.a_2 {
    final Fragment fragment;

    public FragmentStoreProvider(Fragment fragment_) {
      super(0);
      fragment = fragment_;
    }

    @Override
    public final g0_2 a() {
      return fragment.U1().E();
    }
  }

  public static final class FragmentViewModelProvider extends o_2 implements V4.a_2 {
    final V4.a_2 extrasProvider;
    final Fragment fragment;

    public FragmentViewModelProvider(V4.a_2 extrasProvider, Fragment fragment) {
      super(0);
      this.extrasProvider = extrasProvider;
      this.fragment = fragment;
    }

    /**
     * Uses extrasProvider's result when the provider is set and returns non-null. Otherwise falls
     * back to the fragment's U1().r(). With a null provider, as passed here, the fallback is
     * always used.
     */
    @Override
    public final V.a_2 a() {
      V.a_2 it;
      V4.a_2 supplier = extrasProvider;
      if(supplier != null) {
        it = (V.a_2) supplier.a();
        if(it != null) {
        } else {
          it = fragment.U1().r();
        }
      } else {
        it = fragment.U1().r();
      }
      return it;
    }
  }

  public static final class FragmentFactoryProvider extends o_2 implements V4.a_2 {
    final Fragment fragment;

    public FragmentFactoryProvider(Fragment fragment_) {
      super(0);
      fragment = fragment_;
    }

    @Override
    public final e0_2.c_2 a() {
      return fragment.U1().q();
    }
  }

  public TournamentFragment() {
    // backgroundHost must be the same id that r1 looks up to clear the background.
    super(DrawableIds.screenBackground, ViewIds.backgroundHost);
  }

  /**
   * Static accessor that lets the anonymous listener read the private field.
   */
  public static final TourLobbyList getJoinedTournaments(TournamentFragment thisParam) {
    return thisParam.joinedTournaments;
  }
}
