/*
 * Checks the portal pages that the server describes: help text, home image, tickets, cashier
 * deposit, web link and log out. Setup launches demo signed in with the ttrlshwn flag set. Each
 * test then runs step strings and reads texts under pageContent, the title switcher, or the
 * WebView's last URL. The local find() locates a view by class, and texts() collects visible
 * texts.
 */
package com.fenbeza.smartbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.fenbeza.smartbackgammon.auth.BgAuthActivity;

import start.StartApp;
import stubs.GameServerStub;

/** The server-described portal pages on the main screen, driven as the start command's steps drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class PortalTest {
    private GameServerStub server;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_guest", 0).edit().putBoolean("ttrlshwn", true).commit();
        shown = StartApp.launch(server, "demo", "demo123");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void lobbyHelpLinkShowsTheServersPage() throws Exception {
        step("tap:cashHelp;wait:3");
        List<String> page = texts(StartApp.find(shown, "pageContent"));
        // Only the first collected text is checked, by its opening sentence, so the rest of the
        // page may change.
        assertTrue(page.toString(), page.get(0).startsWith("A cash game is one round of backgammon."));
        assertEquals("demo", ((TextView) StartApp.find(shown, "nickname")).getText().toString());
    }

    @Test
    public void homePageShowsTheServersImage() throws Exception {
        step("tap:portalItem;wait:3");
        // find() takes the first PortalImageView under pageContent; a BitmapDrawable shows the
        // server's image was loaded into it.
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) find(StartApp.find(shown, "pageContent"), com.fenbeza.portal.view.PortalImageView.class)).getDrawable();
        assertTrue(String.valueOf(image), image instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("Home", title());
    }

    @Test
    public void headerTicketOpensTheTicketsPageAndBackReturnsToTheLobby() throws Exception {
        step("tap:portalItem;wait:3;tap:ticket;wait:3");
        assertTrue(texts(StartApp.find(shown, "pageContent")).contains("You have no tickets"));
        step("tap:back_button;wait:3");
        // Back from the tickets page reached from the portal must end on the lobby tiles.
        assertTrue(StartApp.find(shown, "listTiles").isShown());
    }

    @Test
    public void webLinkOpensInTheWebView() throws Exception {
        step("tap:cashHelp;wait:3;tap:Full rules on the web site;wait:3");
        // The WebView is the first child of the first child of web_container; any other nesting
        // breaks the casts.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) StartApp.find(shown, "web_container")).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("http://127.0.0.1:[0-9]+/dwnld.php\\?.*bg=rules.*"));
    }

    @Test
    public void depositFormSendsItsAmountAndShowsTheAnswer() throws Exception {
        // "abc" is refused, and the range message appears in footerText while the Cashier title
        // stays.
        step("tap:portalItem;wait:3;tap:Cashier;wait:3;type:editText=abc;tap:Deposit;wait:3");
        assertEquals("Enter an amount from 0.01 to 100,000.00", ((TextView) StartApp.find(shown, "footerText")).getText().toString());
        assertEquals("Cashier", title());
        step("type:editText=25;tap:Deposit;wait:3");
        List<String> page = texts(StartApp.find(shown, "pageContent"));
        // $25.00 in and a $1,525.00 balance after means demo held $1,500.00 before, and the header
        // moneyValue shows 1,525 with no cents.
        assertTrue(page.toString(), page.contains("Deposited $25.00.") && page.contains("Real-money balance: $1,525.00"));
        assertEquals("1,525", ((TextView) StartApp.find(shown, "moneyValue")).getText().toString());
    }

    @Test
    public void menuLogOutEndsTheSessionOnTheSignInForm() throws Exception {
        step("tap:portalItem;wait:3;tap:avatarContainer;wait:3;tap:Log out;wait:5");
        assertTrue(shown.getClass().getName(), shown instanceof BgAuthActivity);
        assertTrue(StartApp.find(shown, "view_P").isShown());
        // After log out, asking the stub to drop demo must answer "dropped 0".
        assertEquals("dropped 0", server.command("drop demo"));
    }

    private void step(String steps) throws Exception {
        for (String step : steps.split(";")) {
            shown = StartApp.step(shown, step, server);
        }
    }

    /** The text that the portal's title bar shows. */
    private String title() {
        // The title is a TextSwitcher, so the shown text is in its current view, not in the other
        // child.
        return ((TextView) ((android.widget.TextSwitcher) StartApp.find(shown, "title")).getCurrentView()).getText().toString();
    }

    /** The first view of that class under the view. */
    private static View find(View view, Class<?> type) {
        // Depth-first, returning the view itself on a match and null when nothing under it
        // matches; unlike texts(), hidden views are searched too.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view, in order. */
    private static List<String> texts(View view) {
        // A hidden view cuts off its subtree, and empty texts are skipped.
        List<String> texts = new ArrayList<>();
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
