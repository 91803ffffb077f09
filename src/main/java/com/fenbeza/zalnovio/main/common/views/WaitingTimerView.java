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

/**
 * Draws a dark disc and a ring that shrinks from startTime to endTime, then draws the image on
 * top. A runnable reposts itself while time remains.
 */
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
   * The loop ends once the current time reaches endTime, or when stopTimer sets endTime to -1.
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

  public WaitingTimerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    Object localObject = new Paint(1);
    ((Paint)localObject).setColor(-16777216);
    ((Paint)localObject).setAlpha(89);
    ((Paint)localObject).setStyle(Paint.Style.FILL);
    this.fillPaint = ((Paint)localObject);
    localObject = new Paint(1);
    ((Paint)localObject).setStyle(Paint.Style.STROKE);
    this.strokePaint = ((Paint)localObject);
    this.arcRect = new RectF();
    localObject = paramContext.obtainStyledAttributes(paramAttributeSet, Styleable.WaitingTimerView);
    Intrinsics.checkNotNullExpressionValue(localObject, "obtainStyledAttributes(...)");
    // The default color -1 is opaque white.
    int i = ((TypedArray)localObject).getColor(Styleable.color, -1);
    this.scaleStrokeWidth = ((TypedArray)localObject).getBoolean(Styleable.scaleStrokeWidth, false);
    // With scaling on, onSizeChanged sets the stroke width from the view height instead.
    if (!this.scaleStrokeWidth) {
      setTimerStrokeWidth(((TypedArray)localObject).getDimension(Styleable.strokeWidth, 0.0F));
    }
    ((TypedArray)localObject).recycle();
    this.strokePaint.setColor(i);
  }

  /**
   * Returns false once now >= endTime. Listeners are then not notified, so the last value they see
   * is above zero.
   */
  private final boolean updateSweep()
  {
    long l = System.currentTimeMillis();
    if (l < this.endTime)
    {
      // Each listener receives the remaining time in milliseconds
      this.timeLeftListeners.forEachObserver((Function1)listener -> {
        ((Function1)listener).invoke(this.endTime - l);
        return Unit.INSTANCE;
      });
      // startTime must be below endTime. Example: start 0, end 10000, now 2500 gives a 90° sweep.
      this.sweepAngle = ((l - this.startTime) * 360.0F / (this.endTime - this.startTime));
      invalidate();
      return true;
    }
    return false;
  }

  private final void setTimerStrokeWidth(float paramFloat)
  {
    this.strokeWidth = paramFloat;
    this.strokePaint.setStrokeWidth(paramFloat);
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    Intrinsics.checkNotNullParameter(paramCanvas, "canvas");
    float f1 = this.arcRect.centerX();
    float f2 = this.arcRect.centerY();
    float f3 = this.arcRect.width();
    // The radius is reduced by half the stroke so the fill ends at the middle of the ring.
    paramCanvas.drawCircle(f1, f2, f3 / 2 - this.strokeWidth / 2, this.fillPaint);
    // The arc starts sweep-90° from 3 o'clock and runs 360-sweep degrees, so it always ends at 12
    // o'clock.
    paramCanvas.drawArc(this.arcRect, this.sweepAngle - 90, 360.0F - this.sweepAngle, false, this.strokePaint);
    // The image is drawn last, over the disc and the arc.
    super.draw(paramCanvas);
  }

  public final LifecycleObserverSet getTimeLeftListeners()
  {
    return this.timeLeftListeners;
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Stops the self-posting tick so it does not outlive the window.
    stopTimer();
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    if (this.scaleStrokeWidth)
    {
      // Scales against a 46dp reference height: a 2dp stroke and 11dp padding. At 92dp this gives
      // a 4dp stroke and 22dp padding.
      setTimerStrokeWidth((DimensionKt.dpToPxInt(2) * paramInt2 / DimensionKt.dpToPxFloat(46)));
      paramInt3 = (int)(DimensionKt.dpToPxFloat(11) * paramInt2 / DimensionKt.dpToPxFloat(46));
      setPadding(paramInt3, paramInt3, paramInt3, paramInt3);
    }
    // The stroke width must already be set here, because the inset below uses it.
    this.arcRect.set(new Rect(0, 0, paramInt1, paramInt2));
    this.arcRect.inset(this.strokeWidth, this.strokeWidth);
  }

  public final void startTimer(long paramLong1, long paramLong2)
  {
    this.startTime = paramLong1;
    this.endTime = paramLong2;
    // Posted rather than run, so the first tick happens on the next message loop pass.
    post(this.tickRunnable);
  }

  public final void stopTimer()
  {
    // -1 makes any tick already queued return false.
    this.endTime = -1L;
    removeCallbacks(this.tickRunnable);
  }
}
