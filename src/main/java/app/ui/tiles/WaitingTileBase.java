/*
 * Tile for a mode the player is waiting in. onBindViews finds five views, subscribes to the timer
 * icon's time-left updates to show whole seconds, and starts the tile in ACTIVE_TOP. bindItem
 * stores the item, draws its mode icon and wires the cancel button. A cancel click only counts
 * when the private CountdownTimer has expired; it then restarts that timer and passes the mode id
 * to the listener. updateTimer drives the icon's countdown, which feeds the seconds text.
 * onBindViews must come before bindItem or updateTimer.
 */
package app.ui.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.zalnovio.GameItem;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.ui.state.CountdownTimer;

import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.common.views.WaitingTimerView;

import modeicons.ModeIconDrawable;

public abstract class WaitingTileBase extends ChatState {
    protected Button cancelButton;
    /**
     * Optional and nullable; it receives the item's mode id on an accepted cancel click.
     */
    private Function1 listener;
    protected WaitingTimerView timerIcon;
    protected TextView timerText;
    protected TextGroup text1;
    protected TextGroup text2;
    // Mask 5 leaves the first and third constructor parameters at their defaults.
    private final CountdownTimer timer = new CountdownTimer(0, 2, 0, 5, null);

    public WaitingTileBase() {
        super(DrawableIds.waitingTile);
    }

    // Gives the click listener access to the private timer.
    public static final CountdownTimer timerOf(WaitingTileBase waitingTileBase) {
        return waitingTileBase.timer;
    }

    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View viewById = view.findViewById(ViewIds.tileText1);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        setText1((TextGroup) viewById);
        View viewById2 = view.findViewById(ViewIds.tileText2);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        setText2((TextGroup) viewById2);
        View viewById3 = view.findViewById(ViewIds.tileTimerIcon);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        setTimerIcon((WaitingTimerView) viewById3);
        View viewById4 = view.findViewById(ViewIds.tileTimerText);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        setTimerText((TextView) viewById4);
        View viewById5 = view.findViewById(ViewIds.tileCancelButton);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        setCancelButton((Button) viewById5);
        class TimeLeftListener extends Lambda implements Function1 {
            TimeLeftListener() {
                super(1);
            }

            public void invoke(long timeLeft) {
                // Integer division drops the remainder, so 4999 ms shows 4.
                WaitingTileBase.this.getTimerText().setText(String.valueOf(timeLeft / 1000));
            }

            @Override
            public Object invoke(Object p1) {
                invoke(((Number) p1).longValue());
                return Unit.INSTANCE;
            }
        }
        getTimerIcon().getTimeLeftListeners().addObserver(new TimeLeftListener());
        // Every tile of this kind starts in ACTIVE_TOP; bindItem itself applies no state.
        applyState(ChatState.State.ACTIVE_TOP);
    }

    protected final void bindItem(final GameItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        setItem(item);
        AppCompatImageView timerIcon = getTimerIcon();
        Context context = getTimerIcon().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // A new drawable is built from the item's mode on each bind.
        timerIcon.setImageDrawable(new ModeIconDrawable(context, item.getMode()));
        // Replaces any earlier click listener, so clicks report the most recently bound item.
        getCancelButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // An accepted click restarts the timer before notifying the listener, so a quick
                // double tap sends only one cancel.
                if (WaitingTileBase.timerOf(WaitingTileBase.this).isExpired()) {
                    WaitingTileBase.timerOf(WaitingTileBase.this).start();
                    Function1 listener = WaitingTileBase.this.getListener();
                    if (listener != null) {
                        listener.invoke(item.getMode().getId());
                    }
                }
            }
        });
    }

    protected final Button getCancelButton() {
        Button button = this.cancelButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
        return null;
    }

    protected final WaitingTimerView getTimerIcon() {
        WaitingTimerView waitingTimerView = this.timerIcon;
        if (waitingTimerView != null) {
            return waitingTimerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconTimer");
        return null;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    protected final TextGroup getText1() {
        TextGroup textGroup = this.text1;
        if (textGroup != null) {
            return textGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text1");
        return null;
    }

    protected final TextGroup getText2() {
        TextGroup textGroup = this.text2;
        if (textGroup != null) {
            return textGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text2");
        return null;
    }

    protected final TextView getTimerText() {
        TextView textView = this.timerText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textTimer");
        return null;
    }

    /**
     * The icon's countdown emits the time-left values that the listener added in onBindViews
     * writes as seconds.
     */
    public final void updateTimer(long endTimeMs, long deltaMs) {
        getTimerIcon().startTimer(endTimeMs, deltaMs);
    }

    protected final void setCancelButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.cancelButton = button;
    }

    protected final void setTimerIcon(WaitingTimerView waitingTimerView) {
        Intrinsics.checkNotNullParameter(waitingTimerView, "<set-?>");
        this.timerIcon = waitingTimerView;
    }

    /**
     * Passing null clears the listener; clicks still restart the timer.
     */
    public final void setListener(Function1 function1) {
        this.listener = function1;
    }

    protected final void setText1(TextGroup textGroup) {
        Intrinsics.checkNotNullParameter(textGroup, "<set-?>");
        this.text1 = textGroup;
    }

    protected final void setText2(TextGroup textGroup) {
        Intrinsics.checkNotNullParameter(textGroup, "<set-?>");
        this.text2 = textGroup;
    }

    protected final void setTimerText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.timerText = textView;
    }
}
