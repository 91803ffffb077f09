/*
 * Draws a countdown ring behind an image: a translucent dark disc and a stroked arc that shrinks
 * as time passes. startTimer records the start and end times and posts tickRunnable. Each tick
 * calls updateSweep, which reports the remaining milliseconds to timeLeftListeners, recomputes
 * sweepAngle and invalidates, and the runnable reposts itself while time remains. stopTimer, also
 * run on detach, ends the chain. onSizeChanged sizes arcRect, and when scaleStrokeWidth is set it
 * also derives the stroke width and padding from the view height.
 */
package com.fenbeza.zalnovio.main.common.views;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;



import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.state.LifecycleObserverSet;

import app.util.DimensionKt;

import res.Styleable;

public final class WaitingTimerView
  extends AppCompatImageView
{
  private final Paint fillPaint;
  private float strokeWidth;
  private final Paint strokePaint;
  private final boolean scaleStrokeWidth;
  private float sweepAngle;
  private long startTime;
  private long endTime;
  /**
   * Reposts itself through post() so it runs once per pass of the UI message loop, and it stops as
   * soon as updateSweep returns false.
   */
  private final Runnable tickRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      if (WaitingTimerView.this.updateSweep()) {
        WaitingTimerView.this.post(this);
      }
    }
  };
  private final RectF arcRect;
  private final LifecycleObserverSet timeLeftListeners = new LifecycleObserverSet(null, 1, null);

  public WaitingTimerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    // -16777216 is opaque black, and alpha 89 out of 255 makes the disc about 35% opaque.
    Object localObject = new Paint(Paint.ANTI_ALIAS_FLAG);
    ((Paint)localObject).setColor(-16777216);
    ((Paint)localObject).setAlpha(89);
    ((Paint)localObject).setStyle(Paint.Style.FILL);
    this.fillPaint = ((Paint)localObject);
    localObject = new Paint(Paint.ANTI_ALIAS_FLAG);
    ((Paint)localObject).setStyle(Paint.Style.STROKE);
    this.strokePaint = ((Paint)localObject);
    this.arcRect = new RectF();
    localObject = context.obtainStyledAttributes(attrs, Styleable.WaitingTimerView);
    Intrinsics.checkNotNullExpressionValue(localObject, "obtainStyledAttributes(...)");
    // The stroke color defaults to -1, which is white.
    int color = ((TypedArray)localObject).getColor(Styleable.color, -1);
    this.scaleStrokeWidth = ((TypedArray)localObject).getBoolean(Styleable.scaleStrokeWidth, false);
    // With scaleStrokeWidth set, the strokeWidth attribute is ignored and onSizeChanged sets the
    // width instead.
    if (!this.scaleStrokeWidth) {
      setTimerStrokeWidth(((TypedArray)localObject).getDimension(Styleable.strokeWidth, 0.0F));
    }
    ((TypedArray)localObject).recycle();
    this.strokePaint.setColor(color);
  }

  private final boolean updateSweep()
  {
    long now = System.currentTimeMillis();
    // Once now reaches endTime, nothing is invalidated, so the ring keeps its last drawn angle.
    if (now < this.endTime)
    {
      // Each listener receives the remaining time in milliseconds
      this.timeLeftListeners.forEachObserver((Function1)listener -> {
        ((Function1)listener).invoke(this.endTime - now);
        return Unit.INSTANCE;
      });
      // This is the elapsed fraction of the span times 360. Example: start 0, end 10000 and now
      // 2500 give 90 degrees.
      this.sweepAngle = ((now - this.startTime) * 360.0F / (this.endTime - this.startTime));
      invalidate();
      return true;
    }
    return false;
  }

  private final void setTimerStrokeWidth(float width)
  {
    this.strokeWidth = width;
    this.strokePaint.setStrokeWidth(width);
  }

  @Override
  public void draw(Canvas canvas)
  {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    float centerX = this.arcRect.centerX();
    float centerY = this.arcRect.centerY();
    float width = this.arcRect.width();
    // The radius is half of arcRect's width less half the stroke, so the disc reaches the inner
    // edge of the arc's stroke.
    canvas.drawCircle(centerX, centerY, width / 2 - this.strokeWidth / 2, this.fillPaint);
    // Angle -90 is 12 o'clock. The arc starts at sweepAngle-90 and spans the rest of the circle,
    // so it shrinks as time elapses. At sweep 90 it runs 270 degrees from 3 o'clock back to the
    // top.
    canvas.drawArc(this.arcRect, this.sweepAngle - 90, 360.0F - this.sweepAngle, false, this.strokePaint);
    // The image is drawn after the ring, so it lies on top of it.
    super.draw(canvas);
  }

  public final LifecycleObserverSet getTimeLeftListeners()
  {
    return this.timeLeftListeners;
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    stopTimer();
  }

  @Override
  protected void onSizeChanged(int width, int height, int paramInt3, int oldHeight)
  {
    super.onSizeChanged(width, height, paramInt3, oldHeight);
    if (this.scaleStrokeWidth)
    {
      // The stroke scales linearly with height, giving 2 dp at a height of 46 dp. The padding
      // below scales the same way, giving 11 dp at 46 dp.
      setTimerStrokeWidth((DimensionKt.dpToPxInt(2) * height / DimensionKt.dpToPxFloat(46)));
      paramInt3 = (int)(DimensionKt.dpToPxFloat(11) * height / DimensionKt.dpToPxFloat(46));
      setPadding(paramInt3, paramInt3, paramInt3, paramInt3);
    }
    this.arcRect.set(new Rect(0, 0, width, height));
    // arcRect is inset by the full stroke width, which keeps the stroke inside the view bounds.
    this.arcRect.inset(this.strokeWidth, this.strokeWidth);
  }

  public final void startTimer(long startTime, long endTime)
  {
    this.startTime = startTime;
    this.endTime = endTime;
    // The first tick runs on a later pass of the message loop, not synchronously.
    post(this.tickRunnable);
  }

  public final void stopTimer()
  {
    // Setting endTime to -1 makes the next updateSweep return false, and removeCallbacks drops any
    // tick already queued.
    this.endTime = -1L;
    removeCallbacks(this.tickRunnable);
  }
}
