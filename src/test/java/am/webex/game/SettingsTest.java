/*
 * Drives the settings screen of the main list activity under Robolectric. Each test logs in with
 * the Intent that logIn returns, opens the main activity with it, picks the settings menu item,
 * then types and clicks inside the fragment's current view. It checks field errors, toasts and
 * what backend holds for the user. The field main holds the activity the test is on and is
 * replaced by each openMain, so every view helper acts on the latest screen. Facebook state is
 * reset before each test, and the Facebook test also logs out in its own finally block.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import androidx.appcompat.app.AlertDialog;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {
    /**
     * Set only by openMain, and read by every helper below that touches views or menus, so
     * openMain must run before any of them.
     */
    private ListViewActivity main;

    @Before
    public void facebook() throws ReflectiveOperationException {
        freshFacebook();
    }

    private void openMain(Intent intent) {
        // setup() takes the activity through create, start and resume, so the header exists before
        // the wait; the wait holds while the name text is empty or a single character.
        main = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
        waitUntil(() -> text(header(main), R.id.user_name_txt).length() > 1);
    }

    private void openSettings(String email, String password) {
        // The menu item is picked only after openMain's wait has seen a name in the header.
        openMain(logIn(email, password));
        menu(main, R.id.menu_settings);
    }

    /** The settings screen as the fragment shows it now. */
    private View settings() {
        // No view is cached: each call looks the fragment up again, so a reference kept from
        // before the screen was rebuilt is never used.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_items_container).getView();
    }

    private CharSequence errorOf(int layout) {
        // Gives the TextInputLayout's error text, or null when it shows none; layout must be the
        // id of a TextInputLayout, or the cast fails.
        return ((TextInputLayout) settings().findViewById(layout)).getError();
    }

    private void logOut() {
        menu(main, R.id.menu_logout);
        // Logging out is expected to lead to LoginActivity, and next is given that class to check
        // it.
        next(main, LoginActivity.class);
    }

    private void changePassword(String old, String password, String confirm) {
        // Order matters: the change-password text first, then the old, new and confirm fields,
        // then confirm_button to submit; the tests expect the server to check old and the screen
        // to compare password with confirm.
        click(settings(), R.id.change_password_textview);
        type(settings(), R.id.SettingsEditInputOldPassword, old);
        type(settings(), R.id.SettingsEditInputPassword, password);
        type(settings(), R.id.SettingsEditTextConfirmPassword, confirm);
        click(settings(), R.id.confirm_button);
    }

    /** The reopened main screen's header shows Anna's country and picture, which it asks with her e-mail and password. */
    private void waitForHeaderOfAnna() {
        // The country is waited for, not read once, because the header fills it after setup; the
        // picture URL is read from a static field of ListViewActivity, so it holds whatever the
        // last screen stored there.
        waitUntil(() -> text(header(main), R.id.country_name_txt).equals("Armenia"));
        assertEquals("https://backend.example/android_test/tmp/anna.png", ListViewActivity.profileImageUrl);
    }

    @Test
    public void nameAndEmailChangeShowInTheHeaderAndAtTheNextLogin() {
        openSettings("anna@mail.example", "anna1234");
        assertEquals("Anna", text(settings(), R.id.settings_first_name));
        assertEquals("anna@mail.example", text(settings(), R.id.settings_email));
        // A single space is expected to fail the name check and put error_message_name on the
        // first-name layout.
        type(settings(), R.id.settings_first_name, " ");
        click(settings(), R.id.confirm_button);
        assertEquals(main.getString(R.string.error_message_name), errorOf(R.id.SettingsLayoutFirstName));

        type(settings(), R.id.settings_first_name, "Anahit");
        type(settings(), R.id.settings_last_name, "Sargsyan");
        type(settings(), R.id.settings_email, "anahit@mail.example");
        click(settings(), R.id.confirm_button);
        // Waits on the e-mail because the save completes later; the name checks that follow assume
        // the same save has already stored them.
        waitUntil(() -> "anahit@mail.example".equals(backend.user(ANNA).get("email")));
        assertEquals("Anahit", backend.user(ANNA).get("name"));
        assertEquals("Sargsyan", backend.user(ANNA).get("last_name"));
        // The Intent that main started after the save becomes a fresh ListViewActivity, whose
        // header must show the new full name built from first and last name.
        openMain(nextStarted(main));
        assertEquals("Anahit Sargsyan", text(header(main), R.id.user_name_txt));
        waitForHeaderOfAnna();

        logOut();
        // The new e-mail with the unchanged password must log in, so the server login uses the
        // updated address.
        openMain(logIn("anahit@mail.example", "anna1234"));
        assertEquals("Anahit Sargsyan", text(header(main), R.id.user_name_txt));
    }

    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() {
        openSettings("anna@mail.example", "anna1234");
        changePassword("anna1234", "anna5678", "anna5678");
        // The backend must hold the new password before moving on, so the logins below run against
        // it.
        waitUntil(() -> "anna5678".equals(backend.user(ANNA).get("password")));
        openMain(nextStarted(main));
        waitForHeaderOfAnna();

        logOut();
        // Logs in through a real LoginActivity rather than logIn, so the activity's own
        // wrong-credentials toast can be read; the old password must now be refused.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "anna@mail.example");
        type(login, R.id.password, "anna1234");
        click(login, R.id.login_btn);
        assertEquals("Login credentials are wrong. Please try again!", waitForToast());
        // A successful login is recognised by logIn returning an Intent for ListViewActivity.
        assertEquals(ListViewActivity.class.getName(), logIn("anna@mail.example", "anna5678").getComponent().getClassName());
    }

    /** A change the server refuses is reported, and the next start still logs in with what the server holds. */
    @Test
    public void refusedChangesAreReportedAndTheNextStartStillLogsIn() {
        openSettings("anna@mail.example", "anna1234");
        changePassword("anna-wrong", "anna5678", "anna5678");
        waitUntil(() -> ShadowToast.showedToast("Old password is wrong"));
        assertEquals("anna1234", backend.user(ANNA).get("password"));
        // Nothing is typed into this LoginActivity, so reaching Anna's header shows that it logged
        // in on its own and that the refused change left the stored login valid.
        openMain(nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        waitForHeaderOfAnna();

        menu(main, R.id.menu_settings);
        // The expected toast says this address is already in use; afterwards settings must still
        // show the old e-mail, so the refused value was not kept on the device either.
        type(settings(), R.id.settings_email, "pierre@mail.example");
        click(settings(), R.id.confirm_button);
        waitUntil(() -> ShadowToast.showedToast("User already existed with pierre@mail.example"));
        openMain(nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        waitForHeaderOfAnna();
        menu(main, R.id.menu_settings);
        assertEquals("anna@mail.example", text(settings(), R.id.settings_email));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsUploadedAndShownInSettingsAndHeader() throws IOException {
        openSettings("anna@mail.example", "anna1234");
        click(settings(), R.id.settings_profile_pic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The pick is wrapped in a chooser Intent, so the ACTION_PICK Intent is read from its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // A uniform colour lets the check below sample only the centre pixel, since scaling or
        // cropping a solid image still leaves that colour there; Color.rgb(18, 171, 52) is the
        // opaque 0xFF12AB34.
        int color = Color.rgb(18, 171, 52);
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file back as the result of the same request the activity started, as if a
        // gallery had returned it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The server is expected to store the picture as the user key plus "_1.png"; waiting for
        // it makes sure the upload finished before the views are checked.
        waitUntil(() -> (ANNA + "_1.png").equals(backend.user(ANNA).get("profile_pic")));
        ImageView shown = settings().findViewById(R.id.settings_profile_pic);
        ImageView avatar = header(main).findViewById(R.id.ivMenuUserProfilePhoto);
        waitUntil(() -> {
            // Each poll advances the main looper by 500 ms so that delayed image-loading callbacks
            // can run; both the settings picture and the header avatar must show the colour.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return centre(shown) == color && centre(avatar) == color;
        });
        // The looper is advanced a further 3 s before reading the latest toast, which must then be
        // the success message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Avatar image successfully changed !", ShadowToast.getTextOfLatestToast());
    }

    private static int centre(ImageView view) {
        // An image not yet loaded, or a drawable of another kind, gives 0, which is transparent
        // black and never equals the opaque test colour, so the wait above keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // At the picture's own 80×60 size this samples (40, 30); any scaled copy is sampled at its
        // own centre.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void armenianFlagRebuildsTheScreenInArmenianAndEnglishBack() {
        openSettings("anna@mail.example", "anna1234");
        click(settings(), R.id.armenian_language_img);
        // The choice is stored in the "lang" preferences under "language"; the button text is read
        // through settings() again, so the view checked is the one shown now.
        assertEquals("hy", main.getSharedPreferences("lang", 0).getString("language", null));
        assertEquals("Հաստատել", text(settings(), R.id.confirm_button));
        assertEquals(View.VISIBLE, settings().findViewById(R.id.armenian_language_underline_View).getVisibility());

        click(settings(), R.id.english_language_img);
        assertEquals("en", main.getSharedPreferences("lang", 0).getString("language", null));
        assertEquals("Confirm", text(settings(), R.id.confirm_button));
        assertEquals(View.GONE, settings().findViewById(R.id.armenian_language_underline_View).getVisibility());
    }

    @Test
    public void refusedEmailAndUnmatchedPasswordsSendNothing() {
        openSettings("anna@mail.example", "anna1234");
        // "anna-at-mail" has no @ and is expected to fail the e-mail check on the device.
        type(settings(), R.id.settings_email, "anna-at-mail");
        click(settings(), R.id.confirm_button);
        assertEquals(main.getString(R.string.error_message_email), errorOf(R.id.SettingsLayoutEmail));

        changePassword("anna1234", "anna5678", "anna8765");
        assertEquals(main.getString(R.string.error_password_match), errorOf(R.id.SettingsLayoutConfirmPassword));
        // No activity may have started and the backend must still hold the old e-mail and
        // password, so neither invalid form was sent.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("anna@mail.example", backend.user(ANNA).get("email"));
        assertEquals("anna1234", backend.user(ANNA).get("password"));
    }

    @Test
    public void facebookUsersFieldsAndPictureAreLocked() {
        try {
            // Profile takes id, first, middle, last and full name and a link URI; the middle name
            // and link are left null here.
            openMain(logInWithFacebook(new Profile("fb1001", "Gor", null, "Hakobyan", "Gor Hakobyan", null)));
            menu(main, R.id.menu_settings);
            assertEquals(main.getString(R.string.can_not_change_fb_data), ShadowToast.getTextOfLatestToast());
            // Every control that could change the account, the change-password text included, must
            // be disabled.
            for (int id : new int[] {R.id.settings_first_name, R.id.settings_last_name, R.id.settings_email, R.id.change_password_textview}) {
                assertFalse(settings().findViewById(id).isEnabled());
            }
            click(settings(), R.id.settings_profile_pic);
            assertEquals("You can't change Facebook profile picture", ShadowToast.getTextOfLatestToast());
            // Only a toast is shown instead of the picture chooser, so the latest dialog, if there
            // is one, must not be an AlertDialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            // Runs even when an assertion fails, so the Facebook session never leaks into the next
            // test.
            LoginManager.getInstance().logOut();
        }
    }
}
