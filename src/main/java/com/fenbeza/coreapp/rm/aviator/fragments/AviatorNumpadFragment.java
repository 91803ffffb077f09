package com.fenbeza.coreapp.rm.aviator.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.aviator.ui2.BetController;
import app.bridge.AnimatedFragment;
import app.game.GameEvents;
import app.resources3.IdRes;
import app.resources3.LayoutRes;
import app.timing.TimeFormat;
import com.fenbeza.coreapp.view.NumpadView;
import com.fenbeza.coreapp.view.SeekBarView;
import com.fenbeza.coreapp.view.UnderlinedTextView;
import game.state.Seat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Numpad overlay that edits one value of one bet seat: a typed amount, a seek bar and preset
 * buttons. It is placed over the tapped counter (Config.anchor, in the parent's fragsRoot
 * coordinates); submit, a tap outside the panel and back close it through the parent's onReset.
 * Subclasses bind the views to their value and apply it in onAmountSubmitted.
 */
public abstract class AviatorNumpadFragment extends AnimatedFragment {
    public static final Companion Companion = new Companion(null);

    private static final String KEY_ANCHOR = "key.numpad.anchor";
    private static final String KEY_SEAT = "key.numpad.seat";
    private static final String KEY_COMPACT = "key.numpad.compact";

    private BetController betHandler;
    private Rect anchor;
    private boolean compact;
    private boolean closed;

    public AviatorNumpadFragment() {
        super(LayoutRes.aviatorNumpad);
    }

    /**
     * Sets the amount shown while editing; it is applied only in onAmountSubmitted.
     */
    protected abstract void setAmount(long amount);

    /**
     * Applies the amount; null means the amount the numpad holds now.
     */
    protected abstract void onAmountSubmitted(Long amount);

    public final BetController getBetHandler() {
        BetController handler = this.betHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("betHandler");
        }
        return handler;
    }

    public final boolean isCompact() {
        return this.compact;
    }

    public final UnderlinedTextView getAmountView() {
        return requireView().findViewById(IdRes.numpad_amount);
    }

    public final NumpadView getKeypad() {
        return requireView().findViewById(IdRes.numpad_keys);
    }

    public final SeekBarView getSeekBar() {
        return requireView().findViewById(IdRes.numpad_seek_bar);
    }

    public final ViewGroup getPresetsContainer() {
        return requireView().findViewById(IdRes.numpad_presets);
    }

    public final View getSubmitButton() {
        return requireView().findViewById(IdRes.numpad_submit);
    }

    /**
     * A button showing prefix and value (for example "$5.00" or "x2.00"); a tap sets that amount.
     */
    protected final View createPresetButton(String prefix, long preset) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        TextView button = new TextView(requireContext());
        button.setText(prefix + TimeFormat.INSTANCE.formatShort(preset));
        button.setGravity(Gravity.CENTER);
        // Presets share the row's width equally.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setOnClickListener(v -> setAmount(preset));
        return button;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle args = requireArguments();
        this.anchor = args.getParcelable(KEY_ANCHOR);
        this.compact = args.getBoolean(KEY_COMPACT);
        // Hosted by the game screen; the edited seat's bet comes from its game.
        BaseAviatorFragment parent = (BaseAviatorFragment) requireParentFragment();
        this.betHandler = parent.getGame().getHub().getBet(new Seat(args.getInt(KEY_SEAT)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(v -> onBackPressed());
        View panel = view.findViewById(IdRes.numpad_panel);
        // Taps on the panel stay there instead of reaching the root, which closes.
        panel.setClickable(true);
        getSubmitButton().setOnClickListener(v -> {
            onAmountSubmitted(null);
            onBackPressed();
        });
        placePanel(view, panel);
    }

    /**
     * The panel goes above the anchor when it fits there, else below it, with its horizontal
     * centre on the anchor's, kept inside the root.
     */
    private void placePanel(View root, View panel) {
        Rect target = this.anchor;
        if (target == null) {
            return;
        }
        panel.post(() -> {
            int top = target.top - panel.getHeight();
            if (top < 0) {
                top = Math.min(target.bottom, Math.max(0, root.getHeight() - panel.getHeight()));
            }
            int left = target.centerX() - panel.getWidth() / 2;
            left = Math.max(0, Math.min(left, root.getWidth() - panel.getWidth()));
            panel.setX(left);
            panel.setY(top);
        });
    }

    @Override
    public void onBackPressed() {
        // Submit, the outside tap and back can all come here; the parent is asked once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        Fragment parent = getParentFragment();
        if (parent instanceof GameEvents) {
            ((GameEvents) parent).onReset();
        }
    }

    /**
     * Where the numpad is placed, which seat's bet it edits, and whether it uses the compact panel.
     */
    public static final class Config {
        private final Rect anchor;
        private final Seat betIndex;
        private final boolean compact;

        public Config(Rect anchor, Seat betIndex, boolean compact) {
            Intrinsics.checkNotNullParameter(anchor, "anchor");
            Intrinsics.checkNotNullParameter(betIndex, "betIndex");
            this.anchor = anchor;
            this.betIndex = betIndex;
            this.compact = compact;
        }

        public final Rect getAnchor() {
            return this.anchor;
        }

        public final Seat getBetIndex() {
            return this.betIndex;
        }

        public final boolean getCompact() {
            return this.compact;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Stores the config in the fragment's arguments, next to any already there.
         */
        public final void applyConfig(AviatorNumpadFragment fragment, Config config) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(config, "config");
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putParcelable(KEY_ANCHOR, config.getAnchor());
            args.putInt(KEY_SEAT, config.getBetIndex().getNumber());
            args.putBoolean(KEY_COMPACT, config.getCompact());
            fragment.setArguments(args);
        }
    }
}
