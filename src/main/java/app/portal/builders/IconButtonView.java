/*
 * Element for an icon button whose width and height are set to a fixed 18 in its constructor. Its
 * icon attribute is read through an attribute delegate that passes the string through unchanged.
 * On bind, the icon name goes to the image loader with a 12 dp square size. IconLoadCallback then
 * routes the loaded drawable back through access$imageLoaded into the inflated IconButton.
 */
package app.portal.builders;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.fenbeza.portal.view.IconButton;

import app.bridge.StringIds;
import app.util.DimensionKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class IconButtonView extends ViewElement
{
    public static final Companion companion = new Companion(null);
    /**
     * Shared by every instance and computed once when the class loads; the size is in pixels.
     */
    private static final Point iconSize = new Point(DimensionKt.dpToPxInt(12), DimensionKt.dpToPxInt(12));
    private final AttributeDelegate iconName = new AttributeDelegate("icon", null, IdentityStringMapper.INSTANCE);
    /**
     * Index 0 is the property handle that getIconName passes when it queries the iconName
     * delegate.
     */
    static final KProperty[] properties4 = new KProperty[] { Reflection.property1(new PropertyReference1Impl(IconButtonView.class, "iconName", "getIconName()Ljava/lang/String;", 0)) };
    
    public IconButtonView(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.iconButton);
        
        LayoutBounds style = getStyle();
        style.setWidth(TabSize.Companion.fixed(18));
        final LayoutBounds style2 = this.getStyle();
        style2.setHeight(TabSize.Companion.fixed(18));
    }
    
    /**
     * Static bridge that lets IconLoadCallback, a separate class, reach the private imageLoaded.
     */
    public static final void access$imageLoaded(final IconButtonView view, final boolean b, final String s, final Drawable drawable) {
        view.imageLoaded(b, s, drawable);
    }
    
    private final String getIconName() {
        return (String)this.iconName.getValue((ViewElement)this, IconButtonView.properties4[0]);
    }
    
    /**
     * Only the drawable is used; the flag and id passed by the loader are ignored.
     */
    private final void imageLoaded(final boolean b, final String s, final Drawable imageDrawable) {
        ((IconButton)this.getInflatedView()).setIcon(imageDrawable);
    }
    
    @Override
    public void onBind() {
        this.getViewMaker().getImageLoader().onSizeResolved(true, this.getIconName(), IconButtonView.iconSize, new IconLoadCallback(this));
    }
    
    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
        }
    }
}
