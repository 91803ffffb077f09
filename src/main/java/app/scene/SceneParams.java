/*
 * Immutable holder of the bounds, x position and layer a node is added with; Scene sorts by x and
 * layer, and ScenePanner reads bounds.
 */
package app.scene;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

public final class SceneParams {
   private float x;
   private RectF bounds;
   private int layer;

   public SceneParams(RectF rect, float x, int layer) {
      Intrinsics.checkNotNullParameter(rect, "rect");
      this.bounds = rect;
      this.x = x;
      this.layer = layer;
   }

   public final float getX() {
      return this.x;
   }

   public final RectF getBounds() {
      return this.bounds;
   }

   public final int getLayer() {
      return this.layer;
   }
}
