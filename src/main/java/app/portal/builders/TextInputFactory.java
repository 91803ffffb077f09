/*
 * Factory for "textinput", kept apart from "text" in ViewMaker's table. It returns a fresh
 * TextInputBuilder for the given ViewMaker and parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TextInputFactory extends FunctionReferenceImpl implements Function2 {
    public static final TextInputFactory INSTANCE = new TextInputFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    /**
     * Arity 2 plus TextInputBuilder's constructor form the reference metadata; create, not this
     * metadata, performs the construction.
     */
    TextInputFactory() {
        super(2, TextInputBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TextInputBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new TextInputBuilder(p0, p1);
    }
}
