/*
 * Uploads stored ANR reports: it reads every report file, keeps the valid ones, sorts them and
 * sends at most five as one JSON array under the "anr_reports" name. The upload result comes back
 * through a callback to onUploadResponse, which marks the reports uploaded only when the reply
 * body says success is true. initOnce is guarded by an atomic flag, so the send and the start of
 * BetHandler happen on the first call only. Sending also depends on AnrSettings being enabled,
 * while BetHandler starts regardless.
 */
package anr;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import config.LoginConfig;

import storage.AnrReport;
import storage.AnrStorage;



import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reporting.AnrSettings;
import reporting.UploadResponse;

public final class AnrReporter {
    public static final AnrReporter INSTANCE = new AnrReporter();

    /**
     * Set by the first initOnce call and not reset anywhere in this class.
     */
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private AnrReporter() {
    }

    public static final synchronized void initOnce() {
        // getAndSet returns the previous value, so every call after the first returns here; the
        // flag is already set even if the steps below throw.
        if (started.getAndSet(true)) {
            return;
        }

        if (AnrSettings.isEnabled()) {
            sendReports();
        }

        BetHandler.start();
    }

    public static final void sendReports() {
        // When login config is disabled nothing is read or uploaded, and the report files stay on
        // disk.
        if (LoginConfig.isDisabled()) {
            return;
        }

        File[] files = AnrStorage.listReportFiles();

        List<AnrReport> reports = new ArrayList<AnrReport>(files.length);

        for (File f : files) {
            reports.add(AnrReport.Factory.fromFile(f));
        }

        Collection<AnrReport> validReports = new ArrayList<>();

        for (AnrReport r : reports) {
            if (r.isValid()) {
                validReports.add(r);
            }
        }

        // Order comes from AnrReport.compareTo and decides which reports fall inside the five-item
        // cap below.
        List<AnrReport> reportsToSend =
                CollectionsKt
                        .sortedWith(validReports,
                            (Comparator<AnrReport>) (o1, o2) -> {
                                Intrinsics.checkNotNullExpressionValue(o2, "o2");
                                return o1.compareTo(o2);
                            });

        JSONArray reportJson = new JSONArray();

        // until is exclusive, so 8 valid reports give indices 0 to 4 and 3 give 0 to 2; with none
        // the loop is skipped and an empty array is still uploaded.
        for (int i : RangesKt.until(0, Math.min(reportsToSend.size(), 5))) {
            reportJson.put(reportsToSend.get(i));
        }

        AnrStorage.INSTANCE.uploadReports(
                "anr_reports",
                reportJson,
                response -> onUploadResponse(reportsToSend, response)
        );
    }

    private static final void onUploadResponse(List<AnrReport> validReports, UploadResponse response) {
        Intrinsics.checkNotNullParameter(validReports, "$validReports");
        Intrinsics.checkNotNullParameter(response, "response");

        try {
            if (response.getError() == null) {
                JSONObject body = response.getBody();

                // getBoolean throws JSONException when "success" is missing or not a boolean; the
                // catch below then leaves every report unmarked.
                Boolean success = body == null ? null : Boolean.valueOf(body.getBoolean("success"));

                if (success != null && success) {
                    for (AnrReport report : validReports) {
                        report.markUploaded();
                    }
                }
            }
        } catch (JSONException e) {
            // Ignored; the reports stay for a later upload.
        }
    }
}
