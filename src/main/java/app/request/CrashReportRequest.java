/*
 * Builds a SEND_CRASH_REPORT command whose text parameter carries the crash report gzip-compressed
 * and then Base64-encoded. The constructor compresses the report first, keeps the result in a
 * final field and then adds project, method and text parameters.
 */
package app.request;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Unit;



import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import app.command.Command;
import app.command.CommandType;
import app.command.NameValueParam;
import app.requests.SendCrashReportRequest;



public final class CrashReportRequest extends Command {
    private final String encodedReport;

    public CrashReportRequest(String url, String report, String app) {
        super(CommandType.SEND_CRASH_REPORT, url, new SendCrashReportRequest(), true);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(report, "report");
        Intrinsics.checkNotNullParameter(app, "app");
        // Must run before addParams, because the text parameter reads encodedReport.
        this.encodedReport = this.compressAndEncode(report);
        this.addParams(CollectionsKt.listOf(new NameValueParam[]{new NameValueParam("project", app), new NameValueParam("method", "cr"), new NameValueParam("text", this.encodedReport)}));
    }

    private final String compressAndEncode(String report) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The gzip stream writes into an in-memory buffer, which holds complete output only
            // once the gzip stream is closed.
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                byte[] bytes = report.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                gzipOutputStream.write(bytes);
                Unit unused = Unit.INSTANCE;
            }
            catch (Throwable throwable) {
                // On a write failure the gzip stream is still closed, with the original error
                // passed as the cause, and that error is rethrown.
                try {
                    throw throwable;
                }
                catch (Throwable throwable2) {
                    CloseableKt.closeFinally(gzipOutputStream, throwable);
                    throw throwable2;
                }
            }
            // Closing on success writes the gzip trailer; reading the buffer earlier would give
            // truncated data.
            CloseableKt.closeFinally(gzipOutputStream, null);
            // Flag 0 is Base64.DEFAULT, which breaks long output into lines.
            String string2 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
            Intrinsics.checkNotNullExpressionValue(string2, "encodeToString(...)");
            return string2;
        }
        catch (Throwable error) {
            // Any failure, including a checked IOException, leaves through sneakyThrow unchanged
            // and undeclared.
            throw sneakyThrow(error);
        }
    }

    public String toString() {
        return super.toString();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable itself is thrown and no value is ever
        // returned.
        throw (T) thrown;
    }
}
