/*
 * Tests the sign-in form by building activities directly with Robolectric, not through StartApp,
 * and points the app at a GameServerStub through the game.server.host and game.server.port system
 * properties. submit opens BgMainActivity and takes the auth intent it starts, then builds
 * BgAuthActivity from that intent and switches the form to sign-in. After filling login and
 * password it taps view_M and then polls the main looper so the server's answer reaches the form.
 * Each test reads the outcome either from the form's views or from the next activity the
 * application was asked to start.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fenbeza.smartbackgammon.auth.BgAuthActivity;
import com.fenbeza.smartbackgammon.main.BgMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GameServerStub;

/** The sign-in form against the stand-in game server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Used both to read the queue of started activities and to resolve view ids by name.
     */
    private Application app;
    private GameServerStub server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric runs no content provider, so WorkManager's startup initializer is run here
        // (once per test JVM: WorkManager keeps its instance across tests).
        try {
            // An inline executor runs work on the calling thread.
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        // Set only after start, when the stub's port is known; the app reads both properties to
        // reach it.
        System.setProperty("game.server.host", "127.0.0.1");
        System.setProperty("game.server.port", String.valueOf(server.port()));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void demoAccountSignsInAndReopensTheMainActivity() throws Exception {
        Activity form = submit("demo", "demo123");
        // The offer to save the login for the fingerprint comes first: not now.
        view(form, "overlayClose").performClick();
        // Sleeping lets work off the main thread progress, and idling runs what it posted; twenty
        // rounds of 100 ms wait about two seconds.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only LOGGED_IN relaunches the main activity (and closes the sign-in one).
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BgMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageOnTheForm() throws Exception {
        Activity form = submit("demo", "nottheone");
        // The server's refusal text must appear somewhere in the form, and the password field must
        // be emptied.
        assertNotNull(findText(form.getWindow().getDecorView(), "Wrong login or password"));
        assertEquals("", ((TextView) view(form, "view_P")).getText().toString());
    }

    @Test
    public void shortPasswordIsRefusedOnTheFormWithoutAsking() throws Exception {
        // A five-character password is refused on the form before sending, so the server's message
        // never shows and the field keeps what was typed.
        Activity form = submit("demo", "12345");
        assertNull(findText(form.getWindow().getDecorView(), "Wrong login or password"));
        assertEquals("12345", ((TextView) view(form, "view_P")).getText().toString());
    }

    private Activity submit(String login, String password) throws Exception {
        // With no session the main activity starts the sign-in activity, whose intent is then
        // taken from the shadow application's queue.
        Robolectric.buildActivity(BgMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent auth = shadowOf(app).getNextStartedActivity();
        // The auth intent is passed on so the form gets the same action and extras the main
        // activity sent.
        Activity form = Robolectric.buildActivity(BgAuthActivity.class, auth).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install opens on the registration: "I have an account".
        view(form, "X").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) view(form, "view_V")).setText(login);
        ((TextView) view(form, "view_P")).setText(password);
        // view_M is tapped to submit the form.
        view(form, "view_M").performClick();
        // Forty rounds of 100 ms give the round trip to the stub and the form's update about four
        // seconds.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return form;
    }

    /**
     * The id is resolved by name at run time, so a wrong name yields 0 and findViewById returns
     * null instead of failing to compile.
     */
    private View view(Activity activity, String idName) {
        return activity.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the string, or null.
     * Hidden views are searched too, and contentEquals lets styled text match.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
