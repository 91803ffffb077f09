package options;

import app.core2.LayoutIds;

public final class LanguageOption extends Option {
    public LanguageOption(String name, int index) {
        // Mask 112 is 0x70, so extra, requirement and enabled are reset to null, null and false;
        // index becomes the initial index.
        super("LANGUAGE", name, 90, index, (String) null, (Option.Requirement) null, false, LayoutIds.languageOption, 112, (W4.g_2) null);
        W4.n_2.f(name, "name");
    }
}
