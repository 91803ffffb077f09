/*
 * Shows the text a WebRequestScreen received as a message dialog, then completes that screen.
 * WebRequestScreen posts an instance to its main-thread dispatcher. invoke builds a
 * MessageFragment from the screen's title and the text, adds it as INNER_DIALOG with the screen's
 * animations, and calls finishFlow. Completion does not wait for the dialog to close.
 */
package app.auth.flow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.external.MessageFragment;
import app.bridge.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MessageDialogSupplier extends Lambda implements Function0 {
    final WebRequestScreen screen;
    /**
     * Message body; WebRequestScreen passes an empty string in place of a null reply.
     */
    final String value;

    MessageDialogSupplier(WebRequestScreen screen, String value) {
        super(0);
        this.screen = screen;
        this.value = value;
    }

    @Override
    public Object invoke() {
        showMessage();
        return Unit.INSTANCE;
    }

    public final void showMessage() {
        // The dialog is added only when isVisible() holds. The screen still completes either way.
        if (screen.getScreenState().isVisible()) {
            FragmentManager fragmentManager = screen.getScreenState().getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");

            WebRequestScreen webRequestScreen = screen;
            String message = value;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(webRequestScreen.getAnimation().getEnterAnim(), webRequestScreen.getAnimation().getExitAnim());
            fragmentTransaction.add(ViewIds.innerContainer, MessageFragment.factory.newInstance(WebRequestScreen.getTitle(webRequestScreen), message), "INNER_DIALOG");
            fragmentTransaction.commit();
        }
        WebRequestScreen.finishFlow(screen);
    }
}
