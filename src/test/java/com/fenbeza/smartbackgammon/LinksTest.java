package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/** The app's links (bg://... and https://...?npurl=...) against the stand-in, as the start command's steps open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class LinksTest {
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
    public void linkOpensItsScreenWhileRunningAndAtAColdStart() throws Exception {
        // A saved session, so that a later start signs in by itself.
        shown = StartApp.launch(server, null, null);
        // No ttrlshwn flag is set in this test, so the three ROOT_CONTAINER taps in the next step
        // pass the tutorial before any link is opened.
        step("tap:X;type:view_V=demo;type:view_P=demo123;tap:view_S;tap:Log in;wait:3;tap:overlayClose;wait:5");
        step("tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;open:bg://bg/tournaments/pm;wait:3");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).contains("Backgammon Sit & Go 100"));
        // A game link with id=x comes before options, and the options screen is still expected to
        // open after it.
        step("open:bg://bg/game?id=x;wait:2;open:bg://options;wait:3");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).contains("Русский"));
        step("back;wait:2");
        // Back must leave options, so its language list with Русский is no longer shown.
        assertTrue(!StartApp.texts(shown.getWindow().getDecorView()).contains("Русский"));
        // The restart carries the https link with npurl=options, and 10 seconds allow the
        // signed-in start before options is expected.
        step("restart:https://redirect.example/?npurl=options;wait:10");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).contains("Русский"));
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
