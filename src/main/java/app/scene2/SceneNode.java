/*
 * Base class for nodes placed in a scene: bind supplies the scene and per-node params, after which
 * the node can report where it draws and whether it is visible. computeDrawRect copies the param
 * bounds, shifts them by the camera's x and then by a perspective offset. isInViewPort uses the
 * pan's rect when the node is enabled and the pan has one, and the computed rect otherwise.
 */
package app.scene2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import app.scene.Scene;
import app.scene.SceneParams;
import app.util.GeometryUtils;

public abstract class SceneNode extends ComponentNode {
    /**
     * Always true here; subclasses change visibility by overriding isEnabled.
     */
    private final boolean enabled = true;
    private SceneParams sceneParams;
    private Scene scene;

    public abstract void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint);

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Writes into dstRect and returns it; if the params or their bounds are null, dstRect comes
     * back unchanged. Needs bind to have run first, since the camera offset reads the scene.
     */
    public RectF computeDrawRect(RectF dstRect, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(dstRect, "dstRect");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        SceneParams params = this.sceneParams;
        if (params != null) {
            RectF bounds = params.getBounds();
            if (bounds != null) {
                dstRect.set(bounds);
                Scene scene = this.scene;
                Intrinsics.checkNotNull(scene);
                dstRect.offset(scene.getCameraX(), 0.0F);
                applyPerspective(dstRect, perspectivePoint);
            }
        }

        return dstRect;
    }

    public boolean isInViewPort(RectF viewPort, PointF point) {
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(point, "point");
        RectF rect;
        if (this.isEnabled()) {
            Scene scene = this.scene;
            Intrinsics.checkNotNull(scene);
            // When the pan gives no rect, the check falls through to the computed rect below.
            rect = scene.getPan().getRect(this);
            if (rect != null) {
                return GeometryUtils.intersects(rect, viewPort);
            }
        }

        rect = this.computeDrawRect(new RectF(), point);
        return GeometryUtils.intersects(rect, viewPort);
    }

    // Shifts the rect towards the perspective point, scaled by the scene's depth factor
    public final void applyPerspective(RectF rect, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        SceneParams params = this.sceneParams;
        if (params != null) {
            float factor = params.getX();
            // With factor 0.1, point (500, 300) and rect centre (400, 200), the shift is (10, 5);
            // the vertical pull is halved.
            rect.offset((perspectivePoint.x - rect.centerX()) * factor, (perspectivePoint.y - rect.centerY()) / 2.0F * factor);
        }

    }

    public final Scene getScene() {
        return this.scene;
    }

    public final SceneParams getSceneParams() {
        return this.sceneParams;
    }

    public void bind(Scene scene, SceneParams sceneParams) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(sceneParams, "sceneParams");
        this.scene = scene;
        this.sceneParams = sceneParams;
    }
}
