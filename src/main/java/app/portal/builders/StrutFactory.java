/*
 * Maps the "strut" tag to a new SpacerView built from the ViewMaker and the parent
 * ContainerBuilder; the tag and class names differ.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StrutFactory extends FunctionReferenceImpl implements Function2 {
    public static final StrutFactory INSTANCE = new StrutFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    StrutFactory() {
        super(2, SpacerView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Both parameters must be non-null. The checks run before the SpacerView constructor, so a
     * null is reported with this method's parameter name.
     */
    public final SpacerView create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new SpacerView(p0, p1);
    }
}
