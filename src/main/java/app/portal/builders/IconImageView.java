/*
 * Element that shows a tinted icon image. The icon, fgColor and fgOpacity attributes are read
 * through delegates, with colours parsed by ColorParser. onBind captures these values and requests
 * the image at the view's measured pixel size. If the view has not been laid out yet, that work is
 * handed to a LayoutReadyListener, which repeats it once the size is known. Either path delivers
 * the result through an IconImageCallback.
 */
package app.portal.builders;

import android.content.Context;
import android.graphics.Point;
import android.widget.ImageView;

import app.bridge.StringIds;
import app.image.ImageLoadCallback;
import app.util.DimensionKt;
import app.ui.loading.LoadingDrawable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IconImageView extends ViewElement
{
    private final AttributeDelegate color;
    private final AttributeDelegate iconImageName;
    private final AttributeDelegate opacity;
    /**
     * Property handles in the order iconImageName, color, opacity; the getters select them by
     * index 0, 1 and 2, so this order must match the static block.
     */
    static final KProperty[] properties6;
    
    public IconImageView(final ViewMaker viewMaker, final ContainerBuilder containerBuilder) {
        super(viewMaker, containerBuilder, StringIds.iconImage);
        this.iconImageName = new AttributeDelegate("icon", null, ImageNameMapper.INSTANCE);
        this.color = new AttributeDelegate("fgColor", null, ColorParser.INSTANCE);
        // Defaults to 255, fully opaque, when the attribute is absent.
        this.opacity = new AttributeDelegate("fgOpacity", 255, OpacityParser.INSTANCE);
    }
    
    private final int getColor() {
        return ((Number)this.color.getValue((ViewElement)this, IconImageView.properties6[1])).intValue();
    }
    
    private final String getIconImageName() {
        return (String)this.iconImageName.getValue((ViewElement)this, IconImageView.properties6[0]);
    }
    
    private final int getOpacity() {
        return ((Number)this.opacity.getValue((ViewElement)this, IconImageView.properties6[2])).intValue();
    }
    
    @Override
    public void onBind() {
        final ImageView imageView = (ImageView)this.getInflatedView();
        final ImageLoadCallback imageLoader = this.getViewMaker().getImageLoader();
        final String imageName = this.getIconImageName();
        final int color = this.getColor();
        final int opacity = this.getOpacity();
        // A view that is not laid out, or that has a layout pending, would report a stale or zero
        // size, so the load waits for the next layout pass.
        if (!imageView.isLaidOut() || imageView.isLayoutRequested()) {
            imageView.addOnLayoutChangeListener(new LayoutReadyListener(imageView, imageLoader, imageName, color, opacity));
            return;
        }
        final int width = imageView.getWidth();
        final int height = imageView.getHeight();
        final Point point = new Point(width, height);
        // Views at least 36 dp on both sides show a loading drawable until the image arrives;
        // smaller views keep their current content.
        if (point.x >= DimensionKt.dpToPxInt(36) && point.y >= DimensionKt.dpToPxInt(36)) {
            final LoadingDrawable.Companion companion = LoadingDrawable.Companion;
            final Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            final LoadingDrawable imageDrawable = new LoadingDrawable(context);
            imageView.setImageDrawable(imageDrawable);
        }
        // The size is in pixels as measured, so the loader receives the view's real dimensions
        // rather than dp values.
        imageLoader.onSizeResolved(true, imageName, point, new IconImageCallback(imageView, color, opacity));
    }
    
    static {
        // The names and signatures only label the delegates' property handles; the getters depend
        // on the order of this array.
        properties6 = new KProperty[] { Reflection.property1(new PropertyReference1Impl(IconImageView.class, "iconImageName", "getIconImageName()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(IconImageView.class, "color", "getColor()I", 0)), Reflection.property1(new PropertyReference1Impl(IconImageView.class, "opacity", "getOpacity()I", 0)) };
    }
}
