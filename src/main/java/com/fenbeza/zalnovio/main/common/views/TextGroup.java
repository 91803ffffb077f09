/*
 * Stacks a header TextView above a content TextView in a vertical LinearLayout. The header text,
 * header alpha, both text sizes and the gravity come from XML attributes, with dimension resources
 * as the size defaults. The content text is left for callers to set through getContent.
 */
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

public final class TextGroup
  extends LinearLayout
{
  private final TextView header;
  private final TextView content;

  public TextGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    // 1 is LinearLayout.VERTICAL, so the header sits above the content.
    setOrientation(1);
    int headerSize = context.getResources().getDimensionPixelSize(DimenIds.defaultHeaderSize);
    int contentSize = context.getResources().getDimensionPixelSize(DimenIds.defaultContentSize);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextGroup);
    Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
    String headerText = typedArray.getString(Styleable.text);
    // A missing text attribute gives an empty header rather than null.
    if (headerText == null) {
      headerText = "";
    }
    float headerAlpha = typedArray.getFloat(Styleable.alpha, 1.0F);
    headerSize = typedArray.getDimensionPixelSize(Styleable.headerSize, headerSize);
    contentSize = typedArray.getDimensionPixelSize(Styleable.contentSize, contentSize);
    // The gravity defaults to 1, which is Gravity.CENTER_HORIZONTAL.
    setGravity(typedArray.getInt(Styleable.gravity, 1));
    // Every attribute is read before this point, since a TypedArray must not be used after it is
    // recycled.
    typedArray.recycle();
    // The header is added first, so it sits above the content.
    TextView localTextView = (TextView)ViewInflater.inflate(this, LayoutIds.header);
    this.header = localTextView;
    localTextView.setText(headerText);
    localTextView.setAlpha(headerAlpha);
    GeometryUtils.setTextSizePx(localTextView, headerSize);
    addView(localTextView);
    localTextView = (TextView)ViewInflater.inflate(this, LayoutIds.content);
    this.content = localTextView;
    GeometryUtils.setTextSizePx(localTextView, contentSize);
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
