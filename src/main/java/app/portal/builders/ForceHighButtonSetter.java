/*
 * Function reference that ButtonBuilder registers for the forceHighButton attribute; invoking it
 * with the attribute text forwards that text to the bound builder's updateForceHighButton through
 * applyForceHighButton and returns Unit.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ForceHighButtonSetter extends FunctionReferenceImpl implements Function1 {
    ForceHighButtonSetter(Object builder) {
        super(1, builder, ButtonBuilder.class, "setForceHighButton", "setForceHighButton(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // receiver is the builder passed to the constructor.
        ButtonBuilder.applyForceHighButton((ButtonBuilder) receiver, p0);
    }
}
