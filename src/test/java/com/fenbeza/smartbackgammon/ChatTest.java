/*
 * Checks the lobby chat of a signed-in demo account against a GameServerStub. Each test starts the
 * stub, registers demo, sets the ttrlshwn flag, launches the app signed in, and then drives it
 * with semicolon-joined step strings. The checks read either the texts under a named view or the
 * stub's answer to its chat command. The shown activity is replaced after each step, because
 * StartApp.step returns whichever activity is on screen next. Tear-down closes the stub after
 * every test.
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

/** The lobby chat against the stand-in's shared chat, driven as the start command's steps drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class ChatTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        // This is the same settings_guest flag that LobbyTest's tutorial test finds true after its
        // three taps; commit() writes it synchronously, so it is stored before StartApp.launch
        // starts the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void miniChatShowsTheHistory() throws Exception {
        step("wait:2");
        // The whole collected list is the failure message, so a miss shows what the mini chat did
        // hold.
        assertTrue(texts(StartApp.find(shown, "miniChat")).toString(), texts(StartApp.find(shown, "miniChat")).contains("Good luck at the tables!"));
    }

    @Test
    public void sentMessageAppearsInTheOpenedAndMiniChat() throws Exception {
        // The first touch on the mini chat opens the full chat, where the text is typed and sent.
        step("touch:miniChat@100,100;wait:2;type:input=Hello all;tap:send;wait:3");
        List<String> opened = texts(StartApp.find(shown, "openedChat"));
        // "Hi demo!" is not in the typed text, so it has to arrive from the server after the send.
        assertTrue(opened.toString(), opened.contains("Hello all") && opened.contains("Hi demo!"));
        step("tap:close;wait:2");
        assertTrue(texts(StartApp.find(shown, "miniChat")).toString(), texts(StartApp.find(shown, "miniChat")).contains("Hello all"));
    }

    @Test
    public void refusedMessageShowsTheServersReason() throws Exception {
        // Three spaces only: the expected refusal text has to come from the server, not from the
        // input.
        step("touch:miniChat@100,100;wait:2;type:input=   ;tap:send;wait:2");
        assertEquals("Type a message", ((TextView) StartApp.find(shown, "messageText")).getText().toString());
    }

    @Test
    public void authorTapShowsTheirProfile() throws Exception {
        // A target of the form view>text taps the view showing that text under the named view,
        // here the author name BotAnna inside openedChat.
        step("touch:miniChat@100,100;wait:2;tap:openedChat>BotAnna;wait:1");
        assertEquals("BotAnna", ((TextView) StartApp.find(shown, "username")).getText().toString());
        assertEquals("1742", ((TextView) StartApp.find(shown, "eloShort")).getText().toString());
    }

    @Test
    public void blockHidesTheAuthorsMessagesAtOnceAndReportReachesTheServer() throws Exception {
        step("touch:miniChat@100,100;wait:2;tap:openedChat>Anyone up for a nardy match?;wait:2;tap:Block user;wait:2");
        assertFalse(texts(StartApp.find(shown, "openedChat")).contains("Anyone up for a nardy match?"));
        // The stub's chat answer must list demo[BotBoris] once the block is done; the first check
        // shows the hidden message went away before any reload.
        assertTrue(server.command("chat"), server.command("chat").contains("demo[BotBoris]"));
        step("tap:openedChat>Good luck at the tables!;wait:2;tap:Report message;wait:2");
        // The message id is not fixed, so the pattern takes any digits and only requires the
        // answer to end with that id counted once.
        assertTrue(server.command("chat"), server.command("chat").matches(".*reports: [0-9]+=1"));
    }

    @Test
    public void bannedAccountSeesTheBanAndCannotWrite() throws Exception {
        // The drop after the 30 ban makes the app connect again, and the 5 seconds give it time to
        // sign in and learn of the ban before the chat is opened.
        step("server:ban demo 30;server:drop demo;wait:5;touch:miniChat@100,100;wait:2");
        assertTrue(StartApp.find(shown, "blockedTimeText").isShown());
        assertFalse(StartApp.find(shown, "input").isShown());
    }

    private void step(String steps) throws Exception {
        // Steps are split on ';', so no single step may contain one; each step gets the current
        // activity and hands on the next.
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    /** The texts of the visible text views under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view cuts off its whole subtree; the walk is depth-first with each parent's
        // text before its children's, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
