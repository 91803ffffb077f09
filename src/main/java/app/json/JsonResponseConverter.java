/*
 * Turns a response body with a JSON-like content type into a JSONObject, so ResponseReader can
 * pick this converter by content type and always gets an object back or an exception.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.io.StreamsKt;

import java.io.InputStream;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonResponseConverter implements ResponseConverter {
    @Override
    public JSONObject parseJson(InputStream responseBodyStream) {
        try {
            Intrinsics.checkNotNullParameter(responseBodyStream, "responseBodyStream");
            // Reads the whole stream as text and takes only the first JSON value, which may be an
            // object, array, string, number or boolean.
            Object jsonValue = new JSONTokener(StreamsKt.readText$default(responseBodyStream, null, 1, null)).nextValue();
            if (jsonValue instanceof JSONObject) {
                return (JSONObject) jsonValue;
            }
            // Non-object values are wrapped, so a body of [1,2] becomes {"root_response":[1,2]}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("root_response", jsonValue);
            return jsonObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean canHandle(String contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // Case-insensitive substring match, so "Application/JSON; charset=utf-8" is accepted.
        return StringsKt.contains(contentType, "application/json", true) || StringsKt.contains(contentType, "text/javascript", true);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
