/*
 * Stands in for: the game server's tournaments. Knockout Sit & Go tournaments, a few per money
 * category (KINDS: 2 or 4 places, backgammon or long nardy), each with a buy-in taken from the
 * account's balance in its category (Accounts; a ticket whose text starts with the tournament's
 * name is used instead) and one prize, all the places' buy-ins, added to the winner's balance. A
 * tournament starts when its places are taken; once a player has registered, the stand-in's bots
 * (Lobby's bot names) take the empty places after Lobby's bot delay (the command bot; bot 0: they
 * never do). Starting opens a fresh copy of it for registration (the next id, from 501) and plays
 * the first round through Lobby (players paired in registration order, the first of a pair white;
 * one round a game, BoardGame; bot against bot plays itself; -122 to each human player, as a
 * filled table). Each game's winner goes on and its loser is out; when a round's games are over
 * the winners' round starts (NEXT_ROUND_MS later, past the -111 outcome), and after the final the
 * tournament is finished: 1st the final's winner, 2nd its loser, 3rd-4th the semi-finals' losers.
 * Field orders follow the app's TournamentListRequest and ItemListPacket (TournamentItemReader),
 * TourLobbyCommand (NpRequestIo.writeRequest) and ListPacket (TournamentReader,
 * TournamentDataReader, registered compressed: the body is raw DEFLATE), TournamentRegisterRequest
 * and MappingPacket (NotificationParser):
 *   -63 list(category)        -> -63 the category's tournaments: id, full name, short name, game
 *                                type, "Day HH:MM" (opened, or started; the app splits it at the
 *                                last space), state text, registered (the asking account), ticket
 *                                (it has one for it, or entered with one), registered count, active
 *                                (false once finished); active: started, then the players still in
 *                                (started) or the places
 *   -61 lobby(link "app/bg/tournament?id=N", 1, 0, width, height) -> -61 raw-deflated: the link,
 *                                true, the refresh link (the same), full and short name, state
 *                                text, game type, start time and server time (ms; 0: not started),
 *                                the registration (registered: with a ticket, can unregister
 *                                (before the start), in a game, its id; else can register (signed
 *                                in, open, not full), a ticket), the viewport (1, false, width,
 *                                height as asked), refresh seconds (5; finished 0, the app's 5 min),
 *                                the start tab, the tabs (id, icon, 1, portal XML as Portal.Xml
 *                                writes it): info, players (the registered; once started the
 *                                standings and the games), results (once finished); an unknown id:
 *                                the link and false (the app closes the screen)
 *   -62 register(tourId, register) -> -62 time, dismissible (= register: the app swaps its buttons
 *                                on a notice, re-enables the pressed one on an alert), then a notice
 *                                (true, text: registered / left, the buy-in taken / given back) or an
 *                                alert (false, important, the reason: sign in first, no such
 *                                tournament, already registered, started, over, full, the balance
 *                                short (important), not registered, started: cannot leave); the
 *                                start a registration fills comes after the answer
 * A tournament game's mode (-121, and the lobby's live games, -125) is GameKind 2 (Lobby.writeMode).
 */
package stubs;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Tournaments {
    static final int LIST = -63;
    static final int LOBBY = -61;
    static final int REGISTER = -62;

    static final String URL = "app/bg/tournament?id="; // the app's TournamentBase.tournamentUrl
    static final int REFRESH_SECONDS = 5;
    /** A round's winners wait this long for the next round (their outcome, -111, comes first). */
    static final long NEXT_ROUND_MS = BoardGame.OUTCOME_DELAY_MS + 2000;
    private static final Pattern ID = Pattern.compile("[?&]id=(\\d{1,18})");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("EEE HH:mm", Locale.US);

    enum State { REGISTERING, RUNNING, FINISHED }

    /** What a tournament is: money category (0 play, 1 real), game (0 backgammon, 1 nardy), places (2 or 4), buy-in (hundredths). */
    record Kind(int category, int gameType, int places, long buyIn, String name, String shortName) {
        boolean playMoney() {
            return category == 0;
        }

        long prize() {
            return places * buyIn;
        }

        int rounds() {
            return Integer.numberOfTrailingZeros(places);
        }

        String money(long hundredths) {
            return playMoney() ? Portal.money(hundredths) + " play money" : "$" + Portal.money(hundredths);
        }
    }

    // Opened at ids 301-303 (play money) and 401-404 (real money); the High Roller's buy-in is over
    // the starting real-money balance (1,500.00), so it needs a deposit first.
    static final List<Kind> KINDS = List.of(
            new Kind(0, 0, 2, 10000, "Backgammon Sit & Go 100", "S&G 100"),
            new Kind(0, 0, 4, 25000, "Backgammon Knockout 250", "Knockout 250"),
            new Kind(0, 1, 2, 5000, "Nardy Sit & Go 50", "Nardy 50"),
            new Kind(1, 0, 2, 500, "Backgammon Sit & Go $5", "S&G $5"),
            new Kind(1, 0, 4, 1000, "Backgammon Knockout $10", "Knockout $10"),
            new Kind(1, 1, 2, 200, "Nardy Sit & Go $2", "Nardy $2"),
            new Kind(1, 0, 2, 200000, "High Roller $2,000", "High Roller"));
    private static final long[] IDS = {301, 302, 303, 401, 402, 403, 404};

    /** One tournament; what changes in it is guarded by the Tournaments. */
    final class Tour {
        final long id;
        final Kind kind;
        final Lobby.Mode mode;
        final long opened = System.currentTimeMillis();
        long started;
        State state = State.REGISTERING;
        final List<String> players = new ArrayList<>();                      // in registration order, bots too
        final Map<String, GameServerStub.Conn> humans = new HashMap<>();     // the connection each registered on
        final Map<String, String> tickets = new HashMap<>();                 // the ticket each entered with
        final List<Match> matches = new ArrayList<>();                       // every game, round by round
        final Map<String, Integer> places = new HashMap<>();                 // the players out, and the winner
        ScheduledFuture<?> bots;

        Tour(long id, Kind kind) {
            this.id = id;
            this.kind = kind;
            this.mode = Lobby.Mode.tournament(this);
        }

        /** Its game is over (BoardGame, at the round's end): the winner goes on, the loser is out. */
        void ended(Lobby.Game g, String winner) {
            Tournaments.this.ended(this, g, winner);
        }

        /** The -111 outcome for a player of one of its games (BoardGame, after the round's end). */
        Wire.Writer outcome(Wire.Writer w, Lobby.Game g, boolean won) {
            return Tournaments.this.outcome(this, w, g, won);
        }
    }

    /** One game of a tournament: its round (0 the first), its players and, once over, the winner. */
    static final class Match {
        final int round;
        final String white;
        final String black;
        long gameId; // 0 until the game runs
        String winner;

        Match(int round, String white, String black) {
            this.round = round;
            this.white = white;
            this.black = black;
        }

        boolean has(String player) {
            return white.equals(player) || black.equals(player);
        }
    }

    private final Accounts accounts;
    private final Lobby lobby;
    private final Function<String, GameServerStub.Conn> liveConn;
    private final Map<Long, Tour> tours = new LinkedHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-tournaments");
        t.setDaemon(true);
        return t;
    });
    private long nextId = 501;

    /** liveConn: a signed-in connection of the login, or null (the -122 of a start goes there). */
    Tournaments(Accounts accounts, Lobby lobby, Function<String, GameServerStub.Conn> liveConn) {
        this.accounts = accounts;
        this.lobby = lobby;
        this.liveConn = liveConn;
        for (int i = 0; i < KINDS.size(); i++) {
            tours.put(IDS[i], new Tour(IDS[i], KINDS.get(i)));
        }
    }

    void close() {
        timer.shutdownNow();
    }

    /** -63: the category's tournaments as the asking account sees them. */
    synchronized byte[] list(GameServerStub.Conn c, int category) {
        List<Tour> list = tours.values().stream().filter(t -> t.kind.category == category).toList();
        Wire.Writer w = new Wire.Writer().varLong(list.size());
        for (Tour t : list) {
            boolean ticket = t.tickets.containsKey(c.login) || ticketFor(c.login, t) != null;
            w.varLong(t.id).string(t.kind.name).string(t.kind.shortName).varLong(t.kind.gameType)
                    .string(dayTime(t)).string(stateText(t))
                    .bool(t.players.contains(c.login)).bool(ticket)
                    .varLong(t.players.size()).bool(t.state != State.FINISHED);
            if (t.state == State.REGISTERING) w.bool(false).varLong(t.kind.places);
            else if (t.state == State.RUNNING) w.bool(true).varLong(t.players.size() - t.places.size());
        }
        GameServerStub.log("tournaments (" + (category == 0 ? "play money" : "real money") + "): " + list.size());
        return w.frame(LIST);
    }

    /** -61: one tournament's screen (raw-deflated), or the link and false for an unknown one. */
    byte[] lobby(GameServerStub.Conn c, Wire.Reader r) {
        String link = r.string();
        r.varLong(); // 1
        r.varLong(); // 0
        int width = (int) r.varLong();
        int height = (int) r.varLong();
        Matcher m = ID.matcher(link);
        long id = m.find() ? Long.parseLong(m.group(1)) : 0;
        Wire.Writer w = new Wire.Writer().string(URL + id);
        String what;
        synchronized (this) {
            Tour t = tours.get(id);
            if (t == null) {
                w.bool(false);
                what = "none";
            } else {
                writeScreen(w.bool(true), t, c.login, width, height);
                what = stateText(t) + ", " + t.players.size() + "/" + t.kind.places;
            }
        }
        GameServerStub.log("tournament " + link + " (" + width + "x" + height + ") -> " + what);
        return GameServerStub.rawFrame(LOBBY, Wire.deflate(w.body()));
    }

    /** -62: registers or leaves; answers (sent here) before the start a registration fills. */
    byte[] register(GameServerStub.Conn c, Wire.Reader r) {
        long id = r.varLong();
        boolean register = r.bool();
        String login = c.login;
        String done = null;
        String refusal = null;
        boolean important = false;
        Tour full = null;
        synchronized (this) {
            Tour t = tours.get(id);
            String name = t == null ? "" : t.kind.name;
            if (login == null) {
                refusal = "Sign in first";
            } else if (t == null) {
                refusal = "No such tournament";
            } else if (register) {
                if (t.players.contains(login)) refusal = "You are already registered for " + name;
                else if (t.state == State.RUNNING) refusal = name + " has started";
                else if (t.state == State.FINISHED) refusal = name + " is over";
                else if (t.players.size() >= t.kind.places) refusal = name + " is full";
                else {
                    boolean pm = t.kind.playMoney();
                    String ticket = ticketFor(login, t);
                    if (ticket != null && accounts.removeTicket(login, pm, ticket)) {
                        t.tickets.put(login, ticket);
                        done = "You are registered for " + name + " with your ticket";
                    } else if (accounts.pay(login, pm, t.kind.buyIn)) {
                        done = "You are registered for " + name + "; the buy-in, " + t.kind.money(t.kind.buyIn)
                                + ", was taken from your balance";
                    } else {
                        important = true;
                        refusal = "Your balance, " + t.kind.money(pm ? accounts.playMoney(login) : accounts.realMoney(login))
                                + ", is short of the " + t.kind.money(t.kind.buyIn) + " buy-in for " + name;
                    }
                    if (done != null) {
                        t.players.add(login);
                        t.humans.put(login, c);
                        int seconds = lobby.botSeconds();
                        if (t.players.size() == t.kind.places) full = t;
                        else if (t.bots == null && seconds > 0) t.bots = timer.schedule(() -> fill(t), seconds, TimeUnit.SECONDS);
                    }
                }
            } else {
                if (!t.players.contains(login)) refusal = "You are not registered for " + name;
                else if (t.state != State.REGISTERING) refusal = name + " has started: you cannot leave it now";
                else {
                    boolean pm = t.kind.playMoney();
                    t.players.remove(login);
                    t.humans.remove(login);
                    String ticket = t.tickets.remove(login);
                    if (ticket != null) {
                        accounts.addTicket(login, pm, ticket);
                        done = "You left " + name + "; your ticket is back";
                    } else {
                        accounts.credit(login, pm, t.kind.buyIn);
                        done = "You left " + name + "; the buy-in, " + t.kind.money(t.kind.buyIn) + ", is back on your balance";
                    }
                    if (t.humans.isEmpty() && t.bots != null) {
                        t.bots.cancel(false);
                        t.bots = null;
                    }
                }
            }
        }
        GameServerStub.log("tournament " + id + (register ? " register " : " unregister ") + login + ": "
                + (refusal == null ? done : "refused, " + refusal));
        Wire.Writer w = new Wire.Writer().varLong(System.currentTimeMillis()).bool(register);
        c.send((refusal == null ? w.bool(true).string(done) : w.bool(false).bool(important).string(refusal)).frame(REGISTER));
        if (full != null) start(full);
        return null;
    }

    /** One line per tournament: id, name, state, players (and its games and places once started). */
    synchronized String summary() {
        StringBuilder b = new StringBuilder();
        for (Tour t : tours.values()) {
            if (b.length() > 0) b.append('\n');
            b.append(t.id).append(' ').append(t.kind.name).append(" (").append(t.kind.places).append(" places, ")
                    .append(t.kind.money(t.kind.buyIn)).append("): ").append(t.state.name().toLowerCase(Locale.ROOT))
                    .append("; players ").append(t.players.isEmpty() ? "none" : String.join(", ", t.players));
            for (Match m : t.matches) {
                b.append("; ").append(m.gameId == 0 ? "next" : "game " + m.gameId).append(' ').append(m.white).append(" v ")
                        .append(m.black).append(m.winner == null ? "" : " (" + m.winner + " won)");
            }
            if (!t.places.isEmpty()) {
                b.append("; places");
                new TreeMap<>(byPlace(t)).forEach((place, who) -> b.append(' ').append(place).append(' ').append(String.join("/", who)));
            }
        }
        return b.toString();
    }

    // ---- the tournament's course

    // The bot delay after the first registration: the bots take the empty places.
    private void fill(Tour t) {
        synchronized (this) {
            t.bots = null;
            if (t.state != State.REGISTERING || t.humans.isEmpty()) return;
            for (String bot : Lobby.BOT_NAMES) {
                if (t.players.size() < t.kind.places && !t.players.contains(bot)) t.players.add(bot);
            }
            GameServerStub.log("tournament " + t.id + ": bots fill it: " + String.join(", ", t.players));
            if (t.players.size() < t.kind.places) return;
        }
        start(t);
    }

    // The places are taken: a fresh copy opens, and the first round's games start.
    private void start(Tour t) {
        List<Match> first;
        synchronized (this) {
            if (t.state != State.REGISTERING) return;
            t.state = State.RUNNING;
            t.started = System.currentTimeMillis();
            if (t.bots != null) t.bots.cancel(false);
            t.bots = null;
            long id = nextId++;
            tours.put(id, new Tour(id, t.kind));
            first = pair(t, 0, t.players);
            GameServerStub.log("tournament " + t.id + " started: " + String.join(", ", t.players) + "; " + id + " opens");
        }
        play(t, first);
    }

    // The round's games, the players paired in order (guarded).
    private List<Match> pair(Tour t, int round, List<String> players) {
        List<Match> list = new ArrayList<>();
        for (int i = 0; i + 1 < players.size(); i += 2) {
            Match m = new Match(round, players.get(i), players.get(i + 1));
            list.add(m);
            t.matches.add(m);
        }
        return list;
    }

    // Starts the games through the Lobby; each human player hears its id (-122).
    private void play(Tour t, List<Match> games) {
        for (Match m : games) {
            Lobby.Game g = lobby.startGame(t.mode, m.white, conn(t, m.white), m.black, conn(t, m.black));
            synchronized (this) {
                m.gameId = g.id();
            }
            Lobby.announce(g);
        }
    }

    // A human player's connection (signed in now, else the one it registered on); a bot's: null.
    private GameServerStub.Conn conn(Tour t, String player) {
        GameServerStub.Conn registered;
        synchronized (this) {
            registered = t.humans.get(player);
        }
        if (registered == null) return null;
        GameServerStub.Conn live = liveConn.apply(player);
        return live != null ? live : registered;
    }

    private synchronized void ended(Tour t, Lobby.Game g, String winner) {
        Match m = match(t, g.id());
        if (m == null || m.winner != null) return;
        m.winner = winner;
        String loser = m.white.equals(winner) ? m.black : m.white;
        t.places.put(loser, lostPlace(t, m.round));
        GameServerStub.log("tournament " + t.id + ": " + winner + " beat " + loser + " (game " + g.id() + ")");
        List<String> winners = new ArrayList<>();
        for (Match x : t.matches) {
            if (x.round != m.round) continue;
            if (x.winner == null) return; // the round goes on
            winners.add(x.winner);
        }
        if (m.round == t.kind.rounds() - 1) {
            t.places.put(winner, 1);
            t.state = State.FINISHED;
            if (t.humans.containsKey(winner)) accounts.credit(winner, t.kind.playMoney(), t.kind.prize());
            GameServerStub.log("tournament " + t.id + " finished: " + winner + " wins " + t.kind.money(t.kind.prize()));
            return;
        }
        List<Match> next = pair(t, m.round + 1, winners);
        timer.schedule(() -> play(t, next), NEXT_ROUND_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized Wire.Writer outcome(Tour t, Wire.Writer w, Lobby.Game g, boolean won) {
        Match m = match(t, g.id());
        int round = m == null ? 0 : m.round;
        String name = t.kind.name;
        if (!won) return w.bool(true).string("You are out of " + name).varLong(lostPlace(t, round)).string("No prize");
        if (round == t.kind.rounds() - 1) return w.bool(true).string("You won " + name).varLong(1).string("Prize: " + t.kind.money(t.kind.prize()));
        return w.bool(false).string("You won").bool(false) // not eliminated, the title, no rematch
                .string("You go on to the " + roundName(t, round + 1) + " of " + name + "; it starts when this round's games are over");
    }

    private static Match match(Tour t, long gameId) {
        for (Match m : t.matches) {
            if (m.gameId == gameId) return m;
        }
        return null;
    }

    // A loser's place: out in the final 2nd, in the semi-finals 3rd (3rd-4th).
    private static int lostPlace(Tour t, int round) {
        return (t.kind.places >> (round + 1)) + 1;
    }

    private static String roundName(Tour t, int round) {
        int left = t.kind.rounds() - 1 - round;
        return left == 0 ? "final" : left == 1 ? "semi-final" : "round " + (round + 1);
    }

    // The account's first ticket for the tournament (its text starts with the name), or null.
    private String ticketFor(String login, Tour t) {
        for (String ticket : accounts.tickets(login, t.kind.playMoney())) {
            if (ticket.regionMatches(true, 0, t.kind.name, 0, t.kind.name.length())) return ticket;
        }
        return null;
    }

    private static String dayTime(Tour t) {
        return DAY_TIME.format(Instant.ofEpochMilli(t.started > 0 ? t.started : t.opened).atZone(ZoneId.systemDefault()));
    }

    private static String stateText(Tour t) {
        return switch (t.state) {
            case REGISTERING -> "Registration";
            case RUNNING -> "Running";
            case FINISHED -> "Finished";
        };
    }

    // ---- the screen (-61)

    private void writeScreen(Wire.Writer w, Tour t, String login, int width, int height) {
        w.string(URL + t.id).string(t.kind.name).string(t.kind.shortName).string(stateText(t)).varLong(t.kind.gameType)
                .varLong(t.started).varLong(System.currentTimeMillis());
        if (login != null && t.players.contains(login)) {
            Match live = liveMatch(t, login);
            w.bool(true).bool(t.tickets.containsKey(login)).bool(t.state == State.REGISTERING).bool(live != null);
            if (live != null) w.varLong(live.gameId);
        } else {
            boolean can = login != null && t.state == State.REGISTERING && t.players.size() < t.kind.places;
            w.bool(false).bool(can);
            if (can) w.bool(ticketFor(login, t) != null);
        }
        w.varLong(1).bool(false).varLong(width).varLong(height) // the viewport, as asked
                .varLong(t.state == State.FINISHED ? 0 : REFRESH_SECONDS);
        Map<String, String> tabs = new LinkedHashMap<>();
        tabs.put("info", info(t));
        tabs.put("players", players(t));
        if (t.state == State.FINISHED) tabs.put("results", results(t));
        w.string(t.state == State.REGISTERING ? "info" : t.state == State.RUNNING ? "players" : "results");
        w.varLong(tabs.size());
        tabs.forEach((id, xml) -> w.string(id).string(ICONS.get(id)).varLong(1).string(xml));
    }

    private static final Map<String, String> ICONS = Map.of("info", "info", "players", "people", "results", "emoji_events");

    // The player's game that runs now, or null.
    private static Match liveMatch(Tour t, String player) {
        for (Match m : t.matches) {
            if (m.winner == null && m.gameId != 0 && m.has(player)) return m;
        }
        return null;
    }

    private String info(Tour t) {
        Kind k = t.kind;
        int seconds = lobby.botSeconds();
        String lines = "Game: " + (k.gameType == 0 ? "backgammon" : "long nardy") + ", one round a game\\n"
                + "Players: " + k.places + ", a knockout" + (k.places > 2 ? " (semi-finals, then the final)" : "") + "\\n"
                + "Buy-in: " + k.money(k.buyIn) + (k.playMoney() ? "" : " from your real-money balance") + ", or a ticket for it\\n"
                + "Prize: " + k.money(k.prize()) + " to the winner\\n"
                + "Start: when all " + k.places + " places are taken"
                + (seconds > 0 ? "; bots take the empty places " + seconds + " s after a player registers" : "") + "\\n"
                + (t.state == State.REGISTERING ? "Registered: " + t.players.size() + " of " + k.places : "Started: " + dayTime(t));
        return new Portal.Xml().open("vbox", "title", "Info", "scroll", "auto", "padding", "16")
                .leaf("text", "text", "[b]" + Portal.markup(k.name) + "[/b]", "fontSize", "18", "width", "*")
                .leaf("strut", "height", "8")
                .leaf("text", "text", Portal.markup(lines), "width", "*")
                .end();
    }

    private String players(Tour t) {
        StringBuilder lines = new StringBuilder();
        String title;
        if (t.state == State.REGISTERING) {
            title = "Registered: " + t.players.size() + " of " + t.kind.places;
            for (int i = 0; i < t.players.size(); i++) lines.append(i + 1).append(". ").append(t.players.get(i)).append("\\n");
            if (t.players.isEmpty()) lines.append("No one has registered yet");
        } else {
            title = "Standings";
            for (String p : t.players) {
                long wins = t.matches.stream().filter(m -> p.equals(m.winner)).count();
                Match live = liveMatch(t, p);
                Integer place = t.places.get(p);
                String status = place != null ? (place == 1 ? "the winner" : "out, place " + placeLabel(t, place))
                        : live != null ? "playing the " + roundName(t, live.round) + " (game " + live.gameId + ")"
                        : "through to the " + roundName(t, (int) wins);
                lines.append(p).append(": ").append(wins).append(wins == 1 ? " win, " : " wins, ").append(status).append("\\n");
            }
            lines.append("\\n[b]Games[/b]");
            for (Match m : t.matches) {
                lines.append("\\n").append(capital(roundName(t, m.round))).append(": ").append(m.white).append(" v ").append(m.black)
                        .append(m.gameId == 0 ? ", soon" : ", game " + m.gameId)
                        .append(m.winner == null ? (m.gameId == 0 ? "" : ", playing") : ", " + m.winner + " won");
            }
        }
        return new Portal.Xml().open("vbox", "title", "Players", "scroll", "auto", "padding", "16")
                .leaf("text", "text", "[b]" + title + "[/b]", "fontSize", "18", "width", "*")
                .leaf("strut", "height", "8")
                .leaf("text", "text", Portal.markup(trim(lines)), "width", "*")
                .end();
    }

    private String results(Tour t) {
        StringBuilder lines = new StringBuilder();
        new TreeMap<>(byPlace(t)).forEach((place, who) -> {
            lines.append(placeLabel(t, place)).append(". ").append(String.join(", ", who));
            if (place == 1) lines.append(" (").append(t.kind.money(t.kind.prize())).append(")");
            lines.append("\\n");
        });
        return new Portal.Xml().open("vbox", "title", "Results", "scroll", "auto", "padding", "16")
                .leaf("text", "text", "[b]Results[/b]", "fontSize", "18", "width", "*")
                .leaf("strut", "height", "8")
                .leaf("text", "text", Portal.markup(trim(lines)), "width", "*")
                .end();
    }

    private static Map<Integer, List<String>> byPlace(Tour t) {
        Map<Integer, List<String>> places = new HashMap<>();
        for (String p : t.players) {
            Integer place = t.places.get(p);
            if (place != null) places.computeIfAbsent(place, x -> new ArrayList<>()).add(p);
        }
        return places;
    }

    // 3 in a 4-player knockout is shared by the semi-finals' two losers: "3-4".
    private static String placeLabel(Tour t, int place) {
        int shared = place == 1 ? 1 : place - 1;
        return shared > 1 ? place + "-" + (place + shared - 1) : String.valueOf(place);
    }

    // Without the last line break.
    private static String trim(StringBuilder lines) {
        int n = lines.length();
        return n >= 2 && lines.substring(n - 2).equals("\\n") ? lines.substring(0, n - 2) : lines.toString();
    }

    private static String capital(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
