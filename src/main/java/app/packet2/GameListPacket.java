/*
 * Decodes a lobby game list in one pass over the packet's reader: a list of game entries first,
 * then the live-games block, combined into the LobbyState that getView returns. The local
 * GameReader is the per-entry callback for readList. Besides returning each entry, it overwrites
 * the packet's timer window, so the view gets the window of the last entry that has a timer, or
 * the empty default when none has one.
 */
package app.packet2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.zalnovio.GameItem;
import app.zalnovio.GameKind;
import app.zalnovio.GameKindReader;
import app.zalnovio.GameMode2;
import app.zalnovio.GameModeState;
import app.zalnovio.MatchGameMode;
import app.zalnovio.ModeReader;
import app.zalnovio.TileItem;
import app.zalnovio.TimeWindow;
import app.zalnovio.TimedMode;

import connection.Packet;
import functional.BinaryFunction;
import connection.PacketReader;

import game.lobby.GameReaderKt;
import game.lobby.LiveGamesInfo;
import game.lobby.LobbyState;

import java.util.List;

public final class GameListPacket extends Packet {
    private final List<GameItem> games;
    private final LiveGamesInfo settings;
    private TimeWindow state = TimeWindow.Companion.getEmpty();
    private final LobbyState view;

    public GameListPacket(byte[] packet) {
        // Id -125 is also the key under which LobbyPacketRegistry maps PacketFactoryK, which
        // builds this class.
        super(-125, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        final class GameReader extends Lambda implements Function2, BinaryFunction {
            GameReader() {
                super(2);
            }

            /**
             * Reads one entry in a fixed order: kind, the mode for that kind, count, timer flag,
             * then duration and remaining seconds only when the flag is set. The index argument is
             * unused.
             */
            public final GameItem read(PacketReader packetReader, int i) {
                Intrinsics.checkNotNullParameter(packetReader, "$this$readList");
                GameKind kind = GameKindReader.read(packetReader);
                TimedMode mode;
                switch (kind) {
                    case CASH_GAME:
                        mode = ModeReader.readCashGame(packetReader);
                        break;
                    case MATCH:
                        mode = ModeReader.readMatch(packetReader);
                        break;
                    case TOURNAMENT:
                        // Tournament entries have no decoder here, so one such entry aborts the
                        // whole packet, with the kind as the message.
                        throw new IllegalStateException(kind.toString());
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                int count = packetReader.readInt();
                boolean hasTimer = packetReader.readBoolean();
                int durationSeconds = hasTimer ? packetReader.readInt() : 0;
                int remainingSeconds = hasTimer ? packetReader.readInt() : 0;
                GameItem gameItem;
                // The item type follows the mode object the reader returned, not the kind, and any
                // other mode type aborts.
                if (mode instanceof GameMode2) {
                    gameItem = new GameModeState((GameMode2) mode, count, hasTimer);
                } else if (mode instanceof MatchGameMode) {
                    gameItem = new TileItem((MatchGameMode) mode, count, hasTimer);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                if (hasTimer) {
                    // The timer ends after the remaining seconds and started its full duration before that
                    long endTime = System.currentTimeMillis() + (((long) remainingSeconds) * 1000);
                    // Example: remaining 30 and duration 120 give end = now + 30000 ms and start =
                    // now - 90000 ms.
                    GameListPacket.this.state = new TimeWindow(gameItem.getMode().getId(), endTime - (((long) durationSeconds) * 1000), endTime);
                }
                return gameItem;
            }

            @Override
            public Object invoke(Object reader, Object index) {
                return read((PacketReader) reader, ((Number) index).intValue());
            }
        }

        List<GameItem> list = getReader().readList(new GameReader());
        this.games = list;
        // Read from the same reader right after the list, so the live-games block must follow the
        // last entry in the payload.
        LiveGamesInfo readLiveGames = GameReaderKt.readLiveGames(getReader());
        this.settings = readLiveGames;
        // readList has already run, so state holds the last timed entry's window or the empty
        // default.
        this.view = new LobbyState(list, this.state, readLiveGames);
    }

    public final LobbyState getView() {
        return this.view;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
