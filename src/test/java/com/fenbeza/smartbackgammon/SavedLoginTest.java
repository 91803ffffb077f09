/*
 * Drives the app through StartApp with one semicolon-separated step string per phase, against a
 * GameServerStub made fresh for each test with the account demo/demo123 registered. Each test
 * reaches its starting state in one of two ways: through the sign-in form, or by writing values
 * straight into the settings_guest preferences before launch. It then asserts which activity is
 * shown, what was stored, or what the reply intent to a sister app carries. The field shown is
 * carried through every step, because a step may move the app to another activity.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fenbeza.smartbackgammon.auth.BgAuthActivity;
import com.fenbeza.smartbackgammon.main.BgMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/** The saved login: the offer to save it, the fingerprint sign-in with it, the fingerprint gate, a sister app's request and its login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class SavedLoginTest {
    /**
     * A new stub per test, closed in tearDown, so no test sees another's accounts or sessions.
     */
    private GameServerStub server;
    /**
     * The activity on screen now; each step reassigns it, so an assertion must read it only after
     * the step that leads there.
     */
    private Activity shown;
    /**
     * The guest settings the tests seed before launch or read back afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aPasswordSignInOffersToSaveTheLoginForTheFingerprint() throws Exception {
        // Launched without credentials, so the steps below sign in through the form.
        shown = StartApp.launch(server, null, "");
        // X switches the form to the sign-in view. overlayConfirm accepts the save offer that
        // follows a password sign-in, and that acceptance is what the stored login checked next
        // depends on.
        step("tap:X;wait:1;type:view_V=demo;type:view_P=demo123;tap:Log in;wait:3;tap:overlayConfirm;wait:5");
        assertEquals("demo", prefs.getString("k.cr_bl", null));
        assertTrue(shown instanceof BgMainActivity);
    }

    @Test
    public void aSavedLoginSignsInByFingerprintAndAFailedFingerprintLeavesTheForm() throws Exception {
        // As a sign-in whose login was saved for the fingerprint leaves them (not remembered).
        prefs.edit().putBoolean("LOG_SUCCESS", true).putString("k.cr_bl", "demo").putString("k.cr_bp", "demo123").commit();
        shown = StartApp.launch(server, null, "");
        // The first fingerprint attempt fails and must leave the sign-in activity up; view_N is
        // then tapped again for a second attempt that succeeds.
        step("tap:view_N;wait:1;biometric:fail;wait:1");
        assertTrue(shown instanceof BgAuthActivity);
        step("tap:view_N;wait:1;biometric:ok;wait:5");
        assertTrue(shown instanceof BgMainActivity);
    }

    @Test
    public void aBiometricSessionStartsThroughTheFingerprintGateAndAFailedGateSignsNotIn() throws Exception {
        // The only seeded value that differs from the previous test is k.cr_t, and with it the
        // launch opens FingerprintCheckActivity instead of the form.
        prefs.edit().putBoolean("LOG_SUCCESS", true).putInt("k.cr_t", 5).putString("k.cr_bl", "demo").putString("k.cr_bp", "demo123").commit();
        shown = StartApp.launch(server, null, "");
        assertEquals("FingerprintCheckActivity", shown.getClass().getSimpleName());
        step("biometric:fail;wait:3");
        assertTrue(shown instanceof BgAuthActivity);
        assertTrue(StartApp.find(shown, "view_V").isShown());
        // "dropped 0" shows the failed gate left no session for demo on the stub, so it did not
        // sign in.
        assertEquals("dropped 0", server.command("drop demo"));
        // After the restart the gate appears again, so the failed attempt kept the saved login.
        step("restart;wait:1");
        assertEquals("FingerprintCheckActivity", shown.getClass().getSimpleName());
        step("biometric:ok;wait:5");
        assertTrue(shown instanceof BgMainActivity);
    }

    @Test
    public void aSisterAppsRequestGetsTheRememberedLogin() throws Exception {
        shown = StartApp.launch(server, null, "");
        // view_S is ticked before Log in and overlayClose declines the fingerprint offer, so the
        // login is remembered by the form, not saved for the fingerprint; sister:ask then sends
        // the sister app's request.
        step("tap:X;wait:1;type:view_V=demo;type:view_P=demo123;tap:view_S;tap:Log in;wait:3;tap:overlayClose;wait:3;sister:ask");
        android.content.Intent answer = StartApp.sisterAnswer();
        assertEquals("com.fenbeza.partner", answer.getPackage());
        assertEquals("demo", answer.getStringExtra("auth.l"));
        assertEquals("demo123", answer.getStringExtra("auth.s"));
    }

    @Test
    public void aSisterAppsLoginShowsOnTheCardAndSignsIn() throws Exception {
        shown = StartApp.launch(server, null, "");
        // sister:has gives a sister app the login demo/demo123, and the restart lets the start
        // read it, so the account card shows it once X is tapped.
        step("sister:has=demo/demo123;restart;tap:X");
        assertEquals("demo", ((android.widget.TextView) StartApp.find(shown, "accountLogin")).getText().toString());
        // overlayClose declines the fingerprint offer that follows this sign-in.
        step("tap:loginButton;wait:3;tap:overlayClose;wait:5");
        assertTrue(shown instanceof BgMainActivity);
    }

    /**
     * Runs the pieces in order, feeding the activity each one returns into the next, so one string
     * can span several activity changes.
     */
    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
