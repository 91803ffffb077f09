/*
 * Tests the VK, Facebook and Google buttons of the sign-in form, with the GameServerStub holding
 * the accounts. Steps such as vk:, facebook: and google: set each service's answer before its
 * button is tapped. setUp launches without credentials and taps X, so every test begins on the
 * sign-in view. A first tap with no token given fails or comes back empty. After a token is given,
 * a new account is asked for a nickname, and the stub then records that nickname under the service
 * and token.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.fenbeza.smartbackgammon.main.BgMainActivity;
import com.vk.api.sdk.VK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;
import stubs.GameServerStub;

/** The social buttons of the sign-in form, each service's side played by its stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class SocialSignInTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        shown = StartApp.launch(server, null, "");
        step("tap:X;wait:1");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // VK and Facebook keep their tokens in static state, so they are cleared here; otherwise
        // the next test's first tap would already carry a token.
        VK.setDeviceToken(null);
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void aNewVkAccountChoosesAFreeNicknameAndSignsInWithItsToken() throws Exception {
        step("tap:VK;wait:1");
        assertEquals("VK sign-in failed", text("snackbar_text"));
        // demo is already registered, so it must be reported as taken before a free name is typed.
        step("vk:tokvk1;tap:VK;wait:1;type:usernameEdit=demo;wait:1");
        assertEquals("Choose a nickname for your new account", text("snackbar_text"));
        assertEquals("Nickname taken", text("nickStatusText"));
        step("type:usernameEdit=vkplayer;wait:1;tap:confirmButton;wait:5");
        // The stub links the chosen nickname to the VK token, which shows the sign-up sent that
        // token.
        assertEquals("vkplayer", server.accounts().loginBySocial("VK", "tokvk1"));
        // The main activity starts anew and signs in again with the stored VK token.
        assertTrue(shown instanceof BgMainActivity);
        assertTrue(StartApp.find(shown, "liveInfo").isShown());
    }

    @Test
    public void facebookCancelledShowsItsFailureAndANewTokenAsksForANickname() throws Exception {
        step("tap:Facebook;wait:1");
        assertEquals("Facebook sign-in failed", text("snackbar_text"));
        // With a token set, the same button leads to the nickname field instead of the failure.
        step("facebook:tokfb1;tap:Facebook;wait:1");
        assertTrue(StartApp.find(shown, "usernameEdit").isShown());
    }

    @Test
    public void googleClosedGivesTheButtonBackAndAConsentSignsInThroughTheTokenExchange() throws Exception {
        // The browser closed without an account: the button is there to tap again.
        step("tap:Google;wait:1;google:tokg1;tap:Google;wait:3");
        assertTrue(StartApp.find(shown, "usernameEdit").isShown());
        step("type:usernameEdit=gplayer;wait:1;tap:confirmButton;wait:5");
        // The nickname must be stored under the Google token given before the second tap.
        assertEquals("gplayer", server.accounts().loginBySocial("GOOGLE", "tokg1"));
    }

    /**
     * Casts without a check, so the id must name a TextView in the current activity.
     */
    private String text(String idName) {
        return ((TextView) StartApp.find(shown, idName)).getText().toString();
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }
}
