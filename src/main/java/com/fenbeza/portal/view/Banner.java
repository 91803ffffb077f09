/*
 * A frame layout whose height is forced to a quarter of its given width, and whose image and
 * layout callback go to a child image view. onFinishInflate must run before getImage,
 * setImageDrawable or setOnLayoutAction, because the child is looked up only there.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.bridge.ViewIds;



public final class Banner extends FrameLayout {
	private PortalImageView image;

	public final PortalImageView getImage() {
		PortalImageView image = this.image;
		if (image == null) {
			// Access before inflation finishes throws instead of returning null.
			Intrinsics.throwUninitializedPropertyAccessException("image");
		}

		return image;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View viewById = this.findViewById(ViewIds.image);
		Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
		this.image = (PortalImageView)viewById;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// e.g. a 400-pixel width gives an exact 100-pixel height; the width spec passes through
		// unchanged.
		int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec) / 4;
		super.onMeasure(widthMeasureSpec, android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY));
	}

	public final void setImageDrawable(Drawable imageDrawable) {
		Intrinsics.checkNotNullParameter(imageDrawable, "imageDrawable");
		this.getImage().setImageDrawable(imageDrawable);
	}

	public final void setOnLayoutAction(Function0 action) {
		Intrinsics.checkNotNullParameter(action, "action");
		this.getImage().setOnLayoutAction(action);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
	}
}
