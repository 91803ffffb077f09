/*
 * Supplies Kotlin's default platform Random, choosing the thread-local implementation when the
 * Android SDK level is at least 34 or cannot be read, and the JDK7 parent's choice otherwise; the
 * level is read only once, by reflection.
 */
package app.compat;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;
import java.lang.reflect.Field;


public class SdkGatedProvider extends JDK7PlatformImplementations {

    /**
     * Returns kotlin.random.jdk8.PlatformThreadLocalRandom from API 34 up; otherwise it defers to the parent's defaultPlatformRandom().
     */
    @Override
    public Random defaultPlatformRandom() {
        if (isApiAtLeast(34)) {
            return new PlatformThreadLocalRandom();
        } else {
            return super.defaultPlatformRandom();
        }
    }

    // an unknown SDK level counts as new enough
    private boolean isApiAtLeast(int level) {
        Integer sdkInt = SdkIntHolder.SDK_INT;
        return sdkInt == null || sdkInt.intValue() >= level;
    }

    private static final class SdkIntHolder {
        /**
         * Must be declared before SDK_INT: static fields initialise in order, and SDK_INT's
         * initialiser calls readSdkInt on INSTANCE, which would otherwise still be null.
         */
        public static final SdkIntHolder INSTANCE = new SdkIntHolder();

        /**
         * Computed once, on first use of the holder class; a level of 33 makes isApiAtLeast(34)
         * false.
         */
        public static final Integer SDK_INT = INSTANCE.readSdkInt();

        private SdkIntHolder() {
        }

        // reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
        private Integer readSdkInt() {
            Integer sdkInt;
            try {
                Class adapterClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = adapterClass.getField("SDK_INT");
                Object value = sdkIntField.get(null);

                sdkInt = value instanceof Integer ? (Integer) value : null;
            }
            catch (Throwable ignored) {
                sdkInt = null;
            }
            return sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }
}
