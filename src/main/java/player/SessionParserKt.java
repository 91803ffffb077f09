/*
 * Reads a session token from a packet and computes its expiry on the local clock.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;

public abstract class SessionParserKt {
    /**
     * Arguments are evaluated left to right, which matches wire order: token, app URL, lifetime,
     * then the validity flag. For example, 30 gives now plus 1,800,000 ms.
     */
    public static final SessionToken readSessionToken(PacketReader $this$readSessionToken) {
        Intrinsics.checkNotNullParameter($this$readSessionToken, "<this>");
        // lifetime arrives in minutes
        return new SessionToken(($this$readSessionToken).readString(), ($this$readSessionToken).readString(), System.currentTimeMillis() + (($this$readSessionToken).readInt() * 60000L), ($this$readSessionToken).readBoolean());
    }
}
