/*
 * A view group that scales its children to fill its own size and paints edge bars into the
 * leftover space. onFinishInflate makes the first child the primary child. onMeasure sizes every
 * child to the primary's natural size, and onLayout centres or bottom-aligns the children in
 * landscape. onSizeChanged gets a scale per axis from Companion.fitScale, applies the scales to
 * all children, fills drawables and offsets for onDraw, and passes the scales and leftover space
 * to the observers. getPrimaryChild throws until a primary child is set.
 */
package com.fenbeza.views;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.collections.CollectionsKt;

import app.ui.state.LifecycleObserverSet;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ZoomViewGroup extends ViewGroup {
	public static final Companion Companion = new Companion(null);

	public ZoomViewGroup(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		listeners = new LifecycleObserverSet();

		// FIT_CENTER is the default when the attribute is absent. An int outside ScaleType's range
		// throws ArrayIndexOutOfBoundsException, and the switch below rejects types other than
		// FIT_CENTER, FIT_END and FIT_XY.
		scaleType = ImageView.ScaleType.FIT_CENTER;
		TypedArray attrs = context.obtainStyledAttributes(attributeSet, StyleableIds.zoomView);
		scaleType = ImageView.ScaleType.values()[attrs.getInt(StyleableIds.scaleType, scaleType.ordinal())];
		switch (scaleType) {
			case FIT_CENTER:
			case FIT_END:
				uniformScale = true;
				break;
			case FIT_XY:
				uniformScale = false;
				break;
			default:
				throw new IllegalArgumentException(String.valueOf(attrs.getInt(0, ImageView.ScaleType.FIT_CENTER.ordinal())));
		}
		// A missing edge drawable becomes a transparent ColorDrawable, so later setBounds and draw
		// calls never get null.
		drawableLeft = attrs.getDrawable(StyleableIds.drawableLeft);
		if (drawableLeft == null)
			drawableLeft = new ColorDrawable(0);
		drawableTop = attrs.getDrawable(StyleableIds.drawableTop);
		if (drawableTop == null)
			drawableTop = new ColorDrawable(0);
		drawableRight = attrs.getDrawable(StyleableIds.drawableRight);
		if (drawableRight == null)
			drawableRight = new ColorDrawable(0);
		drawableBottom = attrs.getDrawable(StyleableIds.drawableBottom);
		if (drawableBottom == null)
			drawableBottom = new ColorDrawable(0);
		attrs.recycle();
		// Scaled children can grow past their laid-out bounds, and clipping would cut off that
		// overflow.
		setClipChildren(false);
	}

	/**
	 * ApplyTransform casts each item that forEachObserver passes it to Function4, then calls it
	 * with scaleX, scaleY, translationX and translationY.
	 */
	private final LifecycleObserverSet listeners;

	private ImageView.ScaleType scaleType;
	/**
	 * True for FIT_CENTER and FIT_END, which use one scale for both axes; false for FIT_XY, which
	 * scales each axis on its own.
	 */
	private boolean uniformScale;

	private @NotNull Drawable drawableLeft;
	private @NotNull Drawable drawableTop;
	private @NotNull Drawable drawableRight;
	private @NotNull Drawable drawableBottom;

	/**
	 * Parallel lists: drawable i is drawn at offset i. Entries are rebuilt in
	 * onSizeChanged.
	 */
	private final List<Drawable> drawables = new ArrayList<>();
	private final List<PointF> offsets = new ArrayList<>();

	public final @NotNull Drawable getDrawableBottom() {
		return drawableBottom;
	}

	public final @NotNull Drawable getDrawableLeft() {
		return drawableLeft;
	}

	public final @NotNull Drawable getDrawableRight() {
		return drawableRight;
	}

	public final @NotNull Drawable getDrawableTop() {
		return drawableTop;
	}

	public final @NotNull LifecycleObserverSet getListeners() {
		return listeners;
	}

	/**
	 * Throws until onFinishInflate or setPrimaryChild has set the field, so measure, layout and
	 * size callbacks need the primary child set first.
	 */
	public final @NotNull View getPrimaryChild() {
		View view = primaryChild;
		if (view != null)
			return view;
		Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
		return null;
	}

	@Override
	protected void onDraw(@NotNull Canvas canvas) {
		// zip stops at the shorter list; onSizeChanged adds to both lists in pairs. A ViewGroup
		// skips onDraw until setWillNotDraw(false), which onSizeChanged calls only when bars are
		// needed.
		for (Pair pair : CollectionsKt.zip(drawables, offsets)) {
			float x = ((PointF) pair.getSecond()).x;
			float y = ((PointF) pair.getSecond()).y;
			int saveCount = canvas.save();
			canvas.translate(x, y);
			try {
				((Drawable)pair.getFirst()).draw(canvas);
			} finally {
				canvas.restoreToCount(saveCount);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The group needs at least one inflated child; the first one becomes the primary child,
		// whose size drives measuring and scaling.
		if (getChildCount() <= 0)
			throw new IllegalStateException("Check failed.");
		View view = this.getChildAt(0);
		Intrinsics.checkNotNullExpressionValue(view, "getChildAt(...)");
		this.setPrimaryChild(view);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		left = right - left;
		top = bottom - top;
		Configuration configuration = this.getContext().getResources().getConfiguration();
		// Children are placed only when the orientation value is 2 (landscape) and the group is at
		// least as wide as it is tall; otherwise this call lays nothing out.
		if (configuration.orientation == 2 && left >= top) {
			int childWidth = this.getPrimaryChild().getMeasuredWidth();
			int childHeight = this.getPrimaryChild().getMeasuredHeight();
			if (childWidth == left && childHeight == top) {
				for (int i = 0, l = this.getChildCount(); i < l; ++i)
					this.getChildAt(i).layout(0, 0, left, top);
			} else {
				// The gap is split so the child is centred: a group width of 1920 and a child
				// width of 1600 give left 160 and right 1760, and the pivot at the child's centre
				// makes scaling grow around it.
				int offsetX = left - childWidth;
				int offsetY = top - childHeight;
				int scaledLeft, scaledTop, scaledRight, scaledBottom;
				if (offsetX == 0) {
					scaledRight = childWidth;
					scaledLeft = 0;
				} else {
					scaledLeft = offsetX / 2;
					scaledRight = scaledLeft + childWidth;
					this.getPrimaryChild().setPivotX((float)Math.floor(childWidth / 2.0f));
				}
				if (offsetY == 0) {
					scaledBottom = childHeight;
					scaledTop = 0;
				} else if (scaleType == ImageView.ScaleType.FIT_END) {
					scaledBottom = top;
					getPrimaryChild().setPivotY((float) childHeight);
					scaledTop = offsetY;
				} else {
					scaledTop = offsetY / 2;
					scaledBottom = scaledTop + childHeight;
					this.getPrimaryChild().setPivotY((float)Math.floor(childHeight / 2.0f));
				}
				for (int i = 0, l = this.getChildCount(); i < l; ++i)
					this.getChildAt(i).layout(scaledLeft, scaledTop, scaledRight, scaledBottom);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The primary child is measured on its own only while its measured width is still 0. It
		// gets an AT_MOST 3000 cap, or the exact parent width if its layout width is MATCH_PARENT.
		// This keeps its natural size fixed across later passes.
		if (this.getPrimaryChild().getMeasuredWidth() == 0) {
			int maxSize = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
			if (this.getPrimaryChild().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
				int spec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
				measureChild(getPrimaryChild(), spec, maxSize);
			} else
				measureChild(getPrimaryChild(), maxSize, maxSize);
		}
		// Every child, the primary child included, is then measured to exactly the primary child's
		// size.
		measureChildren(
			MeasureSpec.makeMeasureSpec(getPrimaryChild().getMeasuredWidth(), MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(getPrimaryChild().getMeasuredHeight(), MeasureSpec.EXACTLY)
		);
		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Scaling runs only while the primary child still has scale 1; once another scale is
		// applied, later size changes skip this block and notify no observers.
		if (this.getPrimaryChild().getScaleX() == 1.0f && this.getPrimaryChild().getScaleY() == 1.0f) {
			int contentWidth = this.getPrimaryChild().getMeasuredWidth();
			int contentHeight = this.getPrimaryChild().getMeasuredHeight();
			if (contentWidth <= 0 || contentHeight <= 0)
				throw new IllegalArgumentException("Failed requirement.");
			float scaleX = this.isInEditMode() ? 1.0f : Companion.fitScale(w, contentWidth);
			float scaleY = this.isInEditMode() ? 1.0f : Companion.fitScale(h, contentHeight);
			if (uniformScale) {
				// The smaller factor makes the content fit on both axes and leaves a gap on the
				// other axis.
				float scale = Math.min(scaleX, scaleY);
				for (int i = 0, l = this.getChildCount(); i < l; ++i) {
					View child = this.getChildAt(i);
					child.setScaleX(scale);
					child.setScaleY(scale);
				}
				if (scaleType == ImageView.ScaleType.FIT_CENTER) {
					drawables.clear();
					offsets.clear();
					// Example: a view of 1920x1080 and content of 1600x1000 give a scale near 1.08
					// and a scaled width near 1728, which leaves about 192 pixels, so each side
					// bar is about 96 wide.
					int scaledWidth = (int)(getPrimaryChild().getMeasuredWidth() * scale);
					int scaledHeight = (int)(getPrimaryChild().getMeasuredHeight() * scale);
					if (scaledWidth != w || scaledHeight != h) {
						this.setWillNotDraw(false);
						int ox = w - scaledWidth;
						int oy = h - scaledHeight;
						// When the horizontal gap is zero or negative, the gap is treated as
						// vertical and top and bottom bars are used; each half is rounded up, so
						// the two bars together cover an odd gap.
						if (ox > 0) {
							ox = (int)(float)Math.ceil(ox / 2.0f);
							drawableLeft.setBounds(0, 0, ox, h);
							offsets.add(new PointF());
							drawables.add(drawableLeft);
							drawableRight.setBounds(0, 0, ox, h);
							offsets.add(new PointF((float)(w - ox), 0.0f));
							drawables.add(drawableRight);
						} else {
							oy = (int)(float)Math.ceil(oy / 2.0f);
							drawableTop.setBounds(0, 0, w, oy);
							offsets.add(new PointF());
							drawables.add(drawableTop);
							drawableBottom.setBounds(0, 0, w, oy);
							offsets.add(new PointF(0.0f, (float)(h - oy)));
							drawables.add(drawableBottom);
						}
					}
				}
			} else {
				for (int i = 0, l = this.getChildCount(); i < l; ++i) {
					View child = this.getChildAt(i);
					child.setScaleX(scaleX);
					child.setScaleY(scaleY);
				}
			}
			// Leftover space on each axis after scaling. On an axis fitted by fitScale, the value
			// lies in (-1, 0] and truncates to 0, so only the axis that did not set a uniform
			// scale reports a gap.
			int translationX = (int)(w - contentWidth * getPrimaryChild().getScaleX());
			int translationY = (int)(h - contentHeight * getPrimaryChild().getScaleY());
			// Calls each observer with the primary child's final scales and the two translations;
			// an observer that is not a Function4 throws ClassCastException.
			class ApplyTransform extends Lambda implements Function1 {
				ApplyTransform() {
					super(1);
				}

				private void applyTransform(Function4 $this$invoke) {
					Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
					$this$invoke.invoke(getPrimaryChild().getScaleX(), getPrimaryChild().getScaleY(), translationX, translationY);
				}

				@Override
				public Object invoke(Object listener) {
					applyTransform((Function4)listener);
					return Unit.INSTANCE;
				}
			}

			listeners.forEachObserver(new ApplyTransform());
		}
	}

	/**
	 * The setters only replace the field: entries already in drawables keep the previous object
	 * until onSizeChanged rebuilds the lists, and nothing is redrawn here.
	 */
	public final void setDrawableBottom(@NotNull Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "<set-?>");
		this.drawableBottom = drawable;
	}

	public final void setDrawableLeft(@NotNull Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "<set-?>");
		this.drawableLeft = drawable;
	}

	public final void setDrawableRight(@NotNull Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "<set-?>");
		this.drawableRight = drawable;
	}

	public final void setDrawableTop(@NotNull Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "<set-?>");
		this.drawableTop = drawable;
	}

	public @NotNull View primaryChild;

	public final void setPrimaryChild(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "<set-?>");
		this.primaryChild = view;
	}

	public static final class Companion {
		private Companion() {
		}

		// Refines the scale step by step until the truncated scaled size equals the view size.
		public final float fitScale(int viewSize, int contentSize) {
			float content = (float)contentSize;
			float scale = (float)viewSize * 100.0f / content / 100.0f;
			float step = 0.0015f;
			while (true) {
				// While the truncated product is too small, the scale goes up by step; each
				// overshoot goes back one step and divides step by 10, so the search closes in
				// from below. A viewSize of 0 starts at scale 0 and returns at once.
				int scaled = (int)(content * scale);
				if (scaled == viewSize)
					return scale;
				if (scaled < viewSize) {
					scale += step;
					continue;
				}
				scale -= step;
				step /= 10.0f;
			}
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
