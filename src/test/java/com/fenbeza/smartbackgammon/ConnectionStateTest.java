package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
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

/** The sign-in screen's connection states: the server down, no network, maintenance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class ConnectionStateTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        shown = StartApp.launch(server, null, "");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aServerThatIsDownShowsConnectingAndTheAppConnectsOnceItIsUp() throws Exception {
        step("server:down;wait:10");
        assertEquals("ConnectingFragment", dialog());
        step("server:up;wait:5");
        assertNull(dialog());
        assertEquals(ConnectionManager.ConnectionState.CONNECTED, CoreAppKt.getServiceLocator(shown).getConnectionManager().getState().getValue());
    }

    @Test
    public void withNoNetworkTheNoInternetScreenShowsAndItsRetryReconnects() throws Exception {
        step("network:off;wait:8");
        assertEquals("NoInternetFragment", dialog());
        step("network:on;tap:noInternetRetry;wait:3");
        assertNull(dialog());
    }

    @Test
    public void maintenanceShowsItsScreenAndReconnectSucceedsOnceItEnds() throws Exception {
        step("server:maintenance on;wait:3");
        assertEquals("MaintenanceFragment", dialog());
        step("server:maintenance off;tap:maintenanceReconnect;wait:3");
        assertNull(dialog());
    }

    // The dialog that the sign-in screen's connection part shows, or null.
    private String dialog() {
        for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            Fragment d = f.getChildFragmentManager().findFragmentByTag("adf.t_d");
            if (d != null) {
                return d.getClass().getSimpleName();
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
