/*
 * Text node that shows game status centred on the canvas. During each attach pass it picks what to
 * show from the game's multiplier tracker, builds the text and measures it, and drawInScene paints
 * the measured text. A positive start time shows a seconds countdown, a stopped multiplier shows
 * the round index, and a running multiplier shows the live value with a pulsing size. Text is
 * built in one StringBuilder and copied to a second, so drawing reads the last finished string.
 */
package app.scene2;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.game.Game;
import app.game.MultiplierTracker;
import app.resources3.BoolRes;
import app.scene.Scene;
import app.scene.ScenePanner;
import app.timing.TimeFormat;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import game.state.RoundPhase;

public final class ScoreLabel extends SceneNode {
    private final Context context;

    private final Game game;

    /**
     * Scratch builder filled during onAttach and cleared once its text is copied to textBuffer.
     */
    private final StringBuilder textBuilder;

    /**
     * The text that drawInScene draws; it is empty before the first onAttach and whenever no
     * branch appends anything.
     */
    private final StringBuilder textBuffer;

    private final String prefix;

    private final float baseTextSize;

    private final TextPaint textPaint;

    private final RectF textBounds;

    private final RectF clipRect;

    public ScoreLabel(final Context context, final Game game) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(game, "game");
        this.context = context;
        this.game = game;
        this.textBuilder = new StringBuilder();
        this.textBuffer = new StringBuilder();
        this.prefix = "x";
        this.baseTextSize = 110.0F;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.TEXT_COLOR));
        paint.setFakeBoldText(true);
        paint.setTextSize(110.0F);
        paint.setShadowLayer(7.0F, 0.0F, 3.0F, ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.SHADOW_COLOR));
        this.textPaint = paint;
        this.textBounds = new RectF();
        this.clipRect = new RectF();
    }

    private final void setTextScale(float textScale) {
        this.textPaint.setTextSize(this.baseTextSize * textScale);
    }

    private final void appendGameScore() {
        this.textBuilder.append(this.prefix);
        // Formats the round index through appendCentis, after the prefix.
        TimeFormat.INSTANCE.appendCentis(this.textBuilder, this.game.getRoundIndex());
    }

    // Pulses the text size as the multiplier passes 2.00 and 10.00
    private final void updateTextScaleByTime() {
        MultiplierTracker tracker = this.game.getMultiplier();
        Scene scene = this.getScene();
        Intrinsics.checkNotNull(scene);
        long multiplier = tracker.getMultiplier(scene.getLastTickTime());
        this.textBuilder.append(this.prefix);
        TimeFormat.INSTANCE.appendCentis(this.textBuilder, multiplier);
        // The bands overlap at their edges, but the first matching branch wins. Sizes stay
        // continuous: 200 gives 0.92 + 3/3·0.08 = 1.0, 203 gives 1 − 3/3·0.04 = 0.96, 1000 gives
        // 0.96 + 0.1 = 1.06 and 1012 gives 1.06 − 0.06 = 1.0.
        if (multiplier < 197L) {
            this.setTextScale(0.92F);
        } else if (197L <= multiplier && multiplier < 201L) {
            this.setTextScale((float)(multiplier - 197L) / 3.0F * 0.08F + 0.92F);
        } else if (200L <= multiplier && multiplier < 204L) {
            this.setTextScale(1 - (float)(multiplier - 200L) / 3.0F * 0.04F);
        } else if (203L <= multiplier && multiplier < 991L) {
            this.setTextScale(0.96F);
        } else if (990L <= multiplier && multiplier < 1001L) {
            this.setTextScale(0.96F + (float)(multiplier - 990L) / 10.0F * 0.1F);
        } else if (1000L <= multiplier && multiplier < 1013L) {
            this.setTextScale(1.06F - (float)(multiplier - 1000L) / 12.0F * 0.06F);
        } else {
            this.setTextScale(1.0F);
        }

    }

    private final void appendCountdown() {
        long multiplierStart = this.game.getMultiplier().getMultiplierStart();
        Scene scene = this.getScene();
        Intrinsics.checkNotNull(scene);
        // The remaining time is rounded up to whole seconds: 1200 ms left shows 2, 1 ms shows 1,
        // and once the start is reached nothing is appended.
        int seconds = (int)(float)Math.ceil((double)(((float)(multiplierStart - scene.getLastTickTime())) / 1000.0F));
        if (seconds > 0) {
            this.textBuilder.append(seconds);
        }

    }

    @Override
    protected void onAttach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent must be a ScenePanner, or this cast throws ClassCastException.
        ScenePanner panner = (ScenePanner)parent;
        long startTime = this.game.getMultiplier().getStartTime();
        long multiplierStart = this.game.getMultiplier().getMultiplierStart();
        long stoppedAt = this.game.getMultiplier().getStoppedAt();
        // Checked in this order, so a positive start time shows the countdown even if the
        // multiplier fields are also set.
        if (startTime > 0L) {
            this.appendCountdown();
        } else if (multiplierStart > 0L && stoppedAt > 0L) {
            this.appendGameScore();
        } else if (multiplierStart > 0L) {
            this.updateTextScaleByTime();
        }

        StringsKt.clear(this.textBuffer);
        this.textBuffer.append(this.textBuilder);
        StringsKt.clear(this.textBuilder);
        Rect letterBounds = new Rect();
        // The height comes from a capital A and the width from the sum of per-character widths, so
        // the box height does not change as digits change.
        this.textPaint.getTextBounds("A", 0, 1, letterBounds);
        float[] widths = new float[this.textBuffer.length()];
        TextPaint paint = this.textPaint;
        StringBuilder buffer = this.textBuffer;
        paint.getTextWidths(buffer, 0, buffer.length(), widths);
        this.textBounds.set(0.0F, 0.0F, ArraysKt.sum(widths), (float)letterBounds.height());
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        if (this.game.getPhase() != RoundPhase.PAUSED) {
            float x = (float)canvas.getWidth() / 2.0F;
            // The baseline sits half the measured height below the canvas centre, which centres
            // the text vertically.
            float y = ((float)canvas.getHeight() + this.textBounds.height()) / 2.0F;
            // The clip is the viewport shifted back by how far the perspective point lies from the
            // canvas centre.
            float shiftX = perspectivePoint.x - x;
            float shiftY = perspectivePoint.y - (float)canvas.getHeight() / 2.0F;
            this.clipRect.set(viewPort);
            this.clipRect.offset(-shiftX, -shiftY);
            RectF clip = this.clipRect;
            int save = canvas.save();
            canvas.clipRect(clip);

            try {
                canvas.drawText(this.textBuffer, 0, this.textBuffer.length(), x, y, this.textPaint);
            } finally {
                canvas.restoreToCount(save);
            }

        }
    }

    @Override
    public boolean isInViewPort(RectF viewPort, PointF point) {
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(point, "point");
        // Always reported visible; only the PAUSED check in drawInScene hides it.
        return true;
    }
}
