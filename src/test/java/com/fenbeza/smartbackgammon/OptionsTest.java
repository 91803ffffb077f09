package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bridge.CoreAppKt;
import start.StartApp;
import stubs.GameServerStub;

/** The options screen and the in-app messages against the stand-in, driven as the start command's steps drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class OptionsTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
        step("wait:2");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void soundSwitchReachesTheServerAndTurnsTheGamesSoundOffAndOn() throws Exception {
        step("open:bg://options;wait:2");
        assertTrue(StartApp.find(shown, "view_x0").isShown());
        // The touch at 900,60 on tabStrip reaches the tab holding the Sound switch; each Sound tap
        // toggles it.
        step("touch:tabStrip@900,60;wait:2;tap:Sound;wait:2");
        // The stub's answer keys the option by user, demo/SOUND_BG, with 0 for off and 1 for on,
        // and the app's own sound setting must follow.
        assertEquals("options: {demo/SOUND_BG=0}", server.command("options"));
        assertFalse(CoreAppKt.getServiceLocator(shown).getSoundSettings().isSoundEnabled());
        step("tap:Sound;wait:2");
        assertEquals("options: {demo/SOUND_BG=1}", server.command("options"));
        assertTrue(CoreAppKt.getServiceLocator(shown).getSoundSettings().isSoundEnabled());
    }

    @Test
    public void appliedLanguageRestartsTheAppInThatLocale() throws Exception {
        // The 8 seconds give the restart time to bring back an activity in the new locale.
        step("open:bg://options;wait:2;tap:Русский;wait:1;tap:Apply;wait:8");
        assertEquals("ru", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void backFromTheOptionsReturnsWhereTheyOpenedAndTheLobbyStaysReachable() throws Exception {
        step("open:bg://options;wait:2;back;wait:2");
        assertTrue(StartApp.find(shown, "typeSwitcher").isShown());
        step("open:bg://options;wait:2;tap:Lobby;wait:2");
        assertTrue(StartApp.find(shown, "typeSwitcher").isShown());
        // Options opened from the portal must return to the portal, shown by avatarContainer,
        // while the earlier opening from the lobby returns to typeSwitcher.
        step("tap:portalItem;wait:2;open:bg://options;wait:2;back;wait:2");
        assertTrue(StartApp.find(shown, "avatarContainer").isShown());
        step("tap:Lobby;wait:2;open:bg://bg/tournaments/pm;wait:3");
        assertTrue(StartApp.texts(shown.getWindow().getDecorView()).contains("Backgammon Sit & Go 100"));
    }

    @Test
    public void serversPushedMessageShowsOnTheMainScreen() throws Exception {
        // Everything after "notify " is the text that the stub pushes, and the test expects to see
        // it unchanged in messageText.
        step("server:notify Server restarts at midnight;wait:2");
        assertEquals("Server restarts at midnight", ((TextView) StartApp.find(shown, "messageText")).getText().toString());
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
