/*
 * Parses a response body into JSON for content types it accepts.
 */
package app.json;

import java.io.InputStream;

import org.json.JSONObject;

public interface ResponseConverter {
    JSONObject parseJson(InputStream inputStream);

    boolean canHandle(String contentType);
}
