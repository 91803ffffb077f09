/*
 * Stands in for: the game server's tables. A fixed list of game modes per money category (0 play
 * money, 1 real money), one waiting seat per mode, and the games it runs: two bot-vs-bot games
 * from the start, then one per filled table (a second player, or the stand-in's bot after
 * botSeconds), and the tournaments' games (Tournaments, through startGame and announce; their
 * mode is the tournament's, GameKind 2). Each game plays one round (BoardGame); white, the first
 * seat, starts. Amounts are in hundredths. Field orders follow the app's GameListPacket (-125),
 * DetailPacket (-124), EventPacket (-64), ActionPacket (-122) and ChoicePacket/GameStateReader
 * (-121).
 */
package stubs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class Lobby {
    static final int LOBBY = -125;
    static final int JOIN = -124;
    static final int UNJOIN = -127;
    static final int UNJOIN_RESULT = -64;
    static final int GAME_STARTED = -122;
    static final int PLAY = -121;

    static final int JOIN_SECONDS = 30;
    static final String BOT = "StubBot";
    /** The stand-in's bot players: the table's bot first, then the names the tournaments' bots take too. */
    static final List<String> BOT_NAMES = List.of(BOT, "BotAnna", "BotBoris", "BotVera", "BotGleb");
    static final long ELO = 150000; // 1500.00

    /**
     * A table's kind: cash (stake, multiplier) or match (points, buy-in); or a tournament's games
     * (tour set, id the tournament's: a one-point match, GameKind TOURNAMENT on the wire).
     */
    record Mode(long id, int category, int gameType, boolean match, long stake, int multiplier, int points, long buyIn,
                Tournaments.Tour tour) {
        static Mode cash(long id, int category, int gameType, long stake, int multiplier) {
            return new Mode(id, category, gameType, false, stake, multiplier, 1, 0, null);
        }

        static Mode match(long id, int category, int gameType, int points, long buyIn) {
            return new Mode(id, category, gameType, true, 0, 0, points, buyIn, null);
        }

        static Mode tournament(Tournaments.Tour t) {
            return new Mode(t.id, t.kind.category(), t.kind.gameType(), true, 0, 0, 1, t.kind.buyIn(), t);
        }

        /** The app's GameKind ordinal: 0 cash, 1 match, 2 tournament. */
        int kind() {
            return tour != null ? 2 : match ? 1 : 0;
        }

        String label() {
            if (tour != null) return "tournament " + tour.kind.name();
            return (gameType == 0 ? "backgammon" : "nardy") + (match ? " match " + points + "pt" : " cash " + stake);
        }
    }

    /** A running game; white is the first seat. A null conn is a bot. */
    record Game(long id, Mode mode, String white, GameServerStub.Conn whiteConn, String black, GameServerStub.Conn blackConn) {
    }

    private static final class Seat {
        final GameServerStub.Conn conn;
        final long since = System.currentTimeMillis();
        ScheduledFuture<?> bot;
        ScheduledFuture<?> expiry;

        Seat(GameServerStub.Conn conn) {
            this.conn = conn;
        }

        void cancel() {
            if (bot != null) bot.cancel(false);
            if (expiry != null) expiry.cancel(false);
        }
    }

    // Cash items before match items in each category (the app's tutorial copies the first of each).
    static final List<Mode> MODES = List.of(
            Mode.cash(101, 0, 0, 10000, 10), Mode.cash(102, 0, 0, 50000, 10), Mode.cash(103, 0, 1, 10000, 10),
            Mode.match(104, 0, 0, 3, 100000), Mode.match(105, 0, 1, 3, 100000),
            Mode.cash(201, 1, 0, 100, 10), Mode.cash(202, 1, 0, 1000, 10), Mode.cash(203, 1, 1, 100, 10),
            Mode.match(204, 1, 0, 5, 500), Mode.match(205, 1, 1, 3, 500));

    private final Map<Long, Seat> seats = new LinkedHashMap<>(); // by mode id
    private final Map<Long, Game> games = new LinkedHashMap<>();
    private final Map<Long, BoardGame> boards = new java.util.concurrent.ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-tables");
        t.setDaemon(true);
        return t;
    });
    private long nextGameId = 1001;
    private volatile int botSeconds = 5;

    Lobby() {
        newGame(mode(201), "BotAnna", null, "BotBoris", null);   // 1001
        newGame(mode(205), "BotVera", null, "BotGleb", null);    // 1002
    }

    static Mode mode(long id) {
        for (Mode m : MODES) {
            if (m.id == id) return m;
        }
        return null;
    }

    synchronized void setBotSeconds(int seconds) {
        botSeconds = seconds;
    }

    /** The bot delay (0: no bot); the tournaments' bots wait as long. */
    int botSeconds() {
        return botSeconds;
    }

    void close() {
        timer.shutdownNow();
    }

    /** -125: the modes of one category with their seats, then every running game. */
    synchronized byte[] lobby(GameServerStub.Conn c, int category) {
        List<Mode> list = new ArrayList<>();
        for (Mode m : MODES) {
            if (m.category == category) list.add(m);
        }
        Wire.Writer w = new Wire.Writer().varLong(list.size());
        for (Mode m : list) {
            writeMode(w.varLong(m.kind()), m);
            Seat s = seats.get(m.id);
            w.varLong(s == null ? 0 : 1).bool(s != null && s.conn == c);
            if (s != null && s.conn == c) {
                long left = JOIN_SECONDS - (System.currentTimeMillis() - s.since) / 1000;
                w.varLong(JOIN_SECONDS).varLong(Math.max(0, left));
            }
        }
        w.varLong(games.size()).varLong(games.size()) // total, page size
                .varLong(games.size());
        for (Game g : games.values()) {
            Mode m = g.mode;
            w.varLong(g.id).varLong(m.kind()).varLong(m.category).varLong(m.gameType);
            if (m.tour != null) w.varLong(m.tour.id).string(m.tour.kind.name()).string(m.tour.kind.shortName());
            else w.varLong(m.match ? m.buyIn : m.stake);
            w.string(g.white).bool(true).varLong(ELO).bool(false)
                    .string(g.black).bool(true).varLong(ELO).bool(false);
        }
        return w.frame(LOBBY);
    }

    /** -124: takes a seat, answers, and starts the game when the table fills. */
    void join(GameServerStub.Conn c, long modeId) {
        Mode m = mode(modeId);
        Wire.Writer answer = new Wire.Writer().varLong(modeId);
        Game started = null;
        if (m == null || c.login == null || closed.contains(modeId)) {
            answer.bool(false).string(m == null ? "No such table" : c.login == null ? "Sign in first" : "This table is closed").bool(false);
        } else {
            synchronized (this) {
                leave(c);
                Seat other = seats.remove(modeId);
                if (other != null) {
                    other.cancel();
                    started = newGame(m, other.conn.login, other.conn, c.login, c);
                } else {
                    Seat s = new Seat(c);
                    seats.put(modeId, s);
                    if (botSeconds > 0) s.bot = timer.schedule(() -> botJoins(modeId, s), botSeconds, TimeUnit.SECONDS);
                    s.expiry = timer.schedule(() -> expire(modeId, s), JOIN_SECONDS, TimeUnit.SECONDS);
                }
            }
            answer.bool(true).varLong(JOIN_SECONDS);
        }
        c.send(answer.frame(JOIN));
        if (started != null) announce(started);
    }

    /** Tables that refuse joins (the server command close). */
    private final java.util.Set<Long> closed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    void close(long modeId) {
        closed.add(modeId);
    }

    /** -127: frees the seat; the answer is -64, retryable. */
    synchronized byte[] unjoin(GameServerStub.Conn c, long modeId) {
        leave(c);
        return new Wire.Writer().varLong(System.currentTimeMillis()).bool(true).string("You left the table").frame(UNJOIN_RESULT);
    }

    /** The connection closed: its seat goes, and it hears no more game pushes. */
    synchronized void dropped(GameServerStub.Conn c) {
        leave(c);
        boards.values().forEach(b -> b.dropped(c));
    }

    /** The running game, or null. */
    BoardGame board(long gameId) {
        return boards.get(gameId);
    }

    /** -121: the game's live state as the asking connection sees it (BoardGame.state sends it). */
    byte[] play(GameServerStub.Conn c, long gameId) {
        BoardGame b = boards.get(gameId);
        if (b == null) return new Wire.Writer().varLong(gameId).bool(false).string("No such game").frame(PLAY);
        b.state(c);
        return null;
    }

    /** One line: the waiting seats and the running games. */
    synchronized String summary() {
        StringBuilder b = new StringBuilder("bot " + botSeconds + "s; waiting:");
        if (seats.isEmpty()) b.append(" none");
        seats.forEach((id, s) -> b.append(' ').append(id).append('=').append(s.conn.login));
        b.append("; games:");
        for (Game g : games.values()) {
            b.append(' ').append(g.id).append(" (").append(g.mode.id).append(' ').append(g.mode.label())
                    .append(": ").append(g.white).append(" v ").append(g.black).append(')');
        }
        return b.toString();
    }

    /** The mode after its kind, as the app's ModeReader reads that kind. */
    static void writeMode(Wire.Writer w, Mode m) {
        if (m.tour != null) { // readTournament: no category; the last two are the app's timeLeft (shown as the score) and isFinished
            w.varLong(m.id).varLong(m.gameType).string(m.tour.kind.name()).string(m.tour.kind.shortName())
                    .varLong(m.points).bool(false);
            return;
        }
        w.varLong(m.id).varLong(m.category).varLong(m.gameType);
        if (m.match) {
            w.varLong(m.points).varLong(m.buyIn);
        } else {
            w.varLong(m.stake).varLong(m.multiplier).bool(true).bool(false).bool(false); // rated, private, timed
        }
    }

    private Game newGame(Mode m, String white, GameServerStub.Conn whiteConn, String black, GameServerStub.Conn blackConn) {
        Game g = new Game(nextGameId++, m, white, whiteConn, black, blackConn);
        games.put(g.id, g);
        boards.put(g.id, new BoardGame(g, timer, this));
        GameServerStub.log("game " + g.id + " started at " + m.id + ": " + white + " v " + black);
        return g;
    }

    /**
     * Starts a game between the given players (a null conn is a bot; bot against bot plays
     * itself), as a filled table does, without a word to anyone: the caller announces it.
     */
    synchronized Game startGame(Mode m, String white, GameServerStub.Conn whiteConn, String black, GameServerStub.Conn blackConn) {
        return newGame(m, white, whiteConn, black, blackConn);
    }

    /** Both players of a cash game said yes: the same table starts again. */
    synchronized void rematch(Game g) {
        announce(newGame(g.mode(), g.white(), g.whiteConn(), g.black(), g.blackConn()));
    }

    /** A match's round ended short of its length: its next round is a new game with the score kept. */
    synchronized void nextRound(Game g, int[] score) {
        Game next = newGame(g.mode(), g.white(), g.whiteConn(), g.black(), g.blackConn());
        System.arraycopy(score, 0, boards.get(next.id).score, 0, 2);
        announce(next);
    }

    // Each human's connection hears the new game id (-122); the app then asks for it with -121.
    static void announce(Game g) {
        byte[] push = new Wire.Writer().varLong(g.id).frame(GAME_STARTED);
        if (g.whiteConn != null) g.whiteConn.send(push);
        if (g.blackConn != null && g.blackConn != g.whiteConn) g.blackConn.send(push);
    }

    private void botJoins(long modeId, Seat s) {
        Game g;
        synchronized (this) {
            if (seats.get(modeId) != s) return;
            seats.remove(modeId);
            s.cancel();
            g = newGame(mode(modeId), s.conn.login, s.conn, BOT, null);
        }
        announce(g);
    }

    private synchronized void expire(long modeId, Seat s) {
        if (seats.remove(modeId, s)) {
            s.cancel();
            GameServerStub.log("seat at " + modeId + " expired");
        }
    }

    private void leave(GameServerStub.Conn c) {
        for (Iterator<Seat> it = seats.values().iterator(); it.hasNext(); ) {
            Seat s = it.next();
            if (s.conn == c) {
                s.cancel();
                it.remove();
            }
        }
    }
}
