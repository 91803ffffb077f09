/*
 * Property reference that pulls the round-result array out of an EntryArrayPacket.
 * RoundHistory.fetchRecent hands this singleton to CommandFuture so it can extract the entries
 * from the reply.
 */
package app.game;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.packet.EntryArrayPacket;


final class FetchRoundResultsProperty extends PropertyReference1Impl {
    public static final FetchRoundResultsProperty INSTANCE = new FetchRoundResultsProperty();

    FetchRoundResultsProperty() {
        super(EntryArrayPacket.class, "roundResults", "getRoundResults()[Lcom/fenbeza/coreapp/rm/protocol/data/AviatorRoundResult;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EntryArrayPacket) obj).getEntries();
    }
}
