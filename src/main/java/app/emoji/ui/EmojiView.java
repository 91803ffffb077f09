/*
 * Draws an animated emoji over an oval background whose color depends on the emoji type. Frames
 * come from one sprite drawable laid out as a grid, with one column per EmojiType and six rows of
 * frames. A RepeatingTask advances frameIndex and calls invalidate. onDraw translates the canvas
 * to the cell for this type and frame, and onSizeChanged scales the drawable so that each cell
 * matches the view's size. play and scheduleNext start the ticker and post a runnable that stops
 * it after a delay. The static FACTORY exposes every EmojiType as an ItemFactory item and builds
 * EmojiView instances from them.
 */
package app.emoji.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.ColorIds;
import app.bridge.CoreAppKt;
import app.bridge.DrawableIds;
import app.core.RepeatingTask;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

public final class EmojiView extends View {
    public static final class Companion {
        public final ItemFactory getFactory() {
            return FACTORY;
        }

        private Companion() {
        }

        public /* synthetic */ Companion( final DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum EmojiType implements ItemFactory.Item {
        CRY(":`("),
        LAUGHING("XD"),
        SUNGLASSES("B)"),
        OPEN_MOUTH("8O"),
        ANGRY(">:[", ColorIds.ANGRY_INDEX);

        public static final class Companion {
            /**
             * Searches linearly, comparing tags with a null-safe equality check. An unknown tag
             * falls back to SUNGLASSES: "XD" gives LAUGHING, while "??" gives SUNGLASSES.
             */
            public final EmojiType findByTag(@NotNull final String tag) {
                EmojiType entry = null;
                for (final EmojiType emojiType : getValues()) {
                    if (Intrinsics.areEqual(emojiType.getTag(), tag)) {
                        entry = emojiType;
                        break;
                    }
                }

                return entry == null ? SUNGLASSES : entry;
            }

            /**
             * Callers get the shared VALUES array, which is the same array FACTORY.getItems
             * returns, so writing into it changes what both return.
             */
            public final EmojiType[] getValues() {
                // No copy here
                return EmojiType.getCachedValues();
            }

            private Companion() {
            }

            public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
                this();
            }
        }

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static final Companion Companion = new Companion(null);

        /**
         * Computed once, because values() builds a new array on each call.
         */
        private static final EmojiType[] VALUES = values();

        public static EmojiType[] getCachedValues() {
            return VALUES;
        }

        private final String tag;
        /**
         * Color index passed to getColorCompat for the oval background. Types built with the
         * one-argument constructor get ColorIds.DEFAULT_INDEX.
         */
        private final int index;

        @Override
        public String getTag() {
            return this.tag;
        }

        public final int getIndex() {
            return this.index;
        }

        EmojiType(@NotNull final String tag) {
            this(tag, ColorIds.DEFAULT_INDEX);
        }

        EmojiType(@NotNull final String tag, int index) {
            this.tag = tag;
            this.index = index;
        }
    }

    /**
     * Holds the shared type array once, and createView casts each item back to EmojiType before
     * building the view.
     */
    private static final ItemFactory FACTORY = new ItemFactory() {
        private final EmojiType[] emojis = EmojiType.Companion.getValues();

        @Override
        public View createView(final Context context, final Item item) {
            return createEmojiView(context, (EmojiType) item);
        }

        @Override
        public EmojiType[] getItems() {
            return emojis;
        }

        @NotNull
        public EmojiView createEmojiView(@NotNull final Context context, @NotNull final EmojiType emoji) {
            return new EmojiView(context, emoji);
        }
    };

    public static final Companion Companion = new Companion(null);

    private final EmojiType emoji;
    private int frameIndex;
    private final Drawable drawable;
    private final RepeatingTask ticker;
    private Runnable pendingRunnable;

    public EmojiView(@NotNull final Context context, @NotNull final EmojiType emoji) {
        super(context);
        this.emoji = emoji;
        final ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape());

        // The oval's fill comes from the emoji's index, so ANGRY gets its own color and the other
        // four types share the default.
        ovalDrawable.getPaint().setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), emoji.getIndex()));
        setBackground(ovalDrawable);
        drawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.EMOJI_FRAMES);
        // Cycles through 6 animation frames, pausing longer on the first one
        ticker = new RepeatingTask(CoreAppKt.getServiceLocator(context).getMainThreadDispatcher(), 0, new Function0<Long>() {
            @Override
            public Long invoke() {
                // frameIndex runs 1 to 5 and then wraps to 0. The returned value is 1000 when it
                // lands on frame 0 and 100 otherwise, which gives the longer pause on the first
                // frame.
                ++frameIndex;
                if (frameIndex == 6)
                    frameIndex = 0;
                invalidate();

                return frameIndex == 0
                        ? 1000L : 100L;
            }
        }, 2, null);
    }

    public final EmojiType getEmoji() {
        return emoji;
    }

    @Override
    protected void onDraw(@NotNull final Canvas canvas) {
        // Shift the sprite sheet to the emoji's column and the current frame's row
        final float dx = -(float) getWidth() * emoji.ordinal();
        // Example: with a 100-pixel width and height, ANGRY (ordinal 4) at frame 2 translates by
        // (-400, -200).
        final float dy = -(float) getHeight() * frameIndex;
        // The translation is undone in finally, so it cannot leak into later drawing on this
        // canvas even if draw throws.
        final int checkpoint = canvas.save();

        canvas.translate(dx, dy);
        try {
            drawable.draw(canvas);
        } finally {
            canvas.restoreToCount(checkpoint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Forces a square: the height is set to the width from the spec, and the height spec is
        // ignored.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: with 5 types and a 100×100 view, the bounds are 500×600, so each cell is
        // exactly the view's size. This depends on the sprite columns following the enum order.
        drawable.setBounds(0, 0, w * EmojiType.values().length, h * 6);
    }

    public final void play(final long durationMs) {
        scheduleNext(durationMs, null);
    }

    /**
     * Bit 2 of flags means the callback argument was left out, so null is passed instead.
     */
    public static /* synthetic */ void scheduleNext(final EmojiView receiver, final long delay, final Runnable callback, final int flags, final Object obj) {
        receiver.scheduleNext(delay, (flags & 2) != 0 ? null : callback);
    }

    public final void scheduleNext(final long delay, final Runnable callback) {
        // Removes the earlier stop runnable, so a previous shorter play cannot cancel the ticker
        // this call restarts.
        removeCallbacks(pendingRunnable);
        ticker.run();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ticker.cancel();
                if (callback != null)
                    callback.run();
            }
        };

        // After the delay, the runnable cancels the ticker and runs the optional callback. It is
        // kept in pendingRunnable so that the next call can remove it.
        postDelayed(runnable, delay);
        pendingRunnable = runnable;
    }
}
