/*
 * Shows the lobby's watchable games in a RecyclerView. onAttach fetches the lobby manager and
 * builds the adapter, and onViewCreated binds the adapter and a layout manager. onResume adds an
 * observer to the lobby notifier, and onPause passes one to removeObserver. onLobbyUpdated is the
 * single refresh path: it hides the loading view and submits the current watchable games. The
 * "kio" argument decides whether that first fill happens when the view is created.
 */
package app.lobby;

import app.chat.ui.GameListAdapter;
import app.lobby2.LobbyManager;
import app.bridge.CoreAppKt;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.screen.BaseScreenFragment;
import functional.UnaryFunction;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LobbyFragment extends BaseScreenFragment {

    /**
     * Property handles passed to the view-id delegates: index 0 is the games container and index 1
     * the loading view, matching the order built in the static block.
     */
    private static final KProperty[] viewProperties;
    public static final Factory factory = new Factory(null);
    private LobbyManager lobby;
    private GameListAdapter liveAdapter;
    /**
     * Read from the "kio" argument in onAttach. When true, onViewCreated skips the first fill, so
     * the list waits for a call to onLobbyUpdated.
     */
    private boolean kio;
    private final BaseScreenFragment.ViewIdProperty gamesContainerDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.gamesContainer);
    private final BaseScreenFragment.ViewIdProperty loadingDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.loading);

    private final RecyclerView getGamesContainer() {
        return (RecyclerView) gamesContainerDelegate.getValue(this, viewProperties[0]);
    }

    private final View getLoading() {
        return loadingDelegate.getValue(this, viewProperties[1]);
    }

    public LobbyFragment() {
        super(DrawableIds.lobbyScreen, false, 2, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // lobby and liveAdapter are set here because onViewCreated, onResume and onLobbyUpdated
        // all use them, and attach runs before those.
        lobby = CoreAppKt.getServiceLocator(context).getLobbyModule().getPortal2();
        liveAdapter = new GameListAdapter(context);
        // Without arguments, kio stays false and onViewCreated fills the list straight away.
        Bundle bundle = getArguments();
        if (bundle != null) {
            kio = bundle.getBoolean("kio");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer bound to this fragment is added on each resume; it forwards every
        // notification to onLobbyUpdated.
        lobby.getLobbyNotifier().addObserver(new LobbyUpdatedObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        lobby.getLobbyNotifier().removeObserver(new LobbyUpdatedCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        RecyclerView requireGamesContainer = getGamesContainer();
        requireGamesContainer.setAdapter(liveAdapter);
        getGamesContainer().setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (!kio) {
            onLobbyUpdated(false);
        }
    }

    public final void onLobbyUpdated(boolean bl) {
        // Each call, at start-up or from the notifier, hides the loading view and submits the
        // lobby's current watchable games to the adapter.
        getLoading().setVisibility(View.GONE);
        liveAdapter.submitGames(lobby.getLobbyInfo().getWatchableGames());
    }

    /**
     * The same as factory.newInstance, for the callers that read it as a static.
     */
    public static LobbyFragment newInstance(boolean kio) {
        return factory.newInstance(kio);
    }

    public static final class Factory {
        /**
         * The marker argument is ignored; this only forwards to the private constructor so the
         * static factory field can be built.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The flag is stored under "kio", the same key onAttach reads back.
         */
        public final LobbyFragment newInstance(boolean kio) {

            LobbyFragment fragment = new LobbyFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("kio", kio);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {}
    }

    /**
     * Bound function reference that unboxes the notifier's value to boolean and forwards it to the
     * receiving fragment's onLobbyUpdated; onPause passes a fresh one to removeObserver.
     */
    private static final class LobbyUpdatedCallback extends FunctionReferenceImpl implements UnaryFunction {

        LobbyUpdatedCallback(Object receiver) {
            super(1, receiver, LobbyFragment.class, "onLobbyUpdated", "onLobbyUpdated(Z)V", 0);
        }

        @Override
        public Object invoke(Object updated) {
            callUpdate((boolean) updated);
            return Unit.INSTANCE;
        }

        public final void callUpdate(boolean updated) {
            ((LobbyFragment) receiver).onLobbyUpdated(updated);
        }

    }

    /**
     * Same forwarding as LobbyUpdatedCallback; onResume adds a fresh instance of this type to the
     * lobby notifier.
     */
    private static final class LobbyUpdatedObserver extends FunctionReferenceImpl implements UnaryFunction {

        LobbyUpdatedObserver(Object receiver) {
            super(1, receiver, LobbyFragment.class, "onLobbyUpdated", "onLobbyUpdated(Z)V", 0);
        }

        @Override
        public Object invoke(Object updated) {
            callUpdate((boolean) updated);
            return Unit.INSTANCE;
        }

        public final void callUpdate(boolean updated) {
            ((LobbyFragment) receiver).onLobbyUpdated(updated);
        }

    }

    static {
        viewProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LobbyFragment.class, "gamesContainer", "getGamesContainer()Landroidx/recyclerview/widget/RecyclerView;", 0)),
                Reflection.property1(new PropertyReference1Impl(LobbyFragment.class, "loading", "getLoading()Landroid/view/View;", 0))};
    }

}
