/*
 * Function reference to UsernamePacket's String constructor, shared as a single instance. The
 * untyped invoke casts its argument to String and builds a new packet for each call, and a null
 * username fails the parameter check.
 */
package app.auth2;

import app.net.packet.UsernamePacket;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RequestFactory extends FunctionReferenceImpl implements Function1 {
    public static final RequestFactory instance = new RequestFactory();

    RequestFactory() {
        super(1, UsernamePacket.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((String) value);
    }

    public final UsernamePacket invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new UsernamePacket(p0);
    }
}
