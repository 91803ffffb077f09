/*
 * A DialogScreen that adds a BackFragment over the current content, with AttrIds.dialogEnter as
 * its enter resource. It completes when a child fragment detaches.
 */
package app.auth.flow;

import app.auth.external.BackFragment;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFlow extends DialogScreen {
    public DialogFlow(AuthFlow authNavigator) {
        super(authNavigator, new ScreenResources(AttrIds.dialogEnter, 0, 2, null), new BackFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
    }
}
