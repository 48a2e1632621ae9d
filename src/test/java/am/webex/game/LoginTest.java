/*
 * Robolectric tests of email login on LoginActivity. A correct pair starts ListViewActivity with
 * the user's id and wallet and stores a session; an empty or wrong password starts nothing and
 * stores no session. The first test also shows that, with a session stored, a fresh LoginActivity
 * forwards to the main screen on its own and finishes.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import app.game.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    @Test
    public void knownUserLogsInAndTheSessionOpensTheMainScreenNextTime() {
        Intent main = logIn("anna@mail.example", "anna1234");
        assertEquals(ListViewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ANNA, main.getStringExtra("user_id"));
        // The defaults, -1 for the numbers and true for the flag, differ from the expected values,
        // so an absent extra fails the check.
        assertEquals(1500, main.getIntExtra("user_coins", -1));
        assertEquals(5, main.getIntExtra("user_diamonds", -1));
        assertFalse(main.getBooleanExtra("login_with_fb", true));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("Anna", session.getUserDetails().get("name"));

        // This login screen starts with Anna's session already stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(ListViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Frames are paused before the main screen is shown, as MainScreenTest.open does, because
        // show is called directly here.
        ShadowChoreographer.setPaused(true);
        ListViewActivity restarted = MainScreenTest.show(next).get();
        // The country arrives after the screen starts, so the test polls for it.
        waitUntil(() -> text(header(restarted), R.id.country_name_txt).equals("Armenia"));
    }

    @Test
    public void anEmptyPasswordAsksForCredentials() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "anna@mail.example");
        click(login, R.id.login_btn);
        // The empty password is rejected before any request is made, so the toast is read at once;
        // the wrong password below has to wait for the server's reply.
        assertEquals(login.getString(R.string.please_enter_credentials), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new SessionManager(login).isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "anna@mail.example");
        type(login, R.id.password, "wrong-password");
        click(login, R.id.login_btn);
        assertEquals("Login credentials are wrong. Please try again!", waitForToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new SessionManager(login).isLoggedIn());
    }
}
