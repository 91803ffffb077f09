/*
 * Image view that shows one icon per TileState. setState swaps the drawable: a fresh spinner for
 * LOADING, no image for NONE, otherwise a resource from iconMap. It then applies the state's
 * alpha. A separate deque of animated vector frames plays them in turn: showCurrentFrame starts
 * the head, and when a frame with drawableCallback registered ends, advanceFrame drops it and
 * starts the next. transitionMap keys drawable resources by a (from, to) state pair.
 */
package com.fenbeza.smartbackgammon.main.lobby.views;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import res.Drawables;
import app.ui.state.IndexedArrayMap;
import ui.drawable.SpinnerDrawable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.ArrayDeque;

public final class TileIconView extends AppCompatImageView {

    private final IndexedArrayMap iconMap;
    private final IndexedArrayMap transitionMap;
    private TileState state;
    private final Animatable2Compat.AnimationCallback drawableCallback;
    private final ArrayDeque frames;

    public TileIconView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Holds a resource id for every state except NONE and LOADING, which setState handles
        // before it reaches the lookup.
        this.iconMap = new IndexedArrayMap(new Pair[]{TuplesKt.to(TileState.PLUS, Drawables.tilePlus), TuplesKt.to(TileState.PLAY, Drawables.tilePlay), TuplesKt.to(TileState.BLOCK, Drawables.tileBlock), TuplesKt.to(TileState.LOADING, Drawables.tileLoading), TuplesKt.to(TileState.TIME, Drawables.tileTime), TuplesKt.to(TileState.EYE, Drawables.tileEye), TuplesKt.to(TileState.EYE_CHECK, Drawables.tileEyeCheck)});
        // Keys are Pair(from, to) of states; values are drawable resources.
        this.transitionMap = new IndexedArrayMap(new Pair[]{TuplesKt.to(TuplesKt.to(TileState.PLUS, TileState.PLAY), Drawables.tileToPlay), TuplesKt.to(TuplesKt.to(TileState.PLAY, TileState.PLUS), Drawables.tileToPlus), TuplesKt.to(TuplesKt.to(TileState.PLUS, TileState.BLOCK), Drawables.tileBlock), TuplesKt.to(TuplesKt.to(TileState.BLOCK, TileState.PLUS), Drawables.tileToPlus), TuplesKt.to(TuplesKt.to(TileState.PLAY, TileState.BLOCK), Drawables.tileBlock), TuplesKt.to(TuplesKt.to(TileState.BLOCK, TileState.PLAY), Drawables.tileToPlay), TuplesKt.to(TuplesKt.to(TileState.PLUS, TileState.TIME), Drawables.tileTime), TuplesKt.to(TuplesKt.to(TileState.TIME, TileState.PLUS), Drawables.tileToPlus), TuplesKt.to(TuplesKt.to(TileState.PLAY, TileState.LOADING), Drawables.tileToPlus), TuplesKt.to(TuplesKt.to(TileState.LOADING, TileState.TIME), Drawables.tileTime)});
        this.state = TileState.NONE;
        this.drawableCallback = new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                TileIconView.this.advanceFrame();
            }
        };
        // Deque of AnimatedVectorDrawableCompat frames; the head is the one currently shown.
        this.frames = new ArrayDeque();
    }

    private final void showCurrentFrame() {
        if (!frames.isEmpty()) {
            // Peeks without removing, so the frame stays at the head until its animation ends.
            AnimatedVectorDrawableCompat frame = (AnimatedVectorDrawableCompat) frames.getFirst();
            if (frame != null) {
                setImageDrawable(frame);
                frame.start();
            }
        }
    }

    private final void advanceFrame() {
        if (frames.isEmpty()) {
            return;
        }
        // Removes the finished frame and unregisters the callback so it stops reporting; if the
        // deque is then empty, showCurrentFrame does nothing and the last image stays.
        AnimatedVectorDrawableCompat frame = (AnimatedVectorDrawableCompat) frames.removeFirst();
        if (frame != null) {
            frame.unregisterAnimationCallback(drawableCallback);
        }
        showCurrentFrame();
    }

    public final TileState getState() {
        return this.state;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = getDrawable();
        // Only a SpinnerDrawable is stopped on detach; any other drawable is left as is.
        SpinnerDrawable spinnerDrawable = drawable instanceof SpinnerDrawable ? (SpinnerDrawable) drawable : null;
        if (spinnerDrawable != null) {
            spinnerDrawable.stop();
        }
    }

    public final void setState(TileState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Setting the current state again does nothing, so a repeated LOADING does not replace the
        // running spinner.
        if (state == value) {
            return;
        }
        // LOADING always gets a new SpinnerDrawable; NONE clears the image; every other state is
        // looked up in iconMap.
        if (value == TileState.LOADING) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            setImageDrawable(new SpinnerDrawable(context));
        } else if (value == TileState.NONE) {
            setImageDrawable(null);
        } else {
            setImageResource(((Number) iconMap.get(value)).intValue());
        }
        // View alpha comes from the enum: 0.4 for BLOCK and TIME, 1.0 for the rest.
        setAlpha(value.getAlpha());
        state = value;
    }

    public enum TileState {
        /**
         * NONE(0.0f, 1, null): the mask 1 has bit 0 set, so the 0.0f is ignored and alpha becomes
         * 1.0.
         */
        NONE(0.0f, 1, null),
        PLUS(0.0f, 1, null),
        PLAY(0.0f, 1, null),
        BLOCK(0.4f),
        TIME(0.4f),
        LOADING(0.0f, 1, null),
        EYE(0.0f, 1, null),
        EYE_CHECK(0.0f, 1, null);

        private final float alpha;
        /**
         * EnumEntries list built once from values().
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        TileState(float f) {
            this.alpha = f;
        }

        public final float getAlpha() {
            return this.alpha;
        }

        // Bit 0 of the mask selects the default alpha of 1.0.
        TileState(float f, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? 1.0f : f);
        }
    }
}
