/*
 * Stands in for: the vendor's web site that the app asks for the rules and terms pages
 * (app/request/TermsRequest: GET <site>/dwnld.php?<app type>=rules|rulespm|terms&l=<locale>).
 * Plain Java (the JDK's com.sun.net.httpserver) on loopback; it answers plain UTF-8 text, the
 * same English text for every locale, and 404 for anything else.
 *
 * The app reads the site's address from WEB_URL in its res/raw/config (the system property
 * web.server.url replaces it for a run); StartApp.launch starts one in the test JVM and sets that
 * property, and GameServerStub.main starts one on DEFAULT_PORT beside the game server.
 *
 * It also stands in for Google's sign-in service as the app's Google button meets it: the
 * authorization page (on the device's browser, played by StartApp) issues a one-time code for the
 * account signed in there (issueCode), and POST /token (grant_type=authorization_code, code=...)
 * exchanges it for that account's access token (JSON access_token, token_type, expires_in), or
 * answers 400 invalid_grant for a code it did not issue or has already exchanged.
 *
 * Usage: java -cp <classes> stubs.WebServerStub [<port>]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebServerStub {
    /** The port of the config's WEB_URL. */
    public static final int DEFAULT_PORT = 7820;

    static final String RULES = "Rules of Smart Backgammon\n\n"
            + "1. Each player has one account; the nickname is public and cannot be changed.\n"
            + "2. A game is played to its end; leaving a running game counts as a loss.\n"
            + "3. Be polite in the chat; insults and advertising close the account.\n"
            + "4. Play money has no cash value.";
    static final String TERMS = "Terms of use\n\n"
            + "By creating an account you agree to keep your password to yourself, to give a real "
            + "e-mail for password recovery, and to follow the rules of the game. The service may "
            + "close an account that breaks them.";
    private static final Map<String, String> PAGES = Map.of("rules", RULES, "rulespm", RULES, "terms", TERMS);

    private static WebServerStub shared;

    private HttpServer server;
    private final int port;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final AtomicInteger issued = new AtomicInteger();

    public WebServerStub(int port) throws IOException {
        server = bind(port);
        this.port = server.getAddress().getPort();
    }

    private HttpServer bind(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dwnld.php", this::page);
        server.createContext("/token", this::token);
        server.createContext("/", this::home);
        return server;
    }

    /** The site's home page, which the app pings to learn whether the device is online. */
    private void home(HttpExchange exchange) throws IOException {
        boolean home = exchange.getRequestURI().getPath().equals("/");
        byte[] body = (home ? "Smart Backgammon" : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(home ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The device loses (false) or gets back (true) its network: the site stops or listens again. */
    public synchronized void setOnline(boolean online) throws IOException {
        server.stop(0);
        if (online) {
            server = bind(port);
            server.start();
        }
    }

    /** Google's side of a consent: a new code that /token exchanges once for the account's token. */
    public String issueCode(String accountToken) {
        String code = "code" + issued.incrementAndGet();
        codes.put(code, accountToken);
        return code;
    }

    private void token(HttpExchange exchange) throws IOException {
        String code = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.startsWith("code=")) {
                code = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        String account = code == null ? null : codes.remove(code);
        GameServerStub.log("web: token exchange " + (account == null ? "refused" : "ok"));
        String json = account == null ? "{\"error\":\"invalid_grant\"}"
                : "{\"access_token\":\"" + account + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(account == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One stand-in for the whole JVM, on a free port, started on first use (tests, StartApp). */
    public static synchronized WebServerStub shared() throws IOException {
        if (shared == null) {
            shared = new WebServerStub(0).start();
        }
        return shared;
    }

    public WebServerStub start() {
        server.start();
        return this;
    }

    public void close() {
        server.stop(0);
    }

    public int port() {
        return port;
    }

    /** The site's address as the app's WEB_URL setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void page(HttpExchange exchange) throws IOException {
        String page = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String value = pair.substring(pair.indexOf('=') + 1);
            if (!pair.startsWith("l=") && PAGES.containsKey(value)) {
                page = PAGES.get(value);
            }
        }
        GameServerStub.log("web: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + (page == null ? " -> 404" : ""));
        byte[] body = (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WebServerStub stub = new WebServerStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        GameServerStub.log("web site on " + stub.url());
    }
}
