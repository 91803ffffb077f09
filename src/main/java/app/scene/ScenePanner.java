/*
 * Turns the game's multiplier phase into a camera rectangle over a Scene and draws the scene
 * through it, wrapping the scene horizontally so the view can run past its edges. Each drawScene
 * call computes a view rectangle in scene units, offsets it by a point from the intro, wobble,
 * sway or idle phase, and clamps it vertically to the scene. The sway phase writes its point to
 * the game's events, and a panner built later for the same game reads it back in its constructor
 * as the intro's starting height. Until onAttach runs, focus and sceneWidth stay zero.
 */
package app.scene;

import app.game.Game;
import app.bridge.CoreAppKt;
import app.scene2.CameraFollowSprite;
import app.scene2.ComponentNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ScenePanner extends ComponentNode {
   public static final ScenePanner.Companion COMPANION = new ScenePanner.Companion((DefaultConstructorMarker)null);
   /**
    * A single static interpolator is shared by all panners. It is only used for the intro's
    * vertical ease.
    */
   private static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
   private float offsetX;
   private float offsetY;
   private float scale;
   private float sceneWidth;
   private float parentOffset;
   private final Scene scene;
   private final Game game;
   /**
    * True only on a tablet layout while the aviator controller is not disposed. It selects the
    * alternative end factors in computeWobblePoint.
    */
   private final boolean useWideScale;
   private final RectF viewRect;
   private PointF savedPoint;
   private final RectF lastRect;
   /**
    * Recomputed on every frame as the canvas height divided by referenceHeight. setOffsetY uses it
    * to convert an offset into scene units.
    */
   private float zoom;
   private final float referenceHeight;
   private final PointF focus;

   public ScenePanner(Scene scene, Game game) {
      Intrinsics.checkNotNullParameter(scene, "scene");
      Intrinsics.checkNotNullParameter(game, "game");
      this.scene = scene;
      this.game = game;
      this.useWideScale = CoreAppKt.getServiceLocator(this.scene.getContext()).getEnvironment().isTabletLayout()
            && !CoreAppKt.getServiceLocator(this.scene.getContext()).getAviatorController().isDisposed();
      this.viewRect = new RectF();
      this.savedPoint = new PointF();
      this.lastRect = new RectF();
      this.zoom = 1.0F;
      this.referenceHeight = 210.0F;
      this.focus = new PointF();
      // Restores a point that an earlier sway phase saved under this key. If nothing was saved,
      // the intro starts from height 0.
      Object value = this.game.getEvents().getOrNull("key.bmffst");
      PointF saved = value instanceof PointF ? (PointF)value : null;
      if (saved != null) {
         this.savedPoint.set(saved);
      }
   }

   // Runs the action with the camera temporarily moved by the given amount.
   private final void runShifted(float x, Function0 action) {
      float original = this.scene.getCameraX();
      this.scene.setCameraX(original + x);
      // The drawing flag stays true only while the shifted action runs, and the camera and flag
      // are put back after it.
      this.scene.setDrawing(true);
      action.invoke();
      this.scene.setCameraX(original);
      this.scene.setDrawing(false);
   }

   private final RectF computeViewRect(int canvasWidth, int canvasHeight) {
      // Example: on a 1080×420 canvas the zoom is 2. The view is then 540 wide and 210 high, and
      // with a scene 300 high it spans 90 to 300 before the phase offset.
      float zoomScale = (float)canvasHeight / this.referenceHeight;
      this.zoom = zoomScale;
      float maxOffset = this.scene.getBounds().height();
      this.viewRect.set(0.0F, maxOffset - (float)canvasHeight / zoomScale, (float)canvasWidth / zoomScale, maxOffset);

      long introMs = this.game.getMultiplier().getStartTime();
      long wobbleMs = this.game.getMultiplier().getMultiplierStart();
      long swayMs = this.game.getMultiplier().getStoppedAt();
      PointF minOffset;
      // The phase is chosen from the multiplier times, checked in order: an intro start wins, both
      // wobble and stop times give sway, a wobble time alone gives wobble, and otherwise the point
      // is zero.
      if (introMs > 0L) {
         minOffset = this.computeIntroPoint(introMs);
      } else if (wobbleMs > 0L && swayMs > 0L) {
         minOffset = this.computeSwayPoint(wobbleMs, swayMs);
      } else if (wobbleMs > 0L) {
         minOffset = this.computeWobblePoint(wobbleMs, this.scene.getLastTickTime());
      } else {
         minOffset = this.idlePoint();
      }

      this.viewRect.offset(minOffset.x, minOffset.y);
      // After the offset, the view is pushed back inside the scene's height, with the bottom edge
      // checked first.
      if (this.viewRect.bottom > maxOffset) {
         this.viewRect.offsetTo(this.viewRect.left, maxOffset - this.viewRect.height());
      } else if (this.viewRect.top < 0.0F) {
         this.viewRect.offsetTo(this.viewRect.left, 0.0F);
      }

      // lastRect is updated only during the sway phase, so it keeps the last sway view after that
      // phase ends.
      if (wobbleMs > 0L && swayMs > 0L) {
         this.lastRect.set(this.viewRect);
      }

      return this.viewRect;
   }

   private final PointF computeSwayPoint(long wobbleMs, long swayMs) {
      // The wobble is frozen at the moment of the stop by passing swayMs as its current time.
      PointF camera = this.computeWobblePoint(wobbleMs, swayMs);
      float r = (float)(this.scene.getLastTickTime() - swayMs) / 300.0F;
      float time = Math.min(r, 5.0F);
      // This reduces to 150t − 15t², which rises until t = 5, where it peaks at 375. Capping t at
      // 5 (1500 ms) therefore holds the shift at its peak.
      float shift = 140.0F * time - 15.0F * (float)Math.pow((double)time, (double)2) + 10.0F * time;
      camera.offset(shift, 0.0F);
      // The sway point is stored on every sway frame, so the last one survives for a later intro.
      this.saveFocus(camera);
      return camera;
   }

   private final PointF idlePoint() {
      return new PointF();
   }

   /**
    * Returns the offset that moves the focus onto a target point inside the current viewRect. It
    * therefore needs viewRect set and not yet offset, as computeViewRect does.
    */
   private final PointF computeWobblePoint(long wobbleMs, long swayMillis) {
      long diff = swayMillis - wobbleMs;
      // Progress r runs from 0 to 1 over the first 8000 ms. The shake then scales by (r − 0.6) /
      // 0.4: 0 at r = 0.6, 0.5 at r = 0.8 and 1 at r = 1.
      float r = (float)Math.min(diff, 8000L) / 8000.0F;
      // the shake only starts after 60% of the wobble time
      float wobbleX = r >= 0.6 ? 3 * (float)Math.sin((float)diff / 8000.0F * (float)30) * ((r - 0.6F) / 0.4F) : 0.0F;
      float wobbleY = r >= 0.6 ? 5 * (float)Math.cos((float)diff / 8000.0F * (float)20) * ((r - 0.6F) / 0.4F) : 0.0F;
      float startX = this.sceneWidth * 2;
      float startY = (float)3;
      float start = startX / startY;
      float endY = this.useWideScale ? 1.6F : 2.0F;
      float endX = this.useWideScale ? 0.46F : 0.4F;
      float shiftedX = this.focus.x + wobbleX;
      float width = this.viewRect.width();
      // The horizontal target starts two thirds of sceneWidth into the view at r = 0. By r = 1 it
      // has moved right by the view width minus that start times endY.
      float x = shiftedX - (this.viewRect.left + start + (width - start * endY) * r);
      float shiftedY = this.focus.y + wobbleY;
      // The vertical target starts 80% down the view and rises with r⁴, reaching 40% down (34%
      // with the wide scale) at r = 1.
      float targetY = this.viewRect.top + this.viewRect.height() * (0.8F - endX * (float)Math.pow((double)r, (double)4));
      float y = shiftedY - targetY;
      return new PointF(x, y);
   }

   private final PointF computeIntroPoint(long introStartTime) {
      // Intro time in 300 ms steps. The vertical ease lasts 6 steps, which is 1800 ms.
      float stepTimeMs = (float)(this.scene.getLastTickTime() - introStartTime) / 300.0F;
      float cameraStartX = this.focus.x - (this.viewRect.left + this.sceneWidth * 2 / (float)3);
      float cameraStartY = this.focus.y - (this.viewRect.top + this.viewRect.height() * 0.8F);
      float cameraEndY = this.savedPoint.y;
      float cameraEndX = this.focus.x - this.parentOffset + this.sceneWidth / (float)2;
      float resultCameraX = cameraStartX;
      // The larger of the two x values is used, so the camera never sits left of the focus's start
      // position.
      if (cameraEndX > cameraStartX) {
         resultCameraX = cameraEndX;
      }

      float resultCameraY;
      if (stepTimeMs > 6.0F) {
         resultCameraY = cameraStartY;
      } else {
         // Eases from the saved y at step 0 to the start y at step 6. For example, at step 3 the
         // interpolator gives 0.5, which is halfway.
         resultCameraY = cameraEndY - interpolator.getInterpolation(stepTimeMs / (float)6) * (cameraEndY - cameraStartY);
      }

      return new PointF(resultCameraX, resultCameraY);
   }

   private final void saveFocus(PointF point) {
      // The field now refers to the same point object that is handed to the events map.
      this.savedPoint = point;
      this.game.getEvents().put("key.bmffst", point);
   }

   public final void setOffsetX(float value) {
      this.offsetX = value;
   }

   public final void setOffsetY(float value) {
      // Values outside the range are ignored, not clamped. Example: with a view 210 high, a scene
      // 300 high and zoom 2, only values from -180 to 0 are accepted.
      if (value <= 0.0F && value / this.zoom >= this.viewRect.height() - this.scene.getBounds().height()) {
         this.offsetY = value;
      }

   }

   @Override
   protected void onAttach(ComponentNode parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent is cast without a check, so attaching to any other kind of node throws
      // ClassCastException.
      CameraFollowSprite sprite = (CameraFollowSprite)parent;
      SceneParams params = sprite.getSceneParams();
      if (params != null) {
         RectF rect = params.getBounds();
         if (rect != null) {
            this.sceneWidth = rect.width();
            this.focus.set(rect.centerX(), rect.centerY());
         }
      }

      this.parentOffset = sprite.getSwayOffset();
   }

   public final RectF getLastRect() {
      return this.lastRect;
   }

   public final float getOffsetX() {
      return this.offsetX;
   }

   public final float getOffsetY() {
      return this.offsetY;
   }

   public final Scene getScene() {
      return this.scene;
   }

   public final void drawScene(final Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // The scale is fixed on the first draw only, so later canvas size changes affect zoom but
      // not the scale.
      if (this.scale == 0.0F) {
         float scale = canvas.getHeight() / this.referenceHeight;
         // Example: a canvas 400 high gives 1.9048, the remainder is about 0.0048, and the scale
         // becomes 1.92.
         float remainder = scale % 0.02F;
         // round the scale up to a step of 0.02
         this.scale = remainder % (float)2 != 0.0F ? scale + (0.02F - remainder) : scale;
      }

      final RectF view = this.computeViewRect(canvas.getWidth(), canvas.getHeight());
      final PointF center = new PointF(view.centerX(), view.centerY());
      int state = canvas.save();

      // Scaling about the canvas centre is undone by restoreToCount at the end of this method.
      canvas.scale(this.scale, this.scale, (float)canvas.getWidth() / 2.0F, (float)canvas.getHeight() / 2.0F);
      float variableStart = this.scene.getBounds().left + this.scene.getCameraX();
      float variableDuration = this.scene.getBounds().right + this.scene.getCameraX();
      // Moves the camera by one whole scene width when the view's left edge has left the current
      // copy of the scene, on either side.
      if (view.left >= variableDuration) {
         this.scene.setCameraX(this.scene.getCameraX() + this.scene.getBounds().width());
      } else if (view.left < variableStart) {
         this.scene.setCameraX(this.scene.getCameraX() - this.scene.getBounds().width());
      }

      // The view fits inside one copy, so the scene is drawn once. Otherwise the view is clipped
      // to the copy's range and the rest is drawn from the next copy.
      if (view.left >= variableStart && view.right <= variableDuration) {
         this.scene.drawInScene(canvas, view, center);
      } else {
         RectF viewRect = new RectF(view);
         float clipLeft = this.scene.getBounds().left + this.scene.getCameraX();
         float clipRight = this.scene.getBounds().right + this.scene.getCameraX();
         if (viewRect.left < clipRight && clipLeft < viewRect.right) {
            if (viewRect.left < clipLeft) {
               viewRect.left = clipLeft;
            }

            if (viewRect.right > clipRight) {
               viewRect.right = clipRight;
            }
         }

         this.scene.drawInScene(canvas, viewRect, center);
         // the part of the view past the scene's right edge is drawn from the next copy of the scene
         final RectF overflow = new RectF(viewRect.right, viewRect.top, view.right, viewRect.bottom);
         final class DrawOverflow extends Lambda implements Function0 {
            DrawOverflow() {
               super(0);
            }

            public final void drawOverflow() {
               ScenePanner.this.getScene().drawInScene(canvas, overflow, center);
            }

            @Override
            public Object invoke() {
               this.drawOverflow();
               return Unit.INSTANCE;
            }
         }

         // Example: with bounds 0 to 1000, camera 0 and a view from 900 to 1400, the first pass
         // draws 900 to 1000, and this pass draws 1000 to 1400 with the camera at 1000.
         this.runShifted(this.scene.getBounds().width(), new DrawOverflow());
      }

      canvas.restoreToCount(state);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
