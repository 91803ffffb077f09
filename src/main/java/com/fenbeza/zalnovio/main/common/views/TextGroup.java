package com.fenbeza.zalnovio.main.common.views;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GeometryUtils;
import app.util.ViewInflater;

import res.DimenIds;
import res.LayoutIds;
import res.Styleable;

/**
 * Vertical pair of a header and a content TextView. Text sizes come from dimension resources
 * unless the view's attributes override them.
 */
public final class TextGroup
  extends LinearLayout
{
  private final TextView header;
  private final TextView content;

  public TextGroup(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    // 1 is LinearLayout.VERTICAL, so the header sits above the content.
    setOrientation(1);
    int i = paramContext.getResources().getDimensionPixelSize(DimenIds.defaultHeaderSize);
    int j = paramContext.getResources().getDimensionPixelSize(DimenIds.defaultContentSize);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, Styleable.TextGroup);
    Intrinsics.checkNotNullExpressionValue(localTypedArray, "obtainStyledAttributes(...)");
    String str = localTypedArray.getString(Styleable.text);
    // A missing text attribute gives an empty header rather than null.
    if (str == null) {
      str = "";
    }
    float f = localTypedArray.getFloat(Styleable.alpha, 1.0F);
    i = localTypedArray.getDimensionPixelSize(Styleable.headerSize, i);
    j = localTypedArray.getDimensionPixelSize(Styleable.contentSize, j);
    // The default gravity of 1 is Gravity.CENTER_HORIZONTAL.
    setGravity(localTypedArray.getInt(Styleable.gravity, 1));
    // All attributes are read before recycling, because the TypedArray must not be used
    // afterwards.
    localTypedArray.recycle();
    TextView localTextView = (TextView)ViewInflater.inflate(this, LayoutIds.header);
    this.header = localTextView;
    localTextView.setText(str);
    localTextView.setAlpha(f);
    GeometryUtils.setTextSizePx(localTextView, i);
    // The header is added first, so it stays above the content.
    addView(localTextView);
    localTextView = (TextView)ViewInflater.inflate(this, LayoutIds.content);
    this.content = localTextView;
    GeometryUtils.setTextSizePx(localTextView, j);
    addView(localTextView);
  }

  public final TextView getContent()
  {
    return this.content;
  }

  public final TextView getHeader()
  {
    return this.header;
  }
}
