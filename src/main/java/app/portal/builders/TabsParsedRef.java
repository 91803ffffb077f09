/*
 * Wraps the tab box builder's tabs-parsed handler as a one-argument function, handed to TabsParser
 * so the parser can report completion back to the builder that created it.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TabsParsedRef extends FunctionReferenceImpl implements Function1 {
    TabsParsedRef(Object obj) {
        super(1, obj, TabBoxBuilder.class, "onTabsParsed", "onTabsParsed(Lcom/fenbeza/portal/viewimpl/TabBoxTabsHandler;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A wrong argument type fails here with ClassCastException.
        invoke((TabsParser) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TabsParser p0) {
        TabBoxBuilder.access$onTabsParsed((TabBoxBuilder) this.receiver, p0);
    }
}
