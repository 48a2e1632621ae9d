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
import android.widget.TextView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import androidx.appcompat.app.AlertDialog;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.material.navigation.NavigationView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {
    private static final String ANNA = "5e1a0c9f3b2d1";
    private ListViewActivity main;

    @Before
    public void facebook() throws ReflectiveOperationException {
        freshFacebook();
    }

    private void openMain(Intent intent) {
        main = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
        waitUntil(() -> headerName().length() > 1);
    }

    private <T extends View> T header(int id) {
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    private String headerName() {
        return ((TextView) header(R.id.user_name_txt)).getText().toString();
    }

    private void menu(int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openSettings(String email, String password) {
        openMain(logIn(email, password));
        menu(R.id.menu_settings);
    }

    /** The settings screen's views as the fragment shows them now. */
    private <T extends View> T settings(int id) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_items_container).getView().findViewById(id);
    }

    private void fill(int id, String text) {
        ((TextView) settings(id)).setText(text);
    }

    private void press(int id) {
        settings(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence errorOf(int layout) {
        return ((TextInputLayout) settings(layout)).getError();
    }

    private void logOut() {
        menu(R.id.menu_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private void changePassword(String old, String password, String confirm) {
        press(R.id.change_password_textview);
        fill(R.id.SettingsEditInputOldPassword, old);
        fill(R.id.SettingsEditInputPassword, password);
        fill(R.id.SettingsEditTextConfirmPassword, confirm);
        press(R.id.confirm_button);
    }

    @Test
    public void nameAndEmailChangeShowInTheHeaderAndAtTheNextLogin() {
        openSettings("anna@mail.example", "anna1234");
        assertEquals("Anna", ((TextView) settings(R.id.settings_first_name)).getText().toString());
        assertEquals("anna@mail.example", ((TextView) settings(R.id.settings_email)).getText().toString());
        fill(R.id.settings_first_name, " ");
        press(R.id.confirm_button);
        assertEquals(main.getString(R.string.error_message_name), errorOf(R.id.SettingsLayoutFirstName));

        fill(R.id.settings_first_name, "Anahit");
        fill(R.id.settings_last_name, "Sargsyan");
        fill(R.id.settings_email, "anahit@mail.example");
        press(R.id.confirm_button);
        waitUntil(() -> "anahit@mail.example".equals(backend.user(ANNA).get("email")));
        assertEquals("Anahit", backend.user(ANNA).get("name"));
        assertEquals("Sargsyan", backend.user(ANNA).get("last_name"));
        openMain(nextStarted(main));
        assertEquals("Anahit Sargsyan", headerName());

        logOut();
        openMain(logIn("anahit@mail.example", "anna1234"));
        assertEquals("Anahit Sargsyan", headerName());
    }

    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() {
        openSettings("anna@mail.example", "anna1234");
        changePassword("anna1234", "anna5678", "anna5678");
        waitUntil(() -> "anna5678".equals(backend.user(ANNA).get("password")));

        logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "anna@mail.example");
        type(login, R.id.password, "anna1234");
        click(login, R.id.login_btn);
        assertEquals("Login credentials are wrong. Please try again!", waitForToast());
        assertEquals(ListViewActivity.class.getName(), logIn("anna@mail.example", "anna5678").getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsUploadedAndShownInSettingsAndHeader() throws IOException {
        openSettings("anna@mail.example", "anna1234");
        press(R.id.settings_profile_pic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        int color = Color.rgb(18, 171, 52);
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        waitUntil(() -> "5e1a0c9f3b2d1_1.png".equals(backend.user(ANNA).get("profile_pic")));
        ImageView shown = settings(R.id.settings_profile_pic);
        ImageView avatar = header(R.id.ivMenuUserProfilePhoto);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return centre(shown) == color && centre(avatar) == color;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Avatar image successfully changed !", ShadowToast.getTextOfLatestToast());
    }

    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void armenianFlagRebuildsTheScreenInArmenianAndEnglishBack() {
        openSettings("anna@mail.example", "anna1234");
        press(R.id.armenian_language_img);
        assertEquals("hy", main.getSharedPreferences("lang", 0).getString("language", null));
        assertEquals("Հաստատել", ((TextView) settings(R.id.confirm_button)).getText().toString());
        assertEquals(View.VISIBLE, settings(R.id.armenian_language_underline_View).getVisibility());

        press(R.id.english_language_img);
        assertEquals("en", main.getSharedPreferences("lang", 0).getString("language", null));
        assertEquals("Confirm", ((TextView) settings(R.id.confirm_button)).getText().toString());
        assertEquals(View.GONE, settings(R.id.armenian_language_underline_View).getVisibility());
    }

    @Test
    public void refusedEmailAndUnmatchedPasswordsSendNothing() {
        openSettings("anna@mail.example", "anna1234");
        fill(R.id.settings_email, "anna-at-mail");
        press(R.id.confirm_button);
        assertEquals(main.getString(R.string.error_message_email), errorOf(R.id.SettingsLayoutEmail));

        changePassword("anna1234", "anna5678", "anna8765");
        assertEquals(main.getString(R.string.error_password_match), errorOf(R.id.SettingsLayoutConfirmPassword));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("anna@mail.example", backend.user(ANNA).get("email"));
        assertEquals("anna1234", backend.user(ANNA).get("password"));
    }

    @Test
    public void facebookUsersFieldsAndPictureAreLocked() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Profile.setCurrentProfile(new Profile("fb1001", "Gor", null, "Hakobyan", "Gor Hakobyan", null));
        try {
            openMain(nextStarted(login.get()));
            login.pause().stop().destroy();
            menu(R.id.menu_settings);
            assertEquals(main.getString(R.string.can_not_change_fb_data), ShadowToast.getTextOfLatestToast());
            for (int id : new int[] {R.id.settings_first_name, R.id.settings_last_name, R.id.settings_email, R.id.change_password_textview}) {
                assertFalse(settings(id).isEnabled());
            }
            press(R.id.settings_profile_pic);
            assertEquals("You can't change Facebook profile picture", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            LoginManager.getInstance().logOut();
        }
    }
}
