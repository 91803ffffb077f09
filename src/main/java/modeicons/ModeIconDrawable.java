/*
 * Draws a game-mode icon as two layers: a base icon chosen by the mode's game type, drawn inset,
 * and a badge chosen by the GameMode subclass, drawn over the full bounds. Both drawables are
 * loaded and mutated in the constructor, so an unsupported game type or mode class throws
 * NoWhenBranchMatchedException when the object is built, not when it is drawn. mutate gives this
 * instance its own drawable state, so the bounds it sets do not change other users of the same
 * resource. onBoundsChange places both layers and draw paints them in order.
 */
package modeicons;



import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import app.zalnovio.GameMode;
import app.zalnovio.GameMode2;
import app.zalnovio.MatchGameMode;
import app.zalnovio.TournamentMode;

import app.ui.loading.BaseDrawable;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.ResourcesKt;

import res.DimenIds;
import res.DrawableRes;

public class ModeIconDrawable extends BaseDrawable {
    private final GameMode mode;
    private final Drawable modeDrawable;
    private final Drawable typeDrawable;
    private final Context context;
    /**
     * Inset in pixels, read from the modeIconInset dimension, applied on every side of the base
     * icon.
     */
    private final int insetPx;

    public ModeIconDrawable(Context context, GameMode mode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.context = context;
        this.mode = mode;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        insetPx = ResourcesKt.getDimensionPixelSize(
                ContextExtensionsKt.wrapResources(resources),
                DimenIds.modeIconInset
        );
        Drawable drawable = null;
        // Only ZALNOVIO and NARDE have icons; any other game type throws at construction.
        switch (mode.getGameType()) {
            case ZALNOVIO:
                Drawable drawableOrThrow = DrawableKt.getDrawableOrThrow(
                        ContextExtensionsKt.wrapDrawableContext(context),
                        DrawableRes.zalnovioIcon
                );
                drawable = drawableOrThrow.mutate();
                Intrinsics.checkNotNullExpressionValue(drawable, "mutate(...)");
                break;
            case NARDE:
                Drawable drawableOrThrow2 = DrawableKt.getDrawableOrThrow(
                        ContextExtensionsKt.wrapDrawableContext(context),
                        DrawableRes.narde_icon
                );
                drawable = drawableOrThrow2.mutate();
                Intrinsics.checkNotNullExpressionValue(drawable, "mutate(...)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        modeDrawable = drawable;
        // Must run after mode and context are assigned, because createTypeDrawable reads both.
        typeDrawable = createTypeDrawable();
    }

    protected final Drawable getTypeDrawable() {
        return typeDrawable;
    }

    protected final Drawable getModeDrawable() {
        return modeDrawable;
    }

    /**
     * Picks the badge with instanceof checks in the order GameMode2, MatchGameMode,
     * TournamentMode; the first match wins, and any other GameMode throws.
     */
    protected final Drawable createTypeDrawable() {
        GameMode gameMode = mode;
        Drawable drawable = null;
        if (gameMode instanceof GameMode2) {
            drawable = DrawableKt.getDrawableOrThrow(
                    ContextExtensionsKt.wrapDrawableContext(context),
                    DrawableRes.gameModeIcon
            );
        } else if (gameMode instanceof MatchGameMode) {
            drawable = DrawableKt.getDrawableOrThrow(
                    ContextExtensionsKt.wrapDrawableContext(context),
                    DrawableRes.specialModeIcon
            );
        } else if (gameMode instanceof TournamentMode) {
            drawable = DrawableKt.getDrawableOrThrow(
                    ContextExtensionsKt.wrapDrawableContext(context),
                    DrawableRes.tournamentModeIcon
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Mutated before DrawableCompat.wrap, so tinting applied to the wrapper does not reach the
        // shared resource.
        Drawable wrap = DrawableCompat.wrap(drawable.mutate());
        Intrinsics.checkNotNullExpressionValue(wrap, "wrap(...)");

        return wrap;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The base icon is painted first, so the badge is drawn on top of it.
        modeDrawable.draw(canvas);
        typeDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        // With bounds 0,0,48,48 and an inset of 4, the base icon gets 4,4,44,44 and the badge
        // keeps 0,0,48,48.
        Rect rect = new Rect(bounds);
        rect.inset(insetPx, insetPx);
        typeDrawable.setBounds(bounds);
        modeDrawable.setBounds(rect);
    }
}
