package app.zalnovio;

import connection.PacketReader;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class MoveReader {
    /**
     * One checker's move, in the same form as a move-tree branch (MoveTreeReader): the path
     * length, then each path point as an int and a hit flag. The mover's colour is given by the
     * caller.
     */
    @SuppressWarnings("unchecked")
    public static final Move readMove(PacketReader packetReader, boolean white, Move.MoveType type) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        Pair<Integer, Boolean>[] path = new Pair[packetReader.readInt()];
        for (int p = 0; p < path.length; p++) {
            int point = packetReader.readInt();
            path[p] = new Pair<>(point, packetReader.readBoolean());
        }
        return new Move(path, white);
    }
}
