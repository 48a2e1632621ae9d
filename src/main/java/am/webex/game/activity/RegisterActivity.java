/*
 * Collects a registration form, checks it locally, asks a server whether the email is free, and on
 * success passes every field to PhoneVerificationActivity. A tap on the register button runs
 * validateAndSubmit, which copies the inputs into the string fields, repaints each field's layout
 * and may call checkEmailAvailability. That request's reply decides whether openPhoneVerification
 * runs. The string fields are shared state: they are written before the request is sent and read
 * later by getParams and by the intent extras. A session that is already logged in skips the form
 * and goes straight to ListViewActivity.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.game.util.SessionManager;

import com.hbb20.CountryCodePicker;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    private EditText nameEdit, lastNameEdit, emailEdit, passwordEdit, phoneNumberEdit;
    private Button registerButton, loginLinkButton;
    private RelativeLayout firstNameLayout, lastNameLayout, emailLayout;
    private RelativeLayout passwordLayout, phoneLayout;
    private ProgressBar loadingProgressBar;
    private CountryCodePicker countryCodePicker;

    /**
     * Snapshots of the form, refreshed on each submit attempt. The network callbacks and
     * openPhoneVerification read these rather than the EditTexts, so later typing has no effect
     * until the next submit.
     */
    private String name = "", email = "", password = "", lastName = "", phoneNumber = "", country = "";

    /**
     * Reads the form, marks each bad field with the invalid colour and a toast, and starts the
     * email check only if every rule passes. The checks do not stop at the first failure, so one
     * tap can show several toasts and several red layouts.
     */
    private void validateAndSubmit() {
        name = nameEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        lastName = lastNameEdit.getText().toString().trim();
        // The number is stored with a plus sign and the picker's dialing code in front. For
        // example, code 44 and input 7700 give "+447700" (7 characters), and the length checks
        // below count these prefix characters too.
        phoneNumber = ("+" + countryCodePicker.getSelectedCountryCode()) + (phoneNumberEdit.getText().toString().trim());
        country = countryCodePicker.getSelectedCountryName();

        // Every layout is reset to the valid colour first, so red marks from an earlier attempt
        // disappear once a field is fixed.
        firstNameLayout.setBackgroundColor(getResources().getColor(R.color.valid_layout_color));
        lastNameLayout.setBackgroundColor(getResources().getColor(R.color.valid_layout_color));
        emailLayout.setBackgroundColor(getResources().getColor(R.color.valid_layout_color));
        passwordLayout.setBackgroundColor(getResources().getColor(R.color.valid_layout_color));
        phoneLayout.setBackgroundColor(getResources().getColor(R.color.valid_layout_color));
        boolean checkAll = true;
        if (name.isEmpty()) {
            firstNameLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_name), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        if (lastName.isEmpty()) {
            lastNameLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_last_name), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        if (email.isEmpty()) {
            emailLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_email), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        if (password.isEmpty()) {
            passwordLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_password), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        // Length 4 is what a three-digit dialing code gives with an empty number field ("+" plus
        // three digits). With a shorter code, an empty field gives a shorter string and is caught
        // only by the length check further down.
        if (phoneNumber.length() == 4) {
            phoneLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_phone), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        if (!(email.contains("@") && email.contains(".") && email.length() >= 9)) {
            emailLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(getApplicationContext(), getString(R.string.enter_valid_email), Toast.LENGTH_LONG).show();
            checkAll = false;
        }
        // Length is counted after trim, so leading or trailing spaces do not count toward the
        // 8-character minimum.
        if (password.length() < 8) {
            passwordLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(this, getString(R.string.password_is_short), Toast.LENGTH_SHORT).show();
            checkAll = false;
        }
        // This branch leaves checkAll unchanged and shares an if/else with the submit call.
        // Submission therefore happens only when the full number, including "+" and the dialing
        // code, is longer than 10 characters and every earlier check passed. For example, "+1"
        // plus a 9-digit number is 11 characters and may proceed.
        if (phoneNumber.length() <= 10) {
            phoneLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
            Toast.makeText(this, getString(R.string.incorrect_phone_number), Toast.LENGTH_SHORT).show();
        } else if (checkAll) {

            checkEmailAvailability();
        }

    }

    /**
     * Posts the email to the server. The JSON field "error" being true means the email is already
     * taken. After a parse or network error the spinner is hidden and the user is asked to try again.
     */
    private void checkEmailAvailability() {
        // Each path of the reply hides the spinner shown here: taken email, free email, unparsable
        // JSON or network error.
        loadingProgressBar.setVisibility(View.VISIBLE);
        String url = "https://lessons.example/android_test/mailcheckfor_register.php";
        // POST with a String listener. The overridden getParams() below supplies the form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if the key is missing or not a boolean, and
                    // that case lands in the catch below.
                    boolean error = jsonObject.getBoolean("error");
                    if (error) {
                        Log.i("checkKKKkk", "If");
                        emailLayout.setBackgroundColor(getResources().getColor(R.color.invalid_layout_color));
                        Toast.makeText(RegisterActivity.this, getString(R.string.this_mail_already_exists), Toast.LENGTH_SHORT).show();
                        loadingProgressBar.setVisibility(View.GONE);
                    } else {
                        Log.i("checkKKKkk", "Else");
                        // All five layouts turn green to mark the whole form as accepted just
                        // before the next screen opens.
                        firstNameLayout.setBackgroundColor(getResources().getColor(R.color.green));
                        lastNameLayout.setBackgroundColor(getResources().getColor(R.color.green));
                        emailLayout.setBackgroundColor(getResources().getColor(R.color.green));
                        passwordLayout.setBackgroundColor(getResources().getColor(R.color.green));
                        phoneLayout.setBackgroundColor(getResources().getColor(R.color.green));
                        openPhoneVerification();
                        // The spinner is hidden after startActivity, so it is not left visible if
                        // the user returns to this screen.
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    loadingProgressBar.setVisibility(View.GONE);
                    Toast.makeText(RegisterActivity.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(RegisterActivity.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls this when it builds the body, and it reads the email captured by
                // the latest validateAndSubmit.
                params.put("email", email);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * All six captured values go to the verification screen under fixed extra keys. This activity
     * is not finished, so it stays on the back stack.
     */
    private void openPhoneVerification() {
        Intent intent = new Intent(RegisterActivity.this, PhoneVerificationActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("last_name", lastName);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("country", country);

        startActivity(intent);
    }

    /**
     * super.onBackPressed finishes this activity, and then LoginActivity is started, so going back
     * from registration leads to the login screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Hides the status bar for this window before the layout is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_register);

        bindViews();
        // mutate gives the name field its own copy of the background drawable, so the white tint
        // does not reach other views that share it.
        nameEdit.getBackground().mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        SessionManager session = new SessionManager(getApplicationContext());
        // A logged-in user is sent to ListViewActivity and this activity finishes. The listeners
        // below are still attached, but the screen is already closing.
        if (session.isLoggedIn()) {


            Intent intent = new Intent(this, ListViewActivity.class);


            startActivity(intent);
            finish();
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                validateAndSubmit();

            }

        });
        loginLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen, so going back from the login screen does not return
                // here.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Every view
     * field used elsewhere in the class is assigned here.
     */
    private void bindViews() {
        loadingProgressBar = findViewById(R.id.loading_pbar);
        countryCodePicker = findViewById(R.id.ccp);
        phoneNumberEdit = findViewById(R.id.phone_number_edt);
        registerButton = findViewById(R.id.appCompatButtonRegister);
        loginLinkButton = findViewById(R.id.appCompatButtonViewLoginLink);
        nameEdit = findViewById(R.id.user_name_edt);
        lastNameEdit = findViewById(R.id.user_last_name_edt);
        emailEdit = findViewById(R.id.user_email_edt);
        passwordEdit = findViewById(R.id.user_password_edt);
        firstNameLayout = findViewById(R.id.first_name_relativ_layout);
        lastNameLayout = findViewById(R.id.last_name_relativ_layout);
        emailLayout = findViewById(R.id.email_relative_layout);
        passwordLayout = findViewById(R.id.password_relative_layout);
        phoneLayout = findViewById(R.id.phone_relativ_layout);
    }
}
