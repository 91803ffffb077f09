package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import functional.BinaryFunction;

/**
 * Small geometry and view helpers shared by drawables, board views and forms.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    // ---- paths and points

    public static void moveTo(Path path, float x, float y) {
        path.moveTo(x, y);
    }

    public static void lineTo(Path path, float x, float y) {
        path.lineTo(x, y);
    }

    /**
     * Draws the arrow tip of a balloon: a line down to (centerX, height), the bottom middle.
     */
    public static void addArrowTip(Path path, float centerX, float height) {
        path.lineTo(centerX, height);
    }

    /**
     * The step for segment index of a walk around a rectangle with the given half sizes, starting
     * at the top centre and going clockwise; every segment covers 45 degrees (half an edge).
     * For example index 0 goes to the top-right corner, (halfWidth, 0).
     */
    public static PointF segmentOffset(float halfWidth, float halfHeight, int index) {
        switch (index % 8) {
            case 0:
            case 7:
                return new PointF(halfWidth, 0.0f);
            case 1:
            case 2:
                return new PointF(0.0f, halfHeight);
            case 3:
            case 4:
                return new PointF(-halfWidth, 0.0f);
            default:
                return new PointF(0.0f, -halfHeight);
        }
    }

    /**
     * Moves point by offset.
     */
    public static void addPoint(PointF point, PointF offset) {
        point.offset(offset.x, offset.y);
    }

    public static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Length of the rectangle's diagonal.
     */
    public static float diagonal(RectF rect) {
        return (float) Math.hypot(rect.width(), rect.height());
    }

    public static Point toPoint(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return new Point((int) event.getX(), (int) event.getY());
    }

    /**
     * True when point lies inside the view's bounds in its parent.
     */
    public static boolean contains(View view, Point point) {
        return point.x >= view.getLeft() && point.x < view.getRight() && point.y >= view.getTop() && point.y < view.getBottom();
    }

    public static boolean intersects(RectF a, RectF b) {
        return RectF.intersects(a, b);
    }

    // ---- views

    public static int getViewHeight(View view) {
        return view.getHeight();
    }

    /**
     * The view's layout params as margin params; throws ClassCastException when its parent gives
     * other params.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams");
        }
        return (ViewGroup.MarginLayoutParams) params;
    }

    /**
     * The text of the field as a String.
     */
    public static String getText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        return String.valueOf(editText.getText());
    }

    public static void setTextSizePx(TextView textView, float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The dimension at index, or null when the attribute is not set.
     */
    public static Integer getDimensionPixelSizeOrNull(TypedArray typedArray, int index) {
        if (!typedArray.hasValue(index)) {
            return null;
        }
        return typedArray.getDimensionPixelSize(index, 0);
    }

    public static void applyToView(View view, Function1 block) {
        block.invoke(view);
    }

    public static void setOnClick(View view, final Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        view.setOnClickListener(onClick::invoke);
    }

    public static void setOnCheckedChangeListener(CompoundButton button, final Function2<? super CompoundButton, ? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        button.setOnCheckedChangeListener(listener::invoke);
    }

    public static void onCheckedChange(CompoundButton button, final BinaryFunction listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        button.setOnCheckedChangeListener(listener::invoke);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
