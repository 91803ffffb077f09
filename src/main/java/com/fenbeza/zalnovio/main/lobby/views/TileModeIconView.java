/*
 * Draws a game icon, chosen by game type and by whether the mode is a tournament, with an optional
 * mode badge overlapping its lower-left area. setGameAndMode loads both drawables, makes this view
 * their callback and calls applyBounds; onSizeChanged computes the two squares from the width and
 * calls applyBounds again, so bounds are set whichever of the two runs last. onDraw paints the
 * game icon and then the badge, or in tournament mode only the game icon scaled by 1.5.
 * verifyDrawable accepts both drawables, so their redraw requests reach this view.
 */
package com.fenbeza.zalnovio.main.lobby.views;

import app.zalnovio.GameKind;
import app.zalnovio.GameType;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import res.DrawableRes;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom View that draws a game icon and, when applicable, an overlapping mode badge.
 */
public final class TileModeIconView extends View {

    /**
     * Icon for the current game; null until setGameAndMode runs, and onDraw skips it while null.
     */
    private Drawable gameIcon;

    /**
     * Badge drawn over the game icon; only MATCH gets one, so it is null for cash and tournament
     * modes.
     */
    private Drawable modeIcon;

    /**
     * Square computed in onSizeChanged; it stays empty until the first size change, and
     * applyBounds skips empty rects.
     */
    private Rect gameIconBounds = new Rect();

    private Rect modeIconBounds = new Rect();

    /**
     * Set by setGameAndMode; switches onDraw to the scaled, badge-free path.
     */
    private boolean tournament;

    public TileModeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A game type or mode constant not handled by a switch throws NoWhenBranchMatchedException;
     * for an unknown game type this happens after tournament has already been updated.
     */
    public final void setGameAndMode(GameType gameType, GameKind modeType) {
        Drawable gameDrawable = null;
        this.tournament = modeType == GameKind.TOURNAMENT;
        if (modeType == GameKind.TOURNAMENT) {
            switch (gameType) {
                case ZALNOVIO: {
                    Context context = getContext();
                    gameDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.tournamentZalnovioIcon);
                    break;
                }
                case NARDE: {
                    Context context = getContext();
                    gameDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.tournamentNardeIcon);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            switch (gameType) {
                case ZALNOVIO: {
                    Context context = getContext();
                    gameDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.zalnovioIcon);
                    break;
                }
                case NARDE: {
                    Context context = getContext();
                    gameDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.nardeIcon);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        this.gameIcon = gameDrawable;
        Drawable modeDrawable = null;
        switch (modeType) {
            case MATCH: {
                Context context = getContext();
                modeDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.matchBadge);
                break;
            }
            case CASH_GAME:
                modeDrawable = null;
                break;
            case TOURNAMENT:
                modeDrawable = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.modeIcon = modeDrawable;
        if (this.gameIcon != null) {
            // Registering the view as callback lets the drawable request redraws, and
            // verifyDrawable must recognise the same instances for those requests to take effect.
            this.gameIcon.setCallback(this);
        }
        if (this.modeIcon != null) {
            this.modeIcon.setCallback(this);
        }
        // Before the first layout both rects are empty and applyBounds does nothing; onSizeChanged
        // applies them later.
        applyBounds();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In tournament mode only the game icon is drawn, enlarged around its right edge
        if (this.tournament) {
            // The scale pivots on the icon's right edge and vertical centre, so the icon grows
            // leftward, up and down. With bounds (20,20,180,180) the pivot is (180,100) and the
            // drawn icon covers x -60 to 180 and y -20 to 220.
            Rect rect = null;
            float bounds = 0.0f;
            float right = (gameIcon == null || (rect = gameIcon.getBounds()) == null) ? 0 : rect.right;
            if (gameIcon != null) {
                Rect rect2 = gameIcon.getBounds();
                if (rect2 != null) {
                    bounds = rect2.exactCenterY();
                }
            }
            int saveCount = canvas.save();
            canvas.scale(1.5f, 1.5f, right, bounds);
            // restoreToCount in finally undoes the scale even if draw throws; the return inside
            // try skips the normal drawing below.
            try {
                if (gameIcon != null) {
                    gameIcon.draw(canvas);
                }
                return;
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
        if (gameIcon != null) {
            gameIcon.draw(canvas);
        }
        if (modeIcon != null) {
            modeIcon.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect bounds = new Rect(0, 0, w, h);
        // Sizes depend only on the width; the height only positions the squares. Game half-size is
        // 0.4w and badge half-size 0.175w, truncated to int. For a 200x200 view the game square is
        // (20,20,180,180), and the badge centre (17,189) with half-size 35 gives (-18,154,52,224),
        // reaching past the left and bottom edges.
        int gameIconSize = (int) ((w * 0.8f) / 2);
        int modeIconSize = (int) ((w * 0.35f) / 2);
        int x = bounds.centerX();
        int y = bounds.centerY();
        int bottomHalf = modeIconSize / 2;
        int modeCX = bounds.left + bottomHalf;
        int modeCY = bounds.bottom - (modeIconSize / 3);
        this.gameIconBounds.set(x - gameIconSize, y - gameIconSize, x + gameIconSize, y + gameIconSize);
        this.modeIconBounds.set(modeCX - modeIconSize, modeCY - modeIconSize, modeCX + modeIconSize, modeCY + modeIconSize);
        applyBounds();
    }

    private final void applyBounds() {
        if (this.gameIcon != null) {
            Drawable gameDrawable;
            // Empty bounds are not applied, so the drawable keeps whatever bounds it had before.
            if (!this.gameIconBounds.isEmpty()) {
                gameDrawable = this.gameIcon;
            } else {
                gameDrawable = null;
            }
            if (gameDrawable != null) {
                gameDrawable.setBounds(this.gameIconBounds);
            }
        }
        if (this.modeIcon != null) {
            Drawable modeDrawable;
            if (!this.modeIconBounds.isEmpty()) {
                modeDrawable = this.modeIcon;
            } else {
                modeDrawable = null;
            }
            if (modeDrawable != null) {
                modeDrawable.setBounds(this.modeIconBounds);
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returns true for the two current drawables so their redraw requests reach this view;
        // drawables that have been replaced fall through to the superclass.
        return who == this.gameIcon || who == this.modeIcon || super.verifyDrawable(who);
    }
}
