package app.ui.state;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen and class-path queries. The members are static; Java callers reach them through INSTANCE.
 */
public final class ScreenHelper {
    public static final ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper() {
    }

    public static boolean isClassPresent(String className) {
        Intrinsics.checkNotNullParameter(className, "className");
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The screen size class: 1 small, 2 normal, 3 large, 4 xlarge, 0 undefined.
     */
    public static int getScreenSize(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getScreenType(Resources resources) {
        return getScreenSize(resources);
    }

    /**
     * The metrics of the default display.
     */
    public static DisplayMetrics getMetrics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
        Intrinsics.checkNotNull(windowManager);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The display size in pixels, width as x and height as y.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = getMetrics(context);
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
