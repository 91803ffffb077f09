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
 * app at another port without rebuilding it.
 */
public abstract class ConnectionFactory {
    public static final String HOST_PROPERTY = "game.server.host";
    public static final String PORT_PROPERTY = "game.server.port";

    public static final Session create(byte channel, Registry registry, byte[] config) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(config, "config");
        IndexedArrayMap<String, String> values = parse(config);
        String host = System.getProperty(HOST_PROPERTY, values.getOrDefault("HOST", "127.0.0.1"));
        String port = System.getProperty(PORT_PROPERTY, values.get("PORT"));
        if (port == null) {
            throw new IllegalStateException("The config names no PORT");
        }
        return new SocketSession(channel, registry, host.trim(), Integer.parseInt(port.trim()), new ServiceUrls(values));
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
