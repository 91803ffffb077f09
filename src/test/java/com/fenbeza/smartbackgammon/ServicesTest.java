/*
 * Checks what the app sends to the shared WebServerStub (events, crash reports, pulled
 * notifications and the update offer) by running StartApp step strings against a GameServerStub
 * made fresh per test. The web stub is one shared instance. For that reason setUp empties its
 * recorded events and crash reports, and tearDown puts back its update offer and APK mode;
 * skipping either would leak state into the next test. Most tests first sign in with a remembered
 * login through SAVED_SIGN_IN and then restart, so the behaviour under test runs on a start that
 * signs in by itself.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import app.core2.WorkerListener;
import com.fenbeza.smartbackgammon.main.BgMainActivity;
import com.fenbeza.smartbackgammon.update.BgUpdateActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;
import stubs.GameServerStub;
import stubs.WebServerStub;

/**
 * The app's services on the stand-in web site (app events, crash reports, pulled notifications,
 * the update offer), driven by the start command's steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class ServicesTest {
    // A sign-in that is saved, so that a later start signs in by itself; then the lobby's tutorial.
    private static final String SAVED_SIGN_IN = "tap:X;type:view_V=demo;type:view_P=demo123;tap:view_S;tap:Log in;wait:3;"
            + "tap:overlayClose;wait:5;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1";
    /**
     * New per test and closed in tearDown.
     */
    private GameServerStub server;
    /**
     * Shared for the whole run and not owned here: it is reset in setUp and tearDown, never
     * closed.
     */
    private WebServerStub web;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        web = WebServerStub.shared();
        web.events.clear();
        web.crashReports.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Puts the update offer and APK mode back, so the next test's restart is not sent to the
        // update screen or given a failing download.
        web.offer(0, false, "");
        web.failApk(false);
        server.close();
    }

    @Test
    public void eventsOfASignInAndAJoinReachTheService() throws Exception {
        // Launched with demo's credentials, so it signs in without the form.
        shown = StartApp.launch(server, "demo", "demo123");
        // The three ROOT_CONTAINER taps pass the lobby tutorial, as SAVED_SIGN_IN does, before the
        // join.
        step("wait:2;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;tap:ROOT_CONTAINER;wait:1;server:bot 0;tap:$1;wait:2");
        // first launch, login, lobby shown, sit pressed, joined
        String events = String.join(",", web.events);
        // Codes are joined in arrival order. Code 1 must come first, and the four login-tagged
        // codes must form one unbroken run in exactly this order, so any extra event between them
        // fails the check.
        assertTrue(events, events.startsWith("1,") && events.contains("3 demo,4 demo,7 demo,5 demo"));
    }

    @Test
    public void storedEventsReadBackUnderTheirOwnCodes() {
        // Every Event must survive a round trip through its code. Two events sharing a code, or a
        // code that fromCode maps elsewhere, fails the loop.
        for (WorkerListener.Event event : WorkerListener.Event.values()) {
            assertEquals(event, WorkerListener.Event.Companion.fromCode(event.getCode()));
        }
    }

    @Test
    public void crashReachesTheServiceOnTheNextStart() throws Exception {
        shown = StartApp.launch(server, null, null);
        // The crash is only recorded at this point; nothing may reach the service until the app
        // starts again.
        step(SAVED_SIGN_IN + ";crash:Dice fell off the board");
        assertTrue(web.crashReports.isEmpty());
        // The restart must deliver exactly one report, prefixed "bg: " and carrying the exception
        // type and message.
        step("restart;wait:3");
        assertEquals(1, web.crashReports.size());
        assertTrue(web.crashReports.get(0), web.crashReports.get(0).startsWith("bg: ")
                && web.crashReports.get(0).contains("RuntimeException: Dice fell off the board"));
    }

    @Test
    public void workerShowsTheServicesNotificationAndItsTapOpensItsScreen() throws Exception {
        shown = StartApp.launch(server, null, null);
        // The work enqueued before the first sign-in has no push token yet; a later start's has.
        step(SAVED_SIGN_IN + ";server:web notify demo bg://options New options|Look at the sound settings;work;restart;wait:3;work");
        // The notification is tapped by its title; a language name in the texts confirms the
        // options screen opened.
        step("notification:New options;wait:5");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).contains("Русский"));
    }

    @Test
    public void offeredUpdateDownloadsAndStartsTheInstallAlsoAfterAFailedDownload() throws Exception {
        shown = StartApp.launch(server, null, null);
        // The mandatory offer is set on the web stub before the restart, and the next start opens
        // BgUpdateActivity with its text.
        step(SAVED_SIGN_IN + ";server:web update 2 mandatory Faster dice;restart;wait:3");
        assertTrue(shown instanceof BgUpdateActivity);
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).contains("Faster dice"));
        // A failed download stays failed, and the next tap downloads again.
        step("server:web apk fail;tap:updateButton;wait:3;server:web apk ok;tap:updateButton;wait:3");
        // The most recent unanswered intent is the install request; its data is a content URI, not
        // a file path.
        Intent install = StartApp.unanswered.get(StartApp.unanswered.size() - 1);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("content", install.getData().getScheme());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The saved APK must be complete: 300 KiB, which is 307200 bytes.
        assertEquals(300 * 1024, apk.length());
    }

    @Test
    public void apkSentWithoutItsLengthDownloadsWhole() throws Exception {
        shown = StartApp.launch(server, null, null);
        // "apk chunked" makes the stub send the APK without its length, so the download must read
        // to the end of the stream and still hold 307200 bytes.
        step(SAVED_SIGN_IN + ";server:web update 2 mandatory Faster dice;server:web apk chunked;restart;wait:3;tap:updateButton;wait:3");
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        assertEquals(300 * 1024, apk.length());
    }

    @Test
    public void resumedDownloadThatTheServerSendsWholeStartsTheFileAgain() throws Exception {
        shown = StartApp.launch(server, null, null);
        step(SAVED_SIGN_IN + ";server:web update 2 mandatory Faster dice;server:web apk whole;restart;wait:3");
        // What an interrupted download left behind.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs is needed before writing, since the downloads folder may not exist yet.
        downloads.mkdirs();
        // A 1000-byte partial file under the .download name plays an interrupted download. Because
        // the stub sends the whole file, the result must be 307200 bytes, not 308200 from
        // appending to the leftover.
        Files.write(new File(downloads, "app.apk.download").toPath(), new byte[1000]);
        step("tap:updateButton;wait:3");
        assertEquals(300 * 1024, new File(downloads, "app.apk").length());
    }

    @Test
    public void failedDownloadSaysSoAndAnOptionalUpdateCanBeSkipped() throws Exception {
        shown = StartApp.launch(server, null, null);
        // With an optional offer and a failing APK, the tap must end in the download error toast.
        step(SAVED_SIGN_IN + ";server:web update 2 optional Faster dice;server:web apk fail;restart;wait:3;tap:updateButton;wait:3");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.downloadErrorMessage), ShadowToast.getTextOfLatestToast());
        // Back skips the optional update, and the long wait lets the app go on to the lobby.
        step("back;wait:8");
        assertTrue(String.valueOf(shown), shown instanceof BgMainActivity);
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).toString(), StartApp.texts(shown.getWindow().getDecorView()).contains("Lobby"));
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
