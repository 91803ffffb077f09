/*
 * Stands in for: the game server's lobby chat. One chat shared by every signed-in connection and
 * the stand-in's bot players (Lobby.BOT_NAMES). It keeps the last 50 messages (seeded with a
 * welcome system message and a few of the bots' lines), each account's block list (kept across
 * sign-ins, sent in the post-login state) and bans (the server command ban/unban), and counts the
 * reports per message. Field orders follow the app's readers and writers:
 *   50 history (Cache(50), empty body)
 *        -> -96 (raw-deflated, BatchChatBlockPacket / ChatMessageMapperKt) list of messages,
 *           newest first (the packet reverses the list it reads into the oldest-first order the
 *           chat shows; see HISTORY_NEWEST_FIRST): s time, b text; text: v timestamp, s author,
 *           s text | system: s text
 *   53 send (SendMessageEvent: s text)
 *        -> -101 (ChatBlockCheckPacket / SendResultMapperKt) to every signed-in connection, the
 *           sender's too (the app adds its own message only from this echo, as MyMessage):
 *           s time, true, false, v timestamp, s author, s text
 *           | to the sender only: s time, true, true, s reason (the app's toast): "Type a message",
 *           "A message has at most 200 characters", "You cannot write in the chat until <time>",
 *           "Sign in to write in the chat"
 *        An account's first message brings a bot's greeting ("Hi <name>!") 1.5 s later, through
 *        the same -101 to everyone.
 *   -43 profile (UsernamePacket: s name)
 *        -> -43 (ProfilesPacket / ProfileReader): s the name asked, v short points x100, b champion,
 *           v long points x100, b champion (accounts 1500.00, as Lobby shows them; bots their own)
 *   51 block (SendMessageRequest: s name, b block) -> no answer (the app waits for none)
 *   52 report (ChatUserRequest: v the message's timestamp) -> no answer; logged and counted
 * A system message (the server command say) goes out as -101: s time, false, v 3 (message; 2 is an
 * alert), s text. The app reads the chat state only from the post-login state (MultiGameReader:
 * v kind 0 idle / 2 blocked, then the end in epoch ms; L s the blocked names), so a ban or unban
 * reaches a signed-in app on its next sign-in; the refusals apply at once.
 */
package stubs;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Chat {
    static final int HISTORY = 50;
    static final int HISTORY_LIST = -96;
    static final int BLOCK = 51;
    static final int REPORT = 52;
    static final int SEND = 53;
    static final int SEND_RESULT = -101;
    static final int PROFILE = -43;

    static final int KEEP = 50;
    static final int MAX_LENGTH = 200;
    static final long GREETING_DELAY_MS = 1500;
    /**
     * The -96 list's order. BatchChatBlockPacket reverses the list it reads and its onAttach hands
     * that to the chat, whose last message is the newest; so the wire has the newest first. (The app's
     * ChatViewModel reverses the list once more when its own Cache(50) gets the answer: see
     * stubs/README.md.)
     */
    static final boolean HISTORY_NEWEST_FIRST = true;

    static final String EMPTY = "Type a message";
    static final String TOO_LONG = "A message has at most " + MAX_LENGTH + " characters";
    static final String BANNED = "You cannot write in the chat until ";
    static final String NOT_SIGNED_IN = "Sign in to write in the chat";
    static final String WELCOME = "Welcome to the lobby chat! Be kind; a message has at most " + MAX_LENGTH + " characters.";

    /** The ratings (hundredths) the profile popup shows: short, short champion, long, long champion. */
    record Rating(long shortPoints, boolean shortChampion, long longPoints, boolean longChampion) {
    }

    private static final Rating ACCOUNT_RATING = new Rating(Lobby.ELO, false, Lobby.ELO, false);
    private static final Map<String, Rating> BOT_RATINGS = Map.of(
            "StubBot", new Rating(150000, false, 150000, false),
            "BotAnna", new Rating(174250, true, 168000, false),
            "BotBoris", new Rating(161000, false, 165500, false),
            "BotVera", new Rating(158800, false, 170300, true),
            "BotGleb", new Rating(145500, false, 149000, false));

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
    private static final DateTimeFormatter DAY_CLOCK = DateTimeFormatter.ofPattern("d MMM HH:mm", Locale.ENGLISH);

    /** One message: a player's (author set) or a system message (author null). */
    record Message(String time, long timestamp, String author, String text) {
        void write(Wire.Writer w) {
            w.string(time).bool(author != null);
            if (author != null) w.varLong(timestamp).string(author);
            w.string(text);
        }
    }

    private final Collection<GameServerStub.Conn> clients;
    private final ArrayDeque<Message> history = new ArrayDeque<>(); // oldest first
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    private final Map<String, Long> bannedUntil = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> reports = new ConcurrentHashMap<>();
    private final Set<String> greeted = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-chat");
        t.setDaemon(true);
        return t;
    });
    private long lastTimestamp;
    private int nextGreeter;

    /** clients: every connection (a signed-in one has its login set); new messages go to those. */
    Chat(Collection<GameServerStub.Conn> clients) {
        this.clients = clients;
        long start = System.currentTimeMillis() - 20 * 60_000L;
        add(null, WELCOME, start);
        add("BotAnna", "Good evening, everyone!", start + 4 * 60_000L);
        add("BotBoris", "Anyone up for a nardy match?", start + 9 * 60_000L);
        add("BotVera", "That last game went to a backgammon, ouch", start + 14 * 60_000L);
        add("BotGleb", "Good luck at the tables!", start + 18 * 60_000L);
    }

    void close() {
        timer.shutdownNow();
    }

    /** 50: the history as -96, raw-deflated. */
    byte[] history() {
        List<Message> list;
        synchronized (this) {
            list = new ArrayList<>(history);
        }
        Wire.Writer w = new Wire.Writer().varLong(list.size());
        for (int i = 0; i < list.size(); i++) {
            list.get(HISTORY_NEWEST_FIRST ? list.size() - 1 - i : i).write(w);
        }
        return GameServerStub.rawFrame(HISTORY_LIST, Wire.deflate(w.body()));
    }

    /** 53: a valid message goes to everyone (null answer); a refusal is the answer to the sender. */
    byte[] send(GameServerStub.Conn conn, Wire.Reader r) {
        String text = r.string().strip();
        String login = conn.login;
        String refusal = login == null ? NOT_SIGNED_IN
                : bannedUntil(login) > 0 ? BANNED + when(bannedUntil(login))
                : text.isEmpty() ? EMPTY
                : text.codePointCount(0, text.length()) > MAX_LENGTH ? TOO_LONG
                : null;
        if (refusal != null) {
            GameServerStub.log("chat: refused " + login + ": " + refusal);
            return new Wire.Writer().string(clock(System.currentTimeMillis()))
                    .bool(true).bool(true).string(refusal).frame(SEND_RESULT);
        }
        deliver(add(login, text, System.currentTimeMillis()));
        if (greeted.add(login)) {
            String bot;
            synchronized (this) {
                bot = Lobby.BOT_NAMES.get(nextGreeter++ % Lobby.BOT_NAMES.size());
            }
            timer.schedule(() -> deliver(add(bot, "Hi " + login + "!", System.currentTimeMillis())),
                    GREETING_DELAY_MS, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /** A system message (the server command say) to the history and everyone. */
    void say(String text) {
        deliver(add(null, text, System.currentTimeMillis()));
    }

    /** -43: the name's ratings. */
    byte[] profile(Wire.Reader r) {
        String name = r.string();
        Rating p = BOT_RATINGS.getOrDefault(name, ACCOUNT_RATING);
        return new Wire.Writer().string(name)
                .varLong(p.shortPoints).bool(p.shortChampion)
                .varLong(p.longPoints).bool(p.longChampion)
                .frame(PROFILE);
    }

    /** 51: blocks or unblocks a name for the signed-in account; nothing is answered. */
    void block(GameServerStub.Conn conn, Wire.Reader r) {
        String name = r.string();
        boolean block = r.bool();
        String login = conn.login;
        if (login == null || name.equals(login)) {
            GameServerStub.log("chat: block of " + name + " by " + login + " ignored");
            return;
        }
        Set<String> names = blocked.computeIfAbsent(login, k -> new LinkedHashSet<>());
        synchronized (names) {
            if (block) names.add(name);
            else names.remove(name);
            GameServerStub.log("chat: " + login + (block ? " blocks " : " unblocks ") + name + "; blocked: " + names);
        }
    }

    /** 52: a report of the message with that timestamp; logged and counted (once per reporter). */
    void report(GameServerStub.Conn conn, Wire.Reader r) {
        long timestamp = r.varLong();
        Message m = find(timestamp);
        Set<String> by = reports.computeIfAbsent(timestamp, k -> ConcurrentHashMap.newKeySet());
        by.add(conn.login == null ? "?" : conn.login);
        GameServerStub.log("chat: " + conn.login + " reports message " + timestamp
                + (m == null ? " (not in the history)" : " by " + m.author() + ": " + shortened(m.text()))
                + "; reports: " + by.size());
    }

    /** Bans the account from writing for that many minutes; returns the end (epoch ms). */
    long ban(String login, long minutes) {
        long until = System.currentTimeMillis() + minutes * 60_000L;
        bannedUntil.put(login, until);
        return until;
    }

    boolean unban(String login) {
        return bannedUntil.remove(login) != null;
    }

    /** The end of the account's ban (epoch ms), or 0 when it may write. */
    long bannedUntil(String login) {
        Long until = login == null ? null : bannedUntil.get(login);
        if (until == null) return 0;
        if (until <= System.currentTimeMillis()) {
            bannedUntil.remove(login, until);
            return 0;
        }
        return until;
    }

    /** The names the account blocked, in the order it blocked them. */
    List<String> blocked(String login) {
        Set<String> names = login == null ? null : blocked.get(login);
        if (names == null) return List.of();
        synchronized (names) {
            return List.copyOf(names);
        }
    }

    /**
     * The chat part at the head of the post-login state (MultiGameReader.readGame): the chat state
     * (BgTurnsHandler.readChatState: 2 and the ban's end when banned, else 0 idle), then the
     * blocked names.
     */
    Wire.Writer writeState(Wire.Writer w, String login) {
        long until = bannedUntil(login);
        if (until > 0) w.varLong(2).varLong(until);
        else w.varLong(0);
        List<String> names = blocked(login);
        w.varLong(names.size());
        for (String name : names) w.string(name);
        return w;
    }

    /** One line for the server command chat: messages, bans, block lists, reports. */
    String summary() {
        StringBuilder b = new StringBuilder();
        synchronized (this) {
            b.append("chat: ").append(history.size()).append(" messages");
        }
        b.append("; banned:");
        bannedUntil.keySet().forEach(l -> {
            long until = bannedUntil(l);
            if (until > 0) b.append(' ').append(l).append(" until ").append(when(until));
        });
        b.append("; blocks:");
        blocked.forEach((l, names) -> b.append(' ').append(l).append(blocked(l)));
        b.append("; reports:");
        new TreeMap<>(reports).forEach((t, by) -> b.append(' ').append(t).append('=').append(by.size()));
        return b.toString();
    }

    // Adds a message (author null: a system message) with a unique timestamp, dropping the oldest past KEEP.
    private synchronized Message add(String author, String text, long now) {
        long timestamp = Math.max(now, lastTimestamp + 1);
        lastTimestamp = timestamp;
        Message m = new Message(clock(timestamp), timestamp, author, text);
        history.addLast(m);
        while (history.size() > KEEP) {
            history.removeFirst();
        }
        return m;
    }

    private synchronized Message find(long timestamp) {
        for (Iterator<Message> it = history.descendingIterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.author() != null && m.timestamp() == timestamp) return m;
        }
        return null;
    }

    // -101 with the message to every signed-in connection.
    private void deliver(Message m) {
        Wire.Writer w = new Wire.Writer().string(m.time());
        if (m.author() != null) {
            w.bool(true).bool(false).varLong(m.timestamp()).string(m.author()).string(m.text());
        } else {
            w.bool(false).varLong(3).string(m.text()); // 3: a system message (2 would be an alert)
        }
        byte[] frame = w.frame(SEND_RESULT);
        int n = 0;
        for (GameServerStub.Conn c : clients) {
            if (c.login != null) {
                c.send(frame);
                n++;
            }
        }
        GameServerStub.log("chat: " + (m.author() == null ? "system" : m.author()) + ": " + shortened(m.text()) + " (to " + n + ")");
    }

    private static String shortened(String text) {
        return text.length() <= 60 ? text : text.substring(0, 57) + "...";
    }

    private static String clock(long epochMs) {
        return CLOCK.format(Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()));
    }

    // The ban's end as the refusal says it: the time today, else the day and time.
    private static String when(long epochMs) {
        ZonedDateTime t = Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault());
        return (t.toLocalDate().equals(LocalDate.now()) ? CLOCK : DAY_CLOCK).format(t);
    }
}
