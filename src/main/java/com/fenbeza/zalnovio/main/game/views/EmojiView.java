/*
 * A custom view that draws one emoji out of a single sprite drawable holding every EmojiType side
 * by side. onSizeChanged stretches the drawable to w times the number of types, so each frame is
 * one view width wide. onDraw then shifts the canvas left by width × ordinal so this type's frame
 * lines up with the view. The static factory supplies all emoji types as items and creates an
 * EmojiView for each. EmojiType.Companion.findByTag maps a tag string back to a type.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.emoji.ui.ItemFactory;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

import res.DrawableRes;

public final class EmojiView extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * getItems returns the cached EmojiType array. createView casts each item to EmojiType, so it
     * only accepts items taken from that array.
     */
    public static final ItemFactory factory = new ItemFactory() {
        private final EmojiType[] emojiTypes = EmojiType.Companion.getValues();

        @Override
        public View createView(Context context, ItemFactory.Item item) {
            return createEmojiView(context, (EmojiType) item);
        }

        public EmojiView createEmojiView(Context context, EmojiType emoji) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(emoji, "emoji");
            return new EmojiView(context, emoji);
        }

        @Override
        public EmojiType[] getItems() {
            return this.emojiTypes;
        }
    };
    /**
     * Loaded in the constructor; it has no size until onSizeChanged sets its bounds.
     */
    private final Drawable drawable;
    private final EmojiType type;

    public EmojiView(Context context, EmojiType type) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.drawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.emoji_sprites);
    }

    public final EmojiType getType() {
        return this.type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The drawable is a horizontal strip of all emojis; shift it so this type's frame is visible.
        float offset1 = (float) ((-getWidth()) * this.type.ordinal());
        // Restoring in finally keeps the translation from leaking into later drawing, even if draw
        // throws.
        int checkpoint = canvas.save();
        canvas.translate(offset1, 0.0f);
        try {
            this.drawable.draw(canvas);
        } finally {
            canvas.restoreToCount(checkpoint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used, ignoring its mode and the height spec, so the view
        // is square at the width it is offered.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds must use the same type count as the ordinal offset in onDraw; reordering or
        // adding constants changes which frame each type shows.
        this.drawable.setBounds(0, 0, w * EmojiType.values().length, h);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ItemFactory getFactory() {
            return EmojiView.factory;
        }
    }

    /**
     * Constant order matters, because each ordinal is the frame position in the sprite strip; the
     * tags are the strings findByTag matches.
     */
    public enum EmojiType implements ItemFactory.Item {
        LAUGHING("XD"),
        THUMBS_UP("THUMBS_UP"),
        LUCK("LUCK");

        private static final EnumEntries<EmojiType> entries = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);
        /**
         * A cached result of values(), so getValues and the factory return this same array instead
         * of a fresh copy each call.
         */
        private static final EmojiType[] values = values();
        private final String tag;

        EmojiType(String tag) {
            this.tag = tag;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            public final EmojiType[] getValues() {
                return EmojiType.values;
            }

            /**
             * A linear search over all types for an exact, case-sensitive tag match. An unknown
             * tag yields THUMBS_UP rather than null; for example, "LUCK" gives LUCK, while "xd"
             * gives THUMBS_UP.
             */
            public final EmojiType findByTag(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                EmojiType[] types = getValues();
                EmojiType emojiType = null;
                int i = 0;
                int length = types.length;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    EmojiType it = types[i];
                    if (Intrinsics.areEqual(it.getTag(), tag)) {
                        emojiType = it;
                        break;
                    }
                    i++;
                }
                return emojiType == null ? EmojiType.THUMBS_UP : emojiType;
            }
        }
    }
}
