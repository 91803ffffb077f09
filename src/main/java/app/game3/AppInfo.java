/*
 * Supplies the app's version code and version name to the core app-info service. The constructor
 * passes fixed build settings to the parent. initialize replaces the defaults: the code comes from
 * an integer resource and the name from the installed package's PackageInfo. Any exception raised
 * on the way is rethrown unchanged and unwrapped, including the package manager's checked
 * NameNotFoundException.
 */
package app.game3;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageInfo;


import java.util.List;

import app.resources.LayoutIds;

public final class AppInfo extends app.core2.AppInfo {
    /**
     * Defaults hold only until initialize runs.
     */
    private int versionCode = 1;
    private String versionName = "1.0.0";

    public AppInfo() {
        super("bg", "BASIC", "release", false, true);
    }

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionCode(int value) {
        this.versionCode = value;
    }

    public void setVersionName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.versionName = value;
    }

    @Override
    public void initialize(Context context, List services) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(services, "services");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version code is read from a resource, not from PackageInfo, so the two values
            // come from different sources.
            setVersionCode(context.getResources().getInteger(LayoutIds.versionCode));
            String versionName = packageInfo.versionName;
            // A null versionName throws here, which leaves the default name in place; the catch
            // below rethrows the error.
            Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
            setVersionName(versionName);
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only lets the compiler accept that this
            // path ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates as-is without
        // being declared.
        throw (T) thrown;
    }
}
