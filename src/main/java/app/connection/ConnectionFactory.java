package app.connection;

import app.ui.state.IndexedArrayMap;

import connection.ServiceUrls;
import connection.Session;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

import registry.Registry;

/**
 * Builds the game server session from the app's raw config resource. The config is UTF-8 text,
 * one KEY=VALUE a line; blank lines and lines starting with # are skipped. HOST and PORT name the
 * game server; the other keys (PING_URL, APP_EVENT_URL, CRASH_REPORTS_URL, JOIN_ME_VK_URL,
 * JOIN_ME_FB_URL) are the service addresses ServiceUrls reads. The system properties
 * game.server.host and game.server.port, when set, replace HOST and PORT, so a run can point the
 * app at another port without rebuilding it. WEB_URL names the web site of the rules and terms
 * pages (scheme, host and port, e.g. http://127.0.0.1:7820); the system property web.server.url
 * replaces it, and without either the requests keep their built-in address (see webUrl).
 */
public abstract class ConnectionFactory {
    public static final String HOST_PROPERTY = "game.server.host";
    public static final String PORT_PROPERTY = "game.server.port";
    public static final String WEB_PROPERTY = "web.server.url";
    // The WEB_URL of the config that create read last: web requests are built without a context.
    private static volatile String configuredWebUrl;

    public static final Session create(byte channel, Registry registry, byte[] config) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(config, "config");
        IndexedArrayMap<String, String> values = parse(config);
        configuredWebUrl = values.get("WEB_URL");
        // The service addresses on the web site move with it when web.server.url names another.
        for (int i = 0; configuredWebUrl != null && i < values.size(); i++) {
            values.setValueAt(i, values.valueAt(i).replace(configuredWebUrl,
                    webUrl(configuredWebUrl) + (configuredWebUrl.endsWith("/") ? "/" : "")));
        }
        String host = System.getProperty(HOST_PROPERTY, values.getOrDefault("HOST", "127.0.0.1"));
        String port = System.getProperty(PORT_PROPERTY, values.get("PORT"));
        if (port == null) {
            throw new IllegalStateException("The config names no PORT");
        }
        return new SocketSession(channel, registry, host.trim(), Integer.parseInt(port.trim()), new ServiceUrls(values));
    }

    /**
     * The web site's address without a trailing slash: the system property web.server.url, else
     * the config's WEB_URL, else the given built-in address.
     */
    public static final String webUrl(String builtIn) {
        String configured = configuredWebUrl;
        String url = System.getProperty(WEB_PROPERTY, configured != null ? configured : builtIn).trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static final IndexedArrayMap<String, String> parse(byte[] config) {
        Intrinsics.checkNotNullParameter(config, "config");
        IndexedArrayMap<String, String> values = new IndexedArrayMap<>();
        for (String line : new String(config, StandardCharsets.UTF_8).split("\n")) {
            String trimmed = line.trim();
            int eq = trimmed.indexOf('=');
            if (trimmed.isEmpty() || trimmed.startsWith("#") || eq < 0) {
                continue;
            }
            values.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
        }
        return values;
    }
}
