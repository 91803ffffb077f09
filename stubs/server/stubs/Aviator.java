/*
 * Stands in for: the game server's crash-bet part (the app's "aviator"): one shared game for every
 * connection that joins it, played in rounds by a timer. A round is PRE_ROUND (the countdown,
 * default 5 s, the command aviator countdown), ROUND (the flight: the multiplier grows as the app's
 * MultiplierTracker with ExponentialCurve(2) computes it, floor(2^((now - flightStart) / 10 s) * 100),
 * until the round's crash point) and POST_ROUND (3 s), then the next round's PRE_ROUND. The crash
 * point is random (a seeded Random, 1.00x to 20.00x, the low values likelier: P(>= x) ~ 0.99 / x)
 * unless the command aviator crash fixed it. The rounds start with the first join and stop (idle)
 * after a round that ends with nobody joined; the next join starts a new round. The stand-in starts
 * with SEED_ROUNDS rounds already played by the bots (simulated at construction the same way), so
 * the history and the stats are never empty. 2 or 3 bots (Lobby's bot names) bet in each round, at
 * random moments of the countdown, and most of them cash out at a random point (a hidden target).
 * Stakes and payouts are the account's real-money balance (Accounts, hundredths): a bet takes the
 * stake, a cash-out adds the payout, a cancel gives the stake back; the app's 45 metadata request
 * then reports the new balance. Bets left in at the crash are lost (FAILED). The last KEEP finished
 * rounds are kept for the history and the stats.
 *
 * Wire (the app's connection.PacketReader/PacketWriter: svarints, bool = 1 byte, string = svarint
 * length + UTF-8). Client -> server (classes in the app's src/main/java):
 *   -84 time (ServerTimeRequest, EMPTY body; with a body -84 is BoardGame's concede)
 *        -> -84 (SimpleTimePacket): v server time ms
 *   -83 join (OutAviatorJoinCommand, EMPTY body; with a body -83 is BoardGame's confirm)
 *        -> -83 (ChoicePacket): b true, Config, RoundState
 *           Config (ConfigReaderKt, ParentViewBuilder): v auto-stop min (AUTO_STOP_MIN), v auto-stop
 *             max (AUTO_STOP_MAX), v stake min (STAKE_MIN), v stake max (STAKE_MAX), hundredths
 *           RoundState (RoundStateReaderKt): v phase (0 PRE_ROUND, 1 ROUND, 2 POST_ROUND), v round id,
 *             v flight start (server ms), v n, n x Bet, and in POST_ROUND v crash x100
 *        The connection then hears the round pushes (below) until it leaves or disconnects; the
 *        pushes of its first JOIN_GRACE_MS are held back and sent then, in order (the app builds its
 *        game a looper turn after the answer and drops the link on a round packet before that).
 *   -73 history (CheckersHandler: v count, v fromRoundId, 0 = the newest)
 *        -> -73 (EntryArrayPacket): v n, n x (v crash x100, v round id, v the asking account's
 *           stakes in that round, v its payouts in that round), newest first, only rounds older
 *           than fromRoundId when it is not 0; at most count (and 200) entries
 *   -78 place (PlaceBet: v seat, v stake hundredths, v autoStop x100 or -1)
 *        -> -78 (ExtendedPacket): b true, Bet (own)  (and -56 Bet to the other joined connections)
 *           | b false, v seat, b true (a notice), s text, b cashier prompt: "Not enough money" with
 *             the prompt (the stake is over the real-money balance); without it "Sign in to bet",
 *             "There is no seat <n>", "Bets are taken before the round starts", "Seat <n> already
 *             has a bet", "The stake is from $0.10 to $100.00", "Auto cash-out is from x1.05 to
 *             x1000.00"
 *   -77 register (RegisterBet: v seat, v autoStop): changes the auto cash-out of the account's bet
 *        on that seat in PRE_ROUND -> -77 (OptionalKeyPacket): v seat, b true, v autoStop
 *        | v seat, b false (no such bet, not PRE_ROUND, autoStop out of the range)
 *   -76 cancel (CancelBet: v seat) in PRE_ROUND: the stake back -> -76 (FlaggedDataPacket): v seat,
 *        b true (and -57 v betId to the other joined connections) | v seat, b false
 *   -75 collect (CollectBet: v seat) in the flight: pays stake * multiplier / 100 (the multiplier
 *        at that moment, below the crash point) -> -75 (OptionalRecordPacket): b true, v time (server
 *        ms), Bet PAID_OUT (the same id; and -55 to the other joined connections)
 *        | b false, v seat (no active bet there, not in the flight, too late)
 *   -74 leave (OutAviatorLeaveCommand, empty) -> -74 (EmptyPacket) empty
 *   -72 stats (OutAviatorStatsCommand: v tab (0 TOP_BOOMS, 1 TOP_PAYOUTS, 2 MY_STATS, 3 GAME_RULES),
 *        v 1, v 0, v width, v height)
 *        -> -72 (NamedPacket): v tab, the viewport (v 1, b false, v width, v height as asked),
 *           s title, s "", v lifetime seconds (STATS_SECONDS; rules 0), v 1, one XML page as bytes
 *           (Portal's markup): the top crash points, the top payouts of all players (bots too), the
 *           account's rounds, bets, stakes and winnings, the rules
 * Server -> client pushes, to every joined connection:
 *   -82 (TimeRangePacket) v round id, v flight start ms: a new round's countdown
 *   -81 (LongValuePacket) v flight start ms: the flight starts
 *   -80 (TimestampPacket) v crash x100: the crash
 *   -56 (RecordPacket) Bet: another player's (or a bot's) new bet
 *   -57 (CountPacket) v betId: another player's cancelled bet
 *   -55 (RecordTimePacket) v time (server ms), Bet PAID_OUT: a cash-out, the server's auto cash-outs
 *        included (to the owner too: its own bet, own = true)
 * Bet (BetReaderKt): v id, s owner, v stake, v state (0 ACTIVE, 1 PAID_OUT, 2 FAILED),
 *   PAID_OUT: v payout, v createdAt; b own; own: v seat (1..2), v autoStop (x100 or -1).
 *   The app's readers disagree on the PAID_OUT pair (the tutorial's sample, BetHolder, RoundHistory
 *   and BaseAviatorFragment read them differently); written as the app is to be made to agree:
 *   payout = the amount paid out (hundredths, what the balance grows by), createdAt = the
 *   multiplier x100 at which it was paid.
 *   "own" is the viewer's: true (with seat and autoStop) on the bets of the viewing connection's
 *   account, false on everyone else's.
 */
package stubs;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Aviator {
    // Client -> server.
    static final int TIME = -84;      // = BoardGame.CONCEDE; the aviator's has an empty body
    static final int JOIN = -83;      // = BoardGame.CONFIRM; the aviator's has an empty body
    static final int HISTORY = -73;
    static final int PLACE = -78;
    static final int REGISTER = -77;
    static final int CANCEL = -76;
    static final int COLLECT = -75;
    static final int LEAVE = -74;
    static final int STATS = -72;
    // Server -> client pushes (the answers reuse the request's id).
    static final int PRE_ROUND_PUSH = -82;
    static final int FLIGHT_PUSH = -81;
    static final int CRASH_PUSH = -80;
    static final int BET_ADDED = -56;
    static final int BET_REMOVED = -57;
    static final int BET_PAID = -55;

    // RoundPhase ordinals.
    static final int PRE_ROUND = 0;
    static final int ROUND = 1;
    static final int POST_ROUND = 2;
    // BetState ordinals.
    static final int ACTIVE = 0;
    static final int PAID_OUT = 1;
    static final int FAILED = 2;

    /*
     * Config. The app builds its steppers from these (ValueSteps: the auto-stop series starts at the
     * min in steps of 5 up to 150, the stake series at the min in steps of 5 up to 50), so the mins
     * are chosen to land on those points: 105 (x1.05) and 10 ($0.10). The app's Deadline refuses an
     * auto-stop below 100.
     */
    static final long AUTO_STOP_MIN = 105;
    static final long AUTO_STOP_MAX = 100_000;
    static final long STAKE_MIN = 10;
    static final long STAKE_MAX = 10_000;
    static final int SEATS = 2;

    static final long DEFAULT_COUNTDOWN_MS = 5000;
    static final long POST_ROUND_MS = 3000;
    static final long TICK_MS = 20;
    static final long JOIN_GRACE_MS = 300;
    static final long MAX_CRASH = 2000;
    static final int KEEP = 200;
    static final int SEED_ROUNDS = 10;
    static final int TOP = 10;
    static final int STATS_SECONDS = 15;

    static final String NOT_ENOUGH_MONEY = "Not enough money";
    static final String NOT_SIGNED_IN = "Sign in to bet";
    static final String NOT_NOW = "Bets are taken before the round starts";

    private static final long[] BOT_STAKES = {100, 200, 500, 1000, 2500, 5000};
    private static final Pattern CRASH = Pattern.compile("x?(\\d{1,4})(?:\\.(\\d{1,2}))?");

    /** One bet: a player's (owner the login, seat 1..2) or a bot's (seat 0, autoStop its hidden target). */
    static final class Bet {
        final int id;
        final String owner;
        final boolean bot;
        final int seat;
        final long stake;
        long autoStop; // x100, or -1: none
        int state = ACTIVE;
        long payout;   // PAID_OUT: the amount paid (hundredths)
        long paidAt;   // PAID_OUT: the multiplier x100 it was paid at

        Bet(int id, String owner, boolean bot, int seat, long stake, long autoStop) {
            this.id = id;
            this.owner = owner;
            this.bot = bot;
            this.seat = seat;
            this.stake = stake;
            this.autoStop = autoStop;
        }

        boolean ownedBy(String login) {
            return !bot && login != null && login.equals(owner);
        }

        String describe() {
            StringBuilder b = new StringBuilder(owner);
            if (!bot) b.append(" seat ").append(seat);
            b.append(" $").append(Portal.money(stake)).append(' ').append(stateName(state));
            if (state == PAID_OUT) b.append(" $").append(Portal.money(payout)).append(" at ").append(x(paidAt));
            else if (!bot && autoStop > 0) b.append(" auto ").append(x(autoStop));
            return b.toString();
        }
    }

    /** One finished round. */
    record Round(long id, long crash, long flightStart, List<Bet> bets) {
        long stakes(String login) {
            return bets.stream().filter(b -> b.ownedBy(login)).mapToLong(b -> b.stake).sum();
        }

        long payouts(String login) {
            return bets.stream().filter(b -> b.ownedBy(login) && b.state == PAID_OUT).mapToLong(b -> b.payout).sum();
        }
    }

    /** A joined connection; pending holds its pushes during the grace after its join (null after). */
    private static final class Joined {
        final GameServerStub.Conn conn;
        List<byte[]> pending = new ArrayList<>();

        Joined(GameServerStub.Conn conn) {
            this.conn = conn;
        }
    }

    private final Accounts accounts;
    private final Random random = new Random(20261215L);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-aviator");
        t.setDaemon(true);
        return t;
    });
    private final Map<GameServerStub.Conn, Joined> joined = new LinkedHashMap<>();
    private final Deque<Round> rounds = new ArrayDeque<>(); // newest first
    private final List<Bet> bets = new ArrayList<>();       // this round's, in the order placed
    private boolean running;
    private int phase = POST_ROUND;
    private long roundId;
    private long flightStart;
    private long crash;
    private long crashAt;
    private long countdownMs = DEFAULT_COUNTDOWN_MS;
    private long fixedCrash = -1;
    private int nextBetId = 1;
    private ScheduledFuture<?> tick;

    Aviator(Accounts accounts) {
        this.accounts = accounts;
        long now = System.currentTimeMillis();
        for (int i = 0; i < SEED_ROUNDS; i++) {
            seedRound(now - (SEED_ROUNDS - i) * 20_000L);
        }
    }

    void close() {
        timer.shutdownNow();
    }

    /** -84 with an empty body: the server's time. */
    byte[] time() {
        return new Wire.Writer().varLong(System.currentTimeMillis()).frame(TIME);
    }

    /** -83 with an empty body: the config and the round; the connection then hears the pushes. */
    synchronized byte[] join(GameServerStub.Conn conn) {
        if (!running) {
            startRound();
        }
        Wire.Writer w = new Wire.Writer().bool(true)
                .varLong(AUTO_STOP_MIN).varLong(AUTO_STOP_MAX).varLong(STAKE_MIN).varLong(STAKE_MAX)
                .varLong(phase).varLong(roundId).varLong(flightStart).varLong(bets.size());
        for (Bet b : bets) {
            writeBet(w, b, conn.login);
        }
        if (phase == POST_ROUND) {
            w.varLong(crash);
        }
        Joined j = joined.get(conn);
        if (j == null) {
            conn.send(w.frame(JOIN));
            Joined fresh = new Joined(conn);
            joined.put(conn, fresh);
            timer.schedule(() -> flush(fresh), JOIN_GRACE_MS, TimeUnit.MILLISECONDS);
        } else {
            deliver(j, w.frame(JOIN)); // joined again: after what it was sent already
        }
        GameServerStub.log("aviator: " + who(conn) + " joins (" + phaseName(phase) + " of round " + roundId
                + ", " + bets.size() + " bets; " + joined.size() + " joined)");
        return null;
    }

    /** -74: stops the pushes; answered empty. */
    synchronized byte[] leave(GameServerStub.Conn conn) {
        boolean was = joined.remove(conn) != null;
        GameServerStub.log("aviator: " + who(conn) + (was ? " leaves" : " leaves (was not joined)") + "; " + joined.size() + " joined");
        return new Wire.Writer().frame(LEAVE);
    }

    /** A closed connection stops hearing the game (its bets stay in the round). */
    synchronized void dropped(GameServerStub.Conn conn) {
        if (joined.remove(conn) != null) {
            GameServerStub.log("aviator: " + who(conn) + " dropped; " + joined.size() + " joined");
        }
    }

    /** -73: the kept rounds, newest first, with the asking account's sums. */
    byte[] history(GameServerStub.Conn conn, Wire.Frame frame) {
        Wire.Reader r = new Wire.Reader(frame.body);
        long count = frame.body.length == 0 ? 50 : r.varLong();
        long from = frame.body.length == 0 ? 0 : r.varLong();
        int n = (int) Math.max(0, Math.min(count, KEEP));
        List<Round> list = new ArrayList<>();
        synchronized (this) {
            for (Round round : rounds) {
                if (list.size() >= n) break;
                if (from <= 0 || round.id < from) list.add(round);
            }
        }
        Wire.Writer w = new Wire.Writer().varLong(list.size());
        for (Round round : list) {
            w.varLong(round.crash).varLong(round.id).varLong(round.stakes(conn.login)).varLong(round.payouts(conn.login));
        }
        GameServerStub.log("aviator: history " + count + " from " + (from <= 0 ? "the newest" : "before round " + from)
                + " -> " + list.size() + " rounds" + (list.isEmpty() ? "" : " (" + list.get(0).id + ".." + list.get(list.size() - 1).id + ")"));
        return w.frame(HISTORY);
    }

    /** -78: a bet on a seat for this round, paid from the real-money balance. */
    synchronized byte[] place(GameServerStub.Conn conn, Wire.Reader r) {
        int seat = (int) r.varLong();
        long stake = r.varLong();
        long autoStop = r.varLong();
        String login = conn.login;
        String refusal = login == null ? NOT_SIGNED_IN
                : seat < 1 || seat > SEATS ? "There is no seat " + seat
                : phase != PRE_ROUND || !running ? NOT_NOW
                : own(login, seat) != null ? "Seat " + seat + " already has a bet"
                : stake < STAKE_MIN || stake > STAKE_MAX ? "The stake is from $" + Portal.money(STAKE_MIN) + " to $" + Portal.money(STAKE_MAX)
                : !validAutoStop(autoStop) ? "Auto cash-out is from " + x(AUTO_STOP_MIN) + " to " + x(AUTO_STOP_MAX)
                : null;
        boolean prompt = false;
        if (refusal == null && !accounts.pay(login, false, stake)) {
            refusal = NOT_ENOUGH_MONEY;
            prompt = true;
        }
        if (refusal != null) {
            GameServerStub.log("aviator: bet refused " + who(conn) + " seat " + seat + " $" + Portal.money(stake) + ": " + refusal);
            reply(conn, new Wire.Writer().bool(false).varLong(wireSeat(seat)).bool(true).string(refusal).bool(prompt).frame(PLACE));
            return null;
        }
        Bet bet = new Bet(nextBetId++, login, false, seat, stake, autoStop);
        bets.add(bet);
        GameServerStub.log("aviator: bet #" + bet.id + " " + bet.describe() + " in round " + roundId
                + "; balance $" + Portal.money(accounts.realMoney(login)));
        Wire.Writer w = new Wire.Writer().bool(true);
        writeBet(w, bet, login);
        reply(conn, w.frame(PLACE));
        pushAdded(bet, conn);
        return null;
    }

    /** -77: a new auto cash-out for the account's bet on the seat, before the flight. */
    synchronized byte[] register(GameServerStub.Conn conn, Wire.Reader r) {
        int seat = (int) r.varLong();
        long autoStop = r.varLong();
        Bet bet = phase == PRE_ROUND && running ? own(conn.login, seat) : null;
        Wire.Writer w = new Wire.Writer().varLong(wireSeat(seat));
        if (bet == null || !validAutoStop(autoStop)) {
            GameServerStub.log("aviator: auto cash-out " + (autoStop < 0 ? "off" : x(autoStop)) + " refused " + who(conn) + " seat " + seat);
            w.bool(false);
        } else {
            bet.autoStop = autoStop;
            GameServerStub.log("aviator: bet #" + bet.id + " auto cash-out " + (autoStop < 0 ? "off" : x(autoStop)));
            w.bool(true).varLong(autoStop);
        }
        reply(conn, w.frame(REGISTER));
        return null;
    }

    /** -76: takes the account's bet on the seat back, before the flight; the stake is refunded. */
    synchronized byte[] cancel(GameServerStub.Conn conn, Wire.Reader r) {
        int seat = (int) r.varLong();
        Bet bet = phase == PRE_ROUND && running ? own(conn.login, seat) : null;
        if (bet == null) {
            GameServerStub.log("aviator: cancel refused " + who(conn) + " seat " + seat);
            reply(conn, new Wire.Writer().varLong(wireSeat(seat)).bool(false).frame(CANCEL));
            return null;
        }
        bets.remove(bet);
        long balance = accounts.credit(bet.owner, false, bet.stake);
        GameServerStub.log("aviator: bet #" + bet.id + " cancelled, $" + Portal.money(bet.stake) + " back; balance $" + Portal.money(balance));
        reply(conn, new Wire.Writer().varLong(seat).bool(true).frame(CANCEL));
        byte[] removed = new Wire.Writer().varLong(bet.id).frame(BET_REMOVED);
        for (Joined j : joined.values()) {
            if (j.conn != conn) deliver(j, removed);
        }
        return null;
    }

    /** -75: cashes the account's bet on the seat out at the present multiplier, during the flight. */
    synchronized byte[] collect(GameServerStub.Conn conn, Wire.Reader r) {
        int seat = (int) r.varLong();
        long now = System.currentTimeMillis();
        if (phase == ROUND) {
            advance(now); // the auto cash-outs and the crash due by now come first
        }
        Bet bet = phase == ROUND ? own(conn.login, seat) : null;
        if (bet == null) {
            GameServerStub.log("aviator: cash-out refused " + who(conn) + " seat " + seat + " (" + phaseName(phase)
                    + (phase == POST_ROUND ? " at " + x(crash) : "") + ")");
            reply(conn, new Wire.Writer().bool(false).varLong(wireSeat(seat)).frame(COLLECT));
            return null;
        }
        long m = Math.max(100, multiplier(now - flightStart)); // below the crash point: advance did not crash
        pay(bet, m, now, conn);
        Wire.Writer w = new Wire.Writer().bool(true).varLong(now);
        writeBet(w, bet, conn.login);
        reply(conn, w.frame(COLLECT));
        return null;
    }

    /** -72: a stats or rules page. */
    byte[] stats(GameServerStub.Conn conn, Wire.Reader r) {
        int tab = (int) r.varLong();
        r.varLong(); // 1
        r.varLong(); // 0
        int width = (int) r.varLong();
        int height = (int) r.varLong();
        Portal.Xml page;
        synchronized (this) {
            switch (tab) {
                case 0: page = topBooms(); break;
                case 1: page = topPayouts(); break;
                case 2: page = myStats(conn.login); break;
                case 3: page = rules(); break;
                default:
                    GameServerStub.log("aviator: stats tab " + tab + " unknown, not answered");
                    return null;
            }
        }
        String xml = page.end();
        GameServerStub.log("aviator: stats tab " + tab + " (" + page.title + ", " + width + "x" + height + ") for " + who(conn));
        return Portal.viewportAndPage(new Wire.Writer().varLong(tab), width, height, page.title, tab == 3 ? 0 : STATS_SECONDS, xml)
                .frame(STATS);
    }

    /**
     * The server command aviator: no more words prints one line (phase, round, the last crash
     * points, who is joined, this round's bets); crash x.xx fixes the next round's crash point;
     * countdown s sets PRE_ROUND's length (from the next round).
     */
    synchronized String command(String[] w) {
        if (w.length == 1) {
            return summary();
        }
        if (w.length == 3 && w[1].equals("crash")) {
            Matcher m = CRASH.matcher(w[2]);
            long value = m.matches() ? Long.parseLong(m.group(1)) * 100
                    + (m.group(2) == null ? 0 : Long.parseLong((m.group(2) + "0").substring(0, 2))) : -1;
            if (value < 100 || value > AUTO_STOP_MAX) {
                throw new IllegalArgumentException("usage: aviator crash <x.xx from 1.00 to 1000.00>");
            }
            fixedCrash = value;
            return "aviator: the next round crashes at " + x(value);
        }
        if (w.length == 3 && w[1].equals("countdown") && w[2].matches("\\d{1,4}") && Integer.parseInt(w[2]) >= 1) {
            countdownMs = Long.parseLong(w[2]) * 1000;
            return "aviator: the countdown is " + w[2] + " s from the next round";
        }
        throw new IllegalArgumentException("usage: aviator | aviator crash <x.xx> | aviator countdown <seconds>");
    }

    // ---- the rounds ----

    private void startRound() {
        running = true;
        roundId++;
        phase = PRE_ROUND;
        bets.clear();
        long now = System.currentTimeMillis();
        flightStart = now + countdownMs;
        crash = fixedCrash >= 100 ? fixedCrash : randomCrash();
        fixedCrash = -1;
        crashAt = flightStart + timeToReach(crash);
        push(new Wire.Writer().varLong(roundId).varLong(flightStart).frame(PRE_ROUND_PUSH));
        long id = roundId;
        List<String> names = new ArrayList<>(Lobby.BOT_NAMES);
        int n = 2 + random.nextInt(2);
        long earliest = Math.min(300, countdownMs / 4);
        long latest = Math.max(earliest + 1, countdownMs - 300);
        for (int i = 0; i < n; i++) {
            String name = names.remove(random.nextInt(names.size()));
            long stake = BOT_STAKES[random.nextInt(BOT_STAKES.length)];
            long target = botTarget();
            long delay = earliest + (long) (random.nextDouble() * (latest - earliest));
            timer.schedule(() -> botBet(id, name, stake, target), delay, TimeUnit.MILLISECONDS);
        }
        timer.schedule(() -> startFlight(id), countdownMs, TimeUnit.MILLISECONDS);
        GameServerStub.log("aviator: round " + roundId + " countdown " + countdownMs / 1000.0 + " s (" + joined.size() + " joined)");
    }

    private synchronized void botBet(long id, String name, long stake, long target) {
        if (roundId != id || phase != PRE_ROUND) return;
        Bet bet = new Bet(nextBetId++, name, true, 0, stake, target);
        bets.add(bet);
        pushAdded(bet, null);
    }

    private synchronized void startFlight(long id) {
        if (roundId != id || phase != PRE_ROUND) return;
        phase = ROUND;
        push(new Wire.Writer().varLong(flightStart).frame(FLIGHT_PUSH));
        GameServerStub.log("aviator: round " + roundId + " flies (" + bets.size() + " bets)");
        tick = timer.scheduleAtFixedRate(this::tick, 0, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void tick() {
        if (phase == ROUND) advance(System.currentTimeMillis());
    }

    // Pays the auto cash-outs the curve has reached by now (lowest first), then crashes when due.
    private void advance(long now) {
        List<Bet> due = new ArrayList<>();
        for (Bet b : bets) {
            if (b.state == ACTIVE && b.autoStop >= 100 && b.autoStop < crash && flightStart + timeToReach(b.autoStop) <= now) {
                due.add(b);
            }
        }
        due.sort(Comparator.comparingLong(b -> b.autoStop));
        for (Bet b : due) {
            pay(b, b.autoStop, now, null);
        }
        if (now >= crashAt) {
            crash();
        }
    }

    // PAID_OUT at the multiplier m: the payout to the owner's balance, -55 to the joined (but except).
    private void pay(Bet bet, long m, long now, GameServerStub.Conn except) {
        bet.state = PAID_OUT;
        bet.paidAt = m;
        bet.payout = bet.stake * m / 100;
        if (!bet.bot) {
            long balance = accounts.credit(bet.owner, false, bet.payout);
            GameServerStub.log("aviator: cash-out #" + bet.id + " " + bet.describe() + (except == null ? " (auto)" : "")
                    + "; balance $" + Portal.money(balance));
        }
        for (Joined j : joined.values()) {
            if (j.conn == except) continue;
            Wire.Writer w = new Wire.Writer().varLong(now);
            writeBet(w, bet, j.conn.login);
            deliver(j, w.frame(BET_PAID));
        }
    }

    private void crash() {
        if (tick != null) {
            tick.cancel(false);
            tick = null;
        }
        phase = POST_ROUND;
        for (Bet b : bets) {
            if (b.state == ACTIVE) b.state = FAILED;
        }
        push(new Wire.Writer().varLong(crash).frame(CRASH_PUSH));
        keep(new Round(roundId, crash, flightStart, List.copyOf(bets)));
        StringBuilder line = new StringBuilder("aviator: round " + roundId + " crashed at " + x(crash) + "; bets:");
        for (Bet b : bets) line.append(b.bot ? " " : " [").append(b.describe()).append(b.bot ? "" : "]").append(',');
        if (bets.isEmpty()) line.append(" none");
        else line.setLength(line.length() - 1);
        GameServerStub.log(line.toString());
        long id = roundId;
        timer.schedule(() -> next(id), POST_ROUND_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void next(long id) {
        if (roundId != id || phase != POST_ROUND) return;
        if (joined.isEmpty()) {
            running = false;
            GameServerStub.log("aviator: nobody joined, the rounds wait for the next join");
        } else {
            startRound();
        }
    }

    // A round played by the bots alone, at once (the stand-in's past).
    private void seedRound(long start) {
        roundId++;
        crash = randomCrash();
        flightStart = start;
        List<Bet> list = new ArrayList<>();
        List<String> names = new ArrayList<>(Lobby.BOT_NAMES);
        int n = 2 + random.nextInt(2);
        for (int i = 0; i < n; i++) {
            Bet b = new Bet(nextBetId++, names.remove(random.nextInt(names.size())), true, 0,
                    BOT_STAKES[random.nextInt(BOT_STAKES.length)], botTarget());
            if (b.autoStop >= 100 && b.autoStop < crash) {
                b.state = PAID_OUT;
                b.paidAt = b.autoStop;
                b.payout = b.stake * b.autoStop / 100;
            } else {
                b.state = FAILED;
            }
            list.add(b);
        }
        keep(new Round(roundId, crash, flightStart, List.copyOf(list)));
    }

    private void keep(Round round) {
        rounds.addFirst(round);
        while (rounds.size() > KEEP) rounds.removeLast();
    }

    // 1.00x .. MAX_CRASH, P(crash >= x) ~ 0.99 / x (1.00x about 2 in 100).
    private long randomCrash() {
        double u = random.nextDouble();
        return Math.max(100, Math.min(MAX_CRASH, (long) Math.floor(99.0 / (1 - u))));
    }

    // A bot's hidden cash-out point: none (rides to the crash) one time in four, else 1.10x .. ~6.7x.
    private long botTarget() {
        if (random.nextInt(4) == 0) return -1;
        return Math.max(110, (long) (100 / (1 - 0.85 * random.nextDouble())));
    }

    /** The app's curve (MultiplierTracker with ExponentialCurve(2)): x100, 0 before the start. */
    static long multiplier(long elapsedMs) {
        if (elapsedMs < 0) return 0;
        return (long) Math.floor(Math.pow(2.0, (elapsedMs / 1000.0) / 10) * 100);
    }

    /** The first ms after the flight start at which the curve shows at least m (x100). */
    static long timeToReach(long m) {
        if (m <= 100) return 0;
        long t = (long) Math.ceil(10_000 * Math.log(m / 100.0) / Math.log(2));
        while (t > 0 && multiplier(t - 1) >= m) t--;
        while (multiplier(t) < m) t++;
        return t;
    }

    // ---- helpers ----

    private Bet own(String login, int seat) {
        for (Bet b : bets) {
            if (b.ownedBy(login) && b.seat == seat && b.state == ACTIVE) return b;
        }
        return null;
    }

    private static boolean validAutoStop(long autoStop) {
        return autoStop == -1 || (autoStop >= AUTO_STOP_MIN && autoStop <= AUTO_STOP_MAX);
    }

    // The app reads a refusal's seat into its Seat, which throws outside 1..8.
    private static int wireSeat(int seat) {
        return seat >= 1 && seat <= 8 ? seat : 1;
    }

    private void writeBet(Wire.Writer w, Bet b, String viewer) {
        w.varLong(b.id).string(b.owner).varLong(b.stake).varLong(b.state);
        if (b.state == PAID_OUT) {
            w.varLong(b.payout).varLong(b.paidAt); // payout = the amount paid, createdAt = the multiplier x100
        }
        boolean own = b.ownedBy(viewer);
        w.bool(own);
        if (own) {
            w.varLong(b.seat).varLong(b.autoStop);
        }
    }

    // -56 with the bet as each joined connection sees it, to all but except.
    private void pushAdded(Bet bet, GameServerStub.Conn except) {
        for (Joined j : joined.values()) {
            if (j.conn == except) continue;
            Wire.Writer w = new Wire.Writer();
            writeBet(w, bet, j.conn.login);
            deliver(j, w.frame(BET_ADDED));
        }
    }

    private void push(byte[] frame) {
        for (Joined j : joined.values()) deliver(j, frame);
    }

    // An answer: through the connection's join grace when it is joined, so it keeps its place among the pushes.
    private void reply(GameServerStub.Conn conn, byte[] frame) {
        Joined j = joined.get(conn);
        if (j != null) deliver(j, frame);
        else conn.send(frame);
    }

    private void deliver(Joined j, byte[] frame) {
        if (j.pending != null) j.pending.add(frame);
        else j.conn.send(frame);
    }

    private synchronized void flush(Joined j) {
        List<byte[]> pending = j.pending;
        j.pending = null;
        if (pending != null && joined.get(j.conn) == j) {
            for (byte[] frame : pending) j.conn.send(frame);
        }
    }

    private String summary() {
        StringBuilder b = new StringBuilder("aviator: ");
        if (!running) {
            b.append("idle after round ").append(roundId);
        } else {
            b.append(phaseName(phase)).append(" round ").append(roundId);
            long now = System.currentTimeMillis();
            if (phase == PRE_ROUND) b.append(String.format(Locale.US, " (flight in %.1f s)", (flightStart - now) / 1000.0));
            if (phase == ROUND) b.append(" at ").append(x(Math.max(100, multiplier(now - flightStart))));
            if (phase == POST_ROUND) b.append(" crashed at ").append(x(crash));
        }
        b.append("; countdown ").append(countdownMs / 1000.0).append(" s");
        if (fixedCrash >= 100) b.append("; next crash ").append(x(fixedCrash));
        b.append("; last crashes:");
        int shown = 0;
        for (Round r : rounds) {
            if (shown++ == 10) break;
            b.append(' ').append(x(r.crash));
        }
        b.append("; joined:");
        if (joined.isEmpty()) b.append(" none");
        for (Joined j : joined.values()) b.append(' ').append(who(j.conn));
        b.append("; bets:");
        if (bets.isEmpty()) b.append(" none");
        for (int i = 0; i < bets.size(); i++) b.append(i == 0 ? " " : ", ").append(bets.get(i).describe());
        return b.toString();
    }

    // ---- pages ----

    private Portal.Xml topBooms() {
        Portal.Xml x = new Portal.Xml().open("vbox", "title", "Top booms", "scroll", "auto", "padding", "16");
        List<Round> list = new ArrayList<>(rounds);
        list.sort(Comparator.comparingLong(Round::crash).reversed().thenComparing(Comparator.comparingLong(Round::id).reversed()));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(TOP, list.size()); i++) {
            Round r = list.get(i);
            text.append(i == 0 ? "" : "\\n").append(i + 1).append(". ").append(x(r.crash)).append(" (round ").append(r.id).append(')');
        }
        x.leaf("text", "text", "The highest crash points of the last " + list.size() + " rounds", "width", "*")
                .leaf("strut", "height", "8")
                .leaf("text", "text", text.length() == 0 ? "No rounds yet" : text.toString(), "width", "*");
        return x;
    }

    private Portal.Xml topPayouts() {
        Portal.Xml x = new Portal.Xml().open("vbox", "title", "Top payouts", "scroll", "auto", "padding", "16");
        List<Object[]> paid = new ArrayList<>(); // bet, round id
        for (Round r : rounds) {
            for (Bet b : r.bets) {
                if (b.state == PAID_OUT) paid.add(new Object[]{b, r.id});
            }
        }
        paid.sort(Comparator.comparingLong((Object[] p) -> ((Bet) p[0]).payout).reversed());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(TOP, paid.size()); i++) {
            Bet b = (Bet) paid.get(i)[0];
            text.append(i == 0 ? "" : "\\n").append(i + 1).append(". ").append(Portal.markup(b.owner)).append(": $")
                    .append(Portal.money(b.payout)).append(" at ").append(x(b.paidAt)).append(" ($")
                    .append(Portal.money(b.stake)).append(" bet, round ").append(paid.get(i)[1]).append(')');
        }
        x.leaf("text", "text", "The biggest cash-outs of the last " + rounds.size() + " rounds", "width", "*")
                .leaf("strut", "height", "8")
                .leaf("text", "text", text.length() == 0 ? "No cash-outs yet" : text.toString(), "width", "*");
        return x;
    }

    private Portal.Xml myStats(String login) {
        Portal.Xml x = new Portal.Xml().open("vbox", "title", "My stats", "scroll", "auto", "padding", "16");
        if (login == null) {
            return x.leaf("text", "text", "Sign in to see your stats", "width", "*");
        }
        int played = 0;
        int count = 0;
        int won = 0;
        long staked = 0;
        long paid = 0;
        long best = 0;
        for (Round r : rounds) {
            boolean in = false;
            for (Bet b : r.bets) {
                if (!b.ownedBy(login)) continue;
                in = true;
                count++;
                staked += b.stake;
                if (b.state == PAID_OUT) {
                    won++;
                    paid += b.payout;
                    best = Math.max(best, b.paidAt);
                }
            }
            if (in) played++;
        }
        long net = paid - staked;
        String text = "Rounds played: " + played + " of the last " + rounds.size()
                + "\\nBets: " + count + ", cashed out: " + won
                + "\\nTotal staked: $" + Portal.money(staked)
                + "\\nTotal won: $" + Portal.money(paid)
                + "\\nNet: " + (net < 0 ? "-$" + Portal.money(-net) : "$" + Portal.money(net))
                + (best > 0 ? "\\nBest cash-out: " + x(best) : "")
                + "\\nReal-money balance: $" + Portal.money(accounts.realMoney(login));
        return x.leaf("text", "text", "[b]" + Portal.markup(login) + "[/b]", "fontSize", "18")
                .leaf("strut", "height", "8")
                .leaf("text", "text", text, "width", "*");
    }

    private Portal.Xml rules() {
        String text = "Place a bet of $" + Portal.money(STAKE_MIN) + " to $" + Portal.money(STAKE_MAX)
                + " on one or both of your two seats before the round starts; it is taken from your real-money balance."
                + "\\nWhen the plane takes off the multiplier grows from x1.00. Cash out before the plane flies away"
                + " to win your bet times the multiplier."
                + "\\nThe plane flies away at a random point; bets still in then are lost."
                + "\\nAuto cash-out (" + x(AUTO_STOP_MIN) + " to " + x(AUTO_STOP_MAX) + ") cashes the bet out for you"
                + " when the multiplier reaches it."
                + "\\nYou can cancel a bet until the round starts; the stake comes back.";
        return new Portal.Xml().open("vbox", "title", "Game rules", "scroll", "auto", "padding", "16")
                .leaf("text", "text", text, "width", "*");
    }

    private static String x(long hundredths) {
        return String.format(Locale.US, "x%d.%02d", hundredths / 100, hundredths % 100);
    }

    private static String who(GameServerStub.Conn conn) {
        return conn.login == null ? "a guest" : conn.login;
    }

    private static String phaseName(int phase) {
        return phase == PRE_ROUND ? "PRE_ROUND" : phase == ROUND ? "ROUND" : "POST_ROUND";
    }

    private static String stateName(int state) {
        return state == ACTIVE ? "ACTIVE" : state == PAID_OUT ? "PAID_OUT" : "FAILED";
    }
}
