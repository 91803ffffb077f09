/*
 * Records crash reports for uncaught exceptions and uploads stored ones. install() first uploads
 * pending reports when reporting is enabled, then puts one handler in front of whatever default
 * handler already existed. uncaughtException() records and sends a report when CrashStore accepts
 * the exception, and always passes it on to that earlier handler. Stored reports are read from
 * files, filtered to valid ones, sorted, capped at five per upload, and marked sent only after a
 * successful reply.
 */
package app.crash;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import report.CrashLog;
import report.CrashReport;
import report.CrashStore;

import app.facebook.login.ReportPolicy;

import sdk.ReportSettings;
import sdk.UploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide UncaughtExceptionHandler that records a crash report for reportable exceptions,
 * then chains to the previous handler.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	public static final Companion Companion = new Companion(null);
	private static final String TAG = CrashReportHandler.class.getCanonicalName();
	/**
	 * Process-wide singleton. It stays null until install() runs, and install() checks it so the
	 * default handler is wrapped only once.
	 */
	private static CrashReportHandler instance;
	/**
	 * The default handler that was set before install(). It may be null when none existed.
	 */
	private final Thread.UncaughtExceptionHandler previousHandler;

	public CrashReportHandler(Thread.UncaughtExceptionHandler handler, DefaultConstructorMarker marker) {
		this(handler);
	}

	private CrashReportHandler(Thread.UncaughtExceptionHandler handler) {
		this.previousHandler = handler;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Intrinsics.checkNotNullParameter(t, "t");
		Intrinsics.checkNotNullParameter(e, "e");
		// CrashStore decides whether a report is made; the chaining below runs either way.
		if (CrashStore.shouldReport(e)) {
			CrashLog.log(e);
			CrashReport.Companion.create(e, CrashReport.Kind.CrashReport).send();
		}

		Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
		if (uncaughtExceptionHandler == null) {
			return;
		}
		uncaughtExceptionHandler.uncaughtException(t, e);
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Synchronized so concurrent calls cannot both see a null instance and each wrap the
		 * default handler. A later call still retries the upload but leaves the installed handler
		 * as it is.
		 */
		public final synchronized void install() {
			if (ReportSettings.isEnabled()) {
				sendReports();
			}

			if (CrashReportHandler.getInstance() == null) {
				// Captured before it is replaced, so crashes still reach the earlier handler.
				Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
				CrashReportHandler instance = new CrashReportHandler(previous, null);
				CrashReportHandler.setInstance(instance);
				Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.getInstance());
				return;
			}

			CrashReportHandler.getTag();
		}

		private final void sendReports() {
			if (ReportPolicy.isBlocked()) {
				return;
			}
			File[] files = CrashStore.listReportFiles();
			// Every file becomes a report here; invalid ones are dropped in the next loop.
			ArrayList<CrashReport> reports = new ArrayList<>(files.length);
			for (File file : files) {
				reports.add(CrashReport.Companion.fromFile(file));
			}

			Collection<CrashReport> valid = new ArrayList<>();
			for (CrashReport report : reports) {
				if (report.isValid()) {
					valid.add(report);
				}
			}

			// The sort uses CrashReport.compareWith, so that ordering decides which five reports
			// go into the upload.
			List<CrashReport> validReports = CollectionsKt.sortedWith(valid,
					(Comparator<CrashReport>) (o1, o2) -> compareReports(o1, o2));

			// At most five reports are sent at once
			JSONArray reportsToSend = new JSONArray();
			// Example: with 3 valid reports the range is 0 until 3, giving indices 0, 1 and 2;
			// with 8 valid reports it is 0 until 5.
			IntIterator indices = RangesKt.until(0, Math.min(validReports.size(), 5)).iterator();
			while (indices.hasNext()) {
				reportsToSend.put(validReports.get(indices.nextInt()));
			}

			CrashStore.upload("crash_reports", reportsToSend, item ->
					CrashReportHandler.Companion.onUploadResponse(validReports, item));
		}

		private static final int compareReports(CrashReport o1, CrashReport o2) {
			Intrinsics.checkNotNullExpressionValue(o2, "o2");
			return o1.compareWith(o2);
		}

		/**
		 * Nothing is marked unless there is no error and the JSON field success is true. A null
		 * JSON maps to null, which is not equal to true, so the files stay for the next install().
		 */
		private static final void onUploadResponse(List<CrashReport> $validReports, UploadResponse response) {
			Intrinsics.checkNotNullParameter($validReports, "$validReports");
			Intrinsics.checkNotNullParameter(response, "response");
			try {
				if (response.getError() == null) {
					JSONObject json = response.getJson();
					if (Intrinsics.areEqual(json == null ? null : Boolean.valueOf(json.getBoolean("success")), true)) {
						for (CrashReport report : $validReports) {
							report.markSent();
						}
					}
				}

			} catch (JSONException e) {
				// A malformed response leaves the reports in place
			}
		}

		private Companion() {
		}
	}

	public static final CrashReportHandler getInstance() {
		return instance;
	}

	public static final String getTag() {
		return TAG;
	}

	public static final void setInstance(CrashReportHandler obj) {
		instance = obj;
	}
}
