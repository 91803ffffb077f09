package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The app opened from its launcher on a fresh install: no session, so it asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private GameServerStub server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric runs no content provider, so WorkManager's startup initializer is run here
        // (once per test JVM: WorkManager keeps its instance across tests).
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // A server that answers, so the sign-in screen does not sit in the connection retry loop.
        server = new GameServerStub(0).start();
        System.setProperty("game.server.host", "127.0.0.1");
        System.setProperty("game.server.port", String.valueOf(server.port()));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void launcherOnAFreshInstallEndsOnTheRegistration() {
        Robolectric.buildActivity(BgMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals("app.action.ACTION_AUTH", auth.getAction());

        BgAuthActivity activity = Robolectric.buildActivity(BgAuthActivity.class, auth).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no sister app on the device, a fresh install has no saved account to offer.
        for (String id : new String[] {"c0", "a0", "W"}) {
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            assertTrue(id + " shown", view != null && view.isShown());
        }
    }
}
