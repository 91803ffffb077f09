/*
 * Draws a two-part icon: a fixed base image and, beside it, one of three stage images that a
 * repeating main-thread task steps through. Each tick of the task moves frame on by one, and
 * selectFrame maps that frame to a stage image, with the fourth frame showing no stage image at
 * all. advanceFrame runs the task and restart cancels it, while draw only reads currentIcon, so it
 * shows whichever stage the last tick picked.
 */
package app.scene;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenbeza.views.ViewUtils;

import app.core.RepeatingTask;
import app.bridge.CoreAppKt;
import app.resources3.DrawableRes;
import app.ui.loading.BaseDrawable;

public final class CyclingIcon extends BaseDrawable {
   private final Drawable[] icons;
   private final Drawable baseIcon;
   private final Drawable stage0Icon;
   private final Drawable stage1Icon;
   private final Drawable stage2Icon;
   private final Rect bounds;
   private final Paint paint;
   private final RepeatingTask ticker;
   /**
    * Index of the shown stage, 0 to 3. It only changes in selectFrame, which is only ever given
    * frame + 1, so it never goes negative.
    */
   private int frame;
   /**
    * Null during frame 3, so draw then shows the base image alone.
    */
   private Drawable currentIcon;

   public CyclingIcon(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Drawable drawable = ViewUtils.loadDrawable(context, DrawableRes.ICON_BASE);
      Intrinsics.checkNotNull(drawable);
      this.baseIcon = drawable;
      drawable = ViewUtils.loadDrawable(context, DrawableRes.ICON_STAGE_0);
      Intrinsics.checkNotNull(drawable);
      this.stage0Icon = drawable;
      drawable = ViewUtils.loadDrawable(context, DrawableRes.ICON_STAGE_1);
      Intrinsics.checkNotNull(drawable);
      this.stage1Icon = drawable;
      drawable = ViewUtils.loadDrawable(context, DrawableRes.ICON_STAGE_2);
      Intrinsics.checkNotNull(drawable);
      this.stage2Icon = drawable;
      // All four images are listed here so that setAlpha reaches each of them, the base included.
      this.icons = new Drawable[]{this.baseIcon, this.stage0Icon, this.stage1Icon, this.stage2Icon};
      this.bounds = new Rect(0, 0, this.getIntrinsicWidth(), this.getIntrinsicHeight());
      this.paint = new Paint();
      this.paint.setColor(-16711936);
      this.paint.setStyle(Paint.Style.FILL);
      final class FrameTick extends Lambda implements Function0 {
         FrameTick() {
            super(0);
         }

         // advances the frame and returns the delay until the next tick
         public final long tick() {
            // selectFrame wraps 4 back to 0, so starting from stage 0 the ticks show stages 1, 2,
            // none, 0, 1 and so on.
            selectFrame(frame + 1);
            return 18L;
         }

         @Override
         public Object invoke() {
            return this.tick();
         }
      }

      // FrameTick is the task's action, and the long it returns is handed back to the task after
      // each tick.
      this.ticker = new RepeatingTask(CoreAppKt.getServiceLocator(context).getMainThreadDispatcher(), 0, new FrameTick(), 2, null);
      // Matches what selectFrame(0) would pick, because frame starts at 0.
      this.currentIcon = this.stage0Icon;
   }

   /**
    * Maps the frame to an image: 0, 1 and 2 pick the stage images, and 3 picks none. For example,
    * a call with 4 stores 0 and shows stage 0. The default branch is only reached by a negative
    * frame.
    */
   private final void selectFrame(int frame) {
      if (frame > 3) {
         frame = 0;
      }

      this.frame = frame;
      Drawable icon;
      switch (this.frame) {
         case 0:
            icon = this.stage0Icon;
            break;
         case 1:
            icon = this.stage1Icon;
            break;
         case 2:
            icon = this.stage2Icon;
            break;
         case 3:
            icon = null;
            break;
         default:
            throw new IllegalStateException();
      }

      this.currentIcon = icon;
   }

   public final void advanceFrame() {
      this.ticker.run();
   }

   @Override
   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // Each image is drawn inside its own save/restore pair, so the 7-pixel downward shift of the
      // base does not add to the 120-pixel rightward shift of the stage image.
      int saveCount = canvas.save();

      try {
         canvas.translate(0.0F, 7.0F);
         this.baseIcon.draw(canvas);
      } finally {
         canvas.restoreToCount(saveCount);
      }

      saveCount = canvas.save();

      try {
         canvas.translate(120.0F, 0.0F);
         Drawable icon = this.currentIcon;
         if (icon != null) {
            icon.draw(canvas);
         }
      } finally {
         canvas.restoreToCount(saveCount);
      }

   }

   /**
    * Only the task is cancelled: frame and currentIcon keep their values, so running it again
    * continues from the same stage.
    */
   public final void restart() {
      this.ticker.cancel();
   }

   @Override
   public int getIntrinsicHeight() {
      return 120;
   }

   @Override
   public int getIntrinsicWidth() {
      return 174;
   }

   @Override
   public void setAlpha(int alpha) {
      // Applies the same alpha to all four images, so the base and each stage fade together.
      Drawable[] icons = this.icons;
      int index = 0;

      for(int count = icons.length; index < count; ++index) {
         Drawable icon = icons[index];
         icon.setAlpha(alpha);
      }

   }
}
