/*
 * Function reference that forwards the image loader's three-argument callback to
 * IconButtonView.imageLoaded on the view held as receiver. invoke unboxes and casts the untyped
 * arguments. imageLoaded then null-checks the id and drawable and calls the static bridge, because
 * the target method is private.
 */
package app.portal.builders;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class IconLoadCallback extends FunctionReference implements Function3
{
    IconLoadCallback(final Object o) {
        super(3, o, IconButtonView.class, "imageLoaded", "imageLoaded(ZLjava/lang/String;Landroid/graphics/drawable/Drawable;)V", 0);
    }
    
    @Override
    public Unit invoke(final Object o, final Object o2, final Object o3) {
        // A null flag fails here on unboxing, and an argument of the wrong type fails on the cast.
        this.imageLoaded((Boolean) o, (String) o2, (Drawable) o3);
        return Unit.INSTANCE;
    }
    
    public final void imageLoaded(final boolean b, final String p1, final Drawable p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        IconButtonView.access$imageLoaded((IconButtonView)this.receiver, b, p1, p2);
    }
}
