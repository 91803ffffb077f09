/*
 * Decodes a TournamentData from a PacketReader: two longs for start and server time, then a tree
 * of flags picks the registration status and, for MeRegistered, the game state. Each branch reads
 * only its own fields, so the packet must follow the same branching.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class TournamentDataReader {
    private static final TournamentData.RegistrationStatus readRegistrationStatus(PacketReader packetReader) {
        // A true first flag means registered: ticket flag, unregister flag, then the game state.
        // Otherwise a true second flag reads one more flag as hasTicket; false yields
        // NoRegistrationAvailable and reads nothing more.
        if (packetReader.readBoolean()) {
            boolean isRegisterWithTicket = packetReader.readBoolean();
            boolean canUnregister = packetReader.readBoolean();
            return new TournamentData.RegistrationStatus.MeRegistered(isRegisterWithTicket, canUnregister, readMyGame(packetReader));
        }
        if (packetReader.readBoolean()) {
            return new TournamentData.RegistrationStatus.CanRegister(packetReader.readBoolean());
        } else {
            return TournamentData.RegistrationStatus.NoRegistrationAvailable.INSTANCE;
        }
    }

    private static final TournamentData.MyGameState readMyGame(PacketReader packetReader) {
        if (packetReader.readBoolean()) {
            long gameId = packetReader.readLong();
            return new TournamentData.MyGameState.GameStarted(gameId);
        }
        return TournamentData.MyGameState.None.INSTANCE;
    }

    public static final TournamentData readTournamentData(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        long startTime = packetReader.readLong();
        long serverTime = packetReader.readLong();
        TournamentData.RegistrationStatus satus = readRegistrationStatus(packetReader);
        return new TournamentData(startTime, serverTime, satus);
    }
}
