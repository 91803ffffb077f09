package com.fenbeza.smartbackgammon;

import androidx.appcompat.app.AppCompatDelegate;

import app.cards.CardRenderer;
import app.core2.LocalizedActivity;
import app.game3.GameServices;

import com.fenbeza.coreapp.CoreApplication;
import com.fenbeza.coreapp.rm.acra.ErrorReporter;
import com.fenbeza.coreapp.rm.acra.ReporterFactory;

import kotlin.jvm.functions.Function1;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.config.CoreConfigurationBuilder;

/**
 * Crash reports carry only the fields listed in onCreate, and are handed to ReporterFactory for
 * sending (ACRA finds it through META-INF/services/org.acra.sender.ReportSenderFactory).
 */
public final class App extends CoreApplication<GameServices> {
    private final int variant;

    public App() {
        variant = 1;
    }

    @Override
    public CardRenderer create(int i) {
        return new CardRenderer(this, 0);
    }

    @Override
    public void configure(final Function1 onDoneCallback) {
        // The completion callback goes straight to the stored crash report upload; this class never
        // invokes it itself.
        ErrorReporter.Companion.sendStoredReport(this, onDoneCallback);
    }

    @Override
    protected GameServices wrapActivity(LocalizedActivity activity) {
        return new GameServices(activity);
    }

    @Override
    public void onCreate() {
        // ACRA is initialised only after the base application has finished its own onCreate.
        super.onCreate();
        ACRA.DEV_LOGGING = true;
        ACRA.init(this, new CoreConfigurationBuilder().withReportContent(
                ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
                ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION, ReportField.BUILD,
                ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE,
                ReportField.STACK_TRACE, ReportField.DISPLAY, ReportField.USER_APP_START_DATE,
                ReportField.USER_CRASH_DATE, ReportField.LOGCAT,
                ReportField.ENVIRONMENT, ReportField.THREAD_DETAILS));
        // Lets AppCompat inflate vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
