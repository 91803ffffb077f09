/*
 * Stands in for: the server running one game's round: the dice, the turns, the move tree sent to
 * the mover, the moves checked against it, the bot's turns and what each connection that asked for
 * the game (-121) is pushed. Every client sees itself as white (the app reads the move tree only
 * when the turn flag is true), so a black player gets the board mirrored; watchers see it as is.
 * Ids and layouts as the app's readers (survey2/board.md, notes/board-packets.md):
 *   turn start   -104 side, -120 side, not forced, no double, timebank
 *   roll         -119 side, roll, board (dice; the tree for the mover, a one-node tree for others;
 *                finished with no moves, after which the turn passes by itself)
 *   each move    -114 side, forward (false: undo), path, dice uses left (to all but the mover)
 *   turn end     -118 side, -98 side
 *   double       -117 side (the doubler), taken, the doubling state; then the turn start again
 *   bot's double -120 the side that answers, not forced, an offer (no redouble); taken: -117 and the
 *                bot rolls
 *   concede      -100 side (who conceded), name
 *   emoji        -110 a player's (its side) or a watcher's, the tag
 *   watchers     -87 how many watch, to all at the game when a watcher comes or goes (-87, or drops)
 *   round end    -112 white points, black points (a match's score so far), text, match ended, variant;
 *                in a match, 8 s later, a round short of the match's length is done with (-95) and
 *                the next round starts as a new game of the same players (-122, the cube at 1, the
 *                score kept); after the last, to each player -111 not eliminated, title, no rematch,
 *                the text; at a cash table -111 the
 *                rematch offer (the stake, 15 s); answers -109 yes / -108 no; both yes: -95, then
 *                -122 the new game; a no: -107 the reason; in a tournament's game (Tournaments hears
 *                the end at once) -111 eliminated, text, place, prize to the loser and to the
 *                tournament's winner, else not eliminated, "You won", no rematch, the next round
 * The stand-in plays one round per game; a match plays games until one side has its points.
 */
package stubs;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class BoardGame {
    static final int ROLL = -81;
    static final int MOVE = -82;
    static final int CONFIRM = -83;
    static final int DOUBLE = -86;
    static final int DOUBLE_ANSWER = -85;
    static final int CONCEDE = -84;
    static final int CONCEDE_INFO = -99;
    static final int CONCEDED = -100;
    static final int OUTCOME = -111;
    static final int REMATCH_YES = -89;
    static final int REMATCH_NO = -90;
    static final int REMATCH_ANSWER = -109;
    static final int REMATCH_DECLINED = -108;
    static final int DISPOSED = -95;
    static final int REMATCH_CANCEL = -107;
    static final int EMOJI = -88;
    static final int EMOJI_SHOWN = -110;
    static final int LEAVE = -87;
    static final int WATCHERS = -87;
    static final int REMATCH_SECONDS = 15;
    static final int OUTCOME_DELAY_MS = 8000;
    static final int DOUBLE_TAKEN = -117;
    static final int TURN_START = -104;
    static final int DOUBLE_OFFER = -120;
    static final int ROLLED = -119;
    static final int MOVED = -114;
    static final int TURN_END = -118;
    static final int SYNC = -98;
    static final int ROUND_END = -112;

    static final int BOT_STEP_MS = 1000;
    static final Random RANDOM = new Random();
    /** The next roll a player (not a bot) makes in any game (the server command dice). */
    static final java.util.concurrent.atomic.AtomicReference<int[]> HUMAN_DICE = new java.util.concurrent.atomic.AtomicReference<>();
    /** The board the next game starts from, by index, with the missing checkers borne off (the server command setup). */
    static final java.util.concurrent.atomic.AtomicReference<int[]> NEXT_BOARD = new java.util.concurrent.atomic.AtomicReference<>();

    private enum Phase { PRE_ROLL, MOVE, NO_MOVES, OVER }

    final Lobby.Game game;
    private final ScheduledExecutorService timer;
    private final boolean nardy;
    private final Set<GameServerStub.Conn> viewers = ConcurrentHashMap.newKeySet();
    private final boolean[] firstTurn = {true, true};
    private Rules.Position pos;
    private Phase phase = Phase.PRE_ROLL;
    private int mover; // 0 white, 1 black
    private int turn;  // counts turns, so a late bot task of an old turn does nothing
    private int die1, die2;
    private int[] nextDice;
    private Rules.Tree tree;
    private final java.util.ArrayList<Integer> done = new java.util.ArrayList<>(); // nodes after the root
    private int winner = -1, points, variant;
    final int[] score = new int[2]; // the match's points so far, white's and black's (one game's elsewhere)
    private int cube = 1, owner = -1; // the cube's value and its owner (-1: in the middle)
    private boolean offered; // the bot's double waits for the player's answer
    private final boolean[] rematchYes = new boolean[2];
    private final Lobby lobby;

    BoardGame(Lobby.Game game, ScheduledExecutorService timer, Lobby lobby) {
        this.game = game;
        this.lobby = lobby;
        this.timer = timer;
        this.nardy = game.mode().gameType() == 1;
        this.pos = Rules.Position.start(nardy);
        int[] board = NEXT_BOARD.getAndSet(null);
        if (board != null) {
            System.arraycopy(board, 0, pos.board, 0, 24);
            pos.off[0] = 15 - Arrays.stream(board).filter(n -> n > 0).sum();
            pos.off[1] = 15 + Arrays.stream(board).filter(n -> n < 0).sum();
        }
        if (isBot(0)) later(BOT_STEP_MS, this::botRoll);
    }

    private boolean isBot(int side) {
        return (side == 0 ? game.whiteConn() : game.blackConn()) == null;
    }

    /** The connection's side: 0 white, 1 black, -1 a watcher. */
    int side(GameServerStub.Conn c) {
        if (c.login == null) return -1;
        if (game.whiteConn() != null && c.login.equals(game.white())) return 0;
        if (game.blackConn() != null && c.login.equals(game.black())) return 1;
        return -1;
    }

    synchronized void dropped(GameServerStub.Conn c) {
        if (viewers.remove(c) && side(c) < 0) sendWatchers();
    }

    /** The client left the game's screen (-87): it hears the game no more. */
    synchronized void left(GameServerStub.Conn c) {
        GameServerStub.log("game " + game.id() + ": " + c.login + " left");
        dropped(c);
    }

    private long watchers() {
        return viewers.stream().filter(v -> side(v) < 0).count();
    }

    private void sendWatchers() {
        long count = watchers();
        for (GameServerStub.Conn v : viewers) v.send(head(v).varLong(count).frame(WATCHERS));
    }

    /** The next roll of this game (the server command dice). */
    synchronized void fixDice(int d1, int d2) {
        nextDice = new int[]{d1, d2};
    }

    // ---- what clients send

    synchronized void roll(GameServerStub.Conn c) {
        if (phase != Phase.PRE_ROLL || side(c) != mover) {
            GameServerStub.log("game " + game.id() + ": roll refused (" + phase + ")");
            return;
        }
        rollDice(c);
    }

    synchronized void move(GameServerStub.Conn c, int fromNode, int toNode) {
        int top = done.isEmpty() ? 0 : done.get(done.size() - 1);
        if (phase != Phase.MOVE || side(c) != mover || fromNode != top) {
            GameServerStub.log("game " + game.id() + ": move " + fromNode + "->" + toNode + " refused");
            return;
        }
        Rules.Edge e = tree.edge(fromNode, toNode);
        int parent = done.size() > 1 ? done.get(done.size() - 2) : 0;
        if (e != null) {
            done.add(toNode);
            pos = e.to().pos;
            push(c, e, true, e.to());
        } else if (!done.isEmpty() && toNode == parent) { // undo
            Rules.Edge back = tree.edge(parent, fromNode);
            done.remove(done.size() - 1);
            pos = tree.nodes.get(parent).pos;
            push(c, back, false, tree.nodes.get(parent));
        } else {
            GameServerStub.log("game " + game.id() + ": move " + fromNode + "->" + toNode + " is not in the tree");
        }
    }

    /** The mover doubles before the roll; the other side takes unless it trails by over a tenth. */
    synchronized void offerDouble(GameServerStub.Conn c) {
        if (nardy || phase != Phase.PRE_ROLL || side(c) != mover || owner == 1 - mover) {
            GameServerStub.log("game " + game.id() + ": double refused");
            return;
        }
        if (pos.pips(1 - mover) * 10 > pos.pips(mover) * 11) {
            GameServerStub.log("game " + game.id() + ": double declined");
            winner = mover;
            variant = 0;
            points = cube;
            sendRoundEnd();
            return;
        }
        cube *= 2;
        owner = 1 - mover;
        GameServerStub.log("game " + game.id() + ": double taken, cube " + cube);
        for (GameServerStub.Conn v : viewers) {
            v.send(doubling(head(v).bool(view(v, mover)).bool(true), v).frame(DOUBLE_TAKEN));
            v.send(head(v).bool(view(v, mover)).frame(TURN_START));
            v.send(timebank(head(v).bool(view(v, mover)).bool(false).bool(false)).frame(DOUBLE_OFFER));
        }
    }

    /** A player's concede costs the cube's value (one point a cube). */
    synchronized byte[] concedeInfo(GameServerStub.Conn c) {
        String other = side(c) == 0 ? game.black() : game.white();
        return head(c).bool(true).string("Concede? " + other + " wins " + cube + (cube == 1 ? " point." : " points."))
                .frame(CONCEDE_INFO);
    }

    synchronized void concede(GameServerStub.Conn c) {
        int side = side(c);
        if (phase == Phase.OVER || side < 0) {
            GameServerStub.log("game " + game.id() + ": concede refused");
            return;
        }
        winner = 1 - side;
        variant = 0;
        points = cube;
        for (GameServerStub.Conn v : viewers) {
            v.send(head(v).bool(view(v, side)).string(side == 0 ? game.white() : game.black()).frame(CONCEDED));
        }
        sendRoundEnd();
    }

    /**
     * A player's answer to the rematch: each answer goes to everyone (-109 yes, -108 no); the bot
     * says yes a second later. Both yes: this game is done with (-95) and the new one starts
     * (-122); a no cancels the rematch with its reason (-107).
     */
    synchronized void rematch(GameServerStub.Conn c, boolean yes) {
        int side = side(c);
        if (phase != Phase.OVER || game.mode().match() || side < 0 || rematchYes[side]) {
            GameServerStub.log("game " + game.id() + ": rematch answer refused");
            return;
        }
        answerRematch(side, yes);
        if (yes && isBot(1 - side)) later(BOT_STEP_MS, () -> answerRematch(1 - side, true));
    }

    private void answerRematch(int side, boolean yes) {
        rematchYes[side] = yes;
        for (GameServerStub.Conn v : viewers) {
            v.send(yes ? head(v).bool(view(v, side)).bool(true).frame(REMATCH_ANSWER)
                    : head(v).bool(view(v, side)).frame(REMATCH_DECLINED));
        }
        if (yes && !rematchYes[1 - side]) return;
        GameServerStub.log("game " + game.id() + (yes ? ": rematch" : ": no rematch"));
        String name = side == 0 ? game.white() : game.black();
        for (GameServerStub.Conn v : viewers) {
            if (side(v) < 0) continue;
            v.send(yes ? head(v).frame(DISPOSED) : head(v).string(name + " does not want a rematch").frame(REMATCH_CANCEL));
        }
        if (yes) lobby.rematch(game);
    }

    /** An emoji goes to everyone at the game; a bot player answers it with the same one. */
    synchronized void emoji(GameServerStub.Conn c, String tag) {
        int side = side(c);
        GameServerStub.log("game " + game.id() + ": " + c.login + " sends emoji " + tag);
        showEmoji(side, tag);
        int bot = isBot(1) && side != 1 ? 1 : isBot(0) && side != 0 ? 0 : -1;
        if (bot >= 0) later(BOT_STEP_MS, () -> showEmoji(bot, tag));
    }

    // The sender's side as each viewer sees it; a watcher's emoji has no side.
    private void showEmoji(int side, String tag) {
        for (GameServerStub.Conn v : viewers) {
            Wire.Writer w = head(v).bool(side >= 0);
            if (side >= 0) w.bool(view(v, side));
            v.send(w.string(tag).frame(EMOJI_SHOWN));
        }
    }

    synchronized void confirm(GameServerStub.Conn c, int finalNode) {
        int top = done.isEmpty() ? 0 : done.get(done.size() - 1);
        if (phase != Phase.MOVE || side(c) != mover || finalNode != top || !tree.nodes.get(top).edges.isEmpty()) {
            GameServerStub.log("game " + game.id() + ": confirm " + finalNode + " refused");
            return;
        }
        endTurn();
    }

    // ---- the turn

    private void rollDice(GameServerStub.Conn roller) {
        if (nextDice == null && roller != null) nextDice = HUMAN_DICE.getAndSet(null);
        die1 = nextDice != null ? nextDice[0] : 1 + RANDOM.nextInt(6);
        die2 = nextDice != null ? nextDice[1] : 1 + RANDOM.nextInt(6);
        nextDice = null;
        boolean bigDouble = die1 == die2 && (die1 == 6 || die1 == 4 || die1 == 3);
        tree = Rules.tree(pos, mover, die1, die2, nardy && firstTurn[mover] && bigDouble ? 2 : 1);
        done.clear();
        boolean none = tree.root().edges.isEmpty();
        phase = none ? Phase.NO_MOVES : Phase.MOVE;
        if (!isBot(0) || !isBot(1)) { // the bot-against-bot games play on without a word
            GameServerStub.log("game " + game.id() + ": " + colour(mover) + " rolls " + die1 + "-" + die2
                    + (none ? ", no moves" : ", " + tree.nodes.size() + " nodes"));
        }
        for (GameServerStub.Conn v : viewers) {
            boolean own = side(v) == mover;
            Wire.Writer w = head(v).bool(view(v, mover)).bool(true);
            writeBoard(w, own, true); // -119 always reads a tree
            v.send(w.frame(ROLLED));
        }
        int t = turn;
        if (none) later(1500, () -> { if (t == turn) endTurn(); });
        else if (isBot(mover)) botMoves(t, Rules.choose(tree, RANDOM), 0);
    }

    private void botRoll() {
        if (phase != Phase.PRE_ROLL || !isBot(mover) || offered) return;
        // Against a player the bot doubles, before it rolls, when the player trails by over a tenth.
        if (!nardy && !isBot(1 - mover) && owner != 1 - mover && pos.pips(1 - mover) * 10 > pos.pips(mover) * 11) {
            offered = true;
            GameServerStub.log("game " + game.id() + ": " + colour(mover) + " doubles to " + cube * 2);
            for (GameServerStub.Conn v : viewers) {
                v.send(timebank(head(v).bool(view(v, 1 - mover)).bool(false).bool(true).bool(false).bool(true)).frame(DOUBLE_OFFER));
            }
            return;
        }
        rollDice(null);
    }

    /** The player's answer to the bot's double: take (a redouble is not offered); a pass is a concede. */
    synchronized void answerDouble(GameServerStub.Conn c, boolean redouble) {
        if (!offered || side(c) != 1 - mover || redouble) {
            GameServerStub.log("game " + game.id() + ": double answer refused");
            return;
        }
        offered = false;
        cube *= 2;
        owner = 1 - mover;
        GameServerStub.log("game " + game.id() + ": double taken, cube " + cube);
        for (GameServerStub.Conn v : viewers) {
            v.send(doubling(head(v).bool(view(v, mover)).bool(true), v).frame(DOUBLE_TAKEN));
        }
        later(BOT_STEP_MS, this::botRoll);
    }

    private void botMoves(int t, List<Rules.Edge> steps, int i) {
        later(BOT_STEP_MS, () -> {
            if (t != turn) return;
            if (i == steps.size()) {
                endTurn();
                return;
            }
            Rules.Edge e = steps.get(i);
            done.add(e.to().index);
            pos = e.to().pos;
            push(null, e, true, e.to());
            botMoves(t, steps, i + 1);
        });
    }

    private void endTurn() {
        for (GameServerStub.Conn v : viewers) {
            v.send(head(v).bool(view(v, mover)).frame(TURN_END));
            v.send(head(v).bool(view(v, mover)).frame(SYNC));
        }
        firstTurn[mover] = false;
        turn++;
        tree = null;
        done.clear();
        if (pos.off[mover] == 15) {
            roundEnd();
            return;
        }
        mover = 1 - mover;
        phase = Phase.PRE_ROLL;
        for (GameServerStub.Conn v : viewers) {
            v.send(head(v).bool(view(v, mover)).frame(TURN_START));
            v.send(timebank(head(v).bool(view(v, mover)).bool(false).bool(false)).frame(DOUBLE_OFFER));
        }
        if (isBot(mover)) later(BOT_STEP_MS, this::botRoll);
    }

    private void roundEnd() {
        phase = Phase.OVER;
        winner = mover;
        int loser = 1 - mover;
        variant = 0;
        if (pos.off[loser] == 0) {
            variant = 1; // gammon (nardy: mars)
            boolean back = pos.bar[loser] > 0;
            for (int p = 19; p <= 24 && !nardy; p++) back |= pos.own(loser, p) > 0;
            if (back && !nardy) variant = 2;
        }
        points = (variant + 1) * cube;
        sendRoundEnd();
    }

    private void sendRoundEnd() {
        phase = Phase.OVER;
        score[winner] += points;
        GameServerStub.log("game " + game.id() + ": " + roundText());
        for (GameServerStub.Conn v : viewers) {
            int white = side(v) == 1 ? 1 : 0;
            v.send(head(v).varLong(score[white]).varLong(score[1 - white])
                    .string(roundText()).bool(matchEnded()).varLong(variant).frame(ROUND_END));
        }
        if (game.mode().tour() != null) game.mode().tour().ended(game, winner == 0 ? game.white() : game.black());
        later(OUTCOME_DELAY_MS, this::sendOutcome);
    }

    // The match's outcome to its players, once the round's end has been seen: the result of a
    // match; in a tournament the player's place (out, or the winner) or the next round; at a cash
    // table the rematch offer.
    private void sendOutcome() {
        if (!matchEnded()) {
            for (GameServerStub.Conn v : viewers) if (side(v) >= 0) v.send(head(v).frame(DISPOSED));
            if (!isBot(0) || !isBot(1)) lobby.nextRound(game, score); // bot against bot: one game
            return;
        }
        for (GameServerStub.Conn v : viewers) {
            if (side(v) >= 0 && game.mode().tour() != null) {
                v.send(game.mode().tour().outcome(head(v), game, side(v) == winner).frame(OUTCOME));
            } else if (side(v) >= 0 && game.mode().match()) {
                v.send(head(v).bool(false).string(side(v) == winner ? "You won the match" : "You lost the match")
                        .bool(false).string(roundText()).frame(OUTCOME));
            } else if (side(v) >= 0) {
                v.send(head(v).bool(false).string("Rematch?").bool(true).varLong(game.mode().stake())
                        .varLong(REMATCH_SECONDS).frame(OUTCOME));
            }
        }
    }

    private boolean matchEnded() {
        Lobby.Mode m = game.mode();
        return !m.match() || m.tour() != null || score[winner] >= m.points();
    }

    private String roundText() {
        String name = winner == 0 ? game.white() : game.black();
        return name + " wins " + points + (points == 1 ? " point" : " points");
    }

    // ---- what clients are sent

    // The mover's own client gets its -114 from itself; everyone else gets it.
    private void push(GameServerStub.Conn mover, Rules.Edge e, boolean forward, Rules.Node after) {
        for (GameServerStub.Conn v : viewers) {
            if (v == mover) continue;
            boolean white = view(v, this.mover);
            Wire.Writer w = head(v).bool(white).bool(forward).varLong(e.path().length);
            for (int i = 0; i < e.path().length; i++) {
                w.varLong(Rules.wirePoint(nardy, white, e.path()[i])).bool(e.hits()[i]);
            }
            v.send(w.varLong(after.left1).varLong(after.left2).frame(MOVED));
        }
    }

    private Wire.Writer head(GameServerStub.Conn v) {
        return new Wire.Writer().varLong(game.id());
    }

    /** Whether the client sees the side as white: players see themselves as white. */
    private boolean view(GameServerStub.Conn v, int side) {
        return side(v) == 1 ? side == 1 : side == 0;
    }

    private static Wire.Writer timebank(Wire.Writer w) {
        return w.varLong(30).varLong(30).varLong(60).varLong(60);
    }

    // The board after the dice: the whole tree for the mover, a one-node tree where one is read.
    private void writeBoard(Wire.Writer w, boolean own, boolean treeRead) {
        Rules.Node at = tree.nodes.get(done.isEmpty() ? 0 : done.get(done.size() - 1));
        w.varLong(die1).varLong(die2);
        if (phase == Phase.NO_MOVES) {
            w.bool(true).varLong(0).varLong(0).bool(false);
            return;
        }
        w.bool(false);
        if (own) {
            tree.write(w, true);
            w.varLong(done.size());
            for (int n : done) w.varLong(n);
        } else {
            if (treeRead) w.varLong(1).varLong(at.left1).varLong(at.left2).varLong(0).varLong(0);
            w.varLong(0);
        }
    }

    /** Sends -121 to this connection, which from now on hears the game's pushes (in order). */
    synchronized void state(GameServerStub.Conn c) {
        boolean added = viewers.add(c);
        c.send(stateFrame(c));
        if (added && side(c) < 0) sendWatchers();
    }

    private byte[] stateFrame(GameServerStub.Conn c) {
        Lobby.Mode m = game.mode();
        int me = side(c);
        boolean mirror = me == 1;
        Wire.Writer w = head(c).bool(true).varLong(m.match() ? m.points() : 1).varLong(m.kind());
        Lobby.writeMode(w, m);
        w.bool(me >= 0);
        if (me >= 0) w.bool(true); // iAmWhite
        String white = mirror ? game.black() : game.white();
        String black = mirror ? game.white() : game.black();
        int whitePts = score[mirror ? 1 : 0];
        int blackPts = score[mirror ? 0 : 1];
        // name, tier, points, active (the app reads it as the side), lives, ready
        w.string(white).varLong(-1).varLong(whitePts).bool(true).varLong(0).bool(view(c, mover));
        w.string(black).varLong(-1).varLong(blackPts).bool(false).varLong(0).bool(!view(c, mover));
        for (int i = 0; i < 24; i++) {
            w.varLong(mirror ? -pos.board[nardy ? (i + 12) % 24 : 23 - i] : pos.board[i]);
        }
        int ws = mirror ? 1 : 0;
        w.varLong(pos.off[ws]).varLong(pos.off[1 - ws]).varLong(pos.bar[1 - ws]).varLong(pos.bar[ws]);
        doubling(w, c);
        if (phase == Phase.OVER) return w.varLong(3).string(roundText()).bool(matchEnded()).varLong(variant).frame(Lobby.PLAY);
        boolean t = view(c, mover);
        w.varLong(2).bool(t); // PLAYING, the turn flag
        if (phase == Phase.PRE_ROLL) w.bool(false).bool(false).bool(false); // no board, no double, not rolling
        else writeBoard(w.bool(true), me == mover, t);
        return timebank(w).frame(Lobby.PLAY);
    }

    /** The doubling state: the cube, whether doubling is played, its owner if any (as the client sees it). */
    private Wire.Writer doubling(Wire.Writer w, GameServerStub.Conn c) {
        w.varLong(cube);
        if (nardy) w.bool(false).string("No doubling in long nardy").string("");
        else w.bool(true);
        w.bool(owner >= 0);
        return owner >= 0 ? w.bool(view(c, owner)) : w;
    }

    /** One line: the position and whose turn it is. */
    synchronized String describe() {
        String what = phase == Phase.OVER ? "over: " + roundText()
                : colour(mover) + " " + phase + (phase == Phase.PRE_ROLL ? "" : " " + die1 + "-" + die2);
        return "game " + game.id() + " (" + (nardy ? "nardy" : "backgammon") + "): " + what + "; cube " + cube
                + (owner < 0 ? "" : " " + colour(owner)) + "; board " + pos + "; watchers " + watchers();
    }

    private static String colour(int side) {
        return side == 0 ? "white" : "black";
    }

    private void later(long ms, Runnable r) {
        timer.schedule(() -> {
            synchronized (this) {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    GameServerStub.log("game " + game.id() + ": " + e);
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }
}
