/*
 * Robolectric tests of the login screen's secondary controls: the social icons, the info icon, the
 * Facebook and register buttons, and a login through a Facebook profile that creates an account
 * and opens ListViewActivity. Each test builds its own LoginActivity through start(). openLink
 * chains the click, the started SocialWebView and its WebView, so each social check fits on one
 * line. noFacebookUser runs before and after every test, so no Facebook profile carries from one
 * test into the next.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;
import am.webex.game.activity.RegisterActivity;
import am.webex.game.activity.SocialWebView;

import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginLinksTest extends AppRun {

    /** Login screens of earlier tests are never stopped: their Facebook trackers would hear this test's profiles. */
    @Before
    @After
    public void noFacebookUser() throws ReflectiveOperationException {
        logOutOfFacebook();
    }

    /**
     * setup() runs create, start, resume and visible, so the screen's click listeners are wired
     * before a test clicks.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Each call builds a new login screen, so the four link checks share no activity or WebView
     * state.
     */
    private WebView openLink(int icon) {
        LoginActivity login = start();
        click(login, icon);
        return follow(login, SocialWebView.class).findViewById(R.id.webView);
    }

    @Test
    public void eachSocialIconOpensItsLinkAndBackWalksThePageHistory() {
        // getLastLoadedUrl reports the address last passed to the WebView's loadUrl.
        assertEquals("https://www.facebook.com/GameStudioPage", shadowOf(openLink(R.id.facebook_icon_img)).getLastLoadedUrl());
        assertEquals("https://www.instagram.com/gamestudio", shadowOf(openLink(R.id.instagram_icon_img)).getLastLoadedUrl());
        assertEquals("https://twitter.com/Game_Studio", shadowOf(openLink(R.id.twitter_icon_img)).getLastLoadedUrl());
        WebView page = openLink(R.id.youtube_icon_img);
        assertEquals("https://www.youtube.com/channel/CHANNEL_ID", shadowOf(page).getLastLoadedUrl());

        // The WebView was inflated by the SocialWebView activity, so its context casts back to
        // that screen.
        SocialWebView screen = (SocialWebView) page.getContext();
        // The shadow WebView keeps no real history, so two entries are pushed by hand. The first
        // back goes to the channel page and the screen stays open; with one entry left, the second
        // back finishes the screen.
        shadowOf(page).pushEntryToHistory("https://www.youtube.com/channel/CHANNEL_ID");
        shadowOf(page).pushEntryToHistory("https://www.youtube.com/watch?v=lesson");
        screen.onBackPressed();
        assertEquals("https://www.youtube.com/channel/CHANNEL_ID", page.getUrl());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoIconShowsTheInfoDialog() {
        LoginActivity login = start();
        click(login, R.id.info_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // innerText collects the text of the dialog's whole view tree; finding the title string
        // proves this is the info dialog.
        assertTrue(shadowOf(dialog.getWindow().getDecorView()).innerText().contains(login.getString(R.string.login_info_title)));
    }

    @Test
    public void facebookProfileRegistersOnceAndOpensTheMainScreen() {
        Profile mariam = new Profile("10001", "Mariam", null, "Hakobyan", "Mariam Hakobyan", Uri.parse("https://www.facebook.com/10001"));
        Intent main = logInWithFacebook(mariam);
        assertEquals(ListViewActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login_with_fb", false));
        assertEquals("Mariam", main.getStringExtra("name"));
        assertEquals("Hakobyan", main.getStringExtra("surname"));
        assertEquals("10001", main.getStringExtra("fb_uid"));
        // The user_id extra ties the intent to the server's record, whose fb_uid and name must
        // match the profile.
        Map<String, Object> account = backend.user(main.getStringExtra("user_id"));
        assertEquals("10001", account.get("fb_uid"));
        assertEquals("Mariam", account.get("name"));

        // Logging out of Facebook forces a second full login; getting the same user_id back shows
        // a known fb_uid reuses its account rather than registering a new one.
        LoginManager.getInstance().logOut();
        assertEquals(main.getStringExtra("user_id"), logInWithFacebook(mariam).getStringExtra("user_id"));
    }

    @Test
    public void facebookButtonOpensTheFacebookLogin() {
        LoginActivity login = start();
        click(login, R.id.facebook_btn);
        // Only the start of the Facebook SDK's own login activity is checked; the login itself is
        // not carried out.
        assertEquals(com.facebook.FacebookActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registerButtonLeadsToRegistrationAndItsLinkBack() {
        LoginActivity login = start();
        click(login, R.id.register_btn);
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertNotNull(register.findViewById(R.id.appCompatButtonRegister));
        // The login screen finishes when it leaves for registration, so the link back has to start
        // a new LoginActivity.
        assertTrue(login.isFinishing());
        click(register, R.id.appCompatButtonViewLoginLink);
        next(register, LoginActivity.class);
        assertTrue(register.isFinishing());
    }
}
