package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The lobby's tournaments against the stand-in's, driven as the start command's steps drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class TournamentTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
        // Every test relies on starting from the tournaments tab reached here.
        step("touch:typeSwitcher@360,72;wait:3");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void tournamentsTabListsTheStandInsTournaments() throws Exception {
        List<String> rows = texts(StartApp.find(shown, "items_container"));
        // Both titles and both count strings must be listed; containsAll ignores their order.
        assertTrue(rows.toString(), rows.containsAll(List.of("Backgammon Sit & Go $5", "Backgammon Knockout $10", "0/2", "0/4")));
    }

    @Test
    public void registerSwapsTheButtonsAndUnregisterUndoesIt() throws Exception {
        // The touch on tabStrip opens the tab listing registered players, which must now show one
        // registration out of four.
        step("server:bot 0;tap:Backgammon Knockout $10;wait:3;tap:registerButton;wait:1;touch:tabStrip@1300,60");
        assertFalse(texts(StartApp.find(shown, "viewPager")).contains("No one has registered yet"));
        assertTrue(StartApp.find(shown, "unregisterButton").isShown());
        assertTrue(texts(StartApp.find(shown, "viewPager")).toString(), texts(StartApp.find(shown, "viewPager")).contains("Registered: 1 of 4"));
        step("tap:unregisterButton;wait:3");
        assertTrue(StartApp.find(shown, "registerButton").isShown());
        assertFalse(texts(StartApp.find(shown, "viewPager")).contains("Registered: 1 of 4"));
    }

    @Test
    public void closeTakesTheTournamentsTabAwayAndTheLobbyShowsTheBalanceLessTheBuyIn() throws Exception {
        // Closing removes the tournament from the sidebar. Opening it again by its link and
        // registering must not bring it back after another close.
        step("server:bot 0;tap:Backgammon Sit & Go $5;wait:3;tap:closeButton;wait:2");
        assertFalse(texts(StartApp.find(shown, "sidebar")).contains("Backgammon Sit & Go $5"));
        step("open:bg://bg/tournament?id=401;wait:3;tap:registerButton;wait:3;tap:closeButton;wait:2");
        assertFalse(texts(StartApp.find(shown, "sidebar")).contains("Backgammon Sit & Go $5"));
        step("tap:Lobby;wait:3");
        List<String> balance = texts(StartApp.find(shown, "categorySwitcher"));
        // The lobby balance must drop by the buy-in: $1,500 less $5 gives $1,495.
        assertTrue(balance.toString(), balance.contains("$1,495") && !balance.contains("$1,500"));
    }

    @Test
    public void refusedRegistrationShowsTheServersReason() throws Exception {
        // The drag scrolls the list up to reach High Roller $2,000. The stub refuses the
        // registration, so the error must mention the balance and no unregister button may show.
        step("drag:items_container@900,900-900,300;wait:1;tap:High Roller $2,000;wait:3;tap:registerButton;wait:3");
        String text = ((TextView) StartApp.find(shown, "join_error_text")).getText().toString();
        assertTrue(text, text.contains("balance"));
        assertFalse(StartApp.find(shown, "unregisterButton").isShown());
    }

    @Test
    public void fullTournamentStartsItsGameAndShowsTheStandings() throws Exception {
        // Once the tournament fills, its game starts and the roll button shows.
        step("server:bot 1;tap:Backgammon Sit & Go $5;wait:3;tap:registerButton;wait:8");
        assertTrue(StartApp.find(shown, "rollButton").isShown());
        // The tournament is reopened by its link so the standings tab can be read while the game
        // runs.
        step("open:bg://bg/tournament?id=401;wait:3;touch:tabStrip@1300,60;wait:2");
        List<String> tab = texts(StartApp.find(shown, "viewPager"));
        assertTrue(tab.toString(), tab.contains("Standings"));
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    /** The texts of the visible text views under the view, in order, a text with line breaks split at them. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An INVISIBLE or GONE view ends the walk there, hiding all its children; unlike isShown,
        // only the view itself is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped. Splitting lets contains match one line, so a caption "A\nB"
        // adds both "A" and "B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.addAll(List.of(((TextView) view).getText().toString().split("\n")));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
