/*
 * Opens HttpURLConnection objects for https URIs only, through one shared instance with a private
 * constructor, setting a 15-second connect timeout, a 10-second read timeout and no automatic
 * redirect following.
 */
package app.http;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.util.Preconditions;

public final class StrictHttpConnectionFactory implements HttpConnectionFactory {
    public static final StrictHttpConnectionFactory INSTANCE = new StrictHttpConnectionFactory();
    private static final int CONNECT_TIMEOUT_MS;
    private static final int READ_TIMEOUT_MS;

    static {
        CONNECT_TIMEOUT_MS = (int)TimeUnit.SECONDS.toMillis(15L);
        READ_TIMEOUT_MS = (int)TimeUnit.SECONDS.toMillis(10L);
    }

    private StrictHttpConnectionFactory() {
    }

    @Override
    public HttpURLConnection openConnection(Uri url) throws IOException {
        Preconditions.checkNotNull(url, "url must not be null");
        // Any other scheme, or a missing one, fails this check before a URL is built.
        Preconditions.checkArgument("https".equals(url.getScheme()), "only https connections are permitted");
        URL urlObj = new URL(url.toString());
        HttpURLConnection connection = (HttpURLConnection)urlObj.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // With redirects off, a 3xx response comes back to the caller instead of being followed.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
