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

/**
 * Avatar with a countdown ring and a seconds label. A finished main countdown can chain into a
 * timebank countdown.
 */
public final class ZalnovioAvatarView
  extends AvatarView
{
  /**
   * boardAvatars is static and shared. The first view constructed loads it, and later views reuse
   * it.
   */
  public static final BoardAvatarCache avatarCache = new BoardAvatarCache(null);
  private static Integer[] boardAvatars;
  private final int strokeInset;
  private long timeLeft;
  private final float smallTextSize;
  private final float largeTextSize;
  private final int normalColor;
  private final Paint strokePaint;
  private final TextDrawable timerText;
  private final int timebankColor;
  private long totalTime;
  private boolean showArc;
  private boolean timebank;
  private final BadgeDrawable avatarDrawable;
  private final Drawable frame;
  private final Paint fillPaint;
  private final LifecycleObserverSet timebankListeners = new LifecycleObserverSet(null, 1, null);
  private final RectF circleRect;
  private final RectF arcRect;
  private ValueAnimator animator;

  public ZalnovioAvatarView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    this.avatarDrawable = new BadgeDrawable(paramContext);
    Context localContext = ContextExtensionsKt.wrapDrawableContext(paramContext);
    this.frame = DrawableKt.getDrawableOrThrow(localContext, DrawableRes.avatarPlaceholder);
    this.timerText = new TextDrawable(null, 1, null).setShadow(1.0F, 0.0F, 2.0F, -16777216);
    Resources localResources = getResources();
    Intrinsics.checkNotNullExpressionValue(localResources, "getResources(...)");
    this.strokeInset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(localResources), DimenIds.strokeInset);
    this.smallTextSize = getResources().getDimensionPixelSize(DimenIds.smallTextSize);
    this.largeTextSize = getResources().getDimensionPixelSize(DimenIds.largeTextSize);
    this.normalColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(paramContext), ColorRes.normalColor);
    this.timebankColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(paramContext), ColorRes.timebankColor);
    Paint localPaint = new Paint(1);
    localPaint.setColor(-16777216);
    localPaint.setAlpha(150);
    this.fillPaint = localPaint;
    localPaint = new Paint(1);
    localPaint.setStyle(Paint.Style.STROKE);
    this.strokePaint = localPaint;
    this.arcRect = new RectF();
    this.circleRect = new RectF();
    // -1 means no countdown. onDraw draws the timer only while timeLeft > 0.
    this.timeLeft = -1L;
    this.showArc = true;
    BoardAvatarCache localBoardAvatarCache = avatarCache;
    localResources = getResources();
    Intrinsics.checkNotNullExpressionValue(localResources, "getResources(...)");
    // Must run before boardAvatars[0] is read below.
    localBoardAvatarCache.loadBoardAvatars(localResources);
    // Drawable callbacks let frame and timerText invalidate this view; verifyDrawable accepts
    // both.
    this.frame.setCallback(this);
    this.timerText.setCallback(this);
    this.timerText.setTextSize(paramContext.getResources().getDimensionPixelSize(DimenIds.smallTextSize));
    this.timerText.setAlign(Paint.Align.CENTER);
    this.timerText.setFakeBold(true);
    localResources = getResources();
    Intrinsics.checkNotNullExpressionValue(localResources, "getResources(...)");
    int i = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(localResources), DimenIds.metricsWidth);
    localResources = getResources();
    Intrinsics.checkNotNullExpressionValue(localResources, "getResources(...)");
    int j = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(localResources), DimenIds.metricsHeight);
    setMetrics(new AvatarMetrics(i, j));
    Integer[] arrayOfInteger = boardAvatars;
    if (arrayOfInteger == null) {
      Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
    }
    int k = arrayOfInteger[0].intValue();
    localResources = getResources();
    Intrinsics.checkNotNullExpressionValue(localResources, "getResources(...)");
    this.avatarDrawable.updateBounds(k, ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(localResources), DimenIds.avatarSize));
    setImageDrawable(this.avatarDrawable);
    // The arc stroke is the avatar stroke plus strokeInset, matching the arcRect inset in
    // onSizeChanged.
    this.strokePaint.setStrokeWidth((float)getStrokeWidth() + this.strokeInset);
  }

  private final void onAnimationUpdate(long paramLong, ValueAnimator paramValueAnimator)
  {
    Intrinsics.checkNotNullParameter(paramValueAnimator, "it");
    // Counts down linearly from paramLong to 0. Example: 30000 ms at fraction 0.5 gives 15000.
    setTimerValue((long)((1 - paramValueAnimator.getAnimatedFraction()) * paramLong));
  }

  /**
   * Mask bits pick defaults: 0x4 timebankSeconds, 0x8 timebankLeft, 0x10 isTimebank, 0x20 blink.
   * The two times are always passed.
   */
  public static void startCountdownDefaults$default(ZalnovioAvatarView paramZalnovioAvatarView, long paramLong1, long paramLong2, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, int paramInt3, Object paramObject)
  {
    if ((paramInt3 & 0x4) != 0) {
      paramInt1 = 0;
    }
    if ((paramInt3 & 0x8) != 0) {
      paramInt2 = 0;
    }
    if ((paramInt3 & 0x10) != 0) {
      paramBoolean1 = false;
    }
    if ((paramInt3 & 0x20) != 0) {
      paramBoolean2 = false;
    }
    paramZalnovioAvatarView.startCountdown(paramLong1, paramLong2, paramInt1, paramInt2, paramBoolean1, paramBoolean2);
  }

  private final void startBlink(final int count, final long paramLong)
  {
    final Ref.BooleanRef localBooleanRef = new Ref.BooleanRef();
    Context localContext = getContext();
    Intrinsics.checkNotNullExpressionValue(localContext, "getContext(...)");
    MainThreadDispatcher localDispatcher = ServiceLocatorKt.serviceLocator(localContext).getMainThreadDispatcher();
    // Toggles the timer arc on each run
    Function0 localBlinkTask = () -> {
      // The arc is visible on odd runs and hidden on even runs. With count*2+1 runs it ends
      // visible; count 3 gives 7 runs.
      this.showArc = !localBooleanRef.element;
      invalidate();
      localBooleanRef.element ^= true;
      // Each run returns half the period, 80 for 160.
      return Long.valueOf(paramLong / 2);
    };
    new RepeatingTask(localDispatcher, count * 2 + 1, localBlinkTask).run();
  }

  private final void setTimebankTimer(boolean paramBoolean)
  {
    this.timebank = paramBoolean;
    Paint localPaint = this.strokePaint;
    int i;
    if (paramBoolean) {
      i = this.timebankColor;
    } else {
      i = this.normalColor;
    }
    localPaint.setColor(i);
  }

  @Keep
  private final void setTimerValue(long paramLong)
  {
    this.timeLeft = paramLong;
    // Rounds up to whole seconds: 1001 ms shows 2, and 61000 ms shows "1:01". Exactly 60 s shows
    // "60". 0 and -1 show "0".
    int i = (int)(float)Math.ceil((float)paramLong / 1000.0F);
    String str;
    // Above 60 seconds the label uses m:ss and the large text size.
    if (i > 60) {
      int j = i % 60;
      str = i / 60 + (j < 10 ? ":0" : ":") + j;
    } else {
      str = String.valueOf(i);
    }
    float f;
    if (i > 60) {
      f = this.largeTextSize;
    } else {
      f = this.smallTextSize;
    }
    this.timerText.setTextSize(f);
    this.timerText.setText(str);
    invalidate();
  }

  @Override
  protected int getAvatarResId()
  {
    int i = getAvatarId();
    Integer[] arrayOfInteger = boardAvatars;
    if (arrayOfInteger == null) {
      Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
    }
    // Ids past the array fall back to the first avatar. Negative ids must not reach here;
    // setAvatar guards them.
    if (i < arrayOfInteger.length) {
      return arrayOfInteger[getAvatarId()].intValue();
    }
    return arrayOfInteger[0].intValue();
  }

  public final LifecycleObserverSet getTimebankListeners()
  {
    return this.timebankListeners;
  }

  /**
   * On Android, cancel fires onAnimationCancel before onAnimationEnd, so the cancelled flag stops
   * the timebank chain.
   */
  public final void reset()
  {
    ValueAnimator localValueAnimator = this.animator;
    if (localValueAnimator != null) {
      localValueAnimator.cancel();
    }
    this.animator = null;
    setTimerValue(0L);
    this.totalTime = 0L;
    setTimebankTimer(false);
  }

  public final void startCountdown(final long startTime, final long endTime, final int timebankSeconds, final int timebankLeft, final boolean isTimebank, final boolean blink)
  {
    // Reset first, so a running countdown is cancelled without chaining into its timebank.
    reset();
    // Only the time remaining from now is animated, so a countdown joined late starts part-way
    // through.
    final long l = endTime - System.currentTimeMillis();
    if (l > 0L)
    {
      // totalTime is the full span, so the arc starts partly used. Example: start 0, end 30000,
      // now 10000 gives a 240° arc.
      this.totalTime = endTime - startTime;
      setTimebankTimer(isTimebank);
      final Ref.BooleanRef localCancelled = new Ref.BooleanRef();
      ValueAnimator localValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      localValueAnimator.setDuration(l);
      localValueAnimator.setInterpolator(new LinearInterpolator());
      localValueAnimator.addUpdateListener(animation -> onAnimationUpdate(l, animation));
      localValueAnimator.addListener(new Animator.AnimatorListener()
      {
        @Override
        public void onAnimationEnd(Animator paramAnimator)
        {
          ZalnovioAvatarView.this.setTimerValue(-1L);
          // A finished main countdown continues with the timebank countdown
          if (!localCancelled.element)
          {
            int i = timebankSeconds;
            if (i != 0)
            {
              // Backdates the timebank start by the timebank seconds already used. With 30 s total
              // and 20 s left, it runs from endTime-10000 to endTime+20000. Mask 12 zeroes the
              // timebank arguments, so the chain stops after one timebank countdown.
              long l1 = endTime - (i - timebankLeft) * 1000;
              ZalnovioAvatarView.startCountdownDefaults$default(ZalnovioAvatarView.this, l1, l1 + i * 1000, 0, 0, true, true, 12, null);
            }
          }
        }

        @Override
        public void onAnimationCancel(Animator paramAnimator)
        {
          localCancelled.element = true;
        }

        @Override
        public void onAnimationRepeat(Animator paramAnimator) {}

        @Override
        public void onAnimationStart(Animator paramAnimator)
        {
          if (isTimebank && blink) {
            ZalnovioAvatarView.this.startBlink(3, 160L);
          }
        }
      });
      localValueAnimator.start();
      this.animator = localValueAnimator;
      // Timebank listeners are told only when a timebank countdown actually starts, and they
      // receive the blink flag.
      if (isTimebank) {
        this.timebankListeners.forEachObserver(new TimebankListener(blink));
        return;
      }
    }
    else if (timebankLeft > 0)
    {
      // Main time has already run out, so the timebank countdown starts at once, with no blink.
      long l3 = endTime - (timebankSeconds - timebankLeft) * 1000;
      startCountdownDefaults$default(this, l3, timebankSeconds * 1000 + l3, 0, 0, true, false, 44, null);
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    reset();
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    Intrinsics.checkNotNullParameter(paramCanvas, "canvas");
    // A negative avatar id draws only the placeholder frame.
    if (getAvatarId() >= 0)
    {
      super.onDraw(paramCanvas);
      this.frame.draw(paramCanvas);
      if (this.timeLeft > 0L)
      {
        // The arc covers the fraction of time left and always ends at 12 o'clock. Example: 15000
        // of 30000 draws 180° starting at 90°.
        float f1 = 360.0F * (float)this.timeLeft / (float)this.totalTime;
        float f2 = 360 - f1 - 90;
        paramCanvas.drawCircle(this.circleRect.centerX(), this.circleRect.centerY(), this.circleRect.width() / 2, this.fillPaint);
        if (this.showArc) {
          paramCanvas.drawArc(this.arcRect, f2, f1, false, this.strokePaint);
        }
        this.timerText.draw(paramCanvas);
      }
    }
    else
    {
      this.frame.draw(paramCanvas);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    if (isInEditMode()) {
      setAvatar(0);
    } else {
      // The layout editor shows avatar 0. At runtime the view starts with no avatar, shown as the
      // frame only.
      setAvatar(-1);
    }
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    this.frame.setBounds(new Rect(0, 0, paramInt1, paramInt2));
    // Centers a diameter-sized circle using the width only. Example: width 100, diameter 80 gives
    // an inset of 10.
    paramInt3 = (paramInt1 - getDiameter()) / 2;
    this.circleRect.set(new Rect(0, 0, paramInt1, paramInt2));
    this.circleRect.inset(paramInt3, paramInt3);
    Rect localRect = new Rect(0, 0, paramInt1, paramInt2);
    localRect.inset(paramInt3, paramInt3);
    this.timerText.setBounds(localRect);
    // The arc sits the stroke width in from the circle and strokeInset back out.
    paramInt3 = paramInt3 - this.strokeInset + getStrokeWidth();
    this.arcRect.set(new Rect(0, 0, paramInt1, paramInt2));
    this.arcRect.inset(paramInt3, paramInt3);
  }

  @Override
  public void setAvatar(int paramInt)
  {
    setAvatarId(paramInt);
    if (paramInt >= 0) {
      this.avatarDrawable.setCount(getAvatarResId());
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable paramDrawable)
  {
    Intrinsics.checkNotNullParameter(paramDrawable, "dr");
    // frame and timerText belong to this view, so their invalidations must be accepted.
    if ((paramDrawable != this.frame) && (paramDrawable != this.timerText) && (!super.verifyDrawable(paramDrawable))) {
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

    private final void loadBoardAvatars(Resources paramResources)
    {
      if (ZalnovioAvatarView.boardAvatars != null) {
        return;
      }
      int i;
      // An avatar size above 80 px selects the large set. The choice is made once per process.
      if (ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(paramResources), DimenIds.avatarSize) > 80) {
        i = ArrayIds.boardAvatarsLarge;
      } else {
        i = ArrayIds.boardAvatarsSmall;
      }
      ZalnovioAvatarView.boardAvatars = AvatarView.Companion.loadAvatars(paramResources, i);
    }
  }
}
