package app.zalnovio;

import connection.PacketReader;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class MoveTreeReader {
    /**
     * Wire layout: node count; per node the uses left on each die and the child count, then per
     * child the node index it leads to, the mover's colour flag, the path length and each path
     * point as an int and a hit flag; finally the root index. Without move tree support nothing
     * is on the wire and the tree is empty.
     */
    @SuppressWarnings("unchecked")
    public static final MoveTree readMoveTree(PacketReader packetReader, boolean moveTreeSupported) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        if (!moveTreeSupported) {
            return MoveTree.companion.empty();
        }
        int count = packetReader.readInt();
        MoveNode[] nodes = new MoveNode[count];
        for (int i = 0; i < count; i++) {
            int die1 = packetReader.readInt();
            int die2 = packetReader.readInt();
            MoveBranch[] children = new MoveBranch[packetReader.readInt()];
            for (int c = 0; c < children.length; c++) {
                int nodeIndex = packetReader.readInt();
                boolean white = packetReader.readBoolean();
                Pair<Integer, Boolean>[] path = new Pair[packetReader.readInt()];
                for (int p = 0; p < path.length; p++) {
                    int point = packetReader.readInt();
                    path[p] = new Pair<>(point, packetReader.readBoolean());
                }
                children[c] = new MoveBranch(new Move(path, white), nodeIndex);
            }
            nodes[i] = new MoveNode(i, die1, die2, children);
        }
        return new MoveTree(nodes, packetReader.readInt());
    }
}
