/*
 * Builds a banner view that is its own child container, paints its background color with a
 * separate opacity, and loads an optional background image once the banner has been laid out.
 * Attribute values are read through AttributeDelegate objects, each looked up with its property
 * reference from bannerProperties; cornerRadius and elevation throw as soon as they are set.
 * startElement creates a FlexboxBuilder with this banner as parent and hands it the padding and
 * mainAlign strings. Child views are given match-parent width and height, and endElement is called
 * after each child is added.
 */
package app.portal.builders;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import app.bridge.StringIds;
import app.image.BrokenImageDrawable;
import app.image.ImageLoadCallback;
import com.fenbeza.portal.view.Banner;
import com.fenbeza.portal.view.PortalImageView;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Container for banners: every child is stretched to fill the banner, and the content is laid out in a flexbox
 * that takes the banner's padding and main alignment.
 */
public final class BannerBuilder extends ContainerBuilder {
    /**
     * The getters pick by index: 0 is used for bgImage, 1 for mainAlign, 2 for padding, 3 for
     * bgColor and 4 for bgOpacity, so reordering this array breaks them.
     */
    static final KProperty[] bannerProperties =
            {Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerBuilder.class, "image", "getImage()Ljava/lang/String;", 0)),
                    Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerBuilder.class, "mainAlign", "getMainAlign()Ljava/lang/String;", 0)),
                    Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerBuilder.class, "padding", "getPadding()Ljava/lang/String;", 0)),
                    Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerBuilder.class, "bgGradientColor", "getBgGradientColor()I", 0)),
                    Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerBuilder.class, "bgGradientOpacity", "getBgGradientOpacity()I", 0))};

    /**
     * onBind combines these two: the opacity replaces the color's alpha byte, so bgColor 0 with
     * bgOpacity 255 gives 0xFF000000, opaque black, and bgOpacity "80" (hex, 128) gives the color
     * at half alpha.
     */
    private final AttributeDelegate bgColorProperty = new AttributeDelegate("bgColor", 0, BgColorParser.INSTANCE);
    private final AttributeDelegate bgOpacityProperty =
            new AttributeDelegate("bgOpacity", 255, BgOpacityParser.INSTANCE);

    /**
     * An empty bgImage string, the initial value, makes onBind stop before any image is loaded;
     * mainAlign and padding stay strings until startElement passes them to the flexbox.
     */
    private final AttributeDelegate bgImageProperty = new AttributeDelegate("bgImage", "", BgImageIdentity.INSTANCE);
    private final AttributeDelegate mainAlignProperty =
            new AttributeDelegate("mainAlign", "start", MainAlignIdentity.INSTANCE);
    private final AttributeDelegate paddingProperty = new AttributeDelegate("padding", "0", PaddingIdentity.INSTANCE);

    {
        // banners reject corner radius and elevation
        registerAttribute("cornerRadius", CornerRadiusUnsupported.INSTANCE);
        registerAttribute("elevation", ElevationUnsupported.INSTANCE);
    }

    public BannerBuilder(ViewMaker viewMaker, ContainerBuilder containerViewBuilder) {
        super(viewMaker, containerViewBuilder, StringIds.banner);
    }

    private int getBgColor() {
        return (int) bgColorProperty.getValue(this, bannerProperties[3]);
    }

    private int getBgOpacity() {
        return (int) bgOpacityProperty.getValue(this, bannerProperties[4]);
    }

    @Override
    public void onAfterInflate() {
        // The inflated banner itself becomes the container that children are added to.
        setChildContainer((ViewGroup) getInflatedView());
    }

    private String getBgImage() {
        return (String) bgImageProperty.getValue(this, bannerProperties[0]);
    }

    private String getMainAlign() {
        return (String) mainAlignProperty.getValue(this, bannerProperties[1]);
    }

    private String getPadding() {
        return (String) paddingProperty.getValue(this, bannerProperties[2]);
    }

    /**
     * Requests the image at the image view's current width and height, so it must run after
     * layout; a broken-image placeholder is tinted with the colSecBG color at alpha 128 in SRC_IN
     * mode, which keeps the placeholder's shape and replaces its colors.
     */
    private void loadBannerImage(Banner banner, String path, ImageLoadCallback imageLoader) {
        final PortalImageView image = banner.getImage();

        imageLoader.onSizeResolved(false, path, new Point(image.getWidth(), image.getHeight()),
                (used, url, drawable) -> {
                    if (drawable instanceof BrokenImageDrawable) {
                        ((BrokenImageDrawable) drawable).setColorFilter(new PorterDuffColorFilter(
                                ColorUtils.setAlphaComponent(ColorResolver.INSTANCE.resolve("colSecBG"), 128),
                                PorterDuff.Mode.SRC_IN));
                    }
                    image.setImageDrawable(drawable);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void addChild(ViewElement childBuilder) {
        super.addChild(childBuilder);
        endElement();
    }

    @Override
    public void addViewWithParams(View childView, LayoutBounds childBounds) {
        // Only the child's existing layout params are changed, to match parent in both directions;
        // getLayoutParams must be non-null here or this throws NullPointerException.
        childView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        childView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void startElement() {
        super.startElement();

        // lay the banner content out in a flexbox with the banner's padding and alignment
        ViewElement delegate = new FlexboxBuilder(getViewMaker(), this);
        delegate.setAttribute("padding", getPadding());
        delegate.setAttribute("mainAlign", getMainAlign());
        delegate.startElement();
    }

    @Override
    public void onBind() {
        // A style width whose value is -2 makes bind throw UnsupportedOperationException before
        // the view is touched.
        if (getStyle().getWidth().getValue() == -2) {
            throw new UnsupportedOperationException();
        }
        Banner banner = (Banner) getInflatedView();
        banner.setBackgroundColor(ColorUtils.setAlphaComponent(getBgColor(), getBgOpacity()));

        if (getBgImage().length() <= 0) { return; }

        // Loading waits for the banner's layout action because loadBannerImage reads the image
        // view's size; getBgImage is read again when the action runs.
        banner.setOnLayoutAction(() -> {
            loadBannerImage(banner, getBgImage(), getViewMaker().getImageLoader());
            return Unit.INSTANCE;
        });
    }
}
