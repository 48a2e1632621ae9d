/*
 * Robolectric tests of the logged-in main screen's controls: rewarded videos, the upgrade button,
 * the drawer entries, the gate on the action game, and the phone dialog that completes a Facebook
 * account. Most tests log Anna in through MainScreenTest.open, which pauses Choreographer frames.
 * Because of that pause, pick opens and closes the drawer while drawn draws the window on each
 * poll of waitUntil. Facebook state is cleared before and after every test.
 */
package am.webex.game;

import static am.webex.game.MainScreenTest.open;
import static am.webex.game.MainScreenTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import am.webex.game.activity.JobsActivity;
import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.PurchaseActivity;
import am.webex.game.activity.RatingActivity;
import am.webex.game.fragment.SettingsFragment;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.game.util.AppFlags;

import com.facebook.Profile;

import com.hbb20.CountryCodePicker;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppRun {

    @Before
    @After
    public void noFacebookUser() throws ReflectiveOperationException {
        logOutOfFacebook();
    }

    /**
     * Toasts are reset first so waitForToast sees this video's toast and not one left from the
     * last call. diamondsAfter is the expected count: Anna starts at 5, so one video gives 7 and
     * the next gives 9.
     */
    private static void watchVideo(ListViewActivity main, String diamondsAfter) {
        ShadowToast.reset();
        click(main, R.id.get_diamonds_img);
        assertEquals("+2 diamonds", waitForToast());
        waitUntil(() -> text(main, R.id.diamonds_txt).equals(diamondsAfter));
    }

    /** Draws the screen once, as the display would; the drawer slides only while it is drawn. */
    private static boolean drawn(ListViewActivity main) {
        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size and is thrown away; only the draw pass matters.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Always true, so it chains with && inside waitUntil and draws once on each poll.
        return true;
    }

    /** Opens the drawer from its icon, picks an entry and checks the drawer closed again. */
    private static void pick(ListViewActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.drawer_open_icon_img);
        // The entry is picked only after the drawer reports fully open.
        waitUntil(() -> drawn(main) && drawer.isDrawerOpen(GravityCompat.START));
        menu(main, item);
        // Waiting until the drawer is no longer visible lets the next pick start from a closed
        // drawer.
        waitUntil(() -> drawn(main) && !drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void eachRewardedVideoAddsDiamonds() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        watchVideo(main, "7");
        watchVideo(main, "9");
        // The server's count matches the screen: 5 + 2 + 2 = 9.
        assertEquals(9, backend.user(ANNA).get("diamonds"));
    }

    @Test
    public void upgradeButtonOpensThePurchaseForTheUser() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        click(main, R.id.upgrade_to_pro_img);
        assertEquals(ANNA, next(main, PurchaseActivity.class).getStringExtra("unique_id"));
        // The click leaves the static flags set for a package purchase and not for diamonds.
        assertTrue(AppFlags.buyPackage);
        assertFalse(AppFlags.buyDiamonds);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        pick(main, R.id.menu_job_suggestions);
        next(main, JobsActivity.class);
        pick(main, R.id.menu_rating);
        next(main, RatingActivity.class);
        pick(main, R.id.menu_about_us);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // About us shows a dialog holding the same title string as the login screen's info dialog.
        assertTrue(shadowOf(about.getWindow().getDecorView()).innerText().contains(main.getString(R.string.login_info_title)));
        about.dismiss();
        pick(main, R.id.menu_settings);
        // The fragment is swapped in later, so the test polls for SettingsFragment before checking
        // which container is visible.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_items_container) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_items_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.all_relative).getVisibility());
    }

    @Test
    public void actionGateAsksForAJavaScriptLesson() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        pick(main, R.id.menu_action_game);
        assertEquals("You need to unlock JavaScript lesson", waitForToast());
        // A refused gate starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The header's country comes from the device (its SIM here), and the phone dialog sends it with the account. */
    @Test
    public void facebookAccountIsCompletedThroughThePhoneDialog() {
        // The SIM country is set before login so the main screen reads it when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        Intent fromLogin = logInWithFacebook(new Profile("20002", "Davit", null, "Grigoryan", "Davit Grigoryan",
                Uri.parse("https://www.facebook.com/20002")));
        // Frames are paused before show, as MainScreenTest.open does.
        ShadowChoreographer.setPaused(true);
        String uid = fromLogin.getStringExtra("user_id");
        ListViewActivity main = show(fromLogin).get();
        Dialog phone = dialogWith(R.id.confirm_btn);
        assertTrue(phone.isShowing());

        // An address with no @ is refused: a toast appears, the dialog stays open, and the
        // account's email stays as it was.
        type(phone.getWindow().getDecorView(), R.id.email_edt, "davit.mail.example");
        type(phone.getWindow().getDecorView(), R.id.user_phone_number_edt, "771234567");
        phone.findViewById(R.id.confirm_btn).performClick();
        assertEquals(main.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isShowing());
        assertEquals("", backend.user(uid).get("email"));

        type(phone.getWindow().getDecorView(), R.id.email_edt, "davit@mail.example");
        phone.findViewById(R.id.confirm_btn).performClick();
        // The email is saved asynchronously, so the test polls the backend until it appears.
        waitUntil(() -> "davit@mail.example".equals(backend.user(uid).get("email")));
        Map<String, Object> account = backend.user(uid);
        assertFalse(phone.isShowing());
        assertEquals("20002", account.get("fb_uid"));
        // The phone is stored as "+", the picker's code, then the typed number; the expected value
        // reads the code from the picker, so it holds whichever country the picker selected.
        assertEquals("+" + ((CountryCodePicker) phone.findViewById(R.id.ccp3)).getSelectedCountryCode() + "771234567", account.get("phone"));
        assertEquals("France", text(header(main), R.id.country_name_txt));
        assertEquals("France", account.get("country_name"));
    }
}
