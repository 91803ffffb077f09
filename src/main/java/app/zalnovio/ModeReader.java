/*
 * Each method consumes fields in a fixed order, so moving any read call shifts every later field
 * and misreads the rest of the payload. readTournament reads no category: it reads the id, the
 * game type, a tour name, the time left and a finished flag. Cash games add a second id, a player
 * limit and three flags, and matches add points and a bet.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;
import player.GameCategoryKt;

/**
 * Mode payloads, one layout per GameKind. Each starts with the mode id, the money category and
 * the game type.
 */
public abstract class ModeReader {
    public static final GameMode2 readCashGame(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        long id = packetReader.readLong();
        GameCategory category = GameCategoryKt.readGameCategory(packetReader);
        GameType gameType = GameTypeReader.readGameType(packetReader);
        // A second long follows the header. It becomes GameMode2's first argument, while the
        // header id is passed later, together with the category and the type.
        long gameModeId = packetReader.readLong();
        int maxPlayers = packetReader.readInt();
        boolean isRated = packetReader.readBoolean();
        boolean isPrivate = packetReader.readBoolean();
        boolean isTimed = packetReader.readBoolean();
        // The marker is null because it is only a constructor-overload tag.
        return new GameMode2(gameModeId, maxPlayers, isRated, isPrivate, isTimed, id, category, gameType, (DefaultConstructorMarker) null);
    }

    public static final MatchGameMode readMatch(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        long id = packetReader.readLong();
        GameCategory category = GameCategoryKt.readGameCategory(packetReader);
        GameType gameType = GameTypeReader.readGameType(packetReader);
        int points = packetReader.readInt();
        long bet = packetReader.readLong();
        return new MatchGameMode(id, points, bet, category, gameType);
    }

    public static final TournamentMode readTournament(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        // The tournament layout has no money category: the game type follows the id directly.
        long tourId = packetReader.readLong();
        GameType gameType = GameTypeReader.readGameType(packetReader);
        TourName tourName = TourNameReader.readTourName(packetReader);
        long timeLeft = packetReader.readLong();
        boolean isFinished = packetReader.readBoolean();
        return new TournamentMode(tourId, tourName, timeLeft, isFinished, gameType);
    }
}
