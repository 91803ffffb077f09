/*
 * Draws a horizontal band of one background bitmap into the area where the viewport overlaps the
 * node. The band is chosen by how far down the node the viewport lies. The bitmap is decoded once
 * in the constructor, and the two rectangles are reused on every draw, so drawing allocates no
 * rectangles.
 */
package app.scene2;


import kotlin.jvm.internal.Intrinsics;
import app.resources3.DrawableRes;
import app.scene.Scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BitmapClipSprite extends SceneNode {
    private final Bitmap bitmap;
    private final Rect srcRect;
    private final RectF dstRect;

    public BitmapClipSprite(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.scrollBackground);
        this.srcRect = new Rect();
        this.dstRect = new RectF();
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        Scene scene = getScene();
        Intrinsics.checkNotNull(scene);
        // This is the pan's rectangle for this node; without one there is nothing to map, so the
        // draw is skipped.
        RectF nodeRect = scene.getPan().getRect(this);
        if (nodeRect == null) {
            return;
        }
        // Take the slice of the bitmap that matches the visible part of the node
        Rect src = this.srcRect;
        src.left = 0;
        // Viewport rows are scaled by bitmap height over node height, and the full bitmap width is
        // kept. For example, a 2000-pixel-high bitmap on a 4000-unit node with viewport top 1000
        // gives a source top of 1000 × 2000 / 4000 = 500.
        src.top = (int) ((viewPort.top * ((float) this.bitmap.getHeight())) / nodeRect.height());
        src.right = this.bitmap.getWidth();
        src.bottom = (int) ((viewPort.bottom * ((float) this.bitmap.getHeight())) / nodeRect.height());
        Scene scene2 = getScene();
        Intrinsics.checkNotNull(scene2);
        RectF viewRect = scene2.getPan().getScratch();
        RectF dst = this.dstRect;
        dst.set(viewPort);
        dst.intersect(nodeRect);
        // Moves the overlap from scene coordinates into canvas coordinates, relative to the pan's
        // scratch rectangle.
        dst.offset(-viewRect.left, -viewRect.top);
        canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
    }
}
