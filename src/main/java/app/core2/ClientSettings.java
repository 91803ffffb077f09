package app.core2;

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

/**
 * Settings for the app session: device identifiers, user agent, screen class, memory class and UI
 * language. Most values are read from appContext, which only onAttach sets.
 */
public final class ClientSettings extends BaseSession {
    /**
     * The indexes here must match the getters: 0 for persistent settings, 1 for config, 2 for
     * options manager.
     */
    static final c5.i_2[] properties = {W4.F_2.g(new W4.y_2(ClientSettings.class, "persistentSettings", "getPersistentSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0)), W4.F_2.g(new W4.y_2(ClientSettings.class, "config", "getConfig()Lcom/fenbeza/coreservices/Config;", 0)), W4.F_2.g(new W4.y_2(ClientSettings.class, "optionsManager", "getOptionsManager()Lcom/fenbeza/coreservices/OptionsManager;", 0))};
    private Context appContext;
    private long startTime;
    private final H4.g_2 loadUserAgent;
    private final H4.g_2 isLargeScreen;
    private final H4.g_2 isTablet;
    private final H4.g_2 isTabletLayout;
    private final H4.g_2 clientId;
    private final H4.g_2 cidAsset;
    private final H4.g_2 advertisingId;
    private final H4.g_2 lowRamDevice;
    private Language language;
    private final BaseSession.Slot persistentSettings;
    private final BaseSession.Slot config;
    private final BaseSession.Slot optionsManager;
    public static final Helper helpers = new Helper(null);

    public ClientSettings() {
        // The loaders below each read appContext. Reading any of these values before onAttach has
        // run finds no context.
        final class LargeScreenCheck extends W4.o_2 implements V4.a_2 {
            LargeScreenCheck() {
                super(0);
            }

            @Override
            public final Boolean a() {
                ScreenHelper screenHelper = ScreenHelper.INSTANCE;
                Context context = appContextOf(ClientSettings.this);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                Resources resources = context.getResources();
                W4.n_2.e(resources, "getResources(...)");
                int screenSize = screenHelper.getScreenSize(resources);
                // Screen sizes 3 and 4 are "large" and "xlarge" in the mapping in buildUserAgent.
                // Unlike isTabletSize, this does not check pixel size.
                return screenSize == 4 || screenSize == 3;
            }
        }
        this.isLargeScreen = H4.h_2.b(new LargeScreenCheck());
        final class TabletSizeCheck extends W4.o_2 implements V4.a_2 {
            TabletSizeCheck() {
                super(0);
            }

            @Override
            public final Boolean a() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                return checkTabletSize(client, context);
            }
        }
        this.isTablet = H4.h_2.b(new TabletSizeCheck());
        final class TabletCheck extends W4.o_2 implements V4.a_2 {
            TabletCheck() {
                super(0);
            }

            @Override
            public final Boolean a() {
                // The tablet layout follows isTablet exactly. Change this line to decouple the
                // layout from the size check.
                return ClientSettings.this.isTablet();
            }
        }
        this.isTabletLayout = H4.h_2.b(new TabletCheck());
        final class ClientIdLoader extends W4.o_2 implements V4.a_2 {
            ClientIdLoader() {
                super(0);
            }

            @Override
            public final String a() {
                DeviceIdProvider deviceIdProvider = DeviceIdProvider.INSTANCE;
                Context context = appContextOf(ClientSettings.this);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                String id = deviceIdProvider.resolveDeviceId(context);
                // The id is also stored under "en.cid", so Helper.readClientId can return it
                // without a ClientSettings instance. Before the first load it returns "".
                settingsOf(ClientSettings.this).putOrRemoveString("en.cid", id);
                return id;
            }
        }
        this.clientId = H4.h_2.b(new ClientIdLoader());
        final class CidAssetLoader extends W4.o_2 implements V4.a_2 {
            CidAssetLoader() {
                super(0);
            }

            @Override
            public final String a() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                return cidAssetOf(client, context);
            }
        }
        this.cidAsset = H4.h_2.b(new CidAssetLoader());
        final class AdvertisingIdLoader extends W4.o_2 implements V4.a_2 {
            AdvertisingIdLoader() {
                super(0);
            }

            @Override
            public final String a() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                return advertisingIdOf(client, context);
            }
        }
        this.advertisingId = H4.h_2.b(new AdvertisingIdLoader());
        final class UserAgentLoader extends W4.o_2 implements V4.a_2 {
            UserAgentLoader() {
                super(0);
            }

            @Override
            public final String a() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                String agent = userAgentOf(client, context);
                // The user agent is stored under "en.ua" for Helper.readUserAgent, which has no
                // ClientSettings instance to build one.
                settingsOf(ClientSettings.this).putOrRemoveString("en.ua", agent);
                return agent;
            }
        }
        this.loadUserAgent = H4.h_2.b(new UserAgentLoader());
        final class LowRamCheck extends W4.o_2 implements V4.a_2 {
            LowRamCheck() {
                super(0);
            }

            @Override
            public final Boolean a() {
                ClientSettings client = ClientSettings.this;
                Context context = appContextOf(client);
                if (context == null) {
                    W4.n_2.t("context");
                    context = null;
                }
                return lowRamOf(client, context);
            }
        }
        this.lowRamDevice = H4.h_2.b(new LowRamCheck());
        // These slot keys are the lookup names for the typed getters below. Renaming one breaks
        // that lookup.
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

    private final boolean isTabletSize(Context context) {
        ScreenHelper screenHelper = ScreenHelper.INSTANCE;
        Resources resources = context.getResources();
        W4.n_2.e(resources, "getResources(...)");
        int screenSize = screenHelper.getScreenSize(resources);
        // Size 4 always counts as a tablet. Size 3 counts only when the longer side exceeds 1100
        // px: 1280x800 qualifies, 1024x600 does not.
        return screenSize == 4 || (screenSize == 3 && helpers.maxScreenDimension(context) > 1100);
    }

    /**
     * Builds a slash-separated device description: maker, brand, model, SDK, resolution, size
     * class, density class, version, client id, advertising id and assembly type.
     */
    private final String buildUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        ScreenHelper screenHelper = ScreenHelper.INSTANCE;
        DisplayMetrics metrics = screenHelper.getMetrics(context);
        sb.append("Android ").append(Build.MANUFACTURER).append('/').append(Build.BRAND).append('/');
        String MODEL = Build.MODEL;
        W4.n_2.e(MODEL, "MODEL");
        // The longer side goes first, so a 1080x2400 screen gives "2400x1080" in either
        // orientation.
        sb.append(new e5.j_2("/").g(MODEL, "_")).append('/').append(Build.VERSION.SDK_INT).append('/').append(Math.max(metrics.widthPixels, metrics.heightPixels)).append('x').append(Math.min(metrics.widthPixels, metrics.heightPixels)).append('/');
        Resources resources = context.getResources();
        W4.n_2.e(resources, "getResources(...)");
        int screenSize = screenHelper.getScreenSize(resources);
        // Unknown size codes become "size: N". Densities without a name become "dpi:" plus the
        // scale factor, so 420 dpi gives "dpi:2.625".
        sb.append(screenSize != 1 ? screenSize != 2 ? screenSize != 3 ? screenSize != 4 ? "size: " + screenSize : "xlarge" : "large" : "normal" : "small").append('/').append(metrics.densityDpi != 120 ? metrics.densityDpi != 160 ? metrics.densityDpi != 213 ? metrics.densityDpi != 240 ? metrics.densityDpi != 320 ? metrics.densityDpi != 480 ? metrics.densityDpi != 640 ? "dpi:" + metrics.density : "xxxhdpi" : "xxhdpi" : "xhdpi" : "hdpi" : "tvdpi" : "mdpi" : "ldpi").append('/').append(getConfig().getVersionCode()).append('/').append(getConfig().getVersionName()).append('/').append(getClientId()).append('/');
        String advertisingId = getAdvertisingId();
        // An empty advertising id is written as "MAIN" so the field is never empty.
        if (advertisingId.length() > 0) {
            sb.append(advertisingId);
        } else {
            sb.append("MAIN");
        }
        sb.append("/").append(getConfig().getAssemblyType());
        String sb2 = sb.toString();
        W4.n_2.e(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public void onAttach(Context context) {
        W4.n_2.f(context, "context");
        this.appContext = context;
        this.startTime = System.currentTimeMillis();
        this.language = loadLocale();
        Resources resources = context.getResources();
        W4.n_2.e(resources, "getResources(...)");
        String title = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), CoreStrings.languageOption);
        int code = getLanguage().getCode();
        LanguageOption it = new LanguageOption(title, code);
        getOptionsManager().setOption("APPLICATION", it);
    }

    /**
     * Text from the advid.txt asset wins when non-empty and is also saved under "advId". Only
     * IOException is swallowed; other exceptions propagate.
     */
    private final String readAdvertisingId(Context context) {
        try {
            InputStream open = context.getAssets().open("advid.txt");
            W4.n_2.e(open, "open(...)");
            InputStreamReader inputStreamReader = new InputStreamReader(open, e5.d_2.b);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = T4.c_2.c(bufferedReader);
            } catch (Throwable th) {
                T4.b_2.a(bufferedReader, th);
                throw th;
            }
            T4.b_2.a(bufferedReader, null);
            String obj = e5.m_2.G0(text).toString();
            if (obj.length() > 0) {
                getPersistentSettings().putOrRemoveString("advId", obj);
                return obj;
            }
        } catch (IOException e) {
        }
        // a missing or empty asset falls back to the last stored id
        String string = getPersistentSettings().getString("advId");
        return (string == null || string.length() <= 0) ? "" : string;
    }

    /**
     * Every Throwable is caught here, not just IOException. Any failure to open or read cid.txt
     * gives "", with no stored fallback and nothing persisted.
     */
    private final String readCidAsset(Context context) {
        Object obj;
        Object createFailure;
        try {
            H4.o_2.a_2 companion = H4.o_2.e;
            InputStream open = context.getAssets().open("cid.txt");
            W4.n_2.e(open, "open(...)");
            InputStreamReader inputStreamReader = new InputStreamReader(open, e5.d_2.b);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = T4.c_2.c(bufferedReader);
            } catch (Throwable th) {
                T4.b_2.a(bufferedReader, th);
                throw th;
            }
            T4.b_2.a(bufferedReader, null);
            createFailure = H4.o_2.a(e5.m_2.G0(text).toString());
        } catch (Throwable th3) {
            H4.o_2.a_2 companion2 = H4.o_2.e;
            createFailure = H4.o_2.a(H4.p_2.a(th3));
        }
        if (H4.o_2.c(createFailure)) {
            obj = "";
        } else {
            obj = createFailure;
        }
        return (String) obj;
    }

    /**
     * On the first run the device language is mapped to a Language and its tag is saved. Later
     * launches keep that choice even if the device language changes.
     */
    private final Language loadLocale() {
        String string = getPersistentSettings().getString("locale");
        if (string == null) {
            String language = Locale.getDefault().getLanguage();
            Language.Companion companion = Language.companion;
            W4.n_2.c(language);
            Language fromLocale = companion.fromLocale(language);
            getPersistentSettings().putOrRemoveString("locale", fromLocale.getLocaleTag());
            return fromLocale;
        }
        return Language.companion.fromLocale(string);
    }

    /**
     * Only the stored tag changes. The language field keeps its value until loadLocale runs again
     * in the next onAttach.
     */
    public final void setLanguage(Language newLanguage) {
        W4.n_2.f(newLanguage, "newLanguage");
        getPersistentSettings().putOrRemoveString("locale", newLanguage.getLocaleTag());
    }

    private final boolean isLowRamDevice(Context context) {
        Object g = ContextCompat.getSystemService(context, ActivityManager.class);
        W4.n_2.c(g);
        ActivityManager activityManager = (ActivityManager) g;
        // A device counts as low-RAM if the system flags it or its per-app memory class is below
        // 64 MB. A class of 48 qualifies.
        return activityManager.isLowRamDevice() || activityManager.getMemoryClass() < 64;
    }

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
        // language is assigned only in onAttach.
        Language language = this.language;
        if (language != null) {
            return language;
        }
        W4.n_2.t("language");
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
    public static final class Helper {
        private Helper() {
        }

        public Helper(W4.g_2 marker) {
            this();
        }

        public final String readClientId(Context context) {
            W4.n_2.f(context, "context");
            String string = GuestPreferences.Companion.getPreferences(context).getString("en.cid", "");
            W4.n_2.c(string);
            return string;
        }

        public final int maxScreenDimension(Context context) {
            W4.n_2.f(context, "context");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Object g = ContextCompat.getSystemService(context, WindowManager.class);
            W4.n_2.c(g);
            ((WindowManager) g).getDefaultDisplay().getMetrics(displayMetrics);
            return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }

        public final Language defaultLocale(Context context) {
            W4.n_2.f(context, "context");
            // The context is ignored: this always returns Language.RU.
            return Language.RU;
        }

        public final String readUserAgent(Context context) {
            W4.n_2.f(context, "context");
            // Returns the cached user agent written by UserAgentLoader, or "" if none has been
            // stored yet.
            String string = GuestPreferences.Companion.getPreferences(context).getString("en.ua", "");
            W4.n_2.c(string);
            return string;
        }
    }
}
