/*
 * Tests registration from the login screen. submit() fills the form's five fields and presses
 * Register, and assertRefused() checks which rows are coloured invalid, which toasts showed and
 * that no screen started. A form that passes leads to phone verification, where the code sent to
 * the number is read with PhoneAuthProvider.inbox and entered. The account then exists on the
 * backend, and its e-mail and password log in to the main screen. Other tests cover each
 * validation rule, a taken e-mail and a wrong code.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;
import am.webex.game.activity.PhoneVerificationActivity;
import am.webex.game.activity.RegisterActivity;

import app.game.util.SessionManager;

import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppRun {

    /**
     * ROWS[i] is the row holding FIELDS[i], and both follow the order of submit's values.
     */
    private static final int[] ROWS = {R.id.first_name_relativ_layout, R.id.last_name_relativ_layout,
            R.id.email_relative_layout, R.id.password_relative_layout, R.id.phone_relativ_layout};
    private static final int[] FIELDS = {R.id.user_name_edt, R.id.user_last_name_edt, R.id.user_email_edt,
            R.id.user_password_edt, R.id.phone_number_edt};

    private RegisterActivity openForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_btn);
        return follow(login, RegisterActivity.class);
    }

    /** Types name, last name, e-mail, password and phone into the form and presses Register. */
    private static void submit(RegisterActivity form, String... values) {
        // Resetting ensures that assertRefused sees only this submission's toasts.
        ShadowToast.reset();
        // values must hold at least five entries, one per field.
        for (int i = 0; i < FIELDS.length; i++) {
            type(form, FIELDS[i], values[i]);
        }
        click(form, R.id.appCompatButtonRegister);
    }

    private static int row(Activity form, int id) {
        // The cast requires each row's background to be a plain colour.
        return ((ColorDrawable) form.findViewById(id).getBackground()).getColor();
    }

    private static void assertRefused(RegisterActivity form, int[] marked, int... toasts) {
        for (int id : ROWS) {
            // A row is expected to be invalid only if it is listed in marked; every other row must
            // have the valid colour.
            boolean invalid = Arrays.stream(marked).anyMatch(m -> m == id);
            assertEquals(form.getColor(invalid ? R.color.invalid_layout_color : R.color.valid_layout_color), row(form, id));
        }
        for (int toast : toasts) {
            assertTrue(form.getString(toast), ShadowToast.showedToast(form.getString(toast)));
        }
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Fills the form, passes the e-mail check and asks for the code; returns the verification screen. */
    private PhoneVerificationActivity verificationFor(String name, String email, String phone) {
        RegisterActivity form = openForm();
        submit(form, name, "Petrosyan", email, "short", phone);
        // The "short" password is refused with only its row marked, so the form stays open for the
        // next submit.
        assertRefused(form, new int[] {R.id.password_relative_layout}, R.string.password_is_short);
        // The password is the lower-cased name plus "-pass-1", for example "narek-pass-1", and
        // login reuses it.
        submit(form, name, "Petrosyan", email, name.toLowerCase() + "-pass-1", phone);
        PhoneVerificationActivity verify = follow(form, PhoneVerificationActivity.class);
        click(verify, R.id.get_verification_code);
        return verify;
    }

    private void registerAndLogIn(String name, String email, String phone) {
        PhoneVerificationActivity verify = verificationFor(name, email, phone);
        // The +374 prefix is added to the local number, which matches the "Armenia" stored on the
        // account.
        type(verify, R.id.enter_code_here_edt, PhoneAuthProvider.inbox("+374" + phone));
        click(verify, R.id.sign_in_btn);
        LoginActivity login = follow(verify, LoginActivity.class);
        assertEquals(verify.getString(R.string.user_successfully), ShadowToast.getTextOfLatestToast());
        Map<String, Object> account = backend.user(email);
        assertEquals(name, account.get("name"));
        assertEquals("+374" + phone, account.get("phone"));
        assertEquals("Armenia", account.get("country_name"));

        type(login, R.id.email, email);
        type(login, R.id.password, name.toLowerCase() + "-pass-1");
        click(login, R.id.login_btn);
        Intent main = next(login, ListViewActivity.class);
        // The main screen receives the uid the backend gave the account.
        assertEquals(account.get("uid"), main.getStringExtra("user_id"));
        new SessionManager(login).setLoggedIn(false); // logs out, as the main screen's logout does
    }

    @Test
    public void twoNewUsersRegisterWithTheTextedCodeAndLogIn() {
        // Registering a second user after the first one logs out shows that the flow can be
        // repeated.
        registerAndLogIn("Narek", "narek@mail.example", "91234567");
        registerAndLogIn("Gayane", "gayane@mail.example", "77654321");
    }

    @Test
    public void eachFailedRuleMarksItsRowAndShowsItsToast() {
        RegisterActivity form = openForm();
        // All-empty input marks all five rows and shows eight toasts: one per empty field and one
        // each for the e-mail, password and phone format checks.
        submit(form, "", "", "", "", "");
        assertRefused(form, ROWS, R.string.please_enter_your_name, R.string.please_enter_your_last_name,
                R.string.please_enter_your_email, R.string.please_enter_your_password, R.string.please_enter_your_phone,
                R.string.enter_valid_email, R.string.password_is_short, R.string.incorrect_phone_number);
        // "ani@mail" fails the e-mail check and "123456" fails the phone check, while the names
        // and the password pass.
        submit(form, "Ani", "Sargsyan", "ani@mail", "ani-pass-1", "123456");
        assertRefused(form, new int[] {R.id.email_relative_layout, R.id.phone_relativ_layout},
                R.string.enter_valid_email, R.string.incorrect_phone_number);
    }

    @Test
    public void takenEmailIsRefused() {
        RegisterActivity form = openForm();
        submit(form, "Anna", "Petrosyan", "anna@mail.example", "anna-pass-1", "91234567");
        // The taken e-mail is found only after the backend answers, so the toast is waited for.
        assertEquals(form.getString(R.string.this_mail_already_exists), waitForToast());
        assertRefused(form, new int[] {R.id.email_relative_layout});
    }

    @Test
    public void wrongCodeMakesNoAccount() {
        PhoneVerificationActivity verify = verificationFor("Hayk", "hayk@mail.example", "93111222");
        String code = PhoneAuthProvider.inbox("+37493111222");
        assertNotNull(code);
        // Enters whichever of two codes differs from the code actually sent.
        type(verify, R.id.enter_code_here_edt, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.sign_in_btn);
        waitUntil(() -> ShadowToast.showedToast(verify.getString(R.string.error_please_try)));
        // A wrong code shows only the error toast: no dialog, no next screen and no account.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNull(backend.user("hayk@mail.example"));
    }
}
