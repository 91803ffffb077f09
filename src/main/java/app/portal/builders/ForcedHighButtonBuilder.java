/*
 * ButtonBuilder that inflates the augmented_text_view layout and always reports high emphasis, so
 * onBind skips the medium typeface and counts its text as one line.
 */
package app.portal.builders;

import app.bridge.StringIds;

import kotlin.jvm.internal.Intrinsics;

public final class ForcedHighButtonBuilder extends ButtonBuilder {
    private final boolean highEmphasis;

    @Override
    public boolean isHighEmphasis() {
        return this.highEmphasis;
    }

    public ForcedHighButtonBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.augmented_text_view);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
        this.highEmphasis = true;
    }
}
