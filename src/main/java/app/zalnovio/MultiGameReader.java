/*
 * Builds the post-login state from a packet: chat state, ban list, push token, a count and list of
 * game ids, four account numbers, two option flags and a level, in that read order. Each failed
 * requirement throws IllegalArgumentException, which stops decoding at that field.
 */
package app.zalnovio;

import app.ui.state.UnsignedLong;
import chat.BgTurnsHandler;
import chat.ChatState;
import connection.PacketReader;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import options.GameOptions;
import player.PlayerState;

public abstract class MultiGameReader {
    public static final MultiGameState readGame(PacketReader packetReader, String username) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        Intrinsics.checkNotNullParameter(username, "username");
        ChatState chatState = BgTurnsHandler.readChatState(packetReader);
        List banlist = packetReader.readList((reader, index) -> ((PacketReader) reader).readString());
        String pushToken = packetReader.readString();
        if (!(pushToken.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int size = packetReader.readInt();
        if (size < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Ids go through a boxed list first, then into a primitive array of the same length; a
        // count of zero yields an empty array.
        List<Long> readIds = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            readIds.add(packetReader.readLong());
        }
        long[] gameIds = new long[readIds.size()];
        for (int i = 0; i < gameIds.length; i++) {
            gameIds[i] = readIds.get(i);
        }
        // Rating and locked coins are read before elo and xp, though PlayerState takes them in the
        // order elo, xp, rating, locked coins.
        long rating = packetReader.readTime();
        long lockedCoins = packetReader.readTime();
        UnsignedLong.Companion companion = UnsignedLong.Companion;
        // Each of the four values must not compare below the zero value given by UnsignedLong.
        if (UnsignedLong.compare(rating, companion.getZeroValue()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (UnsignedLong.compare(lockedCoins, companion.getZeroValue()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        long elo = packetReader.readTime();
        long xp = packetReader.readTime();
        if (UnsignedLong.compare(elo, companion.getZeroValue()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (UnsignedLong.compare(xp, companion.getZeroValue()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Two option flags come from the stream in argument order; the third is always false here.
        GameOptions gameOptions = new GameOptions(packetReader.readBoolean(), packetReader.readBoolean(), false);
        int level = packetReader.readInt();
        if (level < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Fields not carried in the packet are filled with zeros, nulls and a fixed 2000.
        PlayerState playerState = new PlayerState(elo, xp, rating, lockedCoins, 0L, level, null, 0, 0, 0, 0L, 2000, null);
        return new MultiGameState(gameIds, playerState, username, gameOptions, chatState, banlist, pushToken);
    }
}
