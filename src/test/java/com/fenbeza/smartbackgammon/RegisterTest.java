/*
 * Checks account registration and password recovery from the sign-in form of a fresh install,
 * against a GameServerStub that already holds demo with an e-mail. Tests run step strings that
 * type into the form's fields by id name and tap its controls. They then read field texts, the
 * latest toast, the logged user from the service locator, or any shown text. freshInstall() clears
 * all saved preferences, so a later launch must rely on the server's record of the account alone.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.CoreAppKt;

import com.fenbeza.smartbackgammon.main.BgMainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;
import stubs.GameServerStub;

/**
 * Registering a new account and recovering a password from the sign-in form of a fresh install,
 * driven as the start command's steps drive it, against the stand-in game server and web site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class RegisterTest {
    /**
     * Types nickname and password with a 1 second wait after each so the form's checks answer,
     * then taps W to go on.
     */
    private static final String REGISTER = "type:c0=alice_1;wait:1;type:a0=secret1;wait:1;tap:W;wait:1";

    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123", "demo@example.com");
        // A null user and password launches signed out, on the sign-in form.
        shown = StartApp.launch(server, null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void newUserRegistersAndLandsOnTheMainScreenSignedIn() throws Exception {
        // The new account's login is offered to be saved for the fingerprint: not now.
        step(REGISTER + ";type:view_H=alice@example.com;tap:view_G;wait:3;tap:overlayClose;wait:3");
        // Registration ends on the main activity, signed in as the new account.
        assertTrue(shown.toString(), shown instanceof BgMainActivity);
        assertEquals("alice_1", CoreAppKt.getServiceLocator(shown).getAccountService().getLoggedUserName());
    }

    @Test
    public void registeredAccountSignsInOnALaterFreshStart() throws Exception {
        step(REGISTER + ";type:view_H=alice@example.com;tap:view_G;wait:3");
        // freshInstall clears every preference file, so the following launch with alice_1 and
        // secret1 proves that the server kept the account.
        freshInstall();
        shown = StartApp.launch(server, "alice_1", "secret1");
        assertTrue(shown.toString(), shown instanceof BgMainActivity);
        assertEquals("alice_1", CoreAppKt.getServiceLocator(shown).getAccountService().getLoggedUserName());
    }

    @Test
    public void takenNicknameShowsItsMessage() throws Exception {
        step("type:c0=demo;wait:1");
        // demo was registered in setUp, so typing it gives the taken message in Y.
        assertEquals("This nickname is taken", text("Y"));
    }

    @Test
    public void weakPasswordShowsTheRule() throws Exception {
        // secretx has 7 characters but no digit, so it breaks the rule shown in Z.
        step("type:c0=alice_1;wait:1;type:a0=secretx;wait:1");
        assertEquals("Too weak: at least 6 characters with a digit", text("Z"));
    }

    @Test
    public void rulesLinkShowsTheRulesPage() throws Exception {
        step(REGISTER + ";tap:rules;wait:2");
        assertEquals("Rules", text("messageTitle"));
        assertTrue(text("messageText"), text("messageText").startsWith("Rules of Smart Backgammon"));
    }

    @Test
    public void recoveryForTheDemoEmailShowsTheServersMessageAndReturnsToTheForm() throws Exception {
        // After X and view_O the recovery field view_L takes the e-mail and view_K sends it; the
        // answer is a toast, and view_M shown again marks the return to the form.
        step("tap:X;wait:1;tap:view_O;type:view_L=demo@example.com;tap:view_K;wait:2");
        assertEquals("The password of demo is on its way to demo@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(StartApp.find(shown, "view_M").isShown());
    }

    @Test
    public void recoveryForAnUnknownEmailShowsTheRefusal() throws Exception {
        step("tap:X;wait:1;tap:view_O;type:view_L=nobody@example.com;tap:view_K;wait:2");
        // The refusal is looked up among all shown text views in the window, as no fixed id is
        // checked.
        assertTrue(contains(shown.getWindow().getDecorView(), "No account has the e-mail nobody@example.com"));
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    private String text(String idName) {
        // The cast fails at once if the id names a view that is not a TextView.
        return ((TextView) StartApp.find(shown, idName)).getText().toString();
    }

    /** Clears the app's saved settings and session, as a new install has none. */
    private static void freshInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // list() gives null when shared_prefs does not exist, which the loop below treats as no
        // files.
        String[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            // The .xml ending is cut off to get the preference name, and clear() with commit()
            // empties each file synchronously.
            app.getSharedPreferences(file.replaceFirst("\\.xml$", ""), 0).edit().clear().commit();
        }
    }

    private static boolean contains(View view, String text) {
        // isShown() also checks the ancestors, so a hidden parent rules out its texts even though
        // the walk still goes through them; contentEquals compares the whole text.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
