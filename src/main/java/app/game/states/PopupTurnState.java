/*
 * Drives popup states through one sequence. onStart finds the child view and lets bindView fill
 * it, then showPopup adds it to the container and animates it in. The finish callback reaches
 * onViewShown, which completes the state. dismiss runs the reverse: it fades the view out, removes
 * it and then calls back. popupView is shared by these steps and is set in onStart.
 */
package app.game.states;

import android.view.View;
import android.view.ViewPropertyAnimator;
import kotlin.ranges.RangesKt;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.util.ValueAnimatorBuilder;
import com.fenbeza.views.AnimatedProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Base for states that show a popup view, fading it in when shown and out when dismissed. */
public abstract class PopupTurnState extends BaseTurnState {

    protected View popupView;

    public PopupTurnState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState, int layoutId) {
        super(holder, turnOptions, fromState, layoutId);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
    }

    @Override
    public void onStart() {
        // Must run before bindView and showPopup, which read the view through getPopupView.
        setPopupView(findChild());
        bindView(getPopupView());
        showPopup(new PopupShownRef(this));
    }

    @Override
    public void dismiss(Function0<kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Relies on onStart having set the popup view; before that, getPopupView throws.
        fadeOutView(getPopupView(), callback);
    }

    protected final void fadeOutView(final View view, final Function0 callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AnimatedProperty property = AnimatedProperty.ALPHA;
        ValueAnimatorBuilder animator = new ValueAnimatorBuilder();
        animator.setValues(RangesKt.rangeTo(1.0f, 0.0f));
        // The end action removes the view from the container before running the callback, so the
        // callback sees the view already gone.
        animator.setEndAction(new FadeOutEnd(this, view, callback));
        animator.start(view, property);
    }

    protected void showPopup(Function0<kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        animateIn(getPopupView(), callback);
    }

    /**
     * Hook for subclasses to fill the popup before it is shown; the base version does nothing.
     */
    protected void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Reached through PopupShownRef when the entrance is done; a subclass can override it to do
     * more before completing.
     */
    protected void onViewShown() {
        complete();
    }

    protected final View getPopupView() {
        View view = this.popupView;
        if (view != null) {
            return view;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming popupView, so a read before
        // onStart fails at once instead of yielding null.
        Intrinsics.throwUninitializedPropertyAccessException("popupView");
        return null;
    }

    protected final void setPopupView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.popupView = view;
    }

    protected final void animateIn(View view, Function0 callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Coming from the EMPTY state, the popup appears at once with no animation and the
        // callback runs synchronously. From any other state, it starts transparent at 40% height
        // and grows to full size while fading in, with PopupFadeListener running the callback at
        // the end.
        if (getFromState() != GameController.GameState.EMPTY) {
            view.setAlpha(0.0f);
            view.setScaleY(0.4f);
            // The view is added while still transparent, so it never shows at full opacity before
            // the animation starts.
            addToContainer(view);
            ViewPropertyAnimator animator = view.animate();
            Intrinsics.checkNotNullExpressionValue(animator, "animate(...)");
            animator.setListener(new PopupFadeListener(callback));
            animator.alpha(1.0f).scaleY(1.0f);
            return;
        }
        addToContainer(view);
        callback.invoke();
    }

    /* synthetic class */
    private static final class FadeOutEnd extends Lambda implements Function0 {
        final View $view;
        final Function0 $callback;
        final PopupTurnState owner;

        FadeOutEnd(PopupTurnState owner, View view, Function0 callback) {
            super(0);
            this.owner = owner;
            this.$view = view;
            this.$callback = callback;
        }

        @Override
        public Object invoke() {
            invokeEnd();
            return Unit.INSTANCE;
        }

        public final void invokeEnd() {
            this.owner.removeFromContainer(this.$view);
            this.$callback.invoke();
        }
    }
}
