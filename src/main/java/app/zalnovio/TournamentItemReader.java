/*
 * Decodes a TournamentItem: a long id, a TourName and GameType through their own readers, two
 * strings, two flags, and last the registration state, in exactly that order.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class TournamentItemReader {
    private static final TournamentItem.RegistrationState readRegistrationState(PacketReader packetReader) {
        // Read before any flag, so every variant carries it: a false active flag ends with
        // InActive; otherwise a true started flag reads the playing count and a false one reads
        // the player maximum.
        int numRegistered = packetReader.readInt();
        if (!packetReader.readBoolean()) {
            return new TournamentItem.RegistrationState.InActive(numRegistered);
        }
        if (packetReader.readBoolean()) {
            int numPlaying = packetReader.readInt();
            return new TournamentItem.RegistrationState.Started(numPlaying, numRegistered);
        } else {
            int numMaxPlayers = packetReader.readInt();
            return new TournamentItem.RegistrationState.Registration(numRegistered, numMaxPlayers);
        }
    }

    public static final TournamentItem readTournamentItem(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        long id = packetReader.readLong();
        TourName name = TourNameReader.readTourName(packetReader);
        GameType gameType = GameTypeReader.readGameType(packetReader);
        String startDayTime = packetReader.readString();
        String stateName = packetReader.readString();
        boolean isMeRegistered = packetReader.readBoolean();
        boolean hasTicket = packetReader.readBoolean();
        // The state is read last, after every other field, since Java evaluates the argument list
        // left to right.
        return new TournamentItem(id, name, gameType, startDayTime, stateName, isMeRegistered, hasTicket, readRegistrationState(packetReader));
    }
}
