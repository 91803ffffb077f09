/*
 * Base activity that wraps its base context in the app's chosen locale before the activity
 * attaches. The language comes from SoundVibroSettings when it has an override, otherwise from the
 * current configuration. It also becomes the JVM default Locale. The remaining lifecycle overrides
 * only call super.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ContextExtensionsKt;
import app.core2.SoundVibroSettings;

import java.util.Locale;

public abstract class LocalizedActivity extends AppCompatActivity {
    private final String tag = "";

    public LocalizedActivity(int i) {
        super(i);
    }

    /**
     * Returns either a new configuration context or the same context with its resources updated,
     * depending on the SDK level.
     */
    private final Context applyLocale(Context context) {
        String languageOverride = SoundVibroSettings.Companion.getLocale(context);
        if (languageOverride == null) {
            Configuration configuration = context.getResources().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
            Locale locale2 = ContextExtensionsKt.getLocale(configuration);
            languageOverride = locale2.getLanguage();
            Intrinsics.checkNotNullExpressionValue(languageOverride, "getLanguage(...)");
        }
        // Builds the Locale from a language code only, with no country or variant.
        Locale locale3 = new Locale(languageOverride);
        Locale.setDefault(locale3);
        // API levels above 24 get a fresh configuration context; 24 and below take the in-place
        // path.
        if (Build.VERSION.SDK_INT > 24) {
            return createLocaleContext(context, locale3);
        }
        return updateLocaleLegacy(context, locale3);
    }

    private final Context createLocaleContext(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }

    /**
     * Changes the shared Resources configuration in place and returns the same context object.
     */
    private final Context updateLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // Runs before onCreate, so resources loaded by the activity already use the chosen locale.
        super.attachBaseContext(applyLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
