package app.game;

import app.packet.EntryArrayPacket;

import W4.PropertyReference1Impl;

/**
 * Reads the entries of an EntryArrayPacket. RoundHistory.fetchRecent passes it to CommandFuture
 * when reloading recent rounds.
 */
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
