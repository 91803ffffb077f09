/*
 * Factory for the "icon" tag, distinct from "iconbutton". Every call creates a new IconImageView
 * tied to the calling ViewMaker and its parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class IconFactory extends FunctionReferenceImpl implements Function2 {
    public static final IconFactory INSTANCE = new IconFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    /**
     * Records arity 2 and IconImageView's constructor as the reference's metadata; the actual
     * construction happens in create.
     */
    IconFactory() {
        super(2, IconImageView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final IconImageView create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new IconImageView(p0, p1);
    }
}
