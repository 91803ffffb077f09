package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the enabled attribute text into a Boolean for ButtonBuilder: only "true" in any letter
 * case gives true; any other text, including an empty one, gives false.
 */
final class EnabledMapper extends Lambda implements Function1 {
    public static final EnabledMapper INSTANCE;

    public final Boolean invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.parseBoolean(it);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    EnabledMapper() {
        super(1);
    }

    static {
        EnabledMapper var0 = new EnabledMapper();
        INSTANCE = var0;
    }
}
