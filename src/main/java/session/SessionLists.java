/*
 * Holds two required lists, cash and match, and stores them as passed.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SessionLists {

    private final List cash;
    private final List match;

    public SessionLists(List cash, List match) {
        Intrinsics.checkNotNullParameter(cash, "cash");
        Intrinsics.checkNotNullParameter(match, "match");

        this.cash = cash;
        this.match = match;
    }

    public final List getCash() {

        return this.cash;
    }

    public final List getMatch() {

        return this.match;
    }
}
