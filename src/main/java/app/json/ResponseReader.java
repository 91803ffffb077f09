/*
 * Picks a parser for a response body by its content type and yields a JSONObject, or null when the
 * stream is null. The first converter in list order whose canHandle accepts the type parses the
 * stream. With no type or no match, the raw text is stored under root_response instead. JSON
 * syntax failures become an ApiException carrying the request URL.
 */
package app.json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import auth.errors.ApiException;
import app.io.StreamsKt;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseReader {
    public static final Companion companion = new Companion(null);
    /**
     * Order matters: earlier converters win when several accept the same content type.
     */
    private final List responseConverters;

    public ResponseReader(List responseTypeConverters) {
        Intrinsics.checkNotNullParameter(responseTypeConverters, "responseTypeConverters");
        this.responseConverters = responseTypeConverters;
    }

    public final JSONObject parse(InputStream stream, String contentType, String url) {
        try {
            if (stream == null) {
                return null;
            }
            try {
                JSONObject result;
                if (contentType != null) {
                    // First converter that accepts the content type
                    Iterator iterator = this.responseConverters.iterator();
                    Object obj;
                    do {
                        if (!iterator.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = iterator.next();
                    } while (!((ResponseConverter) obj).canHandle(contentType));
                    ResponseConverter responseConverter = (ResponseConverter) obj;
                    if (responseConverter != null) {
                        result = responseConverter.parseJson(stream);
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // Reached when there is no content type or no converter accepts it; a text/plain
                // body of ok yields {"root_response":"ok"}.
                if (result == null) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("root_response", StreamsKt.readText$default(stream, null, 1, null));
                    return jSONObject;
                }
                return result;
            } catch (JSONException e) {
                // Wraps JSON failures from the converter or from put into an ApiException with
                // code -2, the URL or no_path when it is null, and the parser message prefixed by
                // the URL in brackets; a null url still prints as [null].
                throw new ApiException(-2, url == null ? "no_path" : url, true, "[" + url + "] " + e.getLocalizedMessage(), null, null, null, null, 0, null, 1008, null);
            }
        } catch (Throwable thrown) {
            // Rethrows stream read errors and the ApiException above unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
