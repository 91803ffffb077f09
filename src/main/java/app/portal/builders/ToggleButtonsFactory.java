/*
 * Resolves the "togglebuttons" tag to a new ToggleBuilder, built from the ViewMaker performing the
 * lookup and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ToggleButtonsFactory extends FunctionReferenceImpl implements Function2 {
    public static final ToggleButtonsFactory INSTANCE = new ToggleButtonsFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ToggleButtonsFactory() {
        super(2, ToggleBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Rejects null arguments up front, then returns a distinct ToggleBuilder per call, since the
     * singleton keeps no state.
     */
    public final ToggleBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ToggleBuilder(p0, p1);
    }
}
