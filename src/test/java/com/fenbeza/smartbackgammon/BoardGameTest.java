package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;
import com.fenbeza.zalnovio.main.game.views.DieView;
import com.fenbeza.zalnovio.main.game.views.DoubleDieView;
import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalnovio.screens.ServiceLocatorKt;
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
        rolledThreeOne();
        List<Integer> dice = new ArrayList<>();
        collectDice(StartApp.find(shown, "myDice"), dice);
        assertEquals(List.of(3, 1), dice);
        assertTrue(!StartApp.find(shown, "rollButton").isShown());
        assertTrue(played(R.raw.dice_roll));
    }

    @Test
    public void tapMovesACheckerAlongALegalMoveAndUndoTakesItBack() throws Exception {
        rolledThreeOne();
        // The six point (board index 5, five checkers): one checker moves by the larger die.
        tapPoint(5);
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("board -2 0 1 0 0 4 0 3"));
        assertTrue(StartApp.find(shown, "undoButton").isShown());
        assertTrue(played(R.raw.checker_move));
        step("tap:undoButton;wait:2");
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("board -2 0 0 0 0 5 0 3"));
        assertEquals(5, checkers(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(5)));
        assertEquals(0, checkers(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(2)));
    }

    @Test
    public void dragMovesACheckerOnlyWhereTheRulesAllow() throws Exception {
        rolledThreeOne();
        // Six point to the four point: no die of 3-1 makes 2, so the checker goes back.
        drag(5, 3);
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("board -2 0 0 0 0 5 0 3"));
        assertEquals(5, checkers(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(5)));
        assertEquals("167", text("myEndCount"));
        drag(5, 2);
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("board -2 0 1 0 0 4 0 3"));
        assertEquals(1, checkers(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(2)));
        // The pip count follows the drag at once.
        assertEquals("164", text("myEndCount"));
    }

    @Test
    public void afterConfirmTheBotsTurnPlaysOutOnTheBoard() throws Exception {
        rolledThreeOne();
        tapPoint(5);
        tapPoint(7);
        // The bot's 6-2 hits both blots the user left (on the 3 and the 7 point).
        step("server:dice 6 2 1003;tap:doneButton;wait:6");
        String board = server.command("board 1003");
        assertTrue(board, board.contains("white PRE_ROLL") && board.contains("bar 2/0"));
        assertBoardShown(board);
        ViewGroup stacks = (ViewGroup) StartApp.find(shown, "boardStacks");
        assertEquals(2, checkers(StartApp.find(shown, "myKickedStack")));
        // With 1-1 both enter from the bar, the third 1 hits the bot's blot on the 7 point, and
        // undo puts that checker back.
        step("server:dice 1 1;tap:rollButton;wait:3");
        tap(StartApp.find(shown, "myKickedStack"));
        tap(StartApp.find(shown, "myKickedStack"));
        tapPoint(7);
        board = server.command("board 1003");
        assertTrue(board, board.contains("board 0 0 -1 0 0 4 1 1 ") && board.contains("bar 0/1"));
        assertEquals(1, checkers(StartApp.find(shown, "oppoKickedStack")));
        step("tap:undoButton;wait:2");
        board = server.command("board 1003");
        assertTrue(board, board.contains("board 0 0 -1 0 0 4 -1 2 ") && board.contains("bar 0/0"));
        assertEquals(0, checkers(StartApp.find(shown, "oppoKickedStack")));
        assertEquals(1, checkers(stacks.getChildAt(6)));
        assertEquals(4, checkers(stacks.getChildAt(23)));
    }

    @Test
    public void aLongNardyGamePlaysThroughSeveralTurns() throws Exception {
        signIn();
        step("touch:typeSwitcher@216,72;wait:2;server:bot 1;tap:$1;wait:4");
        String[] dice = {"3 1", "5 2", "6 4"};
        String[] botDice = {"4 2", "5 3", "6 1"};
        for (int turn = 0; turn < dice.length; turn++) {
            step("server:dice " + dice[turn] + ";tap:rollButton;wait:3");
            String before = server.command("board 1003");
            // The head gives one checker a turn: the first tap takes it off, the next moves it on.
            for (int move = 0; move < 2; move++) {
                tapPoint(movable());
            }
            assertTrue(before + " / " + server.command("board 1003"), server.command("board 1003").contains("white MOVE"));
            assertEquals(-1, movable());
            // The last turn is left to the auto-confirm.
            step("server:dice " + botDice[turn] + " 1003;" + (turn < 2 ? "tap:doneButton;" : "") + "wait:" + (turn < 2 ? 6 : 11));
            String board = server.command("board 1003");
            assertTrue(board, board.contains("(nardy): white PRE_ROLL"));
            assertBoardShown(board);
        }
    }

    @Test
    public void theLastCheckersBearOffAndTheRoundEnds() throws Exception {
        server.command("setup 1 1 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 -15 0 0 0 0 0");
        signIn();
        step("server:bot 1;tap:$1;wait:4;server:dice 6 5;tap:rollButton;wait:3");
        tapPoint(1);
        tapPoint(0);
        String board = server.command("board 1003");
        assertTrue(board, board.contains("off 15/0"));
        ViewGroup stacks = (ViewGroup) StartApp.find(shown, "boardStacks");
        assertEquals(0, checkers(stacks.getChildAt(0)) + checkers(stacks.getChildAt(1)));
        assertEquals(15, checkers(StartApp.find(shown, "myDoneStack")));
        // The turn goes by itself; the bot has borne off none: a gammon.
        step("wait:5");
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("over: demo wins 2 points"));
        assertEquals("Gammon", ((android.widget.TextView) StartApp.find(shown, "gamePoint")).getText().toString());
        assertEquals("demo wins 2 points", ((android.widget.TextView) StartApp.find(shown, "popupText")).getText().toString());
    }

    @Test
    public void aDoubleTheBotTakesMovesTheCubeToItsSide() throws Exception {
        signIn();
        step("server:bot 1;tap:$1;wait:4");
        DoubleDieView cube = (DoubleDieView) StartApp.find(shown, "doubleDie");
        float middle = cube.getY();
        step("tap:doubleButton;wait:3");
        String board = server.command("board 1003");
        assertTrue(board, board.contains("white PRE_ROLL; cube 2 black"));
        assertEquals(2, cube.getCube().getMaxDoublings());
        // The bot's side of the board is the upper one.
        assertTrue(cube.getY() + " / " + middle, cube.getY() < middle);
        assertTrue(StartApp.find(shown, "rollButton").isShown() && !StartApp.find(shown, "doubleButton").isShown());
    }

    @Test
    public void aMatchPlaysRoundsUntilOneSideHasItsPointsThenItsResultShows() throws Exception {
        signIn();
        // The 5-point match table: the first round conceded from the menu (1 point).
        step("server:bot 1;tap:$5;wait:4;tap:menuButton;wait:1;tap:concedeButton;wait:2");
        assertEquals("Concede? StubBot wins 1 point.", text("concede_text"));
        step("tap:concede_accept_button;wait:2");
        // The dialog closes with the round; its popup has the score against the match's length.
        assertEquals(null, shown.getWindow().getDecorView().findViewById(R.id.concede_text));
        assertEquals("Score\n0:1", text("pointsStats"));
        assertEquals("Points to win: 5", text("accountPoints"));
        // The next round is a new game (the cube back at 1) in the ended one's place, no portal page
        // between; the sidebar keeps the score. Two more rounds, each doubled and conceded (2 points),
        // end the match on its result screen.
        int[] portals = {0};
        ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f, View v, android.os.Bundle state) {
                if (f instanceof app.pager.PortalFragment) portals[0]++;
            }
        }, true);
        step("wait:10");
        assertEquals("0:1", text("score"));
        step("tap:doubleButton;wait:3;tap:menuButton;wait:1;tap:concedeButton;wait:2;tap:concede_accept_button;wait:12");
        assertTrue(server.command("board 1004"), server.command("board 1004").contains("over: StubBot wins 2 points; cube 2"));
        assertEquals("0:3", text("score"));
        step("tap:doubleButton;wait:3;tap:menuButton;wait:1;tap:concedeButton;wait:2;tap:concede_accept_button;wait:10");
        assertEquals("You lost the match", text("result_title"));
        assertEquals("StubBot wins 2 points", text("result_info"));
        assertEquals(0, portals[0]);
    }

    @Test
    public void theBotsDoubleTakenAndThenPassedEndsTheRound() throws Exception {
        // The user far behind: the bot doubles whenever it may.
        server.command("setup 0 0 0 0 0 0 0 0 0 0 0 0 15 0 0 0 0 0 0 0 -15 0 0 0");
        signIn();
        step("server:bot 1;tap:$1;wait:4");
        playTurn();
        step("tap:acceptButton;wait:5");
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("white PRE_ROLL; cube 2 white"));
        // The user, owning the cube, redoubles; the bot, ahead, takes and doubles again at its turn.
        step("tap:doubleButton;wait:3");
        playTurn();
        step("tap:concedeButton;wait:2");
        assertTrue(server.command("board 1003"), server.command("board 1003").contains("over: StubBot wins 4 points; cube 4 black"));
        assertEquals("StubBot wins 4 points", ((android.widget.TextView) StartApp.find(shown, "popupText")).getText().toString());
    }

    @Test
    public void aRematchBothWantStartsANewGameAndANoCancelsIt() throws Exception {
        signIn();
        step("server:bot 1;tap:$1;wait:4;tap:menuButton;wait:1;tap:concedeButton;wait:2;tap:concede_accept_button;wait:10");
        assertEquals("demo", ((android.widget.TextView) StartApp.find(shown, "meNickname")).getText().toString());
        step("tap:yesButton;wait:4");
        assertTrue(server.command("board 1004"), server.command("board 1004").contains("white PRE_ROLL"));
        step("tap:rollButton;wait:3");
        assertTrue(server.command("board 1004"), server.command("board 1004").contains("white MOVE"));
        step("tap:menuButton;wait:1;tap:concedeButton;wait:2;tap:concede_accept_button;wait:10;tap:noButton;wait:3");
        assertEquals("demo does not want a rematch", ((android.widget.TextView) StartApp.find(shown, "noRematchText")).getText().toString());
    }

    @Test
    public void aWatchersEmojiFloatsAndTheBotsAnswerShowsOnItsPanel() throws Exception {
        signIn();
        step("tap:liveInfo;wait:2;tap:BotBoris;wait:4");
        // The stand-in counts this client among the game's watchers.
        assertEquals("1", ((android.widget.TextView) StartApp.find(shown, "watchersCount")).getText().toString());
        // The sidebar's item of the watched game: the game and its stake.
        assertEquals("Backgammon 1", text("title"));
        step("tap:menuButton;wait:2");
        // The picker is whole on the screen (its last emoji as wide as its first); the last is sent.
        ViewGroup list = (ViewGroup) StartApp.find(shown, "emojiList");
        android.graphics.Rect first = new android.graphics.Rect();
        android.graphics.Rect last = new android.graphics.Rect();
        list.getChildAt(0).getGlobalVisibleRect(first);
        assertTrue(list.getChildAt(list.getChildCount() - 1).getGlobalVisibleRect(last));
        assertEquals(first.width(), last.width());
        step("touch:emojiList@" + (list.getWidth() - 66) + ",66;wait:0.3");
        ViewGroup overlay = (ViewGroup) StartApp.find(shown, "hintsOverlay");
        // The watcher's emoji rises from the watchers count at the right edge.
        boolean floating = false;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            floating |= overlay.getChildAt(i).getClass() == android.widget.FrameLayout.class && overlay.getChildAt(i).getX() > overlay.getWidth() * 0.8f;
        }
        assertTrue(floating);
        // The bot that was sent it answers on its own panel (the upper one).
        step("wait:1.5");
        boolean reaction = false;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            reaction |= overlay.getChildAt(i) instanceof HintWithTriangleCardView && overlay.getChildAt(i).getY() < overlay.getHeight() / 2f;
        }
        assertTrue(reaction);
    }

    @Test
    public void aTapOnTheCubeOfALongNardyGameSaysWhyDoublingIsOff() throws Exception {
        signIn();
        step("touch:typeSwitcher@216,72;wait:2;server:bot 1;tap:$1;wait:4;tap:doubleDie;wait:0.5");
        String hint = ((android.widget.TextView) StartApp.find(shown, "hintText")).getText().toString();
        assertTrue(hint, hint.contains("No doubling in long nardy"));
    }

    @Test
    public void aGameLinkOpensThatGamesScreen() throws Exception {
        signIn();
        step("open:bg://bg/game?id=1001;wait:4");
        List<String> names = new ArrayList<>();
        for (String panel : new String[] {"opponentPanel", "mePanel"}) {
            names.add(((android.widget.TextView) StartApp.find(shown, panel).findViewById(R.id.player_name)).getText().toString());
        }
        assertEquals(List.of("BotBoris", "BotAnna"), names);
    }

    /** Rolls 6-5, moves from the first points that can move, confirms, and waits for the bot. */
    private void playTurn() throws Exception {
        step("server:dice 6 5;tap:rollButton;wait:3");
        for (int move = 0; move < 2; move++) {
            tapPoint(movable());
        }
        step("tap:doneButton;wait:4");
    }

    /** Each of the 24 points shows as many checkers as the stand-in's board line has there. */
    private void assertBoardShown(String board) {
        String[] points = board.substring(board.indexOf("; board ") + 8).split(" ");
        ViewGroup stacks = (ViewGroup) StartApp.find(shown, "boardStacks");
        for (int i = 0; i < 24; i++) {
            assertEquals(board + " at " + i, Math.abs(Integer.parseInt(points[i])), checkers(stacks.getChildAt(i)));
        }
    }

    /** The first point the board marks as one a checker can move from, or -1. */
    private int movable() {
        ViewGroup stacks = (ViewGroup) StartApp.find(shown, "boardStacks");
        for (int i = 0; i < stacks.getChildCount(); i++) {
            if (((CheckerStackView) stacks.getChildAt(i)).getHighlight() == CheckerStackView.Highlight.CAN_MOVE) {
                return i;
            }
        }
        return -1;
    }

    /** Signed in as demo, past the lobby's tutorial, on the lobby. */
    private void signIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
    }

    /** Signed in, the table filled by the bot, the user's first roll made with the dice 3 and 1. */
    private void rolledThreeOne() throws Exception {
        signIn();
        step("server:bot 1;server:dice 3 1;tap:$1;wait:4;tap:rollButton;wait:3");
    }

    /** A tap on the lower half of a point's stack (clear of the point above it), as a finger would. */
    private void tapPoint(int index) throws Exception {
        tap(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(index));
    }

    private void tap(View stack) throws Exception {
        int[] at = pointAt(stack);
        step("touch:sensorView@" + at[0] + "," + at[1] + ";wait:2");
    }

    private int[] pointAt(int index) {
        return pointAt(((ViewGroup) StartApp.find(shown, "boardStacks")).getChildAt(index));
    }

    private int[] pointAt(View stack) {
        // The sensor view hands on its own coordinates plus its window offset; the stacks take them
        // as their positions in the board.
        android.graphics.Rect sensor = new android.graphics.Rect();
        StartApp.find(shown, "sensorView").getGlobalVisibleRect(sensor);
        return new int[] {stack.getLeft() + stack.getWidth() / 2 - sensor.left, stack.getTop() + stack.getHeight() / 2 - sensor.top};
    }

    private void drag(int from, int to) throws Exception {
        int[] a = pointAt(from);
        int[] b = pointAt(to);
        step("drag:sensorView@" + a[0] + "," + a[1] + "-" + b[0] + "," + b[1] + ";wait:2");
    }

    private String text(String id) {
        return ((android.widget.TextView) StartApp.find(shown, id)).getText().toString();
    }

    private boolean played(int sound) throws Exception {
        java.lang.reflect.Field pool = app.core2.FeedbackPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((android.media.SoundPool) pool.get(ServiceLocatorKt.serviceLocator(shown).getSoundPlayer())).wasResourcePlayed(sound);
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    private static int checkers(View stack) {
        int count = 0;
        for (int i = 0; i < ((ViewGroup) stack).getChildCount(); i++) {
            View child = ((ViewGroup) stack).getChildAt(i);
            count += child instanceof CheckerView && child.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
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
