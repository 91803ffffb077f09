/*
 * An Option with the fixed id LANGUAGE and priority 90, whose int argument becomes its index.
 */
package options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core2.LayoutIds;

public final class LanguageOption extends Option {
    public LanguageOption(String name, int index) {
        // Mask 112 sets bits 0x10, 0x20 and 0x40, so extra and requirement become null and enabled
        // becomes false; a disabled option gets a PreferenceSaver observer once its tab is
        // attached.
        super("LANGUAGE", name, 90, index, (String) null, (Option.Requirement) null, false, LayoutIds.languageOption, 112, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
