/*
 * A sprite for a jump effect. On each attach pass it sets its own bounds from the time elapsed
 * since startTime, and it draws only after that has happened once. Lift follows c0·t − c1·t² with
 * t in units of 300 ms. The sprite eases up to 140 units right over the first 3000 ms and grows
 * from 40% to 100% of the size captured in bind. The constructor turns on forceDraw, so the base
 * class draws it without a viewport clip.
 */
package app.scene2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import ui.AnimInterpolator;
import app.resources3.DrawableRes;
import app.scene.Scene;
import app.scene.SceneParams;

public final class JumpEffectNode extends ResourceSprite {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);
    private static final AnimInterpolator interpolator = new AnimInterpolator();
    private final long startTime;
    private final PointF jumpPoint;
    /**
     * Index 0 is the linear lift and index 1 the quadratic fall; onAttach needs at least two
     * entries.
     */
    private final float[] coefficients;
    private boolean jumpEnabled;
    private boolean positioned;
    private float jumpWidth;
    private float jumpHeight;

    public final PointF getJumpPoint() {
        return this.jumpPoint;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    // Places the sprite along a parabola from the jump point, drifting right and growing in
    @Override
    protected void onAttach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Scene scene = this.getScene();
        Intrinsics.checkNotNull(scene);
        // Time is counted in 300 ms units, so 450 ms gives 1.5.
        float elapsed = (float)(scene.getLastTickTime() - this.startTime) / 300.0F;
        Scene currentScene = this.getScene();
        Intrinsics.checkNotNull(currentScene);
        // The drift fraction is clamped at 3000 ms, so sideways motion stops after three seconds;
        // 1500 ms gives 0.5 before the interpolator runs.
        float drift = (float)Math.min(currentScene.getLastTickTime() - this.startTime, 3000L) / 3000.0F;
        float[] coefficients = this.coefficients;
        float lift = coefficients[0] * elapsed - coefficients[1] * (float)Math.pow((double)elapsed, 2);
        float x = this.jumpPoint.x + (float)140 * interpolator.getInterpolation(drift);
        float y = this.jumpPoint.y - lift;
        // The scale rises linearly from 0.4 at t = 0 to 1.0 at t = 1.5 (450 ms) and then holds at
        // 1.0.
        float scale = elapsed <= 1.5F ? elapsed * 0.4F + 0.4F : 1.0F;
        float width = this.jumpWidth * scale;
        float height = this.jumpHeight * scale;
        SceneParams params = this.getSceneParams();
        if (params != null) {
            RectF bounds = params.getBounds();
            if (bounds != null) {
                // The bounds are anchored at the bottom centre: the sprite stands on (x, y) and
                // extends upward by its height.
                bounds.set(x - width / 2, y - height, x + width / 2, y);
            }
        }

        // Before the first onAttach the bounds are still those set in bind, so drawInScene skips
        // drawing.
        this.positioned = true;
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        if (this.positioned) {
            super.drawInScene(canvas, viewPort, perspectivePoint);
        }
    }

    @Override
    public boolean isEnabled() {
        return this.jumpEnabled;
    }

    @Override
    public void bind(Scene scene, SceneParams sceneParams) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(sceneParams, "sceneParams");
        super.bind(scene, sceneParams);
        // The size is captured once, so later scaling is relative to the original size and not to
        // bounds that onAttach has already scaled.
        this.jumpHeight = sceneParams.getBounds().height();
        this.jumpWidth = sceneParams.getBounds().width();
    }

    public final float[] getCoefficients() {
        return this.coefficients;
    }

    public JumpEffectNode(Context context, long startTime, PointF jumpPoint, float... coefficients) {
        super(context, DrawableRes.JUMP_EFFECT);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jumpPoint, "jumpPoint");
        Intrinsics.checkNotNullParameter(coefficients, "coefficients");
        this.startTime = startTime;
        this.jumpPoint = jumpPoint;
        this.coefficients = coefficients;
        this.setForceDraw(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
