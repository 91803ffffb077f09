/*
 * Keeps one BetController per Seat in an indexed map and ties them all to one Game. attach must
 * run first: it stores the game, context and command dispatcher and registers a shared listener
 * and a status observer, and until then the three getters throw. showBet creates or rebinds a
 * controller for a seat and subscribes it to the game's bets, and removeBet undoes both steps. The
 * bulk operations pass one callback to every entry, and a Bundle stored in the game's events under
 * one fixed key carries controller state across a disconnect into restoreBets.
 */
package app.aviator.ui2;

import kotlin.collections.CollectionsKt;
import app.game.Game;
import app.game.GameState;
import app.connection2.CommandDispatcher;
import app.bridge.CoreAppKt;
import app.ui.state.IndexedArrayMap;
import app.ui.state.LifecycleObserverSet;
import game.state.Seat;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.List;

public final class BetManager {

    public static final Companion Companion = new Companion(null);
    /**
     * Maps Seat to BetController; each controller in it is also an observer on
     * getGame().getBets(), because showBet and restoreBets add both together and removeBet removes
     * both.
     */
    private final IndexedArrayMap bets = new IndexedArrayMap();

    private Context context;
    private Game game;
    private CommandDispatcher commandBus;

    /**
     * Exposed only through getters; nothing in this class adds to or notifies these sets.
     */
    private final LifecycleObserverSet stateListeners = new LifecycleObserverSet(null, 1, null);
    private final LifecycleObserverSet betListeners = new LifecycleObserverSet(null, 1, null);

    /**
     * One instance, registered on the game's bets in attach and never removed by this class.
     */
    private final GameListener gameListener = new GameListener();

    /**
     * Reached through handleStatus on each pending-bet status change; only DISCONNECTED acts,
     * snapshotting every controller so restoreBets can read the Bundle back from the same events
     * key.
     */
    private final void saveStateOnDisconnect(Game game, GameState state) {
        if (state == GameState.DISCONNECTED) {
            Bundle stateCache = new Bundle();
            saveState(stateCache);
            game.getEvents().setValue("key.th.state.cache", stateCache);
        }
    }

    public final void removeFinishedBets() {
        // Walks a copied key list, so removeBet deleting map entries does not change the sequence
        // being iterated.
        for(Seat seat : (List<Seat>) CollectionsKt.toList(bets.keyList())) {
            // Controllers with no bound view are unsubscribed and dropped; those still showing a
            // view stay.
            if(!((BetController) bets.get(seat)).hasBoundView()) {
                removeBet(seat);
            }
        }
    }

    public final BetController getBet(Seat betIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(betIndex, "betIndex");
        // An unknown seat throws here, while showBet creates a controller for it instead.
        if(bets.containsKey(betIndex) == false)
            throw new IllegalStateException();
        return (BetController) bets.get(betIndex);
    }

    public final IndexedArrayMap getBets() {
        return bets;
    }

    public final LifecycleObserverSet getBetListeners() {
        return betListeners;
    }

    public final CommandDispatcher getCommandBus() {
        CommandDispatcher t;
        CommandDispatcher dispatcher = commandBus;
        // Before attach this throws UninitializedPropertyAccessException, so the null assignment
        // below is never returned; the context and game getters work the same way.
        if(dispatcher == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            t = null;
        } else {
            t = dispatcher;
        }
        return t;
    }

    public final Context getContext() {
        Context context = this.context;
        if(context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        return context;
    }

    public final Game getGame() {
        Game t;
        Game game = this.game;
        if(game == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("game");
            t = null;
        } else {
            t = game;
        }
        return t;
    }

    public final LifecycleObserverSet getStateListeners() {
        return stateListeners;
    }

    // Gives StatusObserver access to the private status handler.
    public static final void handleStatus(BetManager manager, Game game, GameState status) {
        manager.saveStateOnDisconnect(game, status);
    }

    public final void showBet(View root, Seat betIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "root");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(betIndex, "betIndex");
        Unit value;

        // Null when the seat has no controller yet.
        BetController handler = (BetController) bets.getOrNull(betIndex);

        if(handler != null) {
            handler.bindView(root);
            value = Unit.INSTANCE;
        } else {

            value = null;
        }
        // The Unit value only records whether an existing controller was rebound; null means a new
        // one is needed.
        Unit existing = value;

        if(existing == null) {
            // Needs attach to have run, since getGame throws otherwise; the new controller is
            // bound, stored and only then subscribed to bet updates.
            handler = new BetController(this, betIndex, getGame().getSettings());
            handler.bindView(root);
            bets.setValue(betIndex, handler);
            getGame().getBets().addObserver(handler);
        }
    }

    public final void attach(Game game, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(game, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.game = game;
        // The dispatcher comes from the service locator for the given context, so later
        // getCommandBus calls return this same instance.
        commandBus = CoreAppKt.getServiceLocator(context).getCommandDispatcher();
        game.getBets().addObserver(gameListener);
        // The observer wraps this manager, so pending-bet status changes reach the private
        // disconnect handler through handleStatus.
        game.getPendingBets().addObserver(new StatusObserver(this));
    }

    public final void resetBets() {
        bets.forEachEntry(ResetHandlerAction.INSTANCE);
    }

    public final void stopBets() {
        bets.forEachEntry(StopHandlerAction.INSTANCE);
    }

    public final void restoreState(Bundle stateCache) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateCache, "stateCache");
        bets.forEachEntry(new RestoreHandlerAction(stateCache));
    }

    public final void saveState(Bundle stateCache) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateCache, "stateCache");
        bets.forEachEntry(new SaveHandlerAction(stateCache));
    }

    public final void closeBets() {
        bets.forEachEntry(CloseHandlerAction.INSTANCE);
    }

    public final void restoreBets(Game game) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(game, "game");
        Ref.ObjectRef stateCache = new Ref.ObjectRef();
        // If no cache was stored on disconnect, the current controllers are snapshotted now; this
        // must happen before the removal loop, or there would be nothing left to save.
        stateCache.element = (Bundle)game.getEvents().getOrNull("key.th.state.cache");
        if(stateCache.element == null) {
            Bundle bundle = new Bundle();
            saveState(bundle);
            stateCache.element = bundle;
            Unit done = Unit.INSTANCE;
        }

        // Counted before removal empties the map; for example, controllers at seats 2 and 5 give a
        // count of 2 and come back at seats 1 and 2.
        int oldBetsCount = bets.size();

        for(Seat key : (List<Seat>) CollectionsKt.toList(bets.keyList())) {
            removeBet(key);
        }

        // Recreate the same number of handlers, indexed from 1.
        int i;
        for(i = 0; i < oldBetsCount; ++i) {
            Seat betIndex = new Seat(i + 1);
            BetController handler = new BetController(this, betIndex, game.getSettings());
            bets.setValue(betIndex, handler);
            game.getBets().addObserver(handler);
        }

        // The cache is non-null here, because the branch above fills it whenever the lookup found
        // nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNull(stateCache.element);
        restoreState((Bundle)stateCache.element);
    }

    /**
     * Unsubscribes first, then drops the map entry, then detaches; callers pass only seats taken
     * from the current key list.
     */
    private final void removeBet(Seat index) {
        BetController handler = (BetController) bets.get(index);
        getGame().getBets().removeObserver(handler);
        bets.remove(index);
        handler.detach();
    }

    /**
     * Has no members beyond its constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
