/*
 * Binds a bet panel's views, all looked up under root, to a BetController and keeps the two in
 * step. Values flow from the controller's getBetValue, getAutoStop and getAutoBet observables into
 * the views through four ValueChangeListener fields. Clicks and toggle changes flow back through
 * handler methods and update calls. setState picks a transition for each bet state from
 * stateFactories and queues it on the shared TransitionRunner, together with a closing step for
 * the previous transition. dispose cancels that runner and unregisters the four listeners, after
 * which the views stop following the controller's values.
 */
package app.aviator.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.game.AutoCashOut;
import app.observable.ObservableValue;
import app.observable.ValueChangeListener;
import app.panel.transition.ClosingChainTransition;
import app.panel.transition.PanelTransition;
import app.resources3.IdRes;
import app.ui.state.IndexedArrayMap;
import app.ui.text.CounterTextView;
import app.util.GeometryUtils;

import com.fenbeza.coreapp.rm.aviator.views.AviatorActionButton;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import transition.TransitionRunner;

public class AviatorBetPanel {
    private final View root;
    private final AviatorActionButton actionButton;
    private final BetController handler;
    private final View lowerButton;
    private final CompoundButton cashoutToggle;
    private final CounterTextView cashoutInput;
    private final CompoundButton autoPlayToggle;
    private final CounterTextView betInputView;
    private final View raiseButton;
    private final TextView firstLabel;
    /**
     * Queue that receives every transition enqueued by setState; dispose cancels it.
     */
    private final TransitionRunner disposables;
    /**
     * Maps a BetState to a two-argument factory that takes this panel and the previous state and
     * returns a PanelTransition; filled once in the constructor.
     */
    private final IndexedArrayMap stateFactories;
    private final TextView payoutView;
    private final TextView secondLabel;
    private final ValueChangeListener betAmountListener;
    private final TextView fourthLabel;
    private final ValueChangeListener autoPlayListener;
    private final ValueChangeListener cashoutInputListener;
    /**
     * State most recently passed to setState, starting at NONE; it becomes the previous-state
     * argument of the next factory call.
     */
    private BetController.BetState state;
    /**
     * Transition created by the last setState call, or null before the first one.
     */
    private PanelTransition activeState;
    private final TextView thirdLabel;
    private final TextView profitView;
    private final ValueChangeListener cashoutToggleListener;
    
    /**
     * Cancels the transition queue, gives a finished active transition a no-op follow-up and
     * removes the four value listeners; each removeListener call pairs with one addListener call
     * in the constructor.
     */
    public final void dispose() {
        this.disposables.cancel();
        // Only a transition whose isFinished() is true reaches runThen; an unfinished or absent
        // one is skipped here.
        PanelTransition active = this.activeState;
        if (active != null) {
            if (!active.isFinished()) {
                active = null;
            }
            if (active != null) {
                active.runThen(NoOpAction.INSTANCE);
            }
        }
        BetController handler = this.handler;
        handler.getBetValue().removeListener(this.betAmountListener);
        handler.getAutoStop().removeListener(this.cashoutInputListener);
        handler.getAutoStop().removeListener(this.cashoutToggleListener);
        handler.getAutoBet().removeListener(this.autoPlayListener);
    }
    
    public final AviatorActionButton getActionButton() {
        return this.actionButton;
    }
    
    public final CompoundButton getAutoPlayToggle() {
        return this.autoPlayToggle;
    }
    
    public final CompoundButton getCashoutToggle() {
        return this.cashoutToggle;
    }
    
    public final BetController getHandler() {
        return this.handler;
    }
    
    public final CounterTextView getBetInputView() {
        return this.betInputView;
    }
    
    public final TextView getSecondLabel() {
        return this.secondLabel;
    }
    
    public final TextView getFirstLabel() {
        return this.firstLabel;
    }
    
    public final CounterTextView getCashoutInput() {
        return this.cashoutInput;
    }
    
    public final TextView getPayoutView() {
        return this.payoutView;
    }
    
    public final TextView getProfitView() {
        return this.profitView;
    }
    
    public final View getRaiseButton() {
        return this.raiseButton;
    }
    
    public final View getLowerButton() {
        return this.lowerButton;
    }
    
    public final View getRoot() {
        return this.root;
    }
    
    public final TextView getFourthLabel() {
        return this.fourthLabel;
    }
    
    public final TextView getThirdLabel() {
        return this.thirdLabel;
    }
    
    public final TransitionRunner getDisposables() {
        return this.disposables;
    }
    
    /**
     * Records newState, queues a closing step for the previous transition when that transition
     * reports finished, then queues the new state's transition and makes it the active one.
     * Example: going from READY to ACTIVE first enqueues a ClosingChainTransition holding READY
     * and the old transition, then the transition that ActiveStateFactory builds with READY as its
     * state argument, so the closing step sits ahead of the new one in the queue.
     */
    public final void setState(BetController.BetState newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        // The old state has to be read before the field is overwritten, because both the closing
        // transition and the new factory receive it.
        BetController.BetState from = this.state;
        this.state = newState;
        PanelTransition active = this.activeState;
        if (active != null) {
            if (!active.isFinished()) {
                active = null;
            }
            if (active != null) {
                this.disposables.enqueue(new ClosingChainTransition(this, from, active));
            }
        }
        // Factories exist only for READY, REGISTERED, ACTIVE, ACTIVE_DISABLED and CONGRATULATION;
        // NONE has none. The factory receives this panel and the previous state, not the new one.
        PanelTransition transition = (PanelTransition) ((Function2) this.stateFactories.get(newState)).invoke(this, from);
        this.disposables.enqueue(transition);
        // Stored so the next setState or dispose can inspect it.
        this.activeState = transition;
    }
    
    /**
     * Static accessors that give the local toggle classes below the listener instances they pass
     * to update.
     */
    public static final ValueChangeListener accessAutoPlayListener(AviatorBetPanel panel) {
        return panel.autoPlayListener;
    }
    
    public static final ValueChangeListener accessCashoutToggleListener(AviatorBetPanel panel) {
        return panel.cashoutToggleListener;
    }
    
    /**
     * Looks up every view, builds the value listeners, wires clicks and toggles, then registers
     * with the controller's observables. The listener fields are assigned before any addListener
     * call because each is handed to the controller by reference.
     */
    public AviatorBetPanel(View root, BetController betHandler) {
        super();
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        this.handler = betHandler;
        this.disposables = new TransitionRunner(null, null, 3, null);
        // Each state's factory builds one transition type: READY a PlaceTransition, REGISTERED a
        // CancelPromptTransition, ACTIVE a CollectTransition, ACTIVE_DISABLED a
        // ClearActionsTransition and CONGRATULATION a ResultTransition.
        Pair[] factories = new Pair[]{TuplesKt.to(BetController.BetState.READY, ReadyStateFactory.INSTANCE), TuplesKt.to(BetController.BetState.REGISTERED, RegisteredStateFactory.INSTANCE), TuplesKt.to(BetController.BetState.ACTIVE, ActiveStateFactory.INSTANCE), TuplesKt.to(BetController.BetState.ACTIVE_DISABLED, ActiveDisabledStateFactory.INSTANCE), TuplesKt.to(BetController.BetState.CONGRATULATION, CongratulationStateFactory.INSTANCE)};
        this.stateFactories = new IndexedArrayMap(factories);
        this.state = BetController.BetState.NONE;
        // Each lookup is checked for null, so a layout that lacks one of these ids fails here. The
        // casts below also require the matching view type for each id.
        View view = this.root.findViewById(IdRes.firstLabel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.firstLabel = (TextView) view;
        view = this.root.findViewById(IdRes.secondLabel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.secondLabel = (TextView) view;
        view = this.root.findViewById(IdRes.thirdLabel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.thirdLabel = (TextView) view;
        view = this.root.findViewById(IdRes.fourthLabel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.fourthLabel = (TextView) view;
        view = this.root.findViewById(IdRes.raiseButton);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.raiseButton = view;
        view = this.root.findViewById(IdRes.betInput);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.betInputView = (CounterTextView) view;
        view = this.root.findViewById(IdRes.lowerButton);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.lowerButton = view;
        view = this.root.findViewById(IdRes.payout);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.payoutView = (TextView) view;
        view = this.root.findViewById(IdRes.profit);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.profitView = (TextView) view;
        view = this.root.findViewById(IdRes.actionButton);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.actionButton = (AviatorActionButton) view;
        view = this.root.findViewById(IdRes.autoPlayToggle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.autoPlayToggle = (CompoundButton) view;
        view = this.root.findViewById(IdRes.cashoutInput);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.cashoutInput = (CounterTextView) view;
        view = this.root.findViewById(IdRes.cashoutToggle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.cashoutToggle = (CompoundButton) view;
        // Copies the bet amount into betInputView and works out again whether each step button can
        // still move.
        this.betAmountListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object newVal) {
                this.updateBetValue(((Number) newVal).longValue());
            }
            
            public void updateBetValue(long betAmount) {
                AviatorBetPanel.this.getBetInputView().setValue(betAmount);
                // raiseButton steps the bet up (CancelClickListener), so it is enabled only below
                // the maximum. lowerButton steps down and is enabled only above the minimum.
                AviatorBetPanel.this.getRaiseButton().setEnabled(betAmount < AviatorBetPanel.this.getHandler().getBetValue().getMax());
                // When min equals max, for example both 100, a bet of 100 disables both buttons.
                AviatorBetPanel.this.getLowerButton().setEnabled(betAmount > AviatorBetPanel.this.getHandler().getBetValue().getMin());
            }
        };
        // The auto-stop observable holds an AutoCashOut; this listener shows only its numeric
        // value, and the next one shows only its enabled flag.
        this.cashoutInputListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object newVal) {
                this.updateCashoutInput((AutoCashOut) newVal);
            }
            
            public void updateCashoutInput(AutoCashOut value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AviatorBetPanel.this.getCashoutInput().setValue(value.getValue());
            }
        };
        // Reflects the enabled flag of the auto-stop value in the checked state of cashoutToggle.
        this.cashoutToggleListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object newVal) {
                this.updateCashoutToggle((AutoCashOut) newVal);
            }
            
            public void updateCashoutToggle(AutoCashOut value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AviatorBetPanel.this.getCashoutToggle().setChecked(value.isEnabled());
            }
        };
        // Copies the controller's auto-bet flag into the checked state of autoPlayToggle.
        this.autoPlayListener = new ValueChangeListener() {
            @Override
            public void onValueSet(Object newVal) {
                this.updateAutoPlay((Boolean) newVal);
            }
            
            public void updateAutoPlay(boolean value) {
                AviatorBetPanel.this.getAutoPlayToggle().setChecked(value);
            }
        };
        // raiseButton steps the bet up and lowerButton steps it down, each through its own
        // listener that holds the same controller.
        this.raiseButton.setOnClickListener(new CancelClickListener(betHandler));
        this.lowerButton.setOnClickListener(new StartClickListener(betHandler));
        // Tapping the bet field hands that view to onInput; the cashout field further down does
        // the same with its own view.
        this.betInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AviatorBetPanel.this.getHandler().onInput(AviatorBetPanel.this.getBetInputView());
            }
        });
        // Registration follows the listener assignments above, and the toggle listeners that write
        // back to these observables are attached only at the end of the constructor.
        betHandler.getBetValue().addListener(this.betAmountListener);
        betHandler.getAutoStop().addListener(this.cashoutInputListener);
        betHandler.getAutoStop().addListener(this.cashoutToggleListener);
        // jumpDrawablesToCurrentState ends any pending drawable animation, so the toggle shows its
        // current checked state without animating.
        this.cashoutToggle.jumpDrawablesToCurrentState();
        betHandler.getAutoBet().addListener(this.autoPlayListener);
        this.autoPlayToggle.jumpDrawablesToCurrentState();
        // Turns a checked change on autoPlayToggle into an update of the auto-bet observable,
        // naming autoPlayListener as the first argument of update.
        final class AutoPlayToggleChange extends Lambda implements Function2 {
            AutoPlayToggleChange() {
                super(2);
            }

            public final void onCheckedChange(CompoundButton button, boolean isChecked) {
                AviatorBetPanel.this.getHandler().getAutoBet().update(AviatorBetPanel.accessAutoPlayListener(AviatorBetPanel.this), isChecked);
            }

            @Override
            public Object invoke(Object button, Object isChecked) {
                // The Boolean cast unboxes the checked flag before it is forwarded.
                this.onCheckedChange((CompoundButton) button, (Boolean) isChecked);
                return Unit.INSTANCE;
            }
        }
        GeometryUtils.setOnCheckedChangeListener(this.autoPlayToggle, new AutoPlayToggleChange());
        this.cashoutInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AviatorBetPanel.this.getHandler().onInput(AviatorBetPanel.this.getCashoutInput());
            }
        });
        // Reads the current AutoCashOut and writes back its withEnabled(isChecked) copy, naming
        // cashoutToggleListener as the first argument of update.
        final class CashoutToggleChange extends Lambda implements Function2 {
            CashoutToggleChange() {
                super(2);
            }

            public final void onCheckedChange(CompoundButton button, boolean isChecked) {
                ObservableValue autoStop = AviatorBetPanel.this.getHandler().getAutoStop();
                autoStop.update(AviatorBetPanel.accessCashoutToggleListener(AviatorBetPanel.this), ((AutoCashOut) autoStop.getValue()).withEnabled(isChecked));
            }

            @Override
            public Object invoke(Object button, Object isChecked) {
                this.onCheckedChange((CompoundButton) button, (Boolean) isChecked);
                return Unit.INSTANCE;
            }
        }
        GeometryUtils.setOnCheckedChangeListener(this.cashoutToggle, new CashoutToggleChange());
    }
}
