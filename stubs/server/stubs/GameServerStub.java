/*
 * Stands in for: the game server the app signs in to (host and port from the app's res/raw/config).
 * Plain Java on loopback, one thread per connection. It speaks the app's frames and ids (the ids
 * the app's code leaves open are the ones in app/packet3/PacketIds.java):
 *   3  ping                  -> 3  pong (body: bool true)
 *   (unasked) 6 disconnect(reason) before it closes a link: 1 kicked (the account signed in on
 *                                another connection), 4 maintenance
 *   4  login(login, password) -> 4  login result: true, username, post-login state
 *                                    | false, message, keepPassword
 *   45 account metadata       -> 45 rating, locked, elo, xp (times), level; the app shows "rating"
 *                                as the play-money balance and "elo" as the real-money balance, so
 *                                these are the account's balances (Accounts, hundredths)
 *   50 chat history           -> -96 the (raw-deflated) message list, newest first (Chat)
 *   64 option tabs            -> 64 one tab with the SOUND_BG and VIBRO_BG switches
 *   65 set option(id, index)  -> 65 id, index, no label
 * and keeps real tables (Lobby: the modes, seats and games):
 *   -125 lobby(category)      -> -125 the category's modes with their seats, then the live games
 *   -124 join(modeId)         -> -124 modeId, running, 30 s | not running, message, fatal;
 *                                then, when the table fills, -122 gameId to each human player
 *   -127 unjoin(modeId)       -> -64 time, retryable, "You left the table"
 *   -121 play(gameId)         -> -121 gameId, ok, the game's live state | error; the connection
 *                                then hears the game's pushes
 * and keeps real tournaments (Tournaments: knockout Sit & Go's, 2 or 4 places, bought in from the
 * account's balances, played through Lobby's games; bots fill the places after the bot delay):
 *   -63 tournaments(category) -> -63 the category's tournaments (name, start, state, registered,
 *                                counts)
 *   -61 tournament(link, viewport) -> -61 (raw-deflated) its screen: names, state, the account's
 *                                registration (its live game's id once started), info / players /
 *                                results tabs in portal XML | the link and false (no such)
 *   -62 register(tourId, register) -> -62 a notice (registered / left) | an alert with the reason;
 *                                when the places are taken the first round starts: -122 gameId to
 *                                each human player, whose -121 answer has the tournament mode
 *                                (GameKind 2, the tournament's id)
 * and plays the games (BoardGame, Rules: backgammon and long nardy, one round each; a match in
 * games until one side has its points):
 *   -81 roll(gameId)          -> -119 the dice and the move tree (to the others: the dice)
 *   -82 move(gameId, from, to) -> -114 to the others (to < from: an undo, -114 backwards);
 *                                a move not in the tree is logged and ignored
 *   -83 confirm(gameId, node) -> -118, -98 turn end; then -104, -120 the next turn's start, or
 *                                -112 the round's end
 *   -86 double(gameId)        -> the bot takes (-117 the cube doubled and its, -104, -120 the
 *                                roll again) unless it trails by over a tenth of the pips (-112)
 *   -85 double answer(gameId, redouble, resend) -> take the bot's double: -117, then the bot rolls
 *   -89 / -90 rematch yes / no(gameId) -> -109 / -108 to all; the bot says yes; both yes: -95,
 *                                -122 the new game at the same table; a no: -107 the reason
 *   -88 emoji(gameId, tag)     -> -110 to everyone at the game; a bot player answers with the same
 *   -99 concede terms(gameId) -> -99 gameId, true, the text; -84 concede(gameId) -> -100 the side
 *                                that conceded and its name, -112 the round's end (the cube's points)
 *   the bot's turns: -104, -120, -119, -114 per checker, -118, -98, about a second apart
 * and keeps one lobby chat for every signed-in connection and the bots (Chat):
 *   53 send(text)             -> -101 the message to every signed-in connection, the sender's too
 *                                | -101 the refusal to the sender (empty, over 200 characters,
 *                                banned); an account's first message brings a bot's "Hi <name>!"
 *   -43 profile(name)         -> -43 name, short and long rating (x100) with champion flags
 *   51 block(name, block)     -> nothing; the account's block list, sent in its post-login state
 *   52 report(timestamp)      -> nothing; logged and counted per message
 * and hands registration and password recovery to Registration (real checks on the accounts):
 *   55 check nickname, 56 check password, 60 register (adds the account), 28 recover password
 * and the portal's pages and images to Portal (XML pages; the cashier adds to the real-money balance):
 *   99 page(url, referrer, viewport) -> 99 headers, then a page (url, viewport, title, lifetime,
 *                                XML) or an error page shown as a dialog
 *   100 image(!isIcon, id)    -> 100 false, id, max age, a one-colour PNG
 * and the HTML slot's two requests to Slot (the slot lobby page; tokens, refused to a blocked account):
 *   -67 page(1, 0, viewport)  -> -67 viewport, then a page as in 99 (title, "", lifetime, XML)
 *   -90 token (empty body; with a body it is the rematch no above) -> -90 token, app URL,
 *                                30 (minutes), valid
 * and plays the crash-bet mini-game (Aviator: one shared game in rounds, bets from the account's
 * real-money balance, 2-3 bots a round; see Aviator.java for every field):
 *   -84 time (empty body; with a body it is the concede above) -> -84 server time ms
 *   -83 join (empty body; with a body it is the confirm above) -> -83 ok, config, the round (phase,
 *                                id, flight start, its bets, the crash in POST_ROUND); then the
 *                                pushes: -82 countdown (round id, flight start), -81 flight start,
 *                                -80 crash x100, -56 another's bet, -57 another's cancel, -55 a
 *                                cash-out (auto cash-outs too)
 *   -78 bet(seat, stake, autoStop) -> -78 true, the bet | false, seat, notice (text, cashier prompt)
 *   -77 auto cash-out(seat, autoStop) -> -77 seat, true, autoStop | seat, false
 *   -76 cancel(seat)          -> -76 seat, removed (the stake back)
 *   -75 cash out(seat)        -> -75 true, time, the paid bet | false, seat
 *   -74 leave                 -> -74 (empty)
 *   -73 history(count, fromRoundId) -> -73 the rounds (crash x100, id, the account's stakes, payouts)
 *   -72 stats(tab, 1, 0, width, height) -> -72 tab, viewport, a portal XML page (top crash points,
 *                                top payouts, the account's stats, the rules)
 * Other ids are logged and left unanswered.
 *
 * Usage: java -cp <classes> stubs.GameServerStub <port> [<demo login> <demo password> [<demo e-mail>]]
 * Then each line on standard input is a command (see command()), e.g. "register bob secret1".
 * main also starts WebServerStub (the rules and terms pages) on its default port, 7820.
 */
package stubs;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GameServerStub {
    static final int PING = 3;
    static final int PONG = 3;
    static final int LOGIN = 4;
    static final int LOGIN_RESULT = 4;
    static final int SOCIAL_LOGIN = 5;
    static final int DISCONNECT = 6;
    // DISCONNECT's reasons (the app's ConnectionManager.DisconnectReason ordinals).
    static final int KICKED = 1;
    static final int MAINTENANCE = 4;
    static final int METADATA = 45;
    static final int OPTIONS_TABS = 64;
    static final int SET_OPTION = 65;

    static final String WRONG_PASSWORD = "Wrong login or password";
    static final String NO_SOCIAL_ACCOUNT = "Choose a nickname for your new account";

    private final Accounts accounts = new Accounts();
    private final Lobby lobby = new Lobby();
    private final Portal portal = new Portal(accounts);
    private final Tournaments tournaments = new Tournaments(accounts, lobby, this::liveConn);
    private final Set<Conn> clients = ConcurrentHashMap.newKeySet();
    private final Chat chat = new Chat(clients);
    private final Slot slot = new Slot(accounts);
    /** Each account's option values ("login/optionId" -> index), as 65 set them. */
    private final Map<String, Long> optionValues = new ConcurrentHashMap<>();
    private final Aviator aviator = new Aviator(accounts);
    private volatile ServerSocket server;
    private volatile boolean maintenance;

    public GameServerStub(int port) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public Accounts accounts() {
        return accounts;
    }

    /** The bound port (useful when started with port 0). */
    public int port() {
        return server.getLocalPort();
    }

    /** Accepts connections on a daemon thread and returns. */
    public GameServerStub start() {
        Thread acceptor = new Thread(this::acceptLoop, "stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void close() throws IOException {
        chat.close();
        tournaments.close();
        aviator.close();
        lobby.close();
        server.close();
    }

    /**
     * Runs one command on the running stand-in (a line of its standard input, or the start
     * command's server: step) and says what it did:
     *   register <login> <password>  adds an account
     *   bot <seconds>                 the delay before the bot takes a waiting seat (0: no bot)
     *   tables                        one line: the waiting seats and the running games
     *   tournaments                   one line per tournament: id, name, places, buy-in, state, the
     *                                 registered players, its games (and winners) and places
     *   close <modeId>                that table refuses joins from now on
     *   dice <d1> <d2> [<gameId>]     fixes the next roll a player makes (or that game's next roll)
     *   board <gameId>                one line: the game's position and turn
     *   setup <24 counts>             the next game starts from this board (by index, + white, - black;
     *                                 the checkers missing from 15 are borne off)
     *   down / up                     stops listening and drops every client / listens again (same port)
     *   drop <login>                  closes that account's connections
     *   maintenance on|off            on: tells every client (and each new one) MAINTENANCE and closes it
     *   kick <login>                  the account signs in elsewhere: its sessions here are told KICKED
     *   mute <login>                  that account's connections get no answers or pushes from now on
     *                                 (a silent server); says their client ports
     *   ban <login> <minutes>         the account may not write in the chat until then (its sends are
     *                                 refused; its next sign-in's chat state is "blocked until")
     *   unban <login>                 ends the account's ban
     *   say <text>                    a system message to the chat (history and every signed-in client)
     *   chat                          one line: the chat's message count, bans, block lists, reports
     *   balance <login> <amount>     sets the account's real-money balance (e.g. 0.05)
     *   options                       one line: the option values the accounts set (65)
     *   notify <text>                 pushes the text to every signed-in client as a message (85)
     *   slot block|unblock <login>    the slot's token request (-90) answers that account valid=false
     *                                 (the app's blocked screen) / a token again
     *   slot                          one line: the slot tokens handed out per account, the blocked accounts
     *   aviator                       one line: the crash game's phase and round id, the countdown, the
     *                                 last crash points, the joined players, this round's bets
     *   aviator crash <x.xx>          the next round crashes at that multiplier (1.00 to 1000.00)
     *   aviator countdown <seconds>   PRE_ROUND's length from the next round (default 5)
     *   web ...                       the web site's services (WebServerStub: notify, update, apk)
     */
    public String command(String words) {
        String[] w = words.trim().split("\\s+");
        switch (w[0]) {
            case "register":
                accounts.register(w[1], w[2]);
                return "registered " + w[1];
            case "bot": {
                int seconds = w.length == 2 && w[1].matches("\\d{1,6}") ? Integer.parseInt(w[1]) : -1;
                if (seconds < 0) {
                    throw new IllegalArgumentException("usage: bot <seconds>");
                }
                lobby.setBotSeconds(seconds);
                return seconds == 0 ? "bot off" : "bot joins after " + seconds + " s";
            }
            case "tables":
                return lobby.summary();
            case "tournaments":
                return tournaments.summary();
            case "close":
                lobby.close(Long.parseLong(w[1]));
                return "table " + w[1] + " closed";
            case "dice": {
                if (w.length < 3 || !w[1].matches("[1-6]") || !w[2].matches("[1-6]")) {
                    throw new IllegalArgumentException("usage: dice <d1> <d2> [<gameId>]");
                }
                int[] dice = {Integer.parseInt(w[1]), Integer.parseInt(w[2])};
                if (w.length == 3) {
                    BoardGame.HUMAN_DICE.set(dice);
                    return "next player's roll: " + w[1] + "-" + w[2];
                }
                boardOf(w[3]).fixDice(dice[0], dice[1]);
                return "game " + w[3] + " next roll: " + w[1] + "-" + w[2];
            }
            case "setup": {
                int[] board = new int[24];
                for (int i = 0; i < 24; i++) {
                    board[i] = Integer.parseInt(w[i + 1]);
                }
                BoardGame.NEXT_BOARD.set(board);
                return "next game's board set";
            }
            case "board":
                return boardOf(w.length > 1 ? w[1] : "").describe();
            case "down":
                try {
                    server.close();
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                clients.forEach(Conn::close);
                return "server down";
            case "up":
                try {
                    server = new ServerSocket(server.getLocalPort(), 50, InetAddress.getLoopbackAddress());
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                start();
                return "server up on " + port();
            case "drop":
                return "dropped " + closeSessions(w[1], -1);
            case "maintenance":
                maintenance = w[1].equals("on");
                clients.forEach(c -> c.close(maintenance ? MAINTENANCE : -1));
                return "maintenance " + (maintenance ? "on" : "off");
            case "kick":
                return "kicked " + closeSessions(w[1], KICKED);
            case "ban": {
                if (w.length != 3 || !w[2].matches("\\d{1,7}") || !accounts.exists(w[1])) {
                    throw new IllegalArgumentException("usage: ban <login of an account> <minutes>");
                }
                long until = chat.ban(w[1], Long.parseLong(w[2]));
                return "banned " + w[1] + " from the chat until " + java.time.Instant.ofEpochMilli(until);
            }
            case "unban":
                return (chat.unban(w[1]) ? "unbanned " : "no ban on ") + w[1];
            case "say": {
                String text = words.trim().substring(3).trim();
                if (text.isEmpty()) throw new IllegalArgumentException("usage: say <text>");
                chat.say(text);
                return "said: " + text;
            }
            case "chat":
                return chat.summary();
            case "slot":
                return slot.command(w);
            case "options":
                return "options: " + new java.util.TreeMap<>(optionValues);
            case "balance": {
                if (w.length != 3 || !w[2].matches("\\d{1,9}(\\.\\d\\d)?") || !accounts.exists(w[1])) {
                    throw new IllegalArgumentException("usage: balance <login of an account> <amount, e.g. 0.05>");
                }
                long hundredths = Math.round(Double.parseDouble(w[2]) * 100);
                long now = accounts.deposit(w[1], hundredths - accounts.realMoney(w[1]));
                return "balance of " + w[1] + ": " + now / 100 + "." + String.format("%02d", now % 100);
            }
            case "aviator":
                return aviator.command(w);
            case "web":
                return WebServerStub.current().command(w);
            case "notify": {
                String text = words.trim().substring(6).trim();
                if (text.isEmpty()) throw new IllegalArgumentException("usage: notify <text>");
                // 85: time, dismissible, a plain notice, its text
                byte[] frame = new Wire.Writer().varLong(System.currentTimeMillis()).bool(true).bool(true)
                        .string(text).frame(85);
                int n = 0;
                for (Conn c : clients) {
                    if (c.login != null) {
                        c.send(frame);
                        n++;
                    }
                }
                return "notified " + n + " client(s): " + text;
            }
            case "mute": {
                StringBuilder ports = new StringBuilder("muted " + w[1] + " on port");
                clients.stream().filter(c -> w[1].equals(c.login)).forEach(c -> {
                    c.muted = true;
                    ports.append(' ').append(c.socket.getPort());
                });
                return ports.toString();
            }
            default:
                throw new IllegalArgumentException("unknown server command: " + words);
        }
    }

    private BoardGame boardOf(String id) {
        BoardGame b = id.matches("\\d{1,18}") ? lobby.board(Long.parseLong(id)) : null;
        if (b == null) throw new IllegalArgumentException("no such game: " + id);
        return b;
    }

    // A signed-in connection of the login, or null.
    private Conn liveConn(String login) {
        for (Conn c : clients) {
            if (login.equals(c.login)) return c;
        }
        return null;
    }

    // Closes the login's connections, telling them the reason first (-1: none); returns how many.
    private int closeSessions(String login, int reason) {
        int n = 0;
        for (Conn c : clients) {
            if (login.equals(c.login)) {
                c.close(reason);
                n++;
            }
        }
        return n;
    }

    private void acceptLoop() {
        ServerSocket server = this.server;
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("stub: accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        log("client connected " + socket.getRemoteSocketAddress());
        try (Socket s = socket) {
            s.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(s.getInputStream());
            Conn conn = new Conn(s.getOutputStream());
            conn.socket = s;
            clients.add(conn);
            if (maintenance) {
                conn.close(MAINTENANCE);
            }
            try {
                Wire.Frame frame;
                while ((frame = Wire.readFrame(in)) != null) {
                    byte[] reply = answer(conn, frame);
                    if (reply != null) {
                        conn.send(reply);
                    }
                }
            } finally {
                clients.remove(conn);
                lobby.dropped(conn);
                aviator.dropped(conn);
            }
        } catch (IOException e) {
            log("connection ended: " + e);
        }
        log("client disconnected");
    }

    /** The reply frame for one request, or null when none is due (or it was sent already). */
    byte[] answer(Conn conn, Wire.Frame frame) {
        Wire.Reader r = new Wire.Reader(frame.body);
        switch (frame.id) {
            case PING:
                return new Wire.Writer().bool(true).frame(PONG);
            case LOGIN: {
                String login = r.string();
                String password = r.string();
                if (accounts.check(login, password)) {
                    log("login ok: " + login);
                    conn.login = login;
                    return writeLoginState(new Wire.Writer().bool(true).string(login), login).frame(LOGIN_RESULT);
                }
                log("login refused: " + login);
                return new Wire.Writer().bool(false).string(WRONG_PASSWORD).bool(false).frame(LOGIN_RESULT);
            }
            case SOCIAL_LOGIN: {
                String source = r.string();
                String login = accounts.loginBySocial(source, r.string());
                if (login != null) {
                    log("login ok: " + login + " through " + source);
                    conn.login = login;
                    return writeLoginState(new Wire.Writer().bool(true).string(login), login).frame(LOGIN_RESULT);
                }
                // The token is kept (true): the app asks for a nickname and signs up with it.
                log("login refused: no account for this " + source + " token");
                return new Wire.Writer().bool(false).string(NO_SOCIAL_ACCOUNT).bool(true).frame(LOGIN_RESULT);
            }
            case METADATA:
                return new Wire.Writer()
                        .varLong(accounts.playMoney(conn.login)).varLong(0) // rating, locked coins (hundredths)
                        .varLong(accounts.realMoney(conn.login)).varLong(0) // elo, xp
                        .varLong(1)                                         // level
                        .frame(METADATA);
            case Chat.HISTORY:
                return chat.history();
            case Chat.SEND:
                return chat.send(conn, r);
            case Chat.PROFILE:
                return chat.profile(r);
            case Chat.BLOCK:
                chat.block(conn, r);
                return null;
            case Chat.REPORT:
                chat.report(conn, r);
                return null;
            case OPTIONS_TABS: {
                // The server's tab with the account's values (on until changed), and the app's own
                // tab, empty: the app puts its local options (language, slot, ...) there.
                Wire.Writer w = new Wire.Writer().varLong(2)
                        .string("settings").string("Settings").varLong(0)
                        .varLong(2);
                switchItem(w, "SOUND_BG", "Sound", optionValues.getOrDefault(conn.login + "/SOUND_BG", 1L) != 0);
                switchItem(w, "VIBRO_BG", "Vibration", optionValues.getOrDefault(conn.login + "/VIBRO_BG", 1L) != 0);
                w.string("APPLICATION").string("Application").varLong(1).varLong(0);
                return w.frame(OPTIONS_TABS);
            }
            case SET_OPTION: {
                String id = r.string();
                long index = r.varLong();
                optionValues.put(conn.login + "/" + id, index);
                log("option " + id + " = " + index + " for " + conn.login);
                return new Wire.Writer().string(id).varLong(index).bool(false).frame(SET_OPTION);
            }
            case Lobby.LOBBY:
                return lobby.lobby(conn, (int) r.varLong());
            case Lobby.JOIN:
                lobby.join(conn, r.varLong());
                return null;
            case Lobby.UNJOIN:
                return lobby.unjoin(conn, r.varLong());
            case Lobby.PLAY:
                return lobby.play(conn, r.varLong());
            case Tournaments.LIST:
                return tournaments.list(conn, (int) r.varLong());
            case Tournaments.LOBBY:
                return tournaments.lobby(conn, r);
            case Tournaments.REGISTER:
                return tournaments.register(conn, r);
            case BoardGame.ROLL:
            case BoardGame.MOVE:
            case BoardGame.CONFIRM:
            case BoardGame.DOUBLE:
            case BoardGame.CONCEDE:
            case BoardGame.DOUBLE_ANSWER:
            case BoardGame.REMATCH_YES:
            case BoardGame.REMATCH_NO:
            case BoardGame.EMOJI:
            case BoardGame.LEAVE:
            case BoardGame.CONCEDE_INFO: {
                if (frame.id == Slot.TOKEN && frame.body.length == 0) return slot.token(conn); // not a rematch no
                if (frame.id == Aviator.TIME && frame.body.length == 0) return aviator.time(); // not a concede
                if (frame.id == Aviator.JOIN && frame.body.length == 0) return aviator.join(conn); // not a confirm
                BoardGame b = lobby.board(r.varLong());
                if (b == null) log("packet " + frame.id + " for an unknown game");
                else if (frame.id == BoardGame.CONCEDE_INFO) return b.concedeInfo(conn);
                else if (frame.id == BoardGame.CONCEDE) b.concede(conn);
                else if (frame.id == BoardGame.DOUBLE_ANSWER) b.answerDouble(conn, r.bool());
                else if (frame.id == BoardGame.EMOJI) b.emoji(conn, r.string());
                else if (frame.id == BoardGame.LEAVE) b.left(conn);
                else if (frame.id == BoardGame.REMATCH_YES || frame.id == BoardGame.REMATCH_NO) b.rematch(conn, frame.id == BoardGame.REMATCH_YES);
                else if (frame.id == BoardGame.ROLL) b.roll(conn);
                else if (frame.id == BoardGame.DOUBLE) b.offerDouble(conn);
                else if (frame.id == BoardGame.MOVE) b.move(conn, (int) r.varLong(), (int) r.varLong());
                else b.confirm(conn, (int) r.varLong());
                return null;
            }
            case Registration.CHECK_NAME:
                return Registration.checkName(accounts, r);
            case Registration.CHECK_PASSWORD:
                return Registration.checkPassword(r);
            case Registration.REGISTER:
                return Registration.register(accounts, conn, r, w -> writeLoginState(w, conn.login));
            case Registration.RECOVER:
                return Registration.recover(accounts, r);
            case Registration.SOCIAL_REGISTER:
            case Registration.SOCIAL_REGISTER + 1:
            case Registration.SOCIAL_REGISTER + 2:
                return Registration.registerSocial(accounts, conn, frame.id, r, w -> writeLoginState(w, conn.login));
            case Portal.PAGE:
                return portal.page(conn, r);
            case Portal.IMAGE:
                return portal.image(r);
            case Slot.LOBBY:
                return slot.lobby(conn, r);
            case Aviator.HISTORY:
                return aviator.history(conn, frame);
            case Aviator.PLACE:
                return aviator.place(conn, r);
            case Aviator.REGISTER:
                return aviator.register(conn, r);
            case Aviator.CANCEL:
                return aviator.cancel(conn, r);
            case Aviator.COLLECT:
                return aviator.collect(conn, r);
            case Aviator.LEAVE:
                return aviator.leave(conn);
            case Aviator.STATS:
                return aviator.stats(conn, r);
            default:
                log("unanswered packet " + frame.id + " (" + frame.body.length + " bytes)");
                return null;
        }
    }

    /**
     * The post-login state in the order the app's MultiGameReader.readGame reads it: chat state
     * (svarint kind: 0 idle, 2 banned and the ban's end in epoch ms), the names the account blocked
     * in the chat (both from Chat), push token (non-empty), game ids, rating, locked coins, elo, xp
     * (hundredths), two flags, level. Rating and elo are the account's play- and real-money
     * balances (as in 45).
     */
    private Wire.Writer writeLoginState(Wire.Writer w, String login) {
        return chat.writeState(w, login)
                .string("push-" + login)
                .varLong(0)
                .varLong(accounts.playMoney(login)).varLong(0)
                .varLong(accounts.realMoney(login)).varLong(0)
                .bool(true).bool(true)
                .varLong(1);
    }

    // A labeled on/off item as the app's ItemParserKt.readItem reads it (type 5).
    private static void switchItem(Wire.Writer w, String id, String name, boolean on) {
        w.string(id).string(name).varLong(0).varLong(5)
                .bool(false)  // no label
                .bool(on)
                .bool(false)  // no subtitle
                .bool(false); // no requirement
    }

    static byte[] rawFrame(int id, byte[] body) {
        Wire.Writer header = new Wire.Writer().varLong(id).varLong(body.length);
        byte[] head = header.body();
        byte[] frame = new byte[head.length + body.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(body, 0, frame, head.length, body.length);
        return frame;
    }

    /**
     * One client connection: its signed-in login (set by a successful login) and a send that keeps
     * frames whole when the reader thread and the tables' timer both write.
     */
    static final class Conn {
        private final OutputStream out;
        volatile String login;

        Conn(OutputStream out) {
            this.out = out;
        }

        Socket socket;
        volatile boolean muted;

        /** Tells the client why (the reason, or -1 for no word) and closes its connection. */
        void close(int reason) {
            if (reason >= 0) {
                send(new Wire.Writer().varLong(reason).frame(DISCONNECT));
            }
            close();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                log("close failed: " + e);
            }
        }

        synchronized void send(byte[] frame) {
            if (muted) {
                return;
            }
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                log("send failed: " + e);
            }
        }
    }

    static void log(String message) {
        System.out.println("stub: " + message);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: GameServerStub <port> [<demo login> <demo password> [<demo e-mail>]]");
            System.exit(2);
        }
        GameServerStub stub = new GameServerStub(Integer.parseInt(args[0]));
        if (args.length >= 3) {
            stub.accounts().register(args[1], args[2], args.length >= 4 ? args[3] : args[1] + "@example.com");
        }
        stub.start();
        log("listening on 127.0.0.1:" + stub.port());
        WebServerStub.main(new String[0]); // the rules and terms pages, on the config's WEB_URL port
        java.io.BufferedReader commands = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        for (String line; (line = commands.readLine()) != null; ) {
            try {
                log(stub.command(line));
            } catch (RuntimeException e) {
                log(e.getMessage());
            }
        }
        Thread.currentThread().join();
    }
}
