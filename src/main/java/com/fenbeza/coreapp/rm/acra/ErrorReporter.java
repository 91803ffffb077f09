/*
 * Stores ACRA crash reports on disk when a crash happens and uploads the stored report later. send
 * flattens the report into one "key::value##" string, prefixed with the device string and the last
 * login, and writes it to a private file as one or more writeUTF records.
 * Companion.sendStoredReport reads that file back and posts a length event. Outside debug builds
 * it then dispatches a non-empty report as a CrashReportRequest with a SendResultCallback. That
 * callback deletes the file only on response code 200, so the file is the only state shared
 * between the writing and uploading halves.
 */
package com.fenbeza.coreapp.rm.acra;




import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.command.CommandRunnerKt;

import app.core2.AuthSession;
import app.core2.ClientSettings;

import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.util.Map;
import java.util.Set;

import org.acra.data.CrashReportData;

import app.request.CrashReportRequest;

import app.requests.SendCrashReportRequest;

import app.bridge.CoreAppKt;
import androidx.core.os.BundleKt;
import kotlin.TuplesKt;

import app.util.DimensionKt;

@androidx.annotation.Keep
public final class ErrorReporter implements ReportSender {
    /**
     * Name of the dump inside the app's private files directory. send opens it with mode 0
     * (MODE_PRIVATE), which truncates it, so a new crash replaces any report that was never
     * uploaded.
     */
    private static final String DUMP_FILE = "error.log";
    private static final String TAG = "example-e.rep";
    public static final Companion Companion = new Companion(null);

    /**
     * Builds the text in a fixed order. Example: device "UA" and login "u1" give
     * "CUSTOM_DATA::device=UA\nlogin=u1\n##login::u1##device::UA##" followed by "KEY::value##" for
     * each report field. Any Exception while reading settings, building or writing is swallowed,
     * so a crash report is never written only when that happens.
     */
    @androidx.annotation.Keep
    @Override
    public void send(Context context, CrashReportData crashReportData) {
        Exception error;
        Unit unit;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(crashReportData, "crashReportData");
        try {
            StringBuilder buffer = new StringBuilder();
            String deviceInfo = ClientSettings.helpers.readUserAgent(context);
            String login = AuthSession.Companion.getLastLogin(context);
            buffer.append("CUSTOM_DATA").append("::");
            buffer.append("device=" + deviceInfo + "\nlogin=" + login + "\n");
            buffer.append("##").append("login").append("::").append(login).append("##");
            buffer.append("device").append("::").append(deviceInfo).append("##");
            Map map = crashReportData.toMap();
            Intrinsics.checkNotNullExpressionValue(map, "toMap(...)");
            Set<Map.Entry> set = map.entrySet();
            for (Map.Entry entry : set) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // REPORT_ID and IS_SILENT are left out. Every other field is appended in the map's
                // iteration order, and a null value is written as the text "null".
                if (!Intrinsics.areEqual(key, "REPORT_ID") && !Intrinsics.areEqual(key, "IS_SILENT")) {
                    buffer.append(key).append("::").append(value).append("##");
                }
            }
            String report = buffer.toString();
            Intrinsics.checkNotNullExpressionValue(report, "toString(...)");
            // Mode 0 overwrites the whole file, so readDumpFile only ever sees records from the
            // latest call.
            DataOutputStream output = new DataOutputStream(context.openFileOutput(DUMP_FILE, 0));
            Throwable cause = null;
            try {
                DataOutputStream stream = output;
                // writeUTF is limited to 65535 encoded bytes, so long reports are written in parts
                // of at most 21000 chars (3 bytes per char at most)
                if (DimensionKt.utf8Length(report) > 65000) {
                    // Example: a 50000-char report over the byte limit is written as three records
                    // of 21000, 21000 and 8000 chars. readDumpFile joins them back in the same
                    // order.
                    for (int start = 0; start < report.length(); start += 21000) {
                        String substring = report.substring(start, Math.min(report.length(), start + 21000));
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        stream.writeUTF(substring);
                    }
                    unit = Unit.INSTANCE;
                } else {
                    // A report under the limit is a single record.
                    stream.writeUTF(report);
                    unit = Unit.INSTANCE;
                }
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                // Closes the stream on every path. If close fails while an earlier throwable is
                // pending, the close error is attached to it rather than replacing it.
                CloseableKt.closeFinally(output, cause);
            }
        } catch (Exception error2) {
            // Storing the report is best effort.
            error = error2;
        }
    }

    @Override
    public boolean requiresForeground() {
        return ReportSender.super.requiresForeground();
    }

    @Override
    public void send(Context context, CrashReportData crashReportData, Bundle extras) throws ReportSenderException {
        ReportSender.super.send(context, crashReportData, extras);
    }

    /**
     * Holds the upload half. Its only link to send is the dump file on disk.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point SendResultCallback uses to reach the private deletion logic.
         */
        public static final void handleSendResult(Companion companion, Context context, SendCrashReportRequest result) {
            companion.deleteDumpOnSuccess(context, result);
        }

        /**
         * Reads and joins every writeUTF record of the dump. A missing or unreadable file yields an
         * empty string, which sendStoredReport treats as nothing to send.
         */
        private final String readDumpFile(Context context) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                DataInputStream input = new DataInputStream(context.openFileInput(ErrorReporter.DUMP_FILE));
                Throwable cause = null;
                String line;
                try {
                    DataInputStream stream = input;
                    StringBuilder text = new StringBuilder();
                    try {
                        // Reading stops only through EOFException. That also covers a last record
                        // cut short, so earlier complete records are kept and the partial one is
                        // dropped. Other read errors go to the outer catch and yield "".
                        while (true) {
                            text.append(stream.readUTF());
                        }
                    } catch (EOFException end) {
                    }
                    line = text.toString();
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, cause);
                }
                result = line;
            } catch (Throwable e) {
                Result.Companion companion2 = Result.Companion;
                result = ResultKt.createFailure(e);
            }
            // Any failure, including a missing file, turns into "".
            return (String) ((result instanceof Result.Failure) ? "" : result);
        }

        /**
         * Deletes only on code 200, so any other response leaves the dump for the next
         * sendStoredReport call. The result of deleteFile and any exception it throws are ignored.
         */
        private final void deleteDumpOnSuccess(Context context, SendCrashReportRequest result) {
            if (result.getResponseCode() == 200) {
                try {
                    Result.Companion companion = Result.Companion;
                    Boolean.valueOf(context.deleteFile(ErrorReporter.DUMP_FILE));
                } catch (Throwable e) {
                    Result.Companion companion2 = Result.Companion;
                    ResultKt.createFailure(e);
                }
            }
        }

        /**
         * The callback gets false right away for debug builds and for an empty dump. Otherwise it
         * is called later by SendResultCallback, with true only when the response code is 200.
         */
        public final void sendStoredReport(Context context, Function1 callback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            String reportString = readDumpFile(context);
            // The "CR.I" event carries the dump length in chars as a Long. It is sent before the
            // debug check, so it fires in every build, with 0 when nothing is stored.
            CoreAppKt.getServiceLocator(context).getReceiverRegistry().dispatch("CR.I", BundleKt.bundleOf(TuplesKt.to("CR.I", Long.valueOf(reportString.length()))));
            // Debug builds never upload. They post "CR.D" with -1 and leave the dump file
            // untouched.
            if (Intrinsics.areEqual(CoreAppKt.getServiceLocator(context).getAppConfig().getBuildType(), "debug")) {
                CoreAppKt.getServiceLocator(context).getReceiverRegistry().dispatch("CR.D", BundleKt.bundleOf(TuplesKt.to("CR.D", Long.valueOf(-1L))));
                callback.invoke(Boolean.FALSE);
                return;
            }
            // Only a non-empty dump is sent, with the crash-reports URL and the configured
            // application name.
            if (reportString.length() > 0) {
                String url = CoreAppKt.getServiceLocator(context).getConnectionManager().getNetwork().getCrashReportsUrl();
                Intrinsics.checkNotNullExpressionValue(url, "<get-crashReports>(...)");
                String application = CoreAppKt.getServiceLocator(context).getAppConfig().getApplication();
                CrashReportRequest crashReportRequest = new CrashReportRequest(url, reportString, application);
                SendResultCallback sendResultCallback = new SendResultCallback(context, callback);
                CommandRunnerKt.dispatch(crashReportRequest, sendResultCallback);
                return;
            }
            callback.invoke(Boolean.FALSE);
        }

        private Companion() {
        }
    }
}
