package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenbeza.zalnovio.main.game.views.DieView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/** The game screen of a table the stand-in's bot fills, driven as the start command's steps drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class BoardGameTest {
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
    public void rollShowsTheDiceTheServerRolled() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
        for (String step : "server:bot 1;server:dice 3 1;tap:$1;wait:4;tap:rollButton;wait:3".split(";")) {
            shown = StartApp.step(shown, step, server);
        }
        List<Integer> dice = new ArrayList<>();
        collectDice(StartApp.find(shown, "myDice"), dice);
        assertEquals(List.of(3, 1), dice);
        assertTrue(!StartApp.find(shown, "rollButton").isShown());
    }

    @Test
    public void tapMovesACheckerAlongALegalMove() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
        for (String step : "server:bot 1;server:dice 3 1;tap:$1;wait:4;tap:rollButton;wait:3".split(";")) {
            shown = StartApp.step(shown, step, server);
        }
        // A tap on the six point (board index 5, five checkers; its lower half, clear of the point
        // above it) moves one checker by the larger die.
        View six = ((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(5);
        View sensor = StartApp.find(shown, "sensorView");
        int[] stack = new int[2];
        int[] origin = new int[2];
        six.getLocationInWindow(stack);
        sensor.getLocationInWindow(origin);
        shown = StartApp.step(shown, "touch:sensorView@" + (stack[0] - origin[0] + 40) + "," + (stack[1] - origin[1] + six.getHeight() / 2), server);
        shown = StartApp.step(shown, "wait:2", server);
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("board -2 0 1 0 0 4 0 3"));
        assertTrue(StartApp.find(shown, "undoButton").isShown());
    }

    private static void collectDice(View view, List<Integer> values) {
        if (view instanceof DieView && view.isShown() && ((DieView) view).getDie() != null) {
            values.add(((DieView) view).getDie().getValue());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectDice(((ViewGroup) view).getChildAt(i), values);
        }
    }
}
