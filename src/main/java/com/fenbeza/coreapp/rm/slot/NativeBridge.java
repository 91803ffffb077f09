/*
 * Lets WebView JavaScript read session values and ask the app for actions. The values it can read
 * are the server URL, token, language, music and sound flags, and a pending ticket id. The actions
 * are resetting slot state, navigating, opening the cashier prompt or portal, and showing a
 * message or an error. Getters answer directly on the calling thread. Action methods post their
 * work either to the service locator's main-thread dispatcher or to the WebView's queue, so
 * fragment transactions and navigation run on the UI thread. Each lookup goes through the service
 * locator reached from the stored context. ticketId is the only mutable state.
 */
package com.fenbeza.coreapp.rm.slot;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import player.SessionToken;

import kotlin.jvm.functions.Function0;


import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.CoreAppKt;
import app.portal2.ScreenNavigator;
import app.prefs.IntLongPair;
import app.resources3.IdRes;

import dialog.CashierPromptFragment;
import dialog.MessageFragment;

import androidx.annotation.Keep;

import ui.screen.GameFragment;

@Keep
public final class NativeBridge {
    /**
     * Used only to reach the service locator.
     */
    private final Context context;
    /**
     * Source of the server URL and the token, read on every call rather than cached.
     */
    private final SessionToken slotData;
    /**
     * Zero means no pending ticket; getSelectedTicketId reports that as null.
     */
    private long ticketId;
    /**
     * Post target for navigation and error work; its context is the one used in
     * showErrorOnUiThread.
     */
    private final WebView webView;

    public NativeBridge(Context context, SessionToken slotData, long ticketId, WebView webView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(slotData, "slotData");
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.context = context;
        this.slotData = slotData;
        this.ticketId = ticketId;
        this.webView = webView;
    }

    public final long getTicketId() {
        return this.ticketId;
    }

    /**
     * Stores a new pending id for the next getSelectedTicketId call; passing 0 clears it.
     */
    public final void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    @JavascriptInterface
    @Keep
    public final void invalidateSlotToken() {
        // Posted, so the slot state is reset only after this call has already returned to the
        // script.
        CoreAppKt.getServiceLocator(this.context).getMainThreadDispatcher().post(new Function0() {
            @Override
            public final Object invoke() {
                CoreAppKt.getServiceLocator(NativeBridge.this.context).getSlotManager().resetState();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Answers on the calling thread straight from slotData.
     */
    @JavascriptInterface
    @Keep
    public final String getServerUrl() {
        return this.slotData.getAppUrl();
    }

    @JavascriptInterface
    @Keep
    public final String getSlotToken() {
        return this.slotData.getToken();
    }

    @JavascriptInterface
    @Keep
    public final void exitToHost() {
        // Posting to the WebView moves the navigation onto the UI thread.
        this.webView.post(new Runnable() {
            @Override
            public final void run() {
                CoreAppKt.getServiceLocator(NativeBridge.this.context).getScreenNavigator().pushScreen(new IntLongPair(0, 0L));
            }
        });
    }

    @JavascriptInterface
    @Keep
    public final String getLanguage() {
        return CoreAppKt.getServiceLocator(this.context).getEnvironment().getLanguage().getLocaleTag();
    }

    @JavascriptInterface
    @Keep
    public final boolean isMusicOn() {
        return CoreAppKt.getServiceLocator(this.context).getSlotManager().isMusicEnabled();
    }

    /**
     * Always reports false to the page.
     */
    @JavascriptInterface
    @Keep
    public final boolean isDebug() {
        return false;
    }

    @JavascriptInterface
    @Keep
    public final boolean isSoundOn() {
        return CoreAppKt.getServiceLocator(this.context).getSoundSettings().isSoundEnabled();
    }

    // Hands out the pending ticket id once, then clears it.
    @JavascriptInterface
    @Keep
    public final String getSelectedTicketId() {
        long ticketId = this.ticketId;
        // Zero is treated as no ticket.
        if (ticketId == 0L) {
            return null;
        }
        String selectedTicketId = String.valueOf(ticketId);
        // Cleared after reading, so a ticket is handed out once: with ticketId 42 the first call
        // returns "42" and a second returns null.
        this.ticketId = 0L;
        return selectedTicketId;
    }

    @JavascriptInterface
    @Keep
    public final void showBank() {
        CoreAppKt.getServiceLocator(this.context).getMainThreadDispatcher().post(new Function0() {
            @Override
            public final Object invoke() {
                // The dialog goes into the active screen's child fragment manager; each call adds
                // a new fragment, as the "DLG" tag does not stop duplicates.
                FragmentManager manager = CoreAppKt.getServiceLocator(NativeBridge.this.context).getScreenNavigator().getCurrentScreen().getActiveScreen().getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(IdRes.dialog_container, new CashierPromptFragment(), "DLG");
                transaction.commit();
                return Unit.INSTANCE;
            }
        });
    }

    @JavascriptInterface
    @Keep
    public final void showPortal() {
        this.webView.post(new Runnable() {
            @Override
            public final void run() {
                // Opens the portal with "cashier" and leaves the other argument at its default.
                ScreenNavigator.ScreenNavigatorDefaults.openPortal$default(CoreAppKt.getServiceLocator(NativeBridge.this.context).getScreenNavigator(), "cashier", null, 2, null);
            }
        });
    }

    @JavascriptInterface
    @Keep
    public final void showMessage(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // text is captured and used only when the posted block runs on the main thread.
        CoreAppKt.getServiceLocator(this.context).getMainThreadDispatcher().post(new Function0() {
            @Override
            public final Object invoke() {
                FragmentManager manager = CoreAppKt.getServiceLocator(NativeBridge.this.context).getScreenNavigator().getCurrentScreen().getActiveScreen().getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(IdRes.dialog_container, MessageFragment.factory.newInstance(text), "DLG");
                transaction.commit();
                return Unit.INSTANCE;
            }
        });
    }

    @JavascriptInterface
    @Keep
    public final void showErrorAndReload(final String errorName, final String errorMessage, final String errorStack) {
        Intrinsics.checkNotNullParameter(errorName, "errorName");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(errorStack, "errorStack");
        // The three strings are captured and handed to the active slot screen on the UI thread.
        this.webView.post(new Runnable() {
            @Override
            public final void run() {
                NativeBridge.showErrorOnUiThread(NativeBridge.this, errorName, errorMessage, errorStack);
            }
        });
    }

    /**
     * Looks up the active screen when the posted block runs; if it is not a SlotFragment, the
     * error is dropped without notice.
     */
    private static final void showErrorOnUiThread(NativeBridge bridge, String errorName, String errorMessage, String errorStack) {
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(errorName, "$errorName");
        Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");
        Intrinsics.checkNotNullParameter(errorStack, "$errorStack");
        Context context = bridge.webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        GameFragment gameScreen = CoreAppKt.getServiceLocator(context).getScreenNavigator().getCurrentScreen().getActiveScreen();
        SlotFragment slotFragment = gameScreen instanceof SlotFragment ? (SlotFragment) gameScreen : null;
        if (slotFragment != null) {
            slotFragment.showError(errorName, errorMessage, errorStack);
        }
    }
}
