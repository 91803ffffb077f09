/*
 * Stateless singleton for the "banner" tag in ViewMaker's factory table. It turns a ViewMaker and
 * a parent ContainerBuilder into a fresh BannerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BannerFactory extends FunctionReferenceImpl implements Function2 {
    public static final BannerFactory INSTANCE = new BannerFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    BannerFactory() {
        super(2, BannerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Rejects a null ViewMaker or parent before construction, so a missing argument fails here
     * rather than inside BannerBuilder.
     */
    public final BannerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new BannerBuilder(p0, p1);
    }
}
