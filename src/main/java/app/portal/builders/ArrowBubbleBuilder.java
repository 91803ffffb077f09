/*
 * Builds a flexbox container whose background is a three-layer drawable: a top-to-bottom gradient
 * rectangle with the container's corner radii, a thin two-tone stripe, and an arrow shape filled
 * with the fgColor attribute. The fgColor, lineSize and arrowSize values are read through
 * AttributeDelegate objects, each looked up with its property reference from arrowProperties. The
 * bgColor, bgOpacity, background and elevation attributes are accepted but dropped. onBind runs
 * the parent's bind, then gives the inflated view the built background and a fixed elevation.
 */
package app.portal.builders;

import kotlin.jvm.internal.PropertyReference1Impl;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import app.bridge.ColorIds;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ArrowBubbleBuilder extends FlexboxContainerBuilder {
    /**
     * The getters pick by index: element 0 is used for fgColor, 1 for lineSize and 2 for
     * arrowSize, so reordering this array breaks them.
     */
    static final KProperty[] arrowProperties =
            {Reflection.property1(new PropertyReference1Impl(ArrowBubbleBuilder.class, "fgColor", "getFgColor()I", 0)),
                    Reflection.property1(new PropertyReference1Impl(ArrowBubbleBuilder.class, "lineSize", "getLineSize()F", 0)),
                    Reflection.property1(
                            new PropertyReference1Impl(ArrowBubbleBuilder.class, "arrowSize", "getArrowSize()F", 0))};

    /**
     * Created with 0 as its initial value; a value given in markup is passed as a name to
     * ColorResolver, and a null name fails the Kotlin null check first.
     */
    private final AttributeDelegate fgColorProperty =
            new AttributeDelegate("fgColor", 0, new Function1() {
                @Override
                public Object invoke(Object o) {
                    return getColor((String) o);
                }

                public Integer getColor(String colorName) {
                    Intrinsics.checkNotNullParameter(colorName, "p0");
                    return ColorResolver.INSTANCE.resolve(colorName);
                }
            });

    /**
     * Both sizes start from 0 and are given in markup as whole dp numbers, which their parsers
     * turn into float pixels.
     */
    private final AttributeDelegate lineSizeProperty =
            new AttributeDelegate("lineSize", 0.0f, LineSizeParser.INSTANCE);
    private final AttributeDelegate arrowSizeProperty =
            new AttributeDelegate("arrowSize", 0.0f, ArrowSizeParser.INSTANCE);


    {
        // Each of these handlers only null-checks the value and discards it, so markup that sets
        // these attributes does not fail but has no effect; the bubble draws its own background
        // and sets its own elevation in onBind.
        registerAttribute("bgColor", BgColorIgnored.INSTANCE);
        registerAttribute("bgOpacity", BgOpacityIgnored.INSTANCE);
        registerAttribute("background", BackgroundIgnored.INSTANCE);
        registerAttribute("elevation", ElevationIgnored.INSTANCE);
    }

    public ArrowBubbleBuilder(ViewMaker viewMaker, ContainerBuilder containerViewBuilder) {
        super(viewMaker, containerViewBuilder);
    }

    private float getArrowSize() {
        return (float) arrowSizeProperty.getValue(this, arrowProperties[2]);
    }

    /**
     * Colors are looked up in the child container's context after wrapColorContext, so the child
     * container must already exist when this runs.
     */
    private Drawable buildBackground() {
        Context context = getChildContainer().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        context = ContextExtensionsKt.wrapColorContext(context);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ContextColorKt.getColorCompat(context, ColorIds.bubbleGradientTop),
                        ContextColorKt.getColorCompat(context, ColorIds.bubbleGradientBottom)});
        background.setShape(GradientDrawable.RECTANGLE);
        // getCornerRadii gives the eight-value array GradientDrawable expects (x and y per corner,
        // from top-left clockwise), so element 0 below is the top-left x radius and element 7 the
        // bottom-left y radius, the two corners the arrow is drawn against.
        background.setCornerRadii(getCornerRadii());

        Unit unused = Unit.INSTANCE;
        // Black at alpha 60 of 255 and white (-1 is 0xFFFFFFFF) at alpha 20; the stripe drawable
        // puts them in a 1.5 dp band centered vertically, dark half above, light half below.
        int shadowColorDark = ColorUtils.setAlphaComponent(Color.BLACK, 60);
        int shadowColorLight = ColorUtils.setAlphaComponent(-1, 20);
        float shadowHeight = DimensionKt.dpToPx(1.5f);
        GradientStripeDrawable lineDrawable =
                new GradientStripeDrawable(shadowColorDark, shadowColorLight, shadowHeight);

        float lineSize = getLineSize();
        float arrowSize = getArrowSize();
        float topRadius = getCornerRadii()[0];
        float bottomRadius = getCornerRadii()[7];
        int fgColor = getFgColor();
        // lineSize becomes the arrow's tip length and arrowSize its tip depth; when both are 0 the
        // arrow layer draws nothing.
        ArrowShapeDrawable arrowDrawable =
                new ArrowShapeDrawable(lineSize, arrowSize, topRadius, bottomRadius, fgColor);

        // Layer order is drawing order: gradient first, then the stripe, then the arrow on top,
        // each layer spanning the full view bounds.
        Drawable layers[] = new Drawable[]{background, lineDrawable, arrowDrawable};
        return new LayerDrawable(layers);
    }

    private int getFgColor() {
        return (int) fgColorProperty.getValue(this, arrowProperties[0]);
    }

    private float getLineSize() {
        return (float) lineSizeProperty.getValue(this, arrowProperties[1]);
    }

    /**
     * 4 dp, converted once to whole pixels when the builder is created.
     */
    private final int elevationPx = DimensionKt.dpToPxInt(4);

    @Override
    public void onBind() {
        super.onBind();
        View view = getInflatedView();
        // The background is rebuilt on every bind, so the current fgColor, lineSize, arrowSize and
        // corner radii are read each time.
        view.setBackground(buildBackground());
        view.setElevation(elevationPx);
    }
}
