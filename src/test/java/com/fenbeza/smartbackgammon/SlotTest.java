/*
 * Tests the slot screens by launching the app signed in as demo through StartApp and driving it
 * with step strings. setUp already passes the device check by calling bridge.onCheckResult(true)
 * in a js: step. The page's calls reach the app as js: steps on the MopoNativeBridge interface
 * registered on its WebView. The assertions read the shown web view's URL, the native views those
 * calls bring up, or the stub's slot state through server.command.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/**
 * The HTML slot against the stand-in, driven as the start command's steps drive it; the page's
 * script calls into the app through the js: step (Robolectric's web view runs no script).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class SlotTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        // Written into the guest settings before launch, so the app reads it at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
        // The check answers true, so each test begins in the slot lobby.
        step("wait:2;tap:Slot;wait:2;js:bridge.onCheckResult(true);wait:3");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void checkedDeviceOpensTheChosenSlotWithItsToken() throws Exception {
        step("tap:Gold Rush;wait:3");
        WebView web = webView(shown.getWindow().getDecorView());
        // The chosen game reaches the page through the URL's query.
        assertEquals("file:///android_asset/index.html?mopoSlot=3", web.getUrl());
        // The bridge is reached through the web view's shadow, and getSlotToken is called by
        // reflection, so no compile-time type for it is needed.
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("MopoNativeBridge");
        String token = (String) bridge.getClass().getMethod("getSlotToken").invoke(bridge);
        // The token must be exactly 32 lowercase hex characters.
        assertTrue(token, token.matches("[0-9a-f]{32}"));
    }

    @Test
    public void pageAsksForTheBankAMessageAndAnErrorThatReloads() throws Exception {
        // showBank must bring up the bank with its deposit button.
        step("tap:Fruit Reels;wait:3;js:MopoNativeBridge.showBank();wait:1");
        assertTrue(StartApp.find(shown, "depositButton").isShown());
        step("tap:Close;wait:1;js:MopoNativeBridge.showMessage(Big win!);wait:1");
        assertEquals("Big win!", ((TextView) StartApp.find(shown, "messageText")).getText().toString());
        step("tap:OK;wait:1;js:MopoNativeBridge.showErrorAndReload(Error,Lost connection,trace);wait:1");
        assertEquals("Error", ((TextView) StartApp.find(shown, "captionText")).getText().toString());
        // The stub's slot state is read before the OK tap, so a change afterwards shows the reload
        // went back to the server.
        String before = server.command("slot");
        step("tap:OK;wait:3");
        assertTrue(before + " / " + server.command("slot"), !server.command("slot").equals(before));
        assertEquals("file:///android_asset/index.html?mopoSlot=1", webView(shown.getWindow().getDecorView()).getUrl());
    }

    @Test
    public void exitReturnsToTheSlotLobbyAndPortalOpensTheCashier() throws Exception {
        // The lobby's slot buttons show again (the tap fails otherwise).
        step("tap:Fruit Reels;wait:3;js:MopoNativeBridge.exitToHost();wait:3");
        // showPortal opens the cashier, recognised by its editText field.
        step("tap:Lucky Sevens;wait:3;js:MopoNativeBridge.showPortal();wait:3");
        assertTrue(StartApp.find(shown, "editText").isShown());
    }

    @Test
    public void invalidatedTokenOfABlockedAccountShowsTheBlockedScreen() throws Exception {
        // The account is blocked on the stub before the token is invalidated, so the app's next
        // request for the slots is refused and the blocked text shows.
        step("tap:Fruit Reels;wait:3;server:slot block demo;js:MopoNativeBridge.invalidateSlotToken();wait:3");
        assertEquals("The slots are not available for this account.", ((TextView) StartApp.find(shown, "id_H0")).getText().toString());
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    /**
     * Depth-first search for the first shown WebView, or null. isShown also demands visible
     * ancestors, so a web view inside a hidden panel is skipped.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        // The ViewGroup test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }
}
