/*
 * Element for an image that needs an explicit size. The image attribute only stores an id. onBind
 * requires both dimensions to differ from the default and an id to be set, then registers a layout
 * action on the inflated PortalImageView. When that action runs, the view's current pixel size and
 * the id go to the image loader, and a PortalImageLoadCallback sets the result.
 */
package app.portal.builders;

import android.graphics.Point;

import com.fenbeza.portal.view.PortalImageView;

import app.bridge.StringIds;
import app.image.ImageLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PortalImageElement extends ViewElement
{
    private String imageId;
    
    public PortalImageElement(final ViewMaker viewMaker, final ContainerBuilder containerBuilder) {
        super(viewMaker, containerBuilder, StringIds.portalImage);
        
        LayoutBounds style = this.getStyle();
        // Width and height start at the default size as a marker; onBind rejects the element if
        // either one still equals it.
        style.setWidth(TabSize.Companion.defaultSize());
        final LayoutBounds style2 = this.getStyle();
        style2.setHeight(TabSize.Companion.defaultSize());
        // Only records the id; loading waits for bind and then layout.
        this.registerAttribute("image", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String imageId) {
                Intrinsics.checkNotNullParameter(imageId, "it");
                PortalImageElement.this.imageId = imageId;
                return Unit.INSTANCE;
            }
        });
    }
    
    private final void loadImage(final PortalImageView portalImageView, final String s, final ImageLoadCallback imageLoadCallback) {
        // Passes false where the icon elements pass true; the width and height are read when the
        // layout action runs, not at bind time.
        imageLoadCallback.onSizeResolved(false, s, new Point(portalImageView.getWidth(), portalImageView.getHeight()), new PortalImageLoadCallback(portalImageView));
    }
    
    @Override
    public void onBind() {
        // the element needs an explicit width and height
        if (Intrinsics.areEqual(this.getStyle().getWidth(), TabSize.Companion.defaultSize()) || Intrinsics.areEqual(this.getStyle().getHeight(), TabSize.Companion.defaultSize())) {
            // The style's string form is the message, so the failure shows the dimensions that
            // were set.
            throw new IllegalStateException(this.getStyle().toString());
        }
        if (this.imageId != null) {
            final PortalImageView portalImageView = (PortalImageView)this.getInflatedView();
            final ImageLoadCallback imageLoader = this.getViewMaker().getImageLoader();
            final String imageId = this.imageId;
            if (imageId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageId");
            }
            // Tying the load to layout means loadImage reads real sizes rather than zero.
            portalImageView.setOnLayoutAction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    PortalImageElement.this.loadImage(portalImageView, imageId, imageLoader);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Reached when no image attribute was given.
        throw new IllegalStateException("Check failed.".toString());
    }
}
