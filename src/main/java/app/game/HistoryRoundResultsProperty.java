/*
 * Property reference that pulls the round-result array out of an EntryArrayPacket.
 * RoundHistory.fetchRounds passes this singleton to CommandFuture to extract the entries from the
 * reply.
 */
package app.game;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.packet.EntryArrayPacket;


final class HistoryRoundResultsProperty extends PropertyReference1Impl {
    public static final HistoryRoundResultsProperty INSTANCE = new HistoryRoundResultsProperty();

    HistoryRoundResultsProperty() {
        super(EntryArrayPacket.class, "roundResults", "getRoundResults()[Lcom/fenbeza/coreapp/rm/protocol/data/AviatorRoundResult;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EntryArrayPacket) obj).getEntries();
    }
}
