/*
 * Checks how the app reacts to connection trouble driven through a GameServerStub: the server
 * going down and up, the network switched off, maintenance, a dropped or kicked session, and a
 * muted link. Each test launches the app either signed out or as demo, runs step strings, and then
 * checks two things. One is the ConnectionManager state read through the service locator. The
 * other is the name of any connection dialog that dialog() finds in the fragment tree, where null
 * means no dialog is shown.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.connection2.ConnectionManager;
import app.bridge.CoreAppKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/**
 * The connection states: on the sign-in screen the server down, no network, maintenance; a start
 * with the server down (the splash waits and connects again); on the
 * main screen a dropped link, a session kicked by a sign-in elsewhere and a silent server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class ConnectionStateTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aServerThatIsDownShowsConnectingAndTheAppConnectsOnceItIsUp() throws Exception {
        // A null user with an empty password launches signed out, on the sign-in screen.
        shown = StartApp.launch(server, null, "");
        step("server:down;wait:10");
        assertEquals("ConnectingFragment", dialog());
        step("server:up;wait:5");
        assertNull(dialog());
        // The dialog has gone and the manager has reached CONNECTED but not LOGGED_IN, as no one
        // has signed in yet.
        assertEquals(ConnectionManager.ConnectionState.CONNECTED, state());
    }

    @Test
    public void aDroppedLinkOnTheMainScreenSignsInAgainWithoutATap() throws Exception {
        shown = StartApp.launch(server, "demo", "demo123");
        // The drop takes demo's link away with no tap from the test, and 3 seconds suffice for the
        // app to sign in again.
        step("server:drop demo;wait:3");
        assertEquals(ConnectionManager.ConnectionState.LOGGED_IN, state());
        assertNull(dialog());
    }

    @Test
    public void aSignInElsewhereShowsTheKickedScreenAndReconnectSignsInHere() throws Exception {
        shown = StartApp.launch(server, "demo", "demo123");
        step("server:kick demo;wait:2");
        assertEquals("KickedFragment", dialog());
        step("tap:kickedReconnect;wait:5");
        assertEquals(ConnectionManager.ConnectionState.LOGGED_IN, state());
        assertNull(dialog());
    }

    @Test
    public void aSilentServerIsDroppedByTheKeepAliveAndTheAppSignsInAgain() throws Exception {
        shown = StartApp.launch(server, "demo", "demo123");
        // The answer to mute is kept so that, after 32 seconds, a second mute answering
        // differently shows the muted link was replaced by a new one.
        String silent = server.command("mute demo");
        step("wait:32");
        assertEquals(ConnectionManager.ConnectionState.LOGGED_IN, state());
        assertNotEquals(silent, server.command("mute demo"));
    }

    @Test
    public void aStartWithTheServerDownWaitsOnTheSplashAndGoesOnOnceItIsUp() throws Exception {
        shown = StartApp.launch(server, null, "");
        // Signs in through the form so a session is saved, closes the overlay, then takes the
        // server down and restarts the app; after 15 seconds the start must still be waiting.
        step("tap:X;type:view_V=demo;type:view_P=demo123;tap:view_S;tap:Log in;wait:3;tap:overlayClose;wait:5;server:down;wait:2;restart;wait:15");
        // The screen in view is the fragment tagged "content" in the activity's support fragment
        // manager.
        assertEquals("LobbyStartupFragment", ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("content").getClass().getSimpleName());
        step("server:up;wait:8");
        assertEquals("TournamentFragment", ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("content").getClass().getSimpleName());
    }

    private ConnectionManager.ConnectionState state() {
        // getValue() reads the current value of the manager's state at this moment, without
        // waiting for it to change.
        return CoreAppKt.getServiceLocator(shown).getConnectionManager().getState().getValue();
    }

    @Test
    public void withNoNetworkTheNoInternetScreenShowsAndItsRetryReconnects() throws Exception {
        shown = StartApp.launch(server, null, "");
        // Eight seconds with the network off before the NoInternetFragment is expected.
        step("network:off;wait:8");
        assertEquals("NoInternetFragment", dialog());
        // The network must be back before the retry tap, or the retry would meet the same failure.
        step("network:on;tap:noInternetRetry;wait:3");
        assertNull(dialog());
    }

    @Test
    public void maintenanceShowsItsScreenAndReconnectSucceedsOnceItEnds() throws Exception {
        shown = StartApp.launch(server, null, "");
        step("server:maintenance on;wait:3");
        assertEquals("MaintenanceFragment", dialog());
        // Maintenance ends before the reconnect tap, so the reconnect can succeed.
        step("server:maintenance off;tap:maintenanceReconnect;wait:3");
        assertNull(dialog());
    }

    // The dialog that the screen's connection part shows, or null.
    private String dialog() {
        return dialog(((FragmentActivity) shown).getSupportFragmentManager().getFragments());
    }

    private static String dialog(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Each fragment's child manager is searched for the tag adf.t_d, and the search goes
            // deeper only where that tag is missing. Fragments are tried in the manager's order
            // and the first hit wins; null comes back only when no level holds it.
            Fragment d = f.getChildFragmentManager().findFragmentByTag("adf.t_d");
            String inner = d != null ? d.getClass().getSimpleName() : dialog(f.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
