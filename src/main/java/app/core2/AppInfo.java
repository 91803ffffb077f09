/*
 * Holds the fixed identity of an app build, given once to the constructor and read back through
 * final getters, while subclasses supply the version code and name. The application value is
 * returned both as the application and as the app type. The play-money check is an exact,
 * case-sensitive comparison of the assembly type with "pm". As a guest module it keeps the default
 * reset and declares no services.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppInfo implements GuestModule {
    private final String application;
    private final String assemblyType;
    private final String buildType;
    private final boolean debug;
    private final boolean internal;

    /**
     * All three strings must be non-null and are checked before any field is set; the two flags
     * have no default.
     */
    public AppInfo(String application, String assemblyType, String buildType, boolean debug, boolean internal) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(assemblyType, "assemblyType");
        Intrinsics.checkNotNullParameter(buildType, "buildType");
        this.application = application;
        this.assemblyType = assemblyType;
        this.buildType = buildType;
        this.debug = debug;
        this.internal = internal;
    }

    public final String getApplication() {
        return this.application;
    }

    public abstract int getVersionCode();

    public abstract String getVersionName();

    public final String getAssemblyType() {
        return this.assemblyType;
    }

    public final String getBuildType() {
        return this.buildType;
    }

    /**
     * The application name is the app type the web requests send.
     */
    public final String getAppType() {
        return this.application;
    }

    /**
     * A play-money ("pm") assembly; its pages and rules live under the "pm" names.
     */
    public final boolean isPmMode() {
        // areEqual is a null-safe equals, so values such as "PM" or " pm" give false.
        return Intrinsics.areEqual(this.assemblyType, "pm");
    }

    public final boolean getDebug() {
        return this.debug;
    }

    public final boolean getInternal() {
        return this.internal;
    }

    @Override
    public void onReset() {
        GuestModule.DefaultImpls.onReset(this);
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }
}
