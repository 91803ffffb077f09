/*
 * Positions and draws a rotating marker icon whose pose follows the timestamps of the game's
 * multiplier. On each attach, onAttach reads three timestamps and picks a motion phase: follow,
 * frozen bounce, live bounce or idle. It turns that phase into a MotionOffset and moves the node's
 * bounds around targetPoint, wrapping them horizontally into the scene width. bind seeds
 * targetPoint from the bounds' center, and the follow phase shifts its x and keeps the same shift
 * as swayOffset. drawInScene renders the marker scaled to the bounds' height and rotated by the
 * stored angle.
 */
package app.scene2;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.game.Game;
import app.scene.CyclingIcon;
import app.scene.Scene;
import app.scene.SceneParams;
import app.scene.ScenePanner;

import game.state.RoundPhase;

import interpolation.EaseInterpolator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CameraFollowSprite extends SceneNode implements Scene.StateListener {
    public static final Companion COMPANION = new Companion(null);
    /**
     * All-zero offset: mask 7 sets bits 1, 2 and 4, so every argument is replaced by zero.
     */
    private static final MotionOffset noOffset = new MotionOffset(0.0f, 0.0f, 0.0f, 7, null);
    private static final EaseInterpolator interpolator = new EaseInterpolator();
    /**
     * Anchor the follow phase moves from; a zero length marks it as unset.
     */
    private final PointF baseAnchor = new PointF();
    /**
     * Angle in degrees from the last onAttach, applied around the marker's center in drawInScene.
     */
    private float rotation;
    /**
     * Set by setCamera; while it is absent, the follow anchor falls back to the center of the
     * bounds.
     */
    private ScenePanner camera;
    private final Game game;
    private final CyclingIcon marker;
    /**
     * Point the bounds are centered on before offsets apply; it is seeded in bind and moved
     * horizontally during the follow phase.
     */
    private final PointF targetPoint;
    private float swayOffset;

    private static final class MotionOffset {
        private final float offsetX;
        private final float offsetY;
        private final float rotation;

        public MotionOffset(float offsetX, float offsetY, float rotation) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.rotation = rotation;
        }

        /**
         * Each set bit of i replaces the matching argument with zero: bit 1 for offsetX, bit 2 for
         * offsetY and bit 4 for rotation.
         */
        public MotionOffset(float f, float f2, float f3, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2, (i & 4) != 0 ? 0.0f : f3);
        }

        public final float getRotation() {
            return this.rotation;
        }

        public final float getOffsetX() {
            return this.offsetX;
        }

        public final float getOffsetY() {
            return this.offsetY;
        }
    }

    public CameraFollowSprite(Context context, Game game) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        CyclingIcon icon = new CyclingIcon(context);
        icon.setBounds(new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
        this.marker = icon;
        this.targetPoint = new PointF();
    }

    /**
     * Reports visible for every viewport, so visibility checks that use this never exclude the
     * node.
     */
    @Override
    public boolean isInViewPort(RectF viewPort, PointF point) {
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(point, "point");
        return true;
    }

    private final MotionOffset getIdleOffset() {
        return noOffset;
    }

    /**
     * The pose is a function of t = (millis - startTime) / 300. Rotation eases from 0 to -17 over
     * t 0 to 20, holds -17 to t 120, climbs linearly to -7 at t 150, and is -8 beyond that. The
     * vertical offset grows as t²/2 to 200 at t 20, then 12t - 40 to 1400 at t 120, then 10t + 200
     * to 1700, where it stays. Example: 18000 ms gives t 60, rotation -17, offsetY 680 and offsetX
     * 8400. Negative t gives zero offsetY and rotation.
     */
    private final MotionOffset computeBounceOffset(long startTime, long millis) {
        // Marks the anchor unset, so a later follow phase recomputes it from the camera or the
        // bounds.
        this.baseAnchor.set(0.0f, 0.0f);
        float offsetX = ((float) (millis - startTime)) / 300.0f;
        float rotation2 = offsetX > 150.0f ? -8.0f : offsetX >= 120.0f ? -17.0f + (((offsetX - 120.0f) / 30.0f) * 10.0f) : offsetX > 20.0f ? -17.0f : offsetX >= 0.0f ? -17.0f * interpolator.getInterpolation(offsetX / 20.0f) : 0.0f;
        float offsetY = offsetX >= 150.0f ? 1700.0f : offsetX >= 120.0f ? (offsetX * 10.0f) + 200.0f : offsetX >= 20.0f ? (offsetX * 12.0f) - 40.0f : offsetX >= 0.0f ? ((float) Math.pow((double) offsetX, 2.0d)) / 2.0f : 0.0f;
        return new MotionOffset(140.0f * offsetX, offsetY, rotation2);
    }

    private final MotionOffset computeFollowOffset(long startTime, long endTime) {
        RectF lastRect;
        // Anchor x is computed once per follow phase. A non-empty camera rectangle gives its left
        // edge minus half this node's width. No camera, no last rectangle or an empty one gives
        // the center of this node's bounds. Anchor y is always targetPoint.y.
        if (this.baseAnchor.length() == 0.0f) {
            float rectX = 0.0f;
            ScenePanner panner = this.camera;
            if (!(panner == null || (lastRect = panner.getLastRect()) == null)) {
                RectF cameraRect = !lastRect.isEmpty() ? lastRect : null;
                if (cameraRect != null) {
                    float f = cameraRect.left;
                    SceneParams sceneParams = getSceneParams();
                    Intrinsics.checkNotNull(sceneParams);
                    rectX = f - (sceneParams.getBounds().width() / 2);
                } else {
                    SceneParams sceneParams2 = getSceneParams();
                    Intrinsics.checkNotNull(sceneParams2);
                    rectX = sceneParams2.getBounds().centerX();
                }
            } else {
                SceneParams sceneParams3 = getSceneParams();
                Intrinsics.checkNotNull(sceneParams3);
                rectX = sceneParams3.getBounds().centerX();
            }
            this.baseAnchor.set(rectX, this.targetPoint.y);
        }
        Scene scene = getScene();
        Intrinsics.checkNotNull(scene);
        // Before endTime the marker only slides right. With b = elapsed / 300, capped at endTime -
        // startTime, the shift is (2b)² + 4b; for example, 600 ms gives b 2 and a shift of 16 + 8
        // = 24. No pose offset is returned because the shift is already in targetPoint.
        if (scene.getLastTickTime() <= endTime) {
            Scene scene2 = getScene();
            Intrinsics.checkNotNull(scene2);
            float bounceT = ((float) Math.min(scene2.getLastTickTime() - startTime, endTime - startTime)) / 300.0f;
            float easeT = ((float) Math.pow((double) (2.0f * bounceT), 2.0d)) + (4 * bounceT);
            this.targetPoint.x = this.baseAnchor.x + easeT;
            this.swayOffset = easeT;
            return noOffset;
        }
        Scene scene3 = getScene();
        Intrinsics.checkNotNull(scene3);
        // After endTime the bounds move right at 140 units per 300 ms since endTime, with no
        // vertical offset or rotation.
        return new MotionOffset(140.0f * (((float) (scene3.getLastTickTime() - endTime)) / 300.0f), 0.0f, 0.0f);
    }

    /**
     * Evaluates the bounce pose with endTime as the current time, so the pose stays frozen at that
     * moment, and returns it as a new MotionOffset.
     */
    private final MotionOffset copyOffset(long startTime, long endTime) {
        MotionOffset result = computeBounceOffset(startTime, endTime);
        return new MotionOffset(result.getOffsetX(), result.getOffsetY(), result.getRotation());
    }

    @Override
    public void onStateChanged(Scene scene, Scene.State status) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(status, "status");
        switch (status) {
            case PLAYING:
                this.marker.advanceFrame();
                return;
            default:
                this.marker.restart();
                return;
        }
    }

    @Override
    protected void onAttach(ComponentNode parent) {
        MotionOffset pos;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Phase order: a positive startTime wins and selects the follow pose. Otherwise, a
        // multiplier start together with a stop time freezes the bounce at the stop. A multiplier
        // start alone runs the bounce up to the last tick, and with none of these the pose is all
        // zero.
        long startTime = this.game.getMultiplier().getStartTime();
        long endTime = this.game.getMultiplier().getMultiplierStart();
        long resultTime = this.game.getMultiplier().getStoppedAt();
        if (startTime > 0) {
            pos = computeFollowOffset(startTime, endTime);
        } else if (endTime > 0 && resultTime > 0) {
            pos = copyOffset(endTime, resultTime);
        } else if (endTime > 0) {
            Scene scene = getScene();
            Intrinsics.checkNotNull(scene);
            pos = computeBounceOffset(endTime, scene.getLastTickTime());
        } else {
            pos = getIdleOffset();
        }
        this.rotation = pos.getRotation();
        SceneParams sceneParams = getSceneParams();
        if (sceneParams != null) {
            RectF bounds = sceneParams.getBounds();
            if (bounds != null) {
                // A top of 20 or more is replaced by targetPoint.y less half the height and the
                // vertical offset, so the bounce lifts the marker. A top below 20 is left where it
                // is.
                float newTop = bounds.top < 20.0f ? bounds.top : this.targetPoint.y - (bounds.height() / 2) - pos.getOffsetY();
                bounds.offsetTo((this.targetPoint.x - (bounds.width() / 2)) + pos.getOffsetX(), newTop);
                float right = bounds.right;
                Scene scene = getScene();
                Intrinsics.checkNotNull(scene);
                if (right > scene.getBounds().width()) {
                    // Wrap the sprite back into the scene once it runs past the right edge
                    Scene scene2 = getScene();
                    Intrinsics.checkNotNull(scene2);
                    // Counts whole scene widths up to the right edge and shifts the bounds back by
                    // that many. For example, with scene width 1000 and right 2300, pan is 2 and
                    // the bounds move left by 2000, ending at right 300.
                    int pan = (int) (float) Math.floor(bounds.right / scene2.getBounds().width());
                    Scene scene3 = getScene();
                    Intrinsics.checkNotNull(scene3);
                    bounds.offset(-scene3.getBounds().width() * pan, 0.0f);
                }
            }
        }
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        // Drawn only while the phase is at or before ROUND in enum order and at least 50 ms have
        // passed since the multiplier's start time.
        if (getScene() != null && getSceneParams() != null && this.game.getPhase().compareTo(RoundPhase.ROUND) <= 0) {
            Scene scene = getScene();
            Intrinsics.checkNotNull(scene);
            if (scene.getLastTickTime() - this.game.getMultiplier().getStartTime() >= 50) {
                Scene scene2 = getScene();
                Intrinsics.checkNotNull(scene2);
                RectF panRect = scene2.getPan().getScratch();
                Scene scene3 = getScene();
                Intrinsics.checkNotNull(scene3);
                RectF rect = scene3.getPan().getRect(this);
                if (rect != null) {
                    float drawOffsetX = rect.left - panRect.left;
                    float drawOffsetY = rect.top - panRect.top;
                    SceneParams sceneParams = getSceneParams();
                    Intrinsics.checkNotNull(sceneParams);
                    // This scale makes the marker's intrinsic height match the height of the
                    // bounds.
                    float drawScale = sceneParams.getBounds().height() / this.marker.getBounds().height();
                    // Translate, scale and rotate are each saved and restored in reverse order,
                    // and the try blocks restore the canvas even when drawing throws.
                    int stackTop = canvas.save();
                    canvas.translate(drawOffsetX, drawOffsetY);
                    try {
                        int saveScale = canvas.save();
                        canvas.scale(drawScale, drawScale, 0.0f, 0.0f);
                        try {
                            float rotationValue = this.rotation;
                            float f = this.marker.getBounds().centerX();
                            float f2 = this.marker.getBounds().centerY();
                            int saveRotate = canvas.save();
                            canvas.rotate(rotationValue, f, f2);
                            try {
                                this.marker.draw(canvas);
                                canvas.restoreToCount(saveRotate);
                            } catch (Throwable th) {
                                canvas.restoreToCount(saveRotate);
                                throw th;
                            }
                        } finally {
                            canvas.restoreToCount(saveScale);
                        }
                    } finally {
                        canvas.restoreToCount(stackTop);
                    }
                }
            }
        }
    }

    @Override
    public void bind(Scene scene, SceneParams sceneParams) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(sceneParams, "sceneParams");
        super.bind(scene, sceneParams);
        // Sets targetPoint from the bounds at bind time; later onAttach calls move the bounds but
        // keep this center as their reference.
        this.targetPoint.set(sceneParams.getBounds().centerX(), sceneParams.getBounds().centerY());
    }

    /**
     * Adds the camera as a child component and keeps a reference that computeFollowOffset reads
     * for its last rectangle.
     */
    public final void setCamera(ScenePanner camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        addComponent(camera);
        this.camera = camera;
    }

    public final float getSwayOffset() {
        return this.swayOffset;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
