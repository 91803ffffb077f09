/*
 * Resolves the "progressbar" tag to a new ProgressBarElement, built from the ViewMaker doing the
 * lookup and the parent ContainerBuilder passed to createElement.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ProgressBarFactory extends FunctionReferenceImpl implements Function2 {
    public static final ProgressBarFactory INSTANCE = new ProgressBarFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ProgressBarFactory() {
        super(2, ProgressBarElement.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Null arguments fail the parameter checks before ProgressBarElement is constructed, so its
     * constructor never receives a null from here.
     */
    public final ProgressBarElement create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ProgressBarElement(p0, p1);
    }
}
