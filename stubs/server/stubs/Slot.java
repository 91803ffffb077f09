/*
 * Stands in for: the game server's slot part, the two requests of the app's HTML slot (the slot
 * manager app/events2/SlotFragment, service "sl.sl"): the slot lobby's markup page and the slot
 * session token the slot's web page gets through its JS bridge. Three slots (SLOTS: ids 1 to 3);
 * the server command slot blocks or unblocks an account from them. Field orders follow the app's
 * PageRequest (NpRequestIo.writeRequest) and ReferenceInfoPacket (NpRequestIo.readViewport, then
 * NpResponseReader.readResponse), HeartbeatPacket and SlotDataPacket (SessionParserKt
 * .readSessionToken). Neither answer is deflated (both packets pass compressed = false):
 *   -67 page(1, 0, width dp, height dp)
 *       -> -67 the viewport (1, false, width, height as asked), then the response as in Portal's
 *          99 answer (Portal.viewportAndPage): title "Slots", auxiliary link "", lifetime 0 (none:
 *          the slot lobby schedules no refresh), a list of one XML page: the slot lobby (the app's
 *          LobbyFragment renders it under the path "lobby"), a button per slot whose onClick is
 *          "app/slot?id=N" (PageController hands "app/" links to the UrlRouter, whose route "slot"
 *          opens that slot); a connection that is not signed in gets a page saying so, no buttons
 *   -90 token (empty body; a non-empty -90 is BoardGame's rematch decline, its game id)
 *       -> -90 a fresh random token (32 hex digits), the app URL (the web stand-in's address +
 *          "/slot"; only handed to the page's JS, never fetched), lifetime 30 (minutes), valid:
 *          true; false (token "") for a blocked account or a connection that is not signed in,
 *          and the app shows its blocked screen
 */
package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Slot {
    static final int LOBBY = -67;        // PageRequest / ReferenceInfoPacket ((byte) 0xbd)
    static final int TOKEN = -90;        // HeartbeatPacket / SlotDataPacket; = BoardGame.REMATCH_NO
    static final int LOBBY_SECONDS = 0;  // the page's lifetime: none
    static final int TOKEN_MINUTES = 30;

    /** The slots the lobby offers: id, name. */
    static final Map<Integer, String> SLOTS = Map.of(1, "Fruit Reels", 2, "Lucky Sevens", 3, "Gold Rush");

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Accounts accounts;
    private final Map<String, AtomicInteger> tokens = new ConcurrentHashMap<>();
    private final Set<String> blocked = ConcurrentHashMap.newKeySet();

    Slot(Accounts accounts) {
        this.accounts = accounts;
    }

    /** -67: the slot lobby page. */
    byte[] lobby(GameServerStub.Conn conn, Wire.Reader r) {
        r.varLong(); // 1
        r.varLong(); // 0
        int width = (int) r.varLong();
        int height = (int) r.varLong();
        String login = conn.login;
        Portal.Xml x = new Portal.Xml().open("vbox", "title", "Slots", "scroll", "auto", "padding", "16");
        if (login == null) {
            x.leaf("text", "text", "Sign in to play the slots", "width", "*");
        } else {
            x.leaf("text", "text", "Pick a slot", "width", "*").leaf("strut", "height", "8");
            new TreeMap<>(SLOTS).forEach((id, name) ->
                    x.leaf("button", "text", name, "onClick", "app/slot?id=" + id, "width", "*"));
        }
        String xml = x.end();
        GameServerStub.log("slot lobby for " + login + " (" + width + "x" + height + ") -> "
                + (login == null ? "sign-in page" : SLOTS.size() + " slots"));
        return Portal.viewportAndPage(new Wire.Writer(), width, height, x.title, LOBBY_SECONDS, xml).frame(LOBBY);
    }

    /** -90 with an empty body: a slot session token, or valid=false for a blocked account. */
    byte[] token(GameServerStub.Conn conn) {
        String login = conn.login;
        boolean valid = login != null && !blocked.contains(login);
        String token = "";
        if (valid) {
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            token = hex.toString();
            tokens.computeIfAbsent(login, k -> new AtomicInteger()).incrementAndGet();
        }
        GameServerStub.log("slot token for " + login + " -> "
                + (valid ? token : login == null ? "refused (not signed in)" : "refused (blocked)"));
        return new Wire.Writer().string(token).string(appUrl()).varLong(TOKEN_MINUTES).bool(valid).frame(TOKEN);
    }

    /**
     * The server command slot: "slot block <login>" / "slot unblock <login>" (-90 answers that
     * account valid=false / a token again); "slot" alone: one line, the tokens handed out per
     * account and the blocked accounts.
     */
    String command(String[] w) {
        if (w.length == 1) {
            return summary();
        }
        if (w.length == 3 && w[1].equals("block")) {
            if (!accounts.exists(w[2])) throw new IllegalArgumentException("no such account: " + w[2]);
            blocked.add(w[2]);
            return "blocked " + w[2] + " from the slots";
        }
        if (w.length == 3 && w[1].equals("unblock")) {
            return (blocked.remove(w[2]) ? "unblocked " : "no slot block on ") + w[2];
        }
        throw new IllegalArgumentException("usage: slot [block|unblock <login>]");
    }

    String summary() {
        StringBuilder b = new StringBuilder("slot: tokens:");
        new TreeMap<>(tokens).forEach((login, n) -> b.append(' ').append(login).append('=').append(n.get()));
        b.append("; blocked:");
        new TreeSet<>(blocked).forEach(login -> b.append(' ').append(login));
        return b.toString();
    }

    // The web stand-in's address and /slot; the bundled page never fetches it.
    private static String appUrl() {
        try {
            return WebServerStub.shared().url() + "/slot";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
