/*
 * Singleton constructor reference that ViewMaker registers under the "avatarpicker" tag. Each call
 * builds a new AvatarPickerBuilder from the calling ViewMaker and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AvatarPickerFactory extends FunctionReferenceImpl implements Function2 {
    public static final AvatarPickerFactory INSTANCE = new AvatarPickerFactory();

    /**
     * ViewMaker.createElement calls this untyped entry with itself first and the parent builder
     * second. Other argument types fail with ClassCastException.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    AvatarPickerFactory() {
        super(2, AvatarPickerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final AvatarPickerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new AvatarPickerBuilder(p0, p1);
    }
}
