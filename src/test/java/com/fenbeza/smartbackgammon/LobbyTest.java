/*
 * Checks the lobby after sign-in: the tutorial, the real-money and play-money tiles, joining and
 * leaving a table, watching a live game, and the sidebar. Most tests call lobby() to set the
 * ttrlshwn flag and launch as demo. They then run step strings and compare the texts that texts()
 * collects under a named view, with the fixed tile labels left out. The stub's commands set up
 * bots and closed tables and report board watchers.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The lobby after signing in, driven as the start command's steps drive it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class LobbyTest {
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
    public void tutorialStepsThroughOnceAndEndsOnTheStandInsTables() throws Exception {
        shown = StartApp.launch(server, "demo", "demo123");
        // No flag is set before this launch, so three taps on ROOT_CONTAINER step through the
        // tutorial; afterwards the flag must read true.
        step("tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:2");
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).getBoolean("ttrlshwn", false));
        // Real money, backgammon: the two cash tables, then the match.
        assertEquals(List.of("$1", "$10", "$10", "$100", "$5", "5"), texts(StartApp.find(shown, "listTiles")));
    }

    @Test
    public void playMoneyTabShowsThePlayMoneyTables() throws Exception {
        lobby();
        step("touch:categorySwitcher@72,72;wait:2");
        // The touch at 72,72 inside categorySwitcher switches to the play-money tab.
        assertEquals(List.of("100", "1K", "500", "5K", "1K", "3"), texts(StartApp.find(shown, "listTiles")));
    }

    @Test
    public void joinShowsTheWaitingTileAndLeavingClearsIt() throws Exception {
        lobby();
        // With bot 0 the join stays waiting and shows a cancel button; the next test's bot 1 fills
        // the table and opens the game.
        step("server:bot 0;tap:$1;wait:2");
        assertTrue(StartApp.find(shown, "tileCancelButton").isShown());
        step("tap:tileCancelButton;wait:2");
        // Leaving has to remove the waiting tile itself, not just hide it.
        assertEquals(0, ((ViewGroup) StartApp.find(shown, "waitingTileContainer")).getChildCount());
    }

    @Test
    public void tableFilledByTheBotOpensTheGameScreen() throws Exception {
        lobby();
        step("server:bot 1;tap:$1;wait:4");
        assertTrue(StartApp.find(shown, "rollButton").isShown());
        assertTrue(texts(StartApp.find(shown, "boardView")).contains("StubBot"));
    }

    @Test
    public void liveGameOpensForWatching() throws Exception {
        lobby();
        step("tap:liveInfo;wait:2;tap:BotBoris;wait:3");
        List<String> board = texts(StartApp.find(shown, "boardView"));
        assertTrue(board.toString(), board.contains("BotAnna") && board.contains("BotBoris"));
        // A watcher gets no roll button, unlike the seated player in the previous test.
        assertFalse(StartApp.find(shown, "rollButton").isShown());
    }

    @Test
    public void leavingTheWatchedGameTellsTheServerAndShowsThePortal() throws Exception {
        lobby();
        step("tap:liveInfo;wait:2;tap:BotBoris;wait:3");
        // The stub's board 1001 answer ends with the watcher count, which is 1 while watching and
        // must fall to 0 after actionButton.
        assertTrue(server.command("board 1001").endsWith("watchers 1"));
        step("tap:actionButton;wait:3");
        assertTrue(server.command("board 1001").endsWith("watchers 0"));
        assertTrue(StartApp.find(shown, "pageContent").isShown());
    }

    @Test
    public void refusedJoinShowsTheServersReason() throws Exception {
        lobby();
        // Table 201 is closed on the stub before the $1 tap; the test expects the server's reason
        // and no $1 waiting tile.
        step("server:close 201;tap:$1;wait:2");
        assertEquals("This table is closed", ((TextView) StartApp.find(shown, "join_error_text")).getText().toString());
        assertFalse(texts(StartApp.find(shown, "waitingTileContainer")).contains("$1"));
    }

    @Test
    public void liveGamesListShowsTheRunningGames() throws Exception {
        lobby();
        step("tap:liveInfo;wait:2");
        List<String> rows = texts(StartApp.find(shown, "gamesContainer"));
        assertTrue(rows.toString(), rows.contains("BotBoris") && rows.contains("BotGleb"));
    }

    @Test
    public void sidebarShowsItsItemsBesideTheLobby() throws Exception {
        lobby();
        assertNotNull(StartApp.find(shown, "portalItem"));
        List<String> items = texts(StartApp.find(shown, "itemsContainer"));
        // The sidebar items are compared in order and in full, so any added or moved item fails
        // this test.
        assertEquals(List.of("Slot", "Aviator", "Lobby"), items);
    }

    /** Signed in, with the tutorial already seen, on the lobby. */
    private void lobby() throws Exception {
        // The ttrlshwn flag is set before launch, unlike the tutorial test, so the lobby opens
        // without its taps.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    /** The texts of the visible text views under the view, in order, without the fixed labels. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // The fixed labels are dropped: a tile reading "Stake" and "$1" gives only "$1", which
            // keeps the expected lists to the values.
            if (!text.isEmpty() && !List.of("Stake", "Buy-in", "Points").contains(text)) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
