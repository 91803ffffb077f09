/*
 * Draws a node's Drawable into a scene canvas at the node's place in the scene. The target rect
 * comes from the scene's pan for enabled nodes and from computeDrawRect otherwise. The drawable is
 * then moved to that rect, relative to the pan's scratch rect, and scaled so its height matches
 * the param bounds. Unless forceDraw is set, drawing is clipped to the part of the viewport that
 * the target rect covers.
 */
package app.scene2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.scene.Scene;
import app.scene.SceneParams;

public abstract class DrawableNode extends SceneNode {
    private boolean forceDraw;
    /**
     * Reused on every draw to hold the clip rect, so the clipped branch allocates no rect.
     */
    private final RectF clipBounds = new RectF();

    protected abstract Drawable getDrawable();

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        // Nothing is drawn until bind has supplied a scene and params.
        if (this.getScene() != null && this.getSceneParams() != null) {
            Scene scene = this.getScene();
            Intrinsics.checkNotNull(scene);
            RectF sceneRect = scene.getPan().getScratch();
            RectF drawRect;
            if (this.isEnabled()) {
                Scene currentScene = this.getScene();
                Intrinsics.checkNotNull(currentScene);
                drawRect = currentScene.getPan().getRect(this);
            } else {
                drawRect = this.computeDrawRect(new RectF(), perspectivePoint);
            }

            if (drawRect != null) {
                float offX = drawRect.left - sceneRect.left;
                float offY = drawRect.top - sceneRect.top;
                SceneParams params = this.getSceneParams();
                Intrinsics.checkNotNull(params);
                // The scale is uniform and taken from heights alone: bounds 200 tall and a
                // drawable 50 tall give scale 4, applied from the origin, so the width scales by
                // the same factor.
                float scale = params.getBounds().height() / this.getDrawable().getBounds().height();
                // With forceDraw on, no clip is set, so the drawable may paint outside the
                // viewport.
                if (this.forceDraw) {
                    int save = canvas.save();
                    canvas.translate(offX, offY);

                    try {
                        int scaleSave = canvas.save();
                        canvas.scale(scale, scale, 0.0F, 0.0F);

                        try {
                            this.getDrawable().draw(canvas);
                        } finally {
                            canvas.restoreToCount(scaleSave);
                        }
                    } finally {
                        canvas.restoreToCount(save);
                    }

                } else {
                    RectF clip = this.clipBounds;
                    // The clip is the viewport intersected with drawRect, then shifted into the
                    // same scratch-relative coordinates used by the translate.
                    clip.set(viewPort);
                    clip.intersect(drawRect);
                    clip.offset(-sceneRect.left, -sceneRect.top);
                    RectF clipRect = this.clipBounds;
                    // Each save is paired with restoreToCount in a finally, so the canvas state is
                    // restored even if draw throws.
                    int save = canvas.save();
                    canvas.clipRect(clipRect);

                    try {
                        int translateSave = canvas.save();
                        canvas.translate(offX, offY);

                        try {
                            int scaleSave = canvas.save();
                            canvas.scale(scale, scale, 0.0F, 0.0F);

                            try {
                                this.getDrawable().draw(canvas);
                            } finally {
                                canvas.restoreToCount(scaleSave);
                            }
                        } finally {
                            canvas.restoreToCount(translateSave);
                        }
                    } finally {
                        canvas.restoreToCount(save);
                    }

                }
            }
        }
    }

    public final void setForceDraw(boolean forceDraw) {
        this.forceDraw = forceDraw;
    }
}
