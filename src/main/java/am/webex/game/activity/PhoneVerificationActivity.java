/*
 * Verifies a phone number with Firebase and then registers the user on the backend. The get-code
 * button asks Firebase to send an SMS; onCodeSent stores the verification id. The sign-in button
 * builds a credential from that id and the typed code and signs in with FirebaseAuth. Only a
 * successful sign-in leads to registerUser, which posts the signup data passed in the Intent,
 * saves the returned user through SessionManager and restarts the app at LoginActivity.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.game.util.SessionManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationActivity extends BaseActivity {

    private EditText codeInput;

    private RelativeLayout waitLayout;
    private Button signInButton;
    private Button getCodeButton;
    private FirebaseAuth auth;
    /**
     * These start as empty strings, but readIntentData replaces them with the extras, which are
     * null when an extra is absent.
     */
    private String firstName = "", email = "", password = "";
    private String lastName = "";
    private String phoneNumber = "" ;
    private String country= "";
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    /**
     * Set only by onCodeSent. verifyEnteredCode reads it, so a code can be checked only after
     * Firebase has reported the SMS as sent.
     */
    private String verificationId;

    private void createCallbacks() {
        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(
                    PhoneAuthCredential phoneAuthCredential) {
            }

            @Override
            public void onVerificationFailed(
                    com.google.firebase.FirebaseException e) {
                Toast.makeText(PhoneVerificationActivity.this,
                        e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String id,
                                   PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                // Keeps the id Firebase ties to this SMS; getCredential later pairs it with the
                // user's code.
                verificationId = id;

                Toast.makeText(PhoneVerificationActivity.this,
                        "Code sent to the number", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void setListeners() {
        getCodeButton.setOnClickListener(v -> {
            requestVerificationCode();
            // Shows the code-entry area and hides the request button, so one click of the button
            // starts verification.
            waitLayout.setVisibility(View.VISIBLE);
            getCodeButton.setVisibility(View.GONE);
        });
        signInButton.setOnClickListener(v -> {
            verifyEnteredCode();
        });
    }

    private void bindViews() {
        waitLayout = findViewById(R.id.wait_for_code_relative);
        getCodeButton = findViewById(R.id.get_verification_code);
        codeInput = findViewById(R.id.enter_code_here_edt);
        signInButton = findViewById(R.id.sign_in_btn);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            firstName = intent.getStringExtra("name");
            lastName = intent.getStringExtra("last_name");
            email = intent.getStringExtra("email");
            password = intent.getStringExtra("password");
            phoneNumber = getIntent().getStringExtra("phone_number");
            country= getIntent().getStringExtra("country");
            // Log.i needs a non-null message, so this line depends on the "country" extra being
            // present.
            Log.i("countryY", country);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void hideProgress(){
        // Checking isShowing lets both the success and error callbacks call this without
        // dismissing a dialog that is not shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void registerUser() {
        progressDialog.setMessage("Registering ...");
        showProgress();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/android_test/register.php",
                response -> {
                    hideProgress();
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // getBoolean throws when "error" is missing. The catch below then only
                        // prints the trace, so the user sees no message.
                        boolean error = jObj.getBoolean("error");

                        if (!error) {
                            String uid = jObj.getString("uid");

                            JSONObject user = jObj.getJSONObject("user");
                            String name = user.getString("name");
                            String email = user.getString("email");
                            String created_at = user
                                    .getString("created_at");
                            String last_name = user.getString("last_name");

                            // Saves the fields the server returns, not the values typed earlier,
                            // so the session matches the backend record.
                            sessionManager.saveUser(name,email,uid,created_at,last_name);

                            Toast.makeText(getApplicationContext(), getString(R.string.user_successfully), Toast.LENGTH_LONG).show();

                            // Launch login activity
                            Intent intent = new Intent(
                                    PhoneVerificationActivity.this,
                                    LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                            // LoginActivity cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // Error occurred in registration. Get the error
                            // message
                            String errorMsg = jObj.getString("error_msg");
                            Toast.makeText(getApplicationContext(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                            Toast.makeText(getApplicationContext(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                    }
                }, error -> {
            hideProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.error_please_try), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting params to register url
                Map<String, String> params = new HashMap<>();
                params.put("name", firstName);
                params.put("email", email);
                params.put("last_name", lastName);
                params.put("password", password);
                // Volley builds the form body from this map, so every value here is read from the
                // fields when the request is sent.
                params.put("country", country);
                params.put("phone_num", phoneNumber);
                Log.i("checKKk","Params = " + params.keySet());
                return params;
            }
        };
        // The "req_register" tag is passed to AppController together with the request.
        AppController.getInstance().addToRequestQueue(postRequest, "req_register");
    }

    private void requestVerificationCode() {
        // The 60-second timeout and this activity are passed to Firebase, which reports the
        // results through the callbacks created in onCreate.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                callbacks
        );
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("Checking ...");
            progressDialog.show();
        }
    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential).addOnCompleteListener(task -> {
            // Registration runs only after Firebase accepts the credential, so a wrong code never
            // reaches the backend.
            if (task.isSuccessful()) {
                registerUser();
            } else {
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void signInWithCode(String verificationId, String userCode) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, userCode);
        signInWithCredential(credential);
    }
    private void verifyEnteredCode() {
        String userCode = codeInput.getText().toString();

        // An empty code is rejected here, before getCredential is called.
        if (!userCode.isEmpty()) {
            signInWithCode(verificationId, userCode);
        } else {
            Toast.makeText(this, "Input can't be empty", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        bindViews();
        // Listeners are attached before the dialog, session manager, auth and callbacks exist.
        // This works because clicks are handled only after onCreate returns, when all of them have
        // been created.
        setListeners();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(getApplicationContext());
        readIntentData();
        auth = FirebaseAuth.getInstance();
        createCallbacks();

    }
}
