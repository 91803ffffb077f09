/*
 * Decodes board positions and yes/no answers from a packet in a fixed field order, so changing the
 * order of any read here shifts every later field in the stream. readBoardState has two layouts,
 * chosen by a flag after the two dice values: a finished game carries two more ints and a rolled
 * flag, while a live game carries a move tree and optional done states.
 */
package app.zalnovio;

import connection.PacketReader;
import dice.DiceSource;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BoardStateReader {
    public static final BoardState readBoardState(PacketReader packetReader, boolean moveTreeSupported, boolean ignoreDones) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        int die1 = packetReader.readInt();
        int die2 = packetReader.readInt();
        boolean isDoneGame = packetReader.readBoolean();
        // Finished game: no move tree is sent, so the state gets an empty tree and no done states.
        if (isDoneGame) {
            return new BoardState(new DiceSource(new Die(die1, packetReader.readInt()), new Die(die2, packetReader.readInt())), MoveTree.companion.empty(), new int[0], true, packetReader.readBoolean());
        }
        MoveTree moveTree = MoveTreeReader.readMoveTree(packetReader, moveTreeSupported);
        int[] doneStates;
        if (ignoreDones) {
            doneStates = new int[0];
        } else {
            int count = packetReader.readInt();
            if (count < 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            List<Integer> readStates = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                readStates.add(packetReader.readInt());
            }
            doneStates = new int[readStates.size()];
            for (int i = 0; i < doneStates.length; i++) {
                doneStates[i] = readStates.get(i);
            }
        }
        // The last played node decides the dice pairing, otherwise the tree's default node; for
        // done states [3, 7] node 7 is used.
        int nodeIndex = doneStates.length == 0 ? moveTree.defaultIndex() : ArraysKt.last(doneStates);
        return new BoardState(new DiceSource(new Die(die1, moveTree.nodeAt(nodeIndex).first()), new Die(die2, moveTree.nodeAt(nodeIndex).second())), moveTree, doneStates, false, true);
    }

    public static final Answer readAnswer(PacketReader packetReader) {
        Answer answer;
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        if (packetReader.readBoolean()) {
            answer = packetReader.readBoolean() ? Answer.YES : Answer.NO;
        } else {
            answer = Answer.EMPTY;
        }
        return answer;
    }
}
