/*
 * Draws the drawable chosen by setCount inside a rectangle that is computed once and shared by
 * every BadgeDrawable, and reports that rectangle's bottom edge as its intrinsic size.
 */
package app.drawable;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.loading.BaseDrawable;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

public final class BadgeDrawable extends BaseDrawable {
  public static final Companion Companion = new Companion(null);
  /**
   * Static, so updateBounds on any instance sets the size for all of them.
   */
  private static Rect bounds = new Rect();
  private int count;
  private final Context context;
  private Drawable drawable;

  public BadgeDrawable(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  public final void setCount(int count) {
    this.count = count;
    // count is passed as the resource to load; the drawable takes a copy of the current shared
    // bounds, which are still empty if updateBounds has not run yet.
    Drawable countDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), count);
    this.drawable = countDrawable;
    if (countDrawable != null) {
      countDrawable.setBounds(bounds);
    }
  }

  public final void updateBounds(int drawableResId, int border) {
    // Once the shared rectangle is non-empty, later calls are ignored, whatever resource or border
    // they pass.
    if (!bounds.isEmpty()) {
      return;
    }
    Drawable countDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), drawableResId);
    // Example: intrinsic height 40, width 30 and border 4 give c = 36, hw = 36 - 26 = 10 and
    // bounds (36, 36, 66, 76).
    int c = countDrawable.getIntrinsicHeight() - border;
    int hw = c - (countDrawable.getIntrinsicWidth() - border);
    bounds.set(c, c, ((c * 2) + border) - hw, (c * 2) + border);
  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Drawable drawable = this.drawable;
    if (drawable != null) {
      drawable.draw(canvas);
    }
  }

  @Override
  public int getIntrinsicHeight() {
    return bounds.bottom;
  }

  @Override
  public int getIntrinsicWidth() {
    return bounds.bottom;
  }

  public static final class Companion {
    private Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
