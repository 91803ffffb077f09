/*
 * Holds per-installation client data for a session: screen traits, low-RAM status, identifiers, a
 * user-agent string and the chosen language. onAttach must run first, because it stores the
 * context every lazy loader reads, loads the language and registers a language option with the
 * options manager. Each Lazy computes its value on first access and caches it. The client id and
 * user agent are also written to persistent settings under en.cid and en.ua, and the static Helper
 * reads those keys back from a Context's preferences. Persistent settings, app config and the
 * options manager come from BaseSession slots.
 */
package app.core2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.ui.state.ScreenHelper;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;
import options.Language;
import options.LanguageOption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public final class ClientSettings extends BaseSession {
    /**
     * The getters pass these descriptors to their slots by index 0, 1 and 2, so this order must
     * match getPersistentSettings, getConfig and getOptionsManager.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(ClientSettings.class, "persistentSettings", "getPersistentSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0)), Reflection.property1(new PropertyReference1Impl(ClientSettings.class, "config", "getConfig()Lcom/fenbeza/coreservices/Config;", 0)), Reflection.property1(new PropertyReference1Impl(ClientSettings.class, "optionsManager", "getOptionsManager()Lcom/fenbeza/coreservices/OptionsManager;", 0))};
    /**
     * Set only in onAttach; every loader reads it through appContextOf and throws an
     * uninitialized-property exception if used before attach.
     */
    private Context appContext;
    /**
     * Wall-clock time of attach in epoch milliseconds.
     */
    private long startTime;
    /**
     * Each Lazy here uses kotlin's default synchronized lazy, so after one successful computation
     * the value is cached and later context or setting changes do not refresh it.
     */
    private final Lazy loadUserAgent;
    private final Lazy isLargeScreen;
    private final Lazy isTablet;
    private final Lazy isTabletLayout;
    private final Lazy clientId;
    private final Lazy cidAsset;
    private final Lazy advertisingId;
    private final Lazy lowRamDevice;
    /**
     * Filled by onAttach. setLanguage writes only to persistent settings and does not touch this
     * field, so getLanguage keeps the attach-time value until the next onAttach.
     */
    private Language language;
    private final BaseSession.Slot persistentSettings;
    private final BaseSession.Slot config;
    private final BaseSession.Slot optionsManager;
    public static final Helper helpers = new Helper(null);

    public ClientSettings() {
        final class LargeScreenCheck extends Lambda implements Function0 {
            LargeScreenCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                ScreenHelper screenHelper = ScreenHelper.INSTANCE;
                Context context = appContextOf(ClientSettings.this);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                int screenSize = screenHelper.getScreenSize(resources);
                // Sizes 3 and 4 are the ones buildUserAgent labels large and xlarge, so both count
                // as a large screen.
                return screenSize == 4 || screenSize == 3;
            }
        }
        this.isLargeScreen = LazyKt.lazy(new LargeScreenCheck());
        final class TabletSizeCheck extends Lambda implements Function0 {
            TabletSizeCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                return checkTabletSize(client, context);
            }
        }
        this.isTablet = LazyKt.lazy(new TabletSizeCheck());
        final class TabletCheck extends Lambda implements Function0 {
            TabletCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                // Has its own Lazy but only reads isTablet's cached value, so both always agree.
                return ClientSettings.this.isTablet();
            }
        }
        this.isTabletLayout = LazyKt.lazy(new TabletCheck());
        final class ClientIdLoader extends Lambda implements Function0 {
            ClientIdLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                DeviceIdProvider deviceIdProvider = DeviceIdProvider.INSTANCE;
                Context context = appContextOf(ClientSettings.this);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                String id = deviceIdProvider.resolveDeviceId(context);
                // Writing the id under en.cid lets Helper.readClientId return it later from
                // preferences without building this object.
                settingsOf(ClientSettings.this).putOrRemoveString("en.cid", id);
                return id;
            }
        }
        this.clientId = LazyKt.lazy(new ClientIdLoader());
        final class CidAssetLoader extends Lambda implements Function0 {
            CidAssetLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                // Unlike the client id, the asset value is not written to persistent settings.
                return cidAssetOf(client, context);
            }
        }
        this.cidAsset = LazyKt.lazy(new CidAssetLoader());
        final class AdvertisingIdLoader extends Lambda implements Function0 {
            AdvertisingIdLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                return advertisingIdOf(client, context);
            }
        }
        this.advertisingId = LazyKt.lazy(new AdvertisingIdLoader());
        final class UserAgentLoader extends Lambda implements Function0 {
            UserAgentLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                String agent = userAgentOf(client, context);
                // Stored under en.ua so Helper.readUserAgent can return the cached string.
                settingsOf(ClientSettings.this).putOrRemoveString("en.ua", agent);
                return agent;
            }
        }
        this.loadUserAgent = LazyKt.lazy(new UserAgentLoader());
        final class LowRamCheck extends Lambda implements Function0 {
            LowRamCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                return lowRamOf(client, context);
            }
        }
        this.lowRamDevice = LazyKt.lazy(new LowRamCheck());
        this.persistentSettings = new BaseSession.Slot("sl.p_st");
        this.config = new BaseSession.Slot("sl.cg");
        this.optionsManager = new BaseSession.Slot("sl.o");
    }

    private final GuestPreferences getPersistentSettings() {
        return (GuestPreferences) this.persistentSettings.getValue(this, properties[0]);
    }

    private final AppInfo getConfig() {
        return (AppInfo) this.config.getValue(this, properties[1]);
    }

    private final OptionTabs getOptionsManager() {
        return (OptionTabs) this.optionsManager.getValue(this, properties[2]);
    }

    /**
     * Size 4 is always a tablet; size 3 qualifies only when the longest display side exceeds 1100
     * pixels. For example, a large screen of 1280x800 is a tablet and one of 1024x600 is not.
     */
    private final boolean isTabletSize(Context context) {
        ScreenHelper screenHelper = ScreenHelper.INSTANCE;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        int screenSize = screenHelper.getScreenSize(resources);
        return screenSize == 4 || (screenSize == 3 && helpers.maxScreenDimension(context) > 1100);
    }

    /**
     * Builds a slash-separated string: Android manufacturer/brand/model/SDK/long x short
     * pixels/size/density/versionCode/versionName/clientId/advertising id or MAIN/assemblyType.
     * Reading the client id and advertising id here triggers their loaders if they have not run
     * yet.
     */
    private final String buildUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        ScreenHelper screenHelper = ScreenHelper.INSTANCE;
        DisplayMetrics metrics = screenHelper.getMetrics(context);
        sb.append("Android ").append(Build.MANUFACTURER).append('/').append(Build.BRAND).append('/');
        String MODEL = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        // Slashes in the model become underscores so the field count stays fixed. The longer side
        // is written first, so a 1080x2400 portrait screen gives 2400x1080 in either orientation.
        sb.append(new Regex("/").replace(MODEL, "_")).append('/').append(Build.VERSION.SDK_INT).append('/').append(Math.max(metrics.widthPixels, metrics.heightPixels)).append('x').append(Math.min(metrics.widthPixels, metrics.heightPixels)).append('/');
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        int screenSize = screenHelper.getScreenSize(resources);
        // Unknown sizes fall back to "size: " plus the number. Unlisted densities fall back to
        // "dpi:" plus the scale factor rather than the dpi, e.g. densityDpi 440 with density 2.75
        // gives dpi:2.75.
        sb.append(screenSize != 1 ? screenSize != 2 ? screenSize != 3 ? screenSize != 4 ? "size: " + screenSize : "xlarge" : "large" : "normal" : "small").append('/').append(metrics.densityDpi != 120 ? metrics.densityDpi != 160 ? metrics.densityDpi != 213 ? metrics.densityDpi != 240 ? metrics.densityDpi != 320 ? metrics.densityDpi != 480 ? metrics.densityDpi != 640 ? "dpi:" + metrics.density : "xxxhdpi" : "xxhdpi" : "xhdpi" : "hdpi" : "tvdpi" : "mdpi" : "ldpi").append('/').append(getConfig().getVersionCode()).append('/').append(getConfig().getVersionName()).append('/').append(getClientId()).append('/');
        String advertisingId = getAdvertisingId();
        // An empty advertising id, whether from the asset or from storage, is written as MAIN.
        if (advertisingId.length() > 0) {
            sb.append(advertisingId);
        } else {
            sb.append("MAIN");
        }
        sb.append("/").append(getConfig().getAssemblyType());
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.startTime = System.currentTimeMillis();
        // The language must be loaded here before getLanguage is called a few lines below, because
        // getLanguage throws while the field is null.
        this.language = loadLocale();
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // The option title comes from the languageOption string resource and carries the current
        // language code.
        String title = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StringIds.languageOption);
        int code = getLanguage().getCode();
        LanguageOption it = new LanguageOption(title, code);
        // Registered under tab id APPLICATION; OptionTabs keeps it pending if that tab has not
        // been registered yet.
        getOptionsManager().setOption("APPLICATION", it);
    }

    /**
     * Reads advid.txt from the app assets, trims it and, when the result is non-empty, saves it
     * under advId before returning it.
     */
    private final String readAdvertisingId(Context context) {
        try {
            InputStream open = context.getAssets().open("advid.txt");
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                // closeFinally closes the reader, and with it the asset stream, before the read
                // error is rethrown.
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Trimming means a file containing only whitespace is treated as empty.
            String obj = StringsKt.trim(text).toString();
            if (obj.length() > 0) {
                getPersistentSettings().putOrRemoveString("advId", obj);
                return obj;
            }
        } catch (IOException e) {
        }
        // a missing or empty asset falls back to the last stored id
        String string = getPersistentSettings().getString("advId");
        // Returns an empty string when nothing was stored before.
        return (string == null || string.length() <= 0) ? "" : string;
    }

    /**
     * Returns the trimmed text of cid.txt from assets. Any Throwable becomes a Result failure and
     * yields an empty string, and nothing is stored.
     */
    private final String readCidAsset(Context context) {
        Object obj;
        Object createFailure;
        try {
            Result.Companion companion = Result.Companion;
            InputStream open = context.getAssets().open("cid.txt");
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            createFailure = StringsKt.trim(text).toString();
        } catch (Throwable th3) {
            Result.Companion companion2 = Result.Companion;
            createFailure = ResultKt.createFailure(th3);
        }
        if ((createFailure instanceof Result.Failure)) {
            obj = "";
        } else {
            obj = createFailure;
        }
        return (String) obj;
    }

    /**
     * Uses the stored locale tag when there is one. On first run it derives a Language from the
     * system default language and stores its tag.
     */
    private final Language loadLocale() {
        String string = getPersistentSettings().getString("locale");
        if (string == null) {
            String language = Locale.getDefault().getLanguage();
            Language.Companion companion = Language.companion;
            Intrinsics.checkNotNull(language);
            Language fromLocale = companion.fromLocale(language);
            // Persisting the derived tag keeps the first-run choice even if the system locale
            // later changes.
            getPersistentSettings().putOrRemoveString("locale", fromLocale.getLocaleTag());
            return fromLocale;
        }
        return Language.companion.fromLocale(string);
    }

    public final void setLanguage(Language newLanguage) {
        Intrinsics.checkNotNullParameter(newLanguage, "newLanguage");
        getPersistentSettings().putOrRemoveString("locale", newLanguage.getLocaleTag());
    }

    /**
     * True when the system flags the device as low-RAM or the per-app memory class is under 64 MB;
     * for example, a class of 48 returns true even without the flag.
     */
    private final boolean isLowRamDevice(Context context) {
        Object g = ContextCompat.getSystemService(context, ActivityManager.class);
        // Throws if the ActivityManager service cannot be obtained.
        Intrinsics.checkNotNull(g);
        ActivityManager activityManager = (ActivityManager) g;
        return activityManager.isLowRamDevice() || activityManager.getMemoryClass() < 64;
    }

    /**
     * These getters run the matching lazy loader on first call, so they need onAttach to have run.
     */
    public final String getAdvertisingId() {
        return (String) this.advertisingId.getValue();
    }

    public final String getCidAsset() {
        return (String) this.cidAsset.getValue();
    }

    public final String getClientId() {
        return (String) this.clientId.getValue();
    }

    public final Language getLanguage() {
        Language language = this.language;
        if (language != null) {
            return language;
        }
        Intrinsics.throwUninitializedPropertyAccessException("language");
        return null;
    }

    public final String getUserAgent() {
        return (String) this.loadUserAgent.getValue();
    }

    public final boolean isTabletLayout() {
        return ((Boolean) this.isTabletLayout.getValue()).booleanValue();
    }

    public final boolean isLowRam() {
        return ((Boolean) this.lowRamDevice.getValue()).booleanValue();
    }

    public final boolean isLargeScreen() {
        return ((Boolean) this.isLargeScreen.getValue()).booleanValue();
    }

    public final boolean isTablet() {
        return ((Boolean) this.isTablet.getValue()).booleanValue();
    }

    /**
     * Static accessors expose private members to the nested loader classes created in the
     * constructor.
     */
    public static final GuestPreferences settingsOf(ClientSettings clientSettings) {
        return clientSettings.getPersistentSettings();
    }

    public static final String advertisingIdOf(ClientSettings clientSettings, Context context) {
        return clientSettings.readAdvertisingId(context);
    }

    public static final String cidAssetOf(ClientSettings clientSettings, Context context) {
        return clientSettings.readCidAsset(context);
    }

    public static final boolean lowRamOf(ClientSettings clientSettings, Context context) {
        return clientSettings.isLowRamDevice(context);
    }

    public static final Context appContextOf(ClientSettings clientSettings) {
        return clientSettings.appContext;
    }

    public static final String userAgentOf(ClientSettings clientSettings, Context context) {
        return clientSettings.buildUserAgent(context);
    }

    public static final boolean checkTabletSize(ClientSettings clientSettings, Context context) {
        return clientSettings.isTabletSize(context);
    }
    /**
     * Static helpers that work from a Context alone, without a ClientSettings instance.
     */
    public static final class Helper {
        private Helper() {
        }

        public Helper(DefaultConstructorMarker marker) {
            this();
        }

        public final String readClientId(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Defaults to an empty string when the loader has not yet stored an id.
            String string = GuestPreferences.Companion.getPreferences(context).getString("en.cid", "");
            Intrinsics.checkNotNull(string);
            return string;
        }

        /**
         * Returns the longer side, in pixels, of the default display's metrics obtained from
         * WindowManager. isTabletSize compares this value with its threshold.
         */
        public final int maxScreenDimension(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Object g = ContextCompat.getSystemService(context, WindowManager.class);
            Intrinsics.checkNotNull(g);
            ((WindowManager) g).getDefaultDisplay().getMetrics(displayMetrics);
            return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }

        public final Language defaultLocale(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Returns Language.RU without reading the context.
            return Language.RU;
        }

        public final String readUserAgent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Defaults to an empty string until the user-agent loader has stored a value.
            String string = GuestPreferences.Companion.getPreferences(context).getString("en.ua", "");
            Intrinsics.checkNotNull(string);
            return string;
        }
    }
}
