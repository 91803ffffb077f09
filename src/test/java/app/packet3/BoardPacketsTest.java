package app.packet3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.packet2.LobbyPacketRegistry;
import app.zalnovio.MoveTree;

import connection.Packet;
import connection.PacketWriter;

import org.junit.Test;

/**
 * The board packets written for the registry's placeholder ids parse the layouts the stand-in
 * server is told to send (notes/board-packets.md), and the game screen's classes load.
 */
public class BoardPacketsTest {
    private static Packet parse(int id, PacketWriter body) {
        return new LobbyPacketRegistry().create(id, body.toByteArray());
    }

    /** A one-node tree with one child: white from point 24 to 21 (no hit), node 1 empty. */
    private static PacketWriter tree(PacketWriter w) {
        w.writeVarInt(2);
        w.writeVarInt(1).writeVarInt(1).writeVarInt(1);
        w.writeVarInt(1).writeBoolean(true).writeVarInt(2).writeVarInt(24).writeBoolean(false).writeVarInt(21).writeBoolean(false);
        w.writeVarInt(0).writeVarInt(1).writeVarInt(0);
        return w.writeVarInt(0);
    }

    @Test
    public void rollResultReadsSideRollAndBoardWithTree() {
        PacketWriter w = new PacketWriter(16).writeLong(7).writeBoolean(true).writeBoolean(true);
        w.writeVarInt(3).writeVarInt(5).writeBoolean(false);
        tree(w).writeVarInt(0);
        MoveCommand command = (MoveCommand) parse(PacketIds.ROLL_RESULT, w);
        assertEquals(7, command.getGameId());
        assertTrue(command.getPlayer());
        assertTrue(command.isRoll());
        assertFalse(command.getMove().isFinished());
        assertEquals(3, command.getMove().getDiceState().getFirst().getValue());
        assertEquals(5, command.getMove().getDiceState().getSecond().getValue());
        MoveTree tree = command.getMove().getMoveTree();
        assertEquals(0, tree.defaultIndex());
        assertEquals(1, tree.nodeAt(0).getChildren().length);
    }

    @Test
    public void rollResultWithNoMoves() {
        PacketWriter w = new PacketWriter(16).writeLong(7).writeBoolean(false).writeBoolean(true);
        w.writeVarInt(6).writeVarInt(6).writeBoolean(true).writeVarInt(0).writeVarInt(0).writeBoolean(false);
        MoveCommand command = (MoveCommand) parse(PacketIds.ROLL_RESULT, w);
        assertFalse(command.getPlayer());
        assertTrue(command.getMove().isFinished());
        assertFalse(command.getMove().isRolled());
    }

    @Test
    public void turnStartAndDoubleOffer() {
        PacketWriter w = new PacketWriter(16).writeLong(7).writeBoolean(true).writeBoolean(false).writeBoolean(false);
        w.writeVarInt(30).writeVarInt(30).writeVarInt(60).writeVarInt(45);
        DoubleOfferPacket start = (DoubleOfferPacket) parse(PacketIds.TURN_START, w);
        assertTrue(start.isActive());
        assertFalse(start.isForced());
        assertFalse(start.isDoubleOffer());
        assertEquals(60, start.getCubeValue().getTimebankSeconds());
        assertEquals(45, start.getCubeValue().getTimebankSecondsLeft());

        w = new PacketWriter(16).writeLong(7).writeBoolean(false).writeBoolean(false).writeBoolean(true);
        w.writeBoolean(false).writeBoolean(true).writeVarInt(30).writeVarInt(20).writeVarInt(60).writeVarInt(60);
        DoubleOfferPacket offer = (DoubleOfferPacket) parse(PacketIds.TURN_START, w);
        assertTrue(offer.isDoubleOffer());
        assertFalse(offer.getOfferValue());
        assertTrue(offer.getOfferTimeout());
        assertEquals(20000, offer.getCubeValue().getEndTime() - System.currentTimeMillis(), 1000);
    }

    @Test
    public void otherGamePackets() {
        assertEquals(3, ((DoubleCommandPacket) parse(PacketIds.TURN_INDEX, new PacketWriter(4).writeLong(7).writeVarInt(3))).getValue());
        assertEquals("gone", ((RematchCancelPacket) parse(PacketIds.REMATCH_CANCEL, new PacketWriter(4).writeLong(7).writeString("gone"))).getReason());
        assertEquals(9, ((GameLoadPacket) parse(PacketIds.GAME_LOAD, new PacketWriter(4).writeLong(7).writeLong(9))).getTimestamp());
        assertEquals(7, ((CancelPacket) parse(PacketIds.TOURNAMENT_CANCEL, new PacketWriter(4).writeLong(7))).getGameId());
        MessagePacket message = (MessagePacket) parse(PacketIds.MESSAGE, new PacketWriter(4).writeBoolean(true).writeString("ok"));
        assertTrue(message.isAccepted());
        assertEquals("ok", message.getText());
    }

    @Test
    public void gameScreenClassesLoad() throws Exception {
        String[] names = {
                "app.zalnovio.game.GameBoardFragment", "app.zalnovio.game.ZalnovioBoardFragment",
                "app.zalnovio.game.NardeBoardFragment", "app.zalnovio.game.GameMenuFragment",
                "app.board.moves.StatesFlowPanel",
                "app.game.states.PreRollTurnView", "app.game.states.ConcedeTurnView",
                "app.game.states.DoubleResponseTurnView", "app.game.states.EndRoundTurnView",
                "com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView",
                "com.fenbeza.zalnovio.main.game.views.NardeBoardView",
                "com.fenbeza.zalnovio.main.game.views.ZalnovioBoardListener",
                "app.checkers.board.BoardTouchController", "board.render.ZalnovioBoard",
                "board.render.NardeBoard", "app.commands3.MoveCommandHandler",
                "app.commands3.DoubleOfferHandler", "app.commands3.ActionDispatchHandler",
        };
        for (String name : names) {
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            type.getDeclaredMethods();
            type.getDeclaredFields();
            type.getDeclaredConstructors();
        }
    }
}
