/*
 * Drives the crash-bet game end to end against a GameServerStub. Each test launches the app
 * through StartApp and feeds it semicolon-separated steps: taps, touches, waits, and server:
 * commands that script a round's countdown and crash point. The test then checks both the server's
 * round report and the views on screen. setUp starts a new server with the demo account and writes
 * one preference before any launch, and tearDown closes the server.
 */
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

/** The crash-bet game against the stand-in's rounds, driven as the start command's steps drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class AviatorTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        // The preference is written with commit before launch, so the app already sees it when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void firstRunJoinsAndItsTutorialEndsInTheGame() throws Exception {
        shown = StartApp.launch(server, "demo", "demo123");
        step("wait:2;tap:Aviator;wait:2;tap:tap_to_start;wait:1");
        assertEquals("1/3", ((TextView) StartApp.find(shown, "tutorialStepCounter")).getText().toString());
        // Three touches, one for each step of the 1/3 counter, end the tutorial.
        step("touch:tutorialContainer@900,500;touch:tutorialContainer@900,500;touch:tutorialContainer@900,500;wait:1");
        // views collects only shown views, so an empty list means no visible counter is left.
        assertTrue(views(shown.getWindow().getDecorView(), "tutorialStepCounter").isEmpty());
        assertTrue(StartApp.find(shown, "actionButton").isShown());
    }

    @Test
    public void betBeforeTheFlightCashedOutDuringItPaysIntoTheBalance() throws Exception {
        played();
        // The countdown of 8 leaves time to bet before takeoff, and a crash at 5.00 lets the
        // flight run long enough to cash out.
        step("server:aviator countdown 8;server:aviator crash 5.00;tap:Aviator;wait:2;touch:actionButton@100,50;wait:1");
        assertTrue(server.command("aviator"), server.command("aviator").contains("demo seat 1 $0.10 ACTIVE"));
        // The $0.10 stake is taken when the bet is placed: 1500 - 0.10 = 1499.90.
        assertEquals("$1499.90", balance());
        step("wait:6;touch:actionButton@100,50;wait:1");
        // Six seconds in, the multiplier is still x1.something, so the payout is $0.11 to $0.19
        // and the balance is $1500.01 to $1500.09.
        assertTrue(server.command("aviator"), server.command("aviator").matches(".*demo seat 1 \\$0\\.10 PAID_OUT \\$0\\.1[1-9] at x1\\..*"));
        assertTrue(balance(), balance().matches("\\$1500\\.0[1-9]"));
        assertTrue(StartApp.find(shown, "profit").isShown());
    }

    @Test
    public void secondSeatBetsAlongsideItsAutoCashOutPaysAtTwoAndABetLeftInLoses() throws Exception {
        played();
        step("server:aviator countdown 8;server:aviator crash 3.00;tap:Aviator;wait:2;tap:extraBet;wait:2");
        View root = shown.getWindow().getDecorView();
        assertEquals(2, views(root, "actionButton").size());
        // The second toggle belongs to the second seat and turns on its auto cash-out before
        // either bet is placed.
        views(root, "cashoutToggle").get(1).performClick();
        touch(views(root, "actionButton").get(0));
        touch(views(root, "actionButton").get(1));
        String round = server.command("aviator");
        assertTrue(round, round.contains("demo seat 1 $0.10 ACTIVE") && round.contains("demo seat 2 $0.10 ACTIVE"));
        // Polls the server once per second, at most 30 times, until the round reports POST_ROUND.
        for (int i = 0; i < 30 && !round.contains("POST_ROUND"); i++) {
            step("wait:1");
            round = server.command("aviator");
        }
        assertTrue(round, round.contains("demo seat 2 $0.10 PAID_OUT $0.20 at x2.00") && round.contains("demo seat 1 $0.10 FAILED"));
        step("wait:1");
        // Two stakes out (-$0.20) and the $0.20 auto cash-out back leave the starting $1500.
        assertEquals("$1500", balance());
    }

    @Test
    public void betNumpadShownWhenAutoPlayBetsTheNextRoundDisablesItsSubmit() throws Exception {
        played();
        // The short countdown of 2 brings the next round soon, so auto-play bets while the numpad
        // is still open.
        step("server:aviator countdown 2;server:aviator crash 2.00;tap:Aviator;wait:2;tap:autoPlayToggle;tap:betInput;wait:1");
        assertTrue(StartApp.find(shown, "numpad_submit").isEnabled());
        // Waits until auto-play has placed seat 1's bet on the server.
        for (int i = 0; i < 30 && !server.command("aviator").contains("demo seat 1"); i++) {
            step("wait:1");
        }
        assertFalse(server.command("aviator"), StartApp.find(shown, "numpad_submit").isEnabled());
    }

    @Test
    public void stakeAboveTheBalanceShowsTheCashierPrompt() throws Exception {
        played();
        // A balance of $0.05 is below the $0.10 stake.
        step("server:balance demo 0.05;server:aviator countdown 8;tap:Aviator;wait:2;touch:actionButton@100,50;wait:1");
        assertEquals("Not enough money", ((TextView) StartApp.find(shown, "messageText")).getText().toString());
        assertTrue(StartApp.find(shown, "depositButton").isShown());
    }

    @Test
    public void statsRulesAndHistoryShowTheServersRounds() throws Exception {
        played();
        step("tap:Aviator;wait:2;tap:statsButton;wait:2");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Rounds played:")));
        step("back;wait:1;tap:rulesButton;wait:2");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Place a bet of $0.10")));
        step("back;wait:1;touch:betsTabs@400,60;wait:2");
        List<String> history = StartApp.texts(shown.getWindow().getDecorView());
        assertTrue(history.toString(), history.contains("x10.21") && history.contains("10"));
    }

    /** The account has played before: the tutorials are behind it. */
    private void played() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit()
                .putBoolean("key.av.ttrl.shwn", true).putBoolean("key.av.ldng.ttrl.shwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
    }

    private String balance() {
        // Because . does not match a newline, this removes every line but the last, so
        // "Balance\n$1500" becomes "$1500".
        return ((TextView) StartApp.find(shown, "balance")).getText().toString().replaceAll(".*\\n", "");
    }

    private void touch(View view) throws Exception {
        // Both events share one down time and touch (50, 50) in the view's own coordinates; each
        // event is recycled after dispatch.
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down, action, 50, 50, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        step("wait:1");
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            // A step can return a different activity, so shown is reassigned after each one.
            shown = StartApp.step(shown, step, server);
        }
    }

    /** The shown views with that id under the view, in order. */
    private List<View> views(View view, String idName) {
        List<View> found = new ArrayList<>();
        // Searches depth first in child order, so get(0) and get(1) follow layout order; hidden
        // views never match.
        if (view.isShown() && view.getId() == shown.getResources().getIdentifier(idName, "id", shown.getPackageName())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), idName));
        }
        return found;
    }
}
