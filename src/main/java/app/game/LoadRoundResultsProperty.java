/*
 * Property reference that pulls the round-result array out of an EntryArrayPacket.
 * RoundHistory.Factory.load passes this singleton to CommandFuture for the first batch of rounds.
 */
package app.game;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.packet.EntryArrayPacket;


final class LoadRoundResultsProperty extends PropertyReference1Impl {
    public static final LoadRoundResultsProperty INSTANCE = new LoadRoundResultsProperty();

    LoadRoundResultsProperty() {
        super(EntryArrayPacket.class, "roundResults", "getRoundResults()[Lcom/fenbeza/coreapp/rm/protocol/data/AviatorRoundResult;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EntryArrayPacket) obj).getEntries();
    }
}
