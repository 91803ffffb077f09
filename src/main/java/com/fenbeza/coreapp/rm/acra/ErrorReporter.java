package com.fenbeza.coreapp.rm.acra;

import H4.o_2;
import H4.x_2;

import T4.b_2;

import W4.n_2;

import android.content.Context;

import app.command.CommandRunnerKt;

import app.core2.AuthSession;
import app.core2.ClientSettings;

import e6.f_2;
import e6.g_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;
import java.util.Set;

import org.acra.data.CrashReportData;
import org.acra.util.BundleWrapper;

import app.request.CrashReportRequest;

import app.requests.SendCrashReportRequest;

import app.events2.ServiceLocators;

import app.util.DimensionKt;

/**
 * ACRA sender that only stores the latest crash report in the private file error.log;
 * Companion.sendStoredReport uploads it later and deletes it after an HTTP 200.
 */
@f.a_2
public final class ErrorReporter implements g_2 {
    private static final String DUMP_FILE = "error.log";
    private static final String TAG = "example-e.rep";
    public static final Companion Companion = new Companion(null);

    @f.a_2
    @Override
    public void send(Context context, CrashReportData crashReportData) {
        Exception error;
        x_2 unit;
        n_2.f(context, "context");
        n_2.f(crashReportData, "crashReportData");
        try {
            StringBuilder buffer = new StringBuilder();
            String deviceInfo = ClientSettings.helpers.getDeviceInfo(context);
            String login = AuthSession.Companion.getLogin(context);
            // Device and login are written twice: once as a newline block inside CUSTOM_DATA, once
            // as separate ##-terminated key::value fields.
            buffer.append("CUSTOM_DATA").append("::");
            buffer.append("device=" + deviceInfo + "\nlogin=" + login + "\n");
            buffer.append("##").append("login").append("::").append(login).append("##");
            buffer.append("device").append("::").append(deviceInfo).append("##");
            Map map = crashReportData.toMap();
            n_2.e(map, "toMap(...)");
            Set<Map.Entry> set = map.entrySet();
            for (Map.Entry entry : set) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // REPORT_ID and IS_SILENT are left out of the stored text; every other field is
                // appended as key::value##.
                if (!n_2.a(key, "REPORT_ID") && !n_2.a(key, "IS_SILENT")) {
                    buffer.append(key).append("::").append(value).append("##");
                }
            }
            String report = buffer.toString();
            n_2.e(report, "toString(...)");
            // Mode 0 is MODE_PRIVATE, which replaces any earlier dump, so only the most recent
            // report survives.
            DataOutputStream output = new DataOutputStream(context.openFileOutput(DUMP_FILE, 0));
            Throwable cause = null;
            try {
                DataOutputStream stream = output;
                // writeUTF is limited to 65535 encoded bytes, so long reports are written in two parts
                if (DimensionKt.getUtf8Length(report) > 65000) {
                    String substring = report.substring(0, 35000);
                    n_2.e(substring, "substring(...)");
                    stream.writeUTF(substring);
                    String substring2 = report.substring(35000);
                    n_2.e(substring2, "substring(...)");
                    stream.writeUTF(substring2);
                    unit = x_2.a;
                } else {
                    stream.writeUTF(report);
                    unit = x_2.a;
                }
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                b_2.a(output, cause);
            }
        } catch (Exception error2) {
            // Storing the report is best effort.
            error = error2;
        }
    }

    @Override
    public boolean requiresForeground() {
        return f_2.a(this);
    }

    @Override
    public void send(Context context, CrashReportData crashReportData, BundleWrapper bundleWrapper) {
        f_2.b(this, context, crashReportData, bundleWrapper);
    }

    public static final class Companion {
        public Companion(W4.g_2 marker) {
            this();
        }

        public static final void handleSendResult(Companion companion, Context context, SendCrashReportRequest result) {
            companion.deleteDumpOnSuccess(context, result);
        }

        /**
         * Reads only the first writeUTF record of the dump. A missing or unreadable file yields an
         * empty string, which sendStoredReport treats as nothing to send.
         */
        private final String readDumpFile(Context context) {
            Object result;
            try {
                o_2.a_2 companion = o_2.e;
                DataInputStream input = new DataInputStream(context.openFileInput(ErrorReporter.DUMP_FILE));
                Throwable cause = null;
                String line;
                try {
                    DataInputStream stream = input;
                    line = stream.readUTF();
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    b_2.a(input, cause);
                }
                result = o_2.a(line);
            } catch (Throwable e) {
                o_2.a_2 companion2 = o_2.e;
                result = o_2.a(H4.p_2.a(e));
            }
            return (String) (o_2.c(result) ? "" : result);
        }

        /**
         * Only response code 200 removes the dump; any other code leaves it on disk. Failures
         * while deleting are swallowed.
         */
        private final void deleteDumpOnSuccess(Context context, SendCrashReportRequest result) {
            if (result.getResponseCode() == 200) {
                try {
                    o_2.a_2 companion = o_2.e;
                    o_2.a(Boolean.valueOf(context.deleteFile(ErrorReporter.DUMP_FILE)));
                } catch (Throwable e) {
                    o_2.a_2 companion2 = o_2.e;
                    o_2.a(H4.p_2.a(e));
                }
            }
        }

        /**
         * Answers false at once for debug builds or an empty dump; otherwise the answer comes
         * through SendResultCallback after the request finishes.
         */
        public final void sendStoredReport(Context context, V4.l_2 callback) {
            n_2.f(context, "context");
            n_2.f(callback, "callback");
            String reportString = readDumpFile(context);
            // The dump length is recorded before the debug check, so CR.I is logged in every build
            // type, even when it is 0.
            ServiceLocators.getServiceLocator(context).getStats().record("CR.I", reportString.length());
            if (n_2.a(ServiceLocators.getServiceLocator(context).getBuildInfo().getBuildType(), "debug")) {
                ServiceLocators.getServiceLocator(context).getStats().record("CR.D", -1L);
                callback.o(Boolean.FALSE);
                return;
            }
            if (reportString.length() > 0) {
                String url = ServiceLocators.getServiceLocator(context).getSettings().getEndpoints().getCrashReports();
                n_2.e(url, "<get-crashReports>(...)");
                String advertisingId = ServiceLocators.getServiceLocator(context).getBuildInfo().getAdvertisingId();
                CrashReportRequest crashReportRequest = new CrashReportRequest(url, reportString, advertisingId);
                SendResultCallback sendResultCallback = new SendResultCallback(context, callback);
                CommandRunnerKt.dispatch(crashReportRequest, sendResultCallback);
                return;
            }
            callback.o(Boolean.FALSE);
        }

        private Companion() {
        }
    }
}
