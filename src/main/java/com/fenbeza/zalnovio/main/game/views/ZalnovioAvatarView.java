/*
 * Overlays a countdown on a player avatar: a dark disc, an arc proportional to the time left, and
 * a label in seconds or m:ss. startCountdown resets the view and runs a linear ValueAnimator over
 * the remaining time, whose updates feed setTimerValue. When that animator ends without being
 * cancelled, a timebank countdown is chained. Timebank countdowns switch the arc color, can blink
 * the arc, and notify timebankListeners. Avatar resource ids come from a static array that
 * BoardAvatarCache loads once, on first construction. onSizeChanged lays out the frame, disc, text
 * and arc rectangles that onDraw uses.
 */
package com.fenbeza.zalnovio.main.game.views;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import app.zalnovio.screens.ServiceLocatorKt;
import common.ArrayIds;
import app.core.RepeatingTask;
import app.core2.MainThreadDispatcher;
import app.drawable.BadgeDrawable;
import app.ui.loading.TextDrawable;
import app.ui.state.LifecycleObserverSet;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.ResourcesKt;

import com.fenbeza.coreapp.views.AvatarView;

import androidx.annotation.Keep;


import metrics.AvatarMetrics;

import res.ColorRes;
import res.DimenIds;
import res.DrawableRes;

public final class ZalnovioAvatarView
  extends AvatarView
{
  public static final BoardAvatarCache avatarCache = new BoardAvatarCache(null);
  /**
   * Shared by all instances. It is filled once by loadBoardAvatars and is not reloaded later, even
   * for different resources.
   */
  private static Integer[] boardAvatars;
  private final int strokeInset;
  /**
   * Milliseconds left on the current countdown, or -1 when none is set. onDraw draws the overlay
   * only while this is above 0.
   */
  private long timeLeft;
  private final float smallTextSize;
  private final float largeTextSize;
  private final int normalColor;
  private final Paint strokePaint;
  private final TextDrawable timerText;
  private final int timebankColor;
  /**
   * The full span of the countdown (endTime - startTime), used as the denominator for the arc.
   */
  private long totalTime;
  /**
   * Toggled by startBlink. The disc and label still draw while the arc is hidden.
   */
  private boolean showArc;
  private boolean timebank;
  private final BadgeDrawable avatarDrawable;
  private final Drawable frame;
  private final Paint fillPaint;
  private final LifecycleObserverSet timebankListeners = new LifecycleObserverSet(null, 1, null);
  private final RectF circleRect;
  private final RectF arcRect;
  /**
   * The running countdown animator, or null when idle. reset cancels it.
   */
  private ValueAnimator animator;

  public ZalnovioAvatarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    this.avatarDrawable = new BadgeDrawable(context);
    Context drawableContext = ContextExtensionsKt.wrapDrawableContext(context);
    this.frame = DrawableKt.getDrawableOrThrow(drawableContext, DrawableRes.avatarPlaceholder);
    this.timerText = new TextDrawable(null, 1, null).setShadow(1.0F, 0.0F, 2.0F, -16777216);
    Resources resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    this.strokeInset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.strokeInset);
    this.smallTextSize = getResources().getDimensionPixelSize(DimenIds.smallTextSize);
    this.largeTextSize = getResources().getDimensionPixelSize(DimenIds.largeTextSize);
    this.normalColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.normalColor);
    this.timebankColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.timebankColor);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(-16777216);
    paint.setAlpha(150);
    this.fillPaint = paint;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    this.strokePaint = paint;
    this.arcRect = new RectF();
    this.circleRect = new RectF();
    this.timeLeft = -1L;
    this.showArc = true;
    resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    // This call must come before the boardAvatars reads below, which throw while the array is
    // unloaded.
    avatarCache.loadBoardAvatars(resources);
    // Registering this view as the callback lets these drawables' invalidations redraw it.
    // verifyDrawable accepts both drawables.
    this.frame.setCallback(this);
    this.timerText.setCallback(this);
    this.timerText.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.smallTextSize));
    this.timerText.setAlign(Paint.Align.CENTER);
    this.timerText.setFakeBold(true);
    resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    int metricsWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.metricsWidth);
    resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    int metricsHeight = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.metricsHeight);
    setMetrics(new AvatarMetrics(metricsWidth, metricsHeight));
    Integer[] avatars = boardAvatars;
    if (avatars == null) {
      Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
    }
    // The first avatar only sizes the drawable's bounds until setAvatar picks the real one, so an
    // empty array would throw here.
    int firstAvatarResId = avatars[0].intValue();
    resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    this.avatarDrawable.updateBounds(firstAvatarResId, ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.avatarSize));
    setImageDrawable(this.avatarDrawable);
    // The arc stroke is the base stroke width widened by strokeInset.
    this.strokePaint.setStrokeWidth((float)getStrokeWidth() + this.strokeInset);
  }

  private final void onAnimationUpdate(long duration, ValueAnimator animation)
  {
    Intrinsics.checkNotNullParameter(animation, "it");
    // Counts down linearly from duration to 0. Example: 30000 ms at fraction 0.5 gives 15000.
    setTimerValue((long)((1 - animation.getAnimatedFraction()) * duration));
  }

  /**
   * Each set bit in mask replaces one argument with its default: 0x4 sets timebankSeconds to 0,
   * 0x8 sets timebankLeft to 0, 0x10 sets isTimebank to false and 0x20 sets blink to false.
   * Example: mask 12 (0x4|0x8) zeroes both timebank counts, and mask 44 also forces blink off.
   */
  public static void startCountdownDefaults$default(ZalnovioAvatarView view, long startTime, long endTime, int timebankSeconds, int timebankLeft, boolean isTimebank, boolean blink, int mask, Object paramObject)
  {
    if ((mask & 0x4) != 0) {
      timebankSeconds = 0;
    }
    if ((mask & 0x8) != 0) {
      timebankLeft = 0;
    }
    if ((mask & 0x10) != 0) {
      isTimebank = false;
    }
    if ((mask & 0x20) != 0) {
      blink = false;
    }
    view.startCountdown(startTime, endTime, timebankSeconds, timebankLeft, isTimebank, blink);
  }

  private final void startBlink(final int count, final long period)
  {
    // The flag starts false, so the first run shows the arc and later runs alternate hidden and
    // shown.
    final Ref.BooleanRef localBooleanRef = new Ref.BooleanRef();
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    MainThreadDispatcher dispatcher = ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher();
    // Toggles the timer arc on each run
    Function0 blinkTask = () -> {
      this.showArc = !localBooleanRef.element;
      invalidate();
      localBooleanRef.element ^= true;
      // Each run returns half of period, for example 80 for the period of 160 that
      // onAnimationStart passes.
      return Long.valueOf(period / 2);
    };
    // count*2+1 runs is an odd count, so the last run leaves the arc shown. With count 3 that is 7
    // runs: shown, hidden, shown, hidden, shown, hidden, shown.
    new RepeatingTask(dispatcher, count * 2 + 1, blinkTask).run();
  }

  private final void setTimebankTimer(boolean isTimebank)
  {
    this.timebank = isTimebank;
    int color;
    if (isTimebank) {
      color = this.timebankColor;
    } else {
      color = this.normalColor;
    }
    this.strokePaint.setColor(color);
  }

  @Keep
  private final void setTimerValue(long timeLeft)
  {
    this.timeLeft = timeLeft;
    // Rounds up to whole seconds: 1500 ms gives 2, while 0 and -1 give 0.
    int totalSeconds = (int)(float)Math.ceil((float)timeLeft / 1000.0F);
    String label;
    // Only values above 60 use m:ss. Example: 61 gives "1:01", 125 gives "2:05", and 60 stays "60"
    // at the small size.
    if (totalSeconds > 60) {
      int seconds = totalSeconds % 60;
      label = totalSeconds / 60 + (seconds < 10 ? ":0" : ":") + seconds;
    } else {
      label = String.valueOf(totalSeconds);
    }
    float textSize;
    if (totalSeconds > 60) {
      textSize = this.largeTextSize;
    } else {
      textSize = this.smallTextSize;
    }
    this.timerText.setTextSize(textSize);
    this.timerText.setText(label);
    invalidate();
  }

  @Override
  protected int getAvatarResId()
  {
    int avatarId = getAvatarId();
    Integer[] avatars = boardAvatars;
    if (avatars == null) {
      Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
    }
    // Only the upper bound is checked, and an out-of-range id falls back to the first avatar.
    // setAvatar calls this only for ids of 0 or more.
    if (avatarId < avatars.length) {
      return avatars[getAvatarId()].intValue();
    }
    return avatars[0].intValue();
  }

  public final LifecycleObserverSet getTimebankListeners()
  {
    return this.timebankListeners;
  }

  public final void reset()
  {
    ValueAnimator runningAnimator = this.animator;
    if (runningAnimator != null) {
      // ValueAnimator.cancel fires onAnimationCancel before onAnimationEnd. The cancelled flag is
      // therefore set before the end handler runs, and no timebank countdown is chained.
      runningAnimator.cancel();
    }
    this.animator = null;
    // A time left of 0 hides the overlay in onDraw.
    setTimerValue(0L);
    this.totalTime = 0L;
    setTimebankTimer(false);
  }

  public final void startCountdown(final long startTime, final long endTime, final int timebankSeconds, final int timebankLeft, final boolean isTimebank, final boolean blink)
  {
    reset();
    // The animator runs only over the part still left, so a countdown started late begins with a
    // partial arc.
    final long remainingTime = endTime - System.currentTimeMillis();
    if (remainingTime > 0L)
    {
      this.totalTime = endTime - startTime;
      setTimebankTimer(isTimebank);
      final Ref.BooleanRef cancelled = new Ref.BooleanRef();
      ValueAnimator countdownAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      countdownAnimator.setDuration(remainingTime);
      countdownAnimator.setInterpolator(new LinearInterpolator());
      countdownAnimator.addUpdateListener(animation -> onAnimationUpdate(remainingTime, animation));
      countdownAnimator.addListener(new Animator.AnimatorListener()
      {
        @Override
        public void onAnimationEnd(Animator paramAnimator)
        {
          // -1 hides the overlay before any timebank countdown starts.
          ZalnovioAvatarView.this.setTimerValue(-1L);
          // A finished main countdown continues with the timebank countdown
          if (!cancelled.element)
          {
            if (timebankSeconds != 0)
            {
              // The timebank end is endTime + timebankLeft*1000. Example: 30 timebank seconds with
              // 20 left gives a window from endTime-10000 to endTime+20000, so the arc starts at
              // two thirds. The chained call passes 0 and 0 for the timebank counts, so it never
              // chains again.
              long timebankStart = endTime - (timebankSeconds - timebankLeft) * 1000;
              ZalnovioAvatarView.startCountdownDefaults$default(ZalnovioAvatarView.this, timebankStart, timebankStart + timebankSeconds * 1000, 0, 0, true, true, 12, null);
            }
          }
        }

        @Override
        public void onAnimationCancel(Animator paramAnimator)
        {
          // Set by reset, and so also on detach and at the start of every startCountdown.
          cancelled.element = true;
        }

        @Override
        public void onAnimationRepeat(Animator paramAnimator) {}

        @Override
        public void onAnimationStart(Animator paramAnimator)
        {
          // Only timebank countdowns with blink set, such as one chained from a finished main
          // countdown, blink the arc.
          if (isTimebank && blink) {
            ZalnovioAvatarView.this.startBlink(3, 160L);
          }
        }
      });
      countdownAnimator.start();
      this.animator = countdownAnimator;
      // Only timebank countdowns notify the listeners. blink is true when the timebank followed a
      // finished main countdown, and false when this method jumped straight into the timebank
      // below.
      if (isTimebank) {
        this.timebankListeners.forEachObserver(new TimebankListener(blink));
        return;
      }
    }
    else if (timebankLeft > 0)
    {
      long timebankStart = endTime - (timebankSeconds - timebankLeft) * 1000;
      startCountdownDefaults$default(this, timebankStart, timebankSeconds * 1000 + timebankStart, 0, 0, true, false, 44, null);
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Cancels the animator so no update reaches the view after detach.
    reset();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // A negative avatar id, which onFinishInflate sets outside edit mode, draws only the frame.
    if (getAvatarId() >= 0)
    {
      super.onDraw(canvas);
      this.frame.draw(canvas);
      if (this.timeLeft > 0L)
      {
        // The arc always ends at 12 o'clock (270 degrees) and shrinks from its start. Example:
        // 15000 of 30000 ms gives a sweep of 180 starting at 90, which is 6 o'clock.
        float sweepAngle = 360.0F * (float)this.timeLeft / (float)this.totalTime;
        float startAngle = 360 - sweepAngle - 90;
        canvas.drawCircle(this.circleRect.centerX(), this.circleRect.centerY(), this.circleRect.width() / 2, this.fillPaint);
        if (this.showArc) {
          canvas.drawArc(this.arcRect, startAngle, sweepAngle, false, this.strokePaint);
        }
        this.timerText.draw(canvas);
      }
    }
    else
    {
      this.frame.draw(canvas);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Edit mode shows avatar 0 for layout previews. Otherwise no avatar shows until setAvatar
    // runs.
    if (isInEditMode()) {
      setAvatar(0);
    } else {
      setAvatar(-1);
    }
  }

  @Override
  protected void onSizeChanged(int width, int height, int paramInt3, int oldHeight)
  {
    super.onSizeChanged(width, height, paramInt3, oldHeight);
    this.frame.setBounds(new Rect(0, 0, width, height));
    // The margin is half the gap between the width and the avatar diameter. The same margin insets
    // the disc and the text bounds on both axes.
    paramInt3 = (width - getDiameter()) / 2;
    this.circleRect.set(new Rect(0, 0, width, height));
    this.circleRect.inset(paramInt3, paramInt3);
    Rect textBounds = new Rect(0, 0, width, height);
    textBounds.inset(paramInt3, paramInt3);
    this.timerText.setBounds(textBounds);
    // The arc inset is margin - strokeInset + base stroke width. Example: a margin of 10, an inset
    // of 2 and a width of 4 give 12.
    paramInt3 = paramInt3 - this.strokeInset + getStrokeWidth();
    this.arcRect.set(new Rect(0, 0, width, height));
    this.arcRect.inset(paramInt3, paramInt3);
  }

  @Override
  public void setAvatar(int avatarId)
  {
    setAvatarId(avatarId);
    if (avatarId >= 0) {
      // Negative ids only record the id and leave the drawable unchanged.
      this.avatarDrawable.setCount(getAvatarResId());
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable drawable)
  {
    Intrinsics.checkNotNullParameter(drawable, "dr");
    if ((drawable != this.frame) && (drawable != this.timerText) && (!super.verifyDrawable(drawable))) {
      return false;
    }
    return true;
  }

  public static final class BoardAvatarCache
  {
    private BoardAvatarCache() {}

    public BoardAvatarCache(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }

    /**
     * Returns at once after the first load. An avatarSize above 80 px selects the large avatar
     * array, otherwise the small one.
     */
    private final void loadBoardAvatars(Resources resources)
    {
      if (ZalnovioAvatarView.boardAvatars != null) {
        return;
      }
      int arrayId;
      if (ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.avatarSize) > 80) {
        arrayId = ArrayIds.boardAvatarsLarge;
      } else {
        arrayId = ArrayIds.boardAvatarsSmall;
      }
      ZalnovioAvatarView.boardAvatars = AvatarView.Companion.loadAvatars(resources, arrayId);
    }
  }
}
