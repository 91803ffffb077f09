/*
 * Drives the UI state of one bet seat. It reacts to game callbacks, sends PlaceBet, RegisterBet,
 * CancelBet and CollectBet commands through the turns handler's command bus, and reports each
 * state change to the bet listeners and the bound panel. The bet amount and auto-stop are
 * observable values saved per seat in guest preferences, and saveState and restoreState carry them
 * through a Bundle together with the state and the auto-bet flag. pendingAction records the
 * command in flight; while it is set, cancel, collect and a fresh submit are ignored until a
 * matching server callback clears it. When auto-bet is on, a bet is resubmitted at every game
 * change.
 */
package app.aviator.ui2;


import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;


import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.aviator.ui.ValueSteps;

import app.core2.GuestPreferences;

import app.bridge.CoreAppKt;

import app.game.AutoCashOut;
import app.game.Game;
import app.game.GameListener;
import app.game.GameEvents;

import app.observable.ObservableValue;
import app.observable.RangedValue;
import app.observable.ValueChangeListener;

import app.resources3.StyleRes;

import app.ui.text.CounterTextView;

import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import game.state.Bet;
import game.state.Deadline;
import game.state.ParentViewBuilder;
import game.state.Notice;
import game.state.RoundPhase;
import game.state.Seat;

import commands.CancelBet;
import commands.CollectBet;
import commands.PlaceBet;
import commands.RegisterBet;


import java.util.LinkedList;

public final class BetController implements GameListener {
    public static final Companion companion = new Companion(null);

    /**
     * Exposed through the static getters and the companion only; nothing in this class reads them.
     */
    private static final Long[] betPresets = new Long[] { 10L, 50L, 100L, 500L };
    private static final Long[] autoStopPresets = new Long[] { 200L, 500L, 1000L, 2000L };

    /**
     * Set only through setState, apart from its first value in the constructor, so listeners and
     * the panel always see the same state.
     */
    private BetState state;
    private final BetManager turnsHandler;
    private final Seat betIndex;
    private final RangedValue betValue;
    private BetAmountLimiter autoStop;
    private ObservableValue autoBet;
    /**
     * Stop rule sent with the last bet; it is reset to none on a game change, a bet result, a
     * message and a cancel.
     */
    private Deadline lastOutcome;
    private final ValueSteps betStepper;
    private final ValueSteps autoStopStepper;
    /**
     * Null when no command is in flight.
     */
    private PendingAction pendingAction;
    /**
     * Null until bindView runs and again after unbindView; each use checks it first.
     */
    private AviatorBetPanel boundView;
    private final GuestPreferences preferences;
    private final ValueChangeListener betValueListener;
    private final ValueChangeListener autoStopListener;

    public BetController(BetManager turnsHandler, Seat betIndex, ParentViewBuilder config) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        Intrinsics.checkNotNullParameter(betIndex, "betIndex");
        Intrinsics.checkNotNullParameter(config, "config");

        // Writes every new bet amount to preferences under "bet.betvalue" plus this seat's number.
        betValueListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object o) {
                updateBetValue(((Number) o).longValue());
            }

            public void updateBetValue(long bet) {
                preferences.putLong(
                        BetController.Companion.key(companion, BetController.this, "bet.betvalue"),
                        bet
                );
            }
        };

        autoStopListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object o) {
                updateAutoStop((AutoCashOut) o);
            }

            public void updateAutoStop(AutoCashOut value) {
                Intrinsics.checkNotNullParameter(value, "value");

                // A changed auto-stop on a registered seat refreshes the stop rule and
                // re-announces REGISTERED, but RegisterBet is sent to the server only during
                // PRE_ROUND.
                if (state == BetState.REGISTERED) {
                    setLastOutcome(value.toStopRule());
                    setState(BetState.REGISTERED);

                    if (turnsHandler.getGame().getPhase() == RoundPhase.PRE_ROUND) {
                        turnsHandler.getCommandBus().sendCommand(
                                new RegisterBet(
                                        getBetIndex(),
                                        getLastOutcome()
                                )
                        );
                    }
                }

                // Only the amount is stored in preferences; the enabled flag is not.
                preferences.putLong(
                        BetController.Companion.key(companion, BetController.this, "bet.autostop"),
                        ((AutoCashOut) getAutoStop().getValue()).getValue()
                );
            }
        };

        this.turnsHandler = turnsHandler;
        this.betIndex = betIndex;
        // Taken from the live game before any view is bound; the plain assignment notifies no
        // listener.
        this.state = stateFromGame(turnsHandler.getGame());
        this.betValue = new RangedValue(
                config.getDefaultMin(),
                config.getDefaultMax(),
                10L
        );
        this.autoStop = new BetAmountLimiter(config);
        this.autoBet = new ObservableValue(Boolean.FALSE, null, 2, null);
        this.lastOutcome = Deadline.companion.getNone();
        this.betStepper = ValueSteps.factory.createCompact(config.getDefaultMin(), config.getDefaultMax());
        this.autoStopStepper = ValueSteps.factory.createDefault(config.getMinAmount(), config.getMaxAmount());

        preferences = CoreAppKt.getServiceLocator(
                        turnsHandler.getContext()
                )
                .getGuestPreferences();

        Number savedBet = preferences.getLong(
                Companion.key(
                        companion,
                        this,
                        "bet.betvalue"
                ),
                -1L
        );

        // -1 is the "nothing saved" marker, so a stored -1 is treated as absent.
        if (!(savedBet.longValue() == -1L)) {
            betValue.notifyValue(savedBet.longValue());
        }

        Number autoStop = preferences.getLong(
                Companion.key(
                        companion,
                        this,
                        "bet.autostop"
                ),
                -1L
        );

        if (!(autoStop.longValue() == -1L)) {
            // Applies the saved amount to the current value and keeps its enabled flag.
            this.autoStop.notifyValue(((AutoCashOut) this.autoStop.getValue()).withValue(autoStop.longValue()));
        }

        // Listeners are attached only after the restore above, so restoring neither writes back to
        // preferences nor sends RegisterBet.
        this.autoStop.addListener(autoStopListener);
        betValue.addListener(betValueListener);
    }

    /**
     * Notifies even when the state is unchanged; several callers rely on this to re-announce a
     * state or to pass through CONGRATULATION into READY.
     */
    private final void setState(BetState value) {
        state = value;
        turnsHandler.getBetListeners().notifyListeners(
                it -> {
                    Intrinsics.checkNotNullParameter(it, "$this$invoke");
                    ((Function2) it).invoke(betIndex, value);
                    return Unit.INSTANCE;
                }
        );
        AviatorBetPanel panel = boundView;
        if (panel != null) {
            panel.setState(value);
        }
    }

    /**
     * Checks in order: any round bet for this seat in POST_ROUND gives CONGRATULATION, an active
     * bet in PRE_ROUND gives REGISTERED, an active bet in ROUND gives ACTIVE, and anything else
     * gives READY.
     */
    private final BetState stateFromGame(Game table) {
        if (table.getPhase() == RoundPhase.POST_ROUND) {
            LinkedList<Bet> results = table.getRoundBets();
            if (!results.isEmpty()) {
                for (Bet bet : results) {
                    if (Intrinsics.areEqual(bet.getSeat(), betIndex)) {
                        return BetState.CONGRATULATION;
                    }
                }
            }
        }
        if (table.getPhase() == RoundPhase.PRE_ROUND && table.hasActiveBet(betIndex)) {
            return BetState.REGISTERED;
        }
        if (table.getPhase() == RoundPhase.ROUND) {
            if (table.hasActiveBet(betIndex)) {
                return BetState.ACTIVE;
            }
        }
        return BetState.READY;
    }

    /**
     * Ignored while PAUSED. Outside PRE_ROUND it only marks the seat REGISTERED; onGameChanged
     * calls this again later. PLACE stays pending until a matching server event clears it, which
     * blocks cancel and collect in the meantime.
     */
    private final void submitBet() {
        if (turnsHandler.getGame().getPhase() == RoundPhase.PAUSED) {
            return;
        }
        // Keeps the stop rule in lastOutcome so the auto-stop listener and later commands send the
        // same rule.
        lastOutcome = ((AutoCashOut) autoStop.getValue()).toStopRule();
        setState(BetState.REGISTERED);
        if (turnsHandler.getGame().getPhase() == RoundPhase.PRE_ROUND) {
            pendingAction = PendingAction.PLACE;
            turnsHandler.getCommandBus().sendCommand(
                    new PlaceBet(
                            betIndex,
                            ((Number) betValue.getValue()).longValue(),
                            lastOutcome
                    )
            );
        }
    }

    @Override
    public void onTick(Game table, long timeLeft) {
        Intrinsics.checkNotNullParameter(table, "game");
        LinkedList<Bet> results = table.getRoundBets();
        if (results.isEmpty()) {
            return;
        }
        for (Bet bet : results) {
            if (Intrinsics.areEqual(bet.getSeat(), betIndex) && !(bet.getState() == game.state.BetState.PAID_OUT)) {
                pendingAction = null;
                setState(BetState.CONGRATULATION);
                setState(BetState.READY);
                return;
            }
        }
    }

    @Override
    public void onJoined(Game table) {
        Intrinsics.checkNotNullParameter(table, "game");
        PendingAction pending = pendingAction;
        if (pending == PendingAction.PLACE) {
            pendingAction = null;
            setState(BetState.READY);
            return;
        }
        pendingAction = null;
        if (table.hasActiveBet(betIndex)) {
            setState(BetState.ACTIVE);
        }
    }

    @Override
    public void onBetAdded(Game table, Bet bet) {
        Intrinsics.checkNotNullParameter(table, "game");
        Intrinsics.checkNotNullParameter(bet, "bet");
        if (Intrinsics.areEqual(bet.getSeat(), betIndex) && pendingAction == PendingAction.PLACE) {
            pendingAction = null;
        }
    }

    @Override
    public void onAutoStopSet(Game game, Seat index, Deadline rule) {
        GameListener.GameListenerDefaults.onAutoStopSet(this, game, index, rule);
    }

    @Override
    public void onBetUpdated(Game table, Bet bet) {
        Intrinsics.checkNotNullParameter(table, "game");
        Intrinsics.checkNotNullParameter(bet, "bet");
        if (Intrinsics.areEqual(bet.getSeat(), betIndex)) {
            PendingAction pending = pendingAction;
            if (pending == PendingAction.COLLECT_PRESSED || pending == PendingAction.COLLECT_SEND) {
                pendingAction = null;
            }
            setState(BetState.CONGRATULATION);
            setState(BetState.READY);
        }
    }

    @Override
    public void onGameChanged(Game table) {
        Intrinsics.checkNotNullParameter(table, "game");
        lastOutcome = Deadline.companion.getNone();
        if (state == BetState.REGISTERED || ((Boolean) autoBet.getValue())) {
            submitBet();
        }
    }

    @Override
    public void onBetResult(Game table, Seat bet, Notice message) {
        Intrinsics.checkNotNullParameter(table, "game");
        Intrinsics.checkNotNullParameter(bet, "betIndex");
        Intrinsics.checkNotNullParameter(message, "msg");
        if (Intrinsics.areEqual(bet, betIndex)) {
            PendingAction pending = pendingAction;
            if (pending == PendingAction.PLACE) {
                pendingAction = null;
            }
            lastOutcome = Deadline.companion.getNone();
            setState(BetState.READY);
            if ((Boolean) autoBet.getValue()) {
                autoBet.notifyValue(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onMessage(Game table, String message) {
        Intrinsics.checkNotNullParameter(table, "game");
        Intrinsics.checkNotNullParameter(message, "message");
        lastOutcome = Deadline.companion.getNone();
    }

    @Override
    public void onBetSettled(Game table, Bet bet) {
        Intrinsics.checkNotNullParameter(table, "game");
        Intrinsics.checkNotNullParameter(bet, "bet");
        if (Intrinsics.areEqual(bet.getSeat(), betIndex)) {
            if (pendingAction == PendingAction.CANCEL) {
                pendingAction = null;
            }
        }
    }

    @Override
    public void onRoundEnded(Game table) {
        GameListener.GameListenerDefaults.onRoundEnded(this, table);
    }

    public final BetState getState() {
        return state;
    }

    public final BetManager getTurnsHandler() {
        return turnsHandler;
    }

    /**
     * computeLevel maps the amount to a stepper level; if scaling that level gives no increase,
     * because the amount already sits on a step, the next level is used.
     */
    public final void stepBetUp() {
        long value = ((Number) betValue.getValue()).longValue();
        double level = betStepper.computeLevel(value);
        long betValue = betStepper.scale(level);
        if (betValue <= value) {
            betValue = betStepper.scale(level + 1);
        }
        this.betValue.notifyValue(betValue);
    }

    /**
     * Takes the level one below the current amount; this method does no bound check of its own.
     */
    public final void stepBetDown() {
        double d = betStepper.computeLevel(((Number) betValue.getValue()).longValue());
        long value = betStepper.scale(d - 1);
        betValue.notifyValue(value);
    }

    public final void stepAutoStopUp() {
        long current = ((AutoCashOut) autoStop.getValue()).getValue();
        double level = autoStopStepper.computeLevel(current);
        long stop = autoStopStepper.scale(level);
        if (stop <= current) {
            stop = autoStopStepper.scale(level + 1);
        }
        autoStop.notifyValue(((AutoCashOut) autoStop.getValue()).withValue(stop));
    }

    public final void stepAutoStopDown() {
        double d = autoStopStepper.computeLevel(((AutoCashOut) autoStop.getValue()).getValue());
        long value = autoStopStepper.scale(d - 1);
        autoStop.notifyValue(((AutoCashOut) autoStop.getValue()).withValue(value));
    }

    public final boolean hasBoundView() {
        return boundView != null;
    }

    public final void resetAutoBet() {
        autoBet.notifyValue(Boolean.FALSE);
    }

    /**
     * Pushes the current state to the panel again; a CONGRATULATION is then moved on to READY, so
     * it is shown once.
     */
    public final void refreshView() {
        AviatorBetPanel panel = boundView;
        if (panel != null) {
            panel.setState(state);
        }
        if (state == BetState.CONGRATULATION) {
            setState(BetState.READY);
        }
    }

    public final void restoreState(Bundle stateCache) {
        Intrinsics.checkNotNullParameter(stateCache, "stateCache");
        String timeKey = Companion.key(companion, this, "key.time");
        // Bundle.getLong returns 0 for a missing key, so a bundle without a time counts as old.
        long time = stateCache.getLong(timeKey);
        // Saved auto-bet settings are only trusted for three minutes.
        boolean isRecent = System.currentTimeMillis() - time <= 180000L;
        long savedRoundId = stateCache.getLong(companion.buildKey(this, "round.id"));
        String savedState = stateCache.getString(companion.buildKey(this, "bet.state"));
        // valueOf throws IllegalArgumentException for a name that is not a BetState.
        BetState savedBetState = savedState != null ? BetState.valueOf(savedState) : null;
        BetState betState = savedBetState;
        // The saved state is reused only if it is REGISTERED or READY, belongs to the same round
        // id, and the game has no active bet on this seat; otherwise it is recomputed from the
        // game.
        if (betState != BetState.REGISTERED && betState != BetState.READY || savedRoundId != turnsHandler.getGame().getRoundTime() || turnsHandler.getGame().hasActiveBet(betIndex)) {
            betState = null;
        }
        BetState state = betState;
        if (betState == null) {
            state = stateFromGame(turnsHandler.getGame());
        }
        setState(state);
        boolean bool = stateCache.getBoolean(companion.buildKey(this, "bet.autobet"));
        if (bool != ((Boolean) autoBet.getValue()).booleanValue() && isRecent) {
            autoBet.notifyValue(bool);
        }
        byte[] byteArray = stateCache.getByteArray(companion.buildKey(this, "bet.autostop"));
        if (byteArray != null) {
            AutoCashOut autoStop = AutoCashOut.Companion.fromBytes(byteArray);
            AutoCashOut autoStop2 = autoStop;
            // An old save keeps its amount but always comes back with auto-stop disabled.
            if (!isRecent) {
                autoStop2 = autoStop2.withEnabled(false);
            }
            if (!Intrinsics.areEqual(this.autoStop.getValue(), autoStop2)) {
                this.autoStop.notifyValue(autoStop2);
            }
        }
        long savedBetValue = stateCache.getLong(companion.buildKey(this, "bet.betvalue"));
        if (savedBetValue != ((Number) betValue.getValue()).longValue()) {
            betValue.notifyValue(savedBetValue);
        }
    }

    /**
     * Writes six entries keyed by this seat's number; restoreState reads the same keys, and the
     * round id stored is the game's round time.
     */
    public final void saveState(Bundle stateCache) {
        Intrinsics.checkNotNullParameter(stateCache, "stateCache");
        stateCache.putLong(companion.buildKey(this, "round.id"), turnsHandler.getGame().getRoundTime());
        stateCache.putLong(companion.buildKey(this, "key.time"), System.currentTimeMillis());
        stateCache.putString(companion.buildKey(this, "bet.state"), state.name());
        stateCache.putBoolean(companion.buildKey(this, "bet.autobet"), ((Boolean) autoBet.getValue()).booleanValue());
        stateCache.putByteArray(companion.buildKey(this, "bet.autostop"), ((AutoCashOut) autoStop.getValue()).toBytes());
        stateCache.putLong(companion.buildKey(this, "bet.betvalue"), ((Number) betValue.getValue()).longValue());
    }

    /**
     * A root whose tag equals the bet panel tag string gets BetPanelView; any other root gets
     * AviatorBetPanel.
     */
    public final void bindView(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        Object rootTag = root.getTag();
        Resources resources = root.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        String betPanelTag = StringResourcesKt.getStringById(
                ContextExtensionsKt.wrapStringResources(resources),
                StyleRes.betPanelTag
        );
        boolean useNewLayout = Intrinsics.areEqual(rootTag, betPanelTag);
        boundView = useNewLayout ? new BetPanelView(root, this) : new AviatorBetPanel(root, this);
    }

    /**
     * Disposes the panel and turns auto-bet off. A REGISTERED seat outside PRE_ROUND falls back to
     * READY, while one in PRE_ROUND stays registered.
     */
    public final void unbindView() {
        AviatorBetPanel panel = boundView;
        if (panel != null) {
            panel.dispose();
        }
        boundView = null;
        autoBet.notifyValue(Boolean.FALSE);
        if (state != BetState.REGISTERED) {
            return;
        }
        if (turnsHandler.getGame().getPhase() == RoundPhase.PRE_ROUND) {
            return;
        }
        setState(BetState.READY);
    }

    /**
     * Ignored while a command is pending; otherwise it runs submitBet.
     */
    public final void onCollectPressed() {
        if (pendingAction != null) {
            return;
        }
        submitBet();
    }

    /**
     * Only the auto-stop listener is removed; betValueListener stays attached.
     */
    public final void detach() {
        autoStop.removeListener(autoStopListener);
        unbindView();
    }

    public static final Long[] getBetPresets() {
        return betPresets;
    }

    public static final Long[] getAutoStopPresets() {
        return autoStopPresets;
    }

    /**
     * The UI resets at once; CancelBet goes out only during PRE_ROUND, and CANCEL stays pending
     * until onBetSettled clears it.
     */
    public final void cancelBet() {
        if (pendingAction != null) {
            return;
        }
        autoBet.notifyValue(Boolean.FALSE);
        setState(BetState.READY);
        lastOutcome = Deadline.companion.getNone();
        if (turnsHandler.getGame().getPhase() == RoundPhase.PRE_ROUND) {
            pendingAction = PendingAction.CANCEL;
            turnsHandler.getCommandBus().sendCommand(new CancelBet(betIndex));
        }
    }

    public final void onInput(CounterTextView input) {
        Intrinsics.checkNotNullParameter(input, "input");
        turnsHandler.getStateListeners().notifyListeners(
                it -> {
                    Intrinsics.checkNotNullParameter(it, "$this$invoke");
                    ((GameEvents) it).onBetChanged(input, betIndex);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * COLLECT_SEND stays pending until onBetUpdated reports this seat's bet.
     */
    public final void sendCollect() {
        if (pendingAction != null) {
            return;
        }
        pendingAction = PendingAction.COLLECT_SEND;
        turnsHandler.getCommandBus().sendCommand(new CollectBet(betIndex));
    }

    /**
     * Acts only while COLLECT_SEND is pending, moving it to COLLECT_PRESSED and disabling the
     * active seat.
     */
    public final void markCollectPressed() {
        PendingAction pending = pendingAction;
        if (pending != null && pending == PendingAction.COLLECT_SEND) {
            pendingAction = PendingAction.COLLECT_PRESSED;
            setState(BetState.ACTIVE_DISABLED);
        }
    }

    public final ObservableValue getAutoBet() {
        return autoBet;
    }

    public final BetAmountLimiter getAutoStop() {
        return autoStop;
    }

    public final RangedValue getBetValue() {
        return betValue;
    }

    public final Seat getBetIndex() {
        return betIndex;
    }

    public final void setLastOutcome(Deadline deadline) {
        Intrinsics.checkNotNullParameter(deadline, "<set-?>");
        lastOutcome = deadline;
    }

    public final Deadline getLastOutcome() {
        return lastOutcome;
    }

    /**
     * NONE is never assigned by this class; stateFromGame does not return it and restoreState
     * discards any saved state other than REGISTERED or READY.
     */
    public enum BetState {
        NONE,
        READY,
        REGISTERED,
        ACTIVE,
        ACTIVE_DISABLED,
        CONGRATULATION;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    private enum PendingAction {
        PLACE,
        CANCEL,
        COLLECT_SEND,
        COLLECT_PRESSED;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Long[] getBetPresets() {
            return BetController.getBetPresets();
        }

        public final Long[] getAutoStopPresets() {
            return BetController.getAutoStopPresets();
        }

        /**
         * Makes keys unique per seat, e.g. "bet.autostop" for seat number 2 becomes
         * "bet.autostop.2".
         */
        private String buildKey(BetController controller, String str) {
            return str + "." + controller.getBetIndex().getNumber();
        }

        public static String key(Companion companion, BetController controller, String str) {
            return companion.buildKey(controller, str);
        }
    }
}
