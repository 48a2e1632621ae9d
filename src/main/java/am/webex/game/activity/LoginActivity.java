/*
 * Signs a user in, either by email and password against a remote login endpoint or through
 * Facebook, stores the returned user in several preference files, and opens ListViewActivity.
 * Email login goes through login(), whose Volley response handler parses the JSON, writes
 * SharedPreferences, saves the user through SessionManager and starts the list screen. Facebook
 * login starts from the button; the SDK reports back through onActivityResult and the callback
 * manager. The ProfileTracker then calls registerFacebookUser, which posts the profile and hands
 * off to handleFacebookSession. onResume also calls handleFacebookSession with any current
 * profile, and onCreate skips straight to the list when the session is already marked logged in.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.countries.LocaleHelper;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;
import app.game.util.SessionManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * There are two SessionManager instances over the application context: session holds the
     * logged-in flag, and userStore saves the user's details.
     */
    private SessionManager session;
    private SessionManager userStore;
    private Button loginButton;
    private Button registerButton;
    private Button facebookButton;
    private EditText emailField;
    private EditText passwordField;
    private ProgressDialog progressDialog;
    private ImageView logo;
    private ImageView infoIcon;
    private ImageView facebookIcon;
    private ImageView youtubeIcon;
    private ImageView instagramIcon;
    private ImageView twitterIcon;
    /**
     * Receives the Facebook login results forwarded from onActivityResult; it must exist before
     * registerFacebookCallback runs.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient googleApiClient;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    /**
     * Reused by each social icon listener to launch SocialWebView.
     */
    private Intent intent;
    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Static, so the Facebook uid set in registerFacebookUser is shared by every instance and
     * outlives finish(). It stays null until a registration response arrives.
     */
    private static String userId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Facebook callback manager so the LoginManager
        // callback fires, then sets loginSucceeded whatever the result code is.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        AppFlags.loginSucceeded = true;
    }

    /*
     * Sends the login request and stores the returned user.
     */
    private void login(final String email, final String password) {
        // The dialog was made non-cancelable in onCreate, so the screen stays blocked until the
        // response or error lambda hides it.
        progressDialog.setMessage("Logging in ...");
        showProgress();
        // Volley delivers the response and error lambdas on the main thread, which is why they can
        // show toasts and start activities directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://gamestudio.example/android_test/login.php",
                response -> {
                    Log.d(TAG, "Login Response: " + response);
                    hideProgress();

                    try {
                        JSONObject jObj = new JSONObject(response);
                        Log.i("login_response", jObj.toString());

                        // getBoolean throws JSONException if "error" is missing; that lands in the
                        // catch below and shows the wrong-credentials toast.
                        boolean error = jObj.getBoolean("error");

                        // Check for error node in json
                        if (!error) {
                            // user successfully logged in
                            // Create login session
                            session.setLoggedIn(true);

                            String uid = jObj.getString("uid");

                            JSONObject user = jObj.getJSONObject("user");
                            String name = user.getString("name");
                            String userEmail = user.getString("email");
                            String created_at = user.getString("created_at");
                            String lastName = user.getString("last_name");
                            String profilePic = user.getString("profile_pic");
                            Log.i("profilPic", profilePic);

                            // Coins and diamonds arrive as strings. A non-numeric value throws
                            // NumberFormatException, which the JSONException handler does not
                            // catch.
                            int user_coins_int = Integer.parseInt(user.getString("coins"));
                            Log.i("count_user", user_coins_int + " ");

                            int user_diamonds_int = Integer.parseInt(user.getString("diamonds"));
                            Log.i("count_diamond", user_diamonds_int + " ");

                            // The "User" file keeps the raw profile_pic value, while the default
                            // preferences below store it prefixed with the server's tmp folder
                            // URL. For example, "a.png" is stored there as that prefix followed by
                            // "a.png".
                            SharedPreferences userPrefs = getSharedPreferences("User", MODE_PRIVATE);
                            SharedPreferences.Editor preferenceEditor = userPrefs.edit();
                            if (uid != null) {
                                preferenceEditor.putString("user_id", uid);
                                preferenceEditor.putString("pic_url", profilePic);
                                preferenceEditor.apply();
                            }

                            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                                    .putString("pic_url", "http://gamestudio.example/android_test/tmp/" + profilePic).apply();

                            // The default preferences get the id under "uid", while
                            // handleFacebookSession checks "user_id" in the same file.
                            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                                    .putString("uid", uid).apply();

                            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                                    .putString("password", password).apply();

                            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                                    .putString("email", userEmail).apply();
                            Log.i("emaillll", userEmail);

                            // registerFacebookUser writes the same email, name, lastName and
                            // uniqueId keys to the "MyUser" file, so whichever login ran last
                            // wins.
                            SharedPreferences preferences = getSharedPreferences("MyUser", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            Log.i("test_data", "email from LoginActivity "+userEmail);
                            editor.putString("email", userEmail);
                            editor.putString("password", password);
                            editor.putString("created_at", created_at);
                            editor.putString("name", name);
                            editor.putString("lastName", lastName);
                            editor.putString("uniqueId", uid);
                            editor.apply();

                            // Save the user
                            userStore.saveUser(name, userEmail, uid, created_at, lastName);
                            Log.i("mtAv", "Mtav 1");
                            // Cleared before leaving for the list screen; the login button,
                            // onActivityResult and the Facebook paths also write this shared flag.
                            AppFlags.loginSucceeded = false;
                            // Open the list screen
                            Intent intent = new Intent(LoginActivity.this,
                                    ListViewActivity.class);
                            // The extras carry the profile picture name, the uid and the coin and
                            // diamond counts parsed above; login_with_fb is false for this email
                            // path.
                            intent.putExtra("picture", profilePic);
                            intent.putExtra("login_with_fb", false);
                            intent.putExtra("user_id", uid);
                            intent.putExtra("user_coins", user_coins_int);
                            intent.putExtra("user_diamonds", user_diamonds_int);
                            startActivity(intent);
                            // finish() removes the login screen from the back stack.
                            finish();
                        } else {
                            // Error in login. Get the error message
                            String errorMsg = jObj.getString("error_msg");
                            // Server-side rejections show the server's own message; only JSON
                            // parse failures use the local wrong-credentials string.
                            Toast.makeText(getApplicationContext(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // JSON error
                        Toast.makeText(LoginActivity.this, getString(R.string.wrong_email_or_pass), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Network or HTTP failures only log and hide the dialog; no message is shown
                    // to the user.
                    Log.e(TAG, "Login Error: " + error.getMessage());
                    hideProgress();
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);

                UserIdProvider.setEmail(email);
                UserIdProvider.setPassword(password);

                Log.i("userDataAA", UserIdProvider.getEmail());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postRequest, "req_login");
    }

    /**
     * Wires every click and editor listener; both login paths require the trimmed email and
     * password to be non-empty.
     */
    private void setListeners() {
        // Requests the public_profile and user_friends permissions. The result arrives in
        // onActivityResult and then in the callback registered by registerFacebookCallback.
        facebookButton.setOnClickListener(view ->
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends")));

        loginButton.setOnClickListener(view -> {
            // Reset before each email attempt.
            AppFlags.loginSucceeded = false;
            String email = emailField.getText().toString().trim();
            String password = passwordField.getText().toString().trim();

            if (!email.isEmpty() && !password.isEmpty()) {
                login(email, password);
            } else {
                // Prompt user to enter credentials
                Toast.makeText(getApplicationContext(),
                        getString(R.string.please_enter_credentials), Toast.LENGTH_LONG)
                        .show();
            }
        });

        // Applies the same validation as the login button, but is triggered by the keyboard's Done
        // action; other action ids are ignored.
        passwordField.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                String email = emailField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                // Check for empty data in the form
                if (!email.isEmpty() && !password.isEmpty()) {
                    // login user
                    login(email, password);
                } else {
                    // Prompt user to enter credentials
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.please_enter_credentials), Toast.LENGTH_LONG)
                            .show();
                }
            }

            // Returning false leaves the event unconsumed, so the system still applies its default
            // handling for the action.
            return false;
        });

        infoIcon.setOnClickListener(view -> showInfoDialog());

        // finish() removes this screen, so backing out of registration does not return to it.
        registerButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
            finish();
        });

        // Each social icon sets exactly one of the four AppFlags link flags and passes its link to
        // SocialWebView under a platform-specific extra key.
        facebookIcon.setOnClickListener(view -> {
            AppFlags.facebookLinkOpened = true;
            AppFlags.instagramLinkOpened = false;
            AppFlags.twitterLinkOpened = false;
            AppFlags.youtubeLinkOpened = false;
            intent = new Intent(LoginActivity.this, SocialWebView.class);
            intent.putExtra("facebookLink", "https://www.facebook.com/GameStudioPage");
            startActivity(intent);
        });
        instagramIcon.setOnClickListener(view -> {
            AppFlags.facebookLinkOpened = false;
            AppFlags.instagramLinkOpened = true;
            AppFlags.twitterLinkOpened = false;
            AppFlags.youtubeLinkOpened = false;
            intent = new Intent(LoginActivity.this, SocialWebView.class);
            intent.putExtra("instagramLink", "https://www.instagram.com/gamestudio");
            startActivity(intent);
        });
        twitterIcon.setOnClickListener(view -> {
            AppFlags.facebookLinkOpened = false;
            AppFlags.instagramLinkOpened = false;
            AppFlags.twitterLinkOpened = true;
            AppFlags.youtubeLinkOpened = false;
            intent = new Intent(LoginActivity.this, SocialWebView.class);
            intent.putExtra("twitterLink", "https://twitter.com/Game_Studio");
            startActivity(intent);
        });
        youtubeIcon.setOnClickListener(view -> {
            AppFlags.facebookLinkOpened = false;
            AppFlags.instagramLinkOpened = false;
            AppFlags.twitterLinkOpened = false;
            AppFlags.youtubeLinkOpened = true;
            intent = new Intent(LoginActivity.this, SocialWebView.class);
            intent.putExtra("youtubeLink", "https://www.youtube.com/channel/CHANNEL_ID");
            startActivity(intent);
        });
    }

    /**
     * Guarded so that hiding an already hidden dialog does nothing.
     */
    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; before
     * that, every lookup returns null.
     */
    private void bindViews() {
        facebookButton = findViewById(R.id.facebook_btn);
        youtubeIcon = findViewById(R.id.youtube_icon_img);
        twitterIcon = findViewById(R.id.twitter_icon_img);
        instagramIcon = findViewById(R.id.instagram_icon_img);
        facebookIcon = findViewById(R.id.facebook_icon_img);
        loginButton = findViewById(R.id.login_btn);
        registerButton = findViewById(R.id.register_btn);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        logo = findViewById(R.id.logo);
        infoIcon = findViewById(R.id.info_img);
    }

    private void registerFacebookCallback() {
        // onSuccess only sets the flag and shows a toast. Navigation happens later, when the
        // ProfileTracker sees the new profile or onResume finds a current one.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AppFlags.loginSucceeded = true;
                Toast.makeText(LoginActivity.this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                Log.i("resultT", "" + result.getAccessToken());
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, getString(R.string.login_cancled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                Log.i("resultT", "error = " + error.toString());
            }
        });
    }

    /**
     * Hands a Facebook user to the list screen. It stores the picture URL and userId in
     * preferences, fills the intent extras, and seeds the name and picture keys on first use.
     */
    private void handleFacebookSession(Profile profile) {
        // A null profile means no Facebook login is cached, which is the usual case when onResume
        // calls this.
        if (profile == null) {
            return;
        }
        AppFlags.loginSucceeded = true;

        Log.i("sessIon", "Mtav Facebook-ov");
        Log.i("mtAv", "Mtav 2");

        Intent mainIntent = new Intent(LoginActivity.this, ListViewActivity.class);
        Log.i("tester", profile.getFirstName());
        Log.i("tester", profile.getLastName());
        Log.i("tester", String.valueOf(profile.getId()));
        mainIntent.putExtra("name", profile.getFirstName());
        mainIntent.putExtra("surname", profile.getLastName());
        // A 200 by 200 pixel picture URI is requested each time it is used.
        mainIntent.putExtra("imageUrl", profile.getProfilePictureUri(200, 200).toString());

        PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                .putString("pic_url", profile.getProfilePictureUri(200, 200).toString()).
                apply();

        // userId can still be null if onResume runs before registerFacebookUser gets a response;
        // putString with null removes the "uid" key.
        PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                .putString("uid", userId).
                apply();

        SharedPreferences userPrefs = getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = userPrefs.edit();
        // The "User" file is only written once a uid is known.
        if (userId != null) {
            preferenceEditor.putString("user_id", userId);
            preferenceEditor.putString("pic_url", profile.getProfilePictureUri(200, 200).toString());
            preferenceEditor.apply();
        }
        mainIntent.putExtra("fb_uid", profile.getId());
        mainIntent.putExtra("login_with_fb", true);
        mainIntent.putExtra("user_id", userId);

        // The "nothing" default marks a missing key. So user_id, first_name, last_name and pic are
        // seeded only the first time, and later Facebook logins leave them unchanged.
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("user_id", "nothing").equals("nothing")) {
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().
                    putString("user_id", userId).
                    apply();
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().
                    putString("first_name", profile.getFirstName()).
                    apply();
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().
                    putString("last_name", profile.getLastName()).
                    apply();
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().
                    putString("pic", profile.getProfilePictureUri(200, 200).toString()).
                    apply();
        }
        // Because onResume calls this method, a cached Facebook profile skips the login screen on
        // every return, and finish() keeps this screen out of the back stack.
        startActivity(mainIntent);
        finish();
    }

    /**
     * Posts the Facebook id and trimmed names to the register endpoint, records the returned uid,
     * then continues into handleFacebookSession.
     */
    private void registerFacebookUser(final Profile profile) {
        final String fb_uid = profile.getId().trim();
        final String fb_first_name = profile.getFirstName().trim();
        final String fb_last_name = profile.getLastName().trim();

        Log.i("fb_user_last_name", fb_last_name);

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://gamestudio.example/android_test/register.php",
                response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        Log.i("user_name", response);
                        Log.i("facebook_response", response);
                        // userId is read before the error flag, so a response carrying both a uid
                        // and an error still sets it. A missing uid throws and skips every store
                        // below.
                        userId = jObj.getString("uid");
                        Log.i("user_idD", userId);

                        // This is a separate preferences file named "user_id", not the "User" file
                        // used elsewhere.
                        SharedPreferences userPrefs = getSharedPreferences("user_id", MODE_PRIVATE);
                        SharedPreferences.Editor preferenceEditor = userPrefs.edit();
                        preferenceEditor.putString("user_id", userId);
                        preferenceEditor.apply();

                        boolean error = jObj.getBoolean("error");

                        // Check for error node in json
                        if (!error) {
                            String uid = jObj.getString("uid");

                            JSONObject user = jObj.getJSONObject("user");
                            String name = user.getString("name");
                            String lastName = user.getString("last_name");
                            String email = user.getString("email");

                            SharedPreferences userInfo = getSharedPreferences("MyUser", MODE_PRIVATE);
                            SharedPreferences.Editor preferencesInfoEditor = userInfo.edit();
                            preferencesInfoEditor.putString("email", email);
                            preferencesInfoEditor.putString("name", name);
                            preferencesInfoEditor.putString("lastName", lastName);
                            preferencesInfoEditor.putString("uniqueId", uid);
                            preferencesInfoEditor.apply();

                            Log.i("chEEckER", "MTav");

                        }
                    } catch (JSONException e) {
                        // A malformed response still continues with the profile
                    }
                    // Reached after both success and parse failure, so the user goes on with
                    // whatever userId currently holds.
                    handleFacebookSession(profile);
                },
                error -> {
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("fb_uid", fb_uid);
                params.put("name", fb_first_name);
                params.put("last_name", fb_last_name);

                Log.i("fb_user_name", params.toString());

                return params;
            }
        };

        // Adding request to request queue
        Volley.newRequestQueue(this).add(postRequest);
    }

    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void showInfoDialog() {
        Dialog infoDialog = new Dialog(this);
        View infoDialogView = getLayoutInflater().inflate(R.layout.info_dialog_layout, null);
        // FEATURE_NO_TITLE must be requested before setContentView; otherwise the dialog throws.
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(infoDialogView);
        infoDialog.show();
    }

    /**
     * Needs logo to be bound, so onCreate calls it after bindViews.
     */
    public void startBlinkAnimation() {
        final Animation animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        logo.startAnimation(animBlink);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so any locale it applies is in effect when the layout's
        // strings load.
        LocaleHelper.loadSavedLocale(this);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The SDK is initialized before the CallbackManager, LoginManager and trackers below are
        // used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.activity_login);

        bindViews(); //bind our views

        setListeners();

        startBlinkAnimation();

        // Tint the input backgrounds white
        emailField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // mutate() gives each field its own drawable state, so the color filter does not tint
        // other views that share the same background.
        passwordField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        //create callback manager for facebook integration
        callbackManager = CallbackManager.Factory.create();

        // Must follow the CallbackManager creation, because the callback is registered on that
        // manager.
        registerFacebookCallback();

        // The token tracker's callback is empty; it is still started here and stopped in onStop
        // along with the profile tracker.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        // A profile change after a Facebook login starts registration; currentProfile is null when
        // the user logs out.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                registerFacebookUser(currentProfile);
            }
        };

        accessTokenTracker.startTracking();
        profileTracker.startTracking();

        // Progress dialog
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so back presses cannot dismiss it while a login request is pending.
        progressDialog.setCancelable(false);

        // Local user store
        userStore = new SessionManager(getApplicationContext());

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Check if user is already logged in or not
        if (session.isLoggedIn()) {
            Log.i("sessIon", "Mtav sovorakan dzevov");

            // User is already logged in. Go straight to the list screen
            Intent intent = new Intent(LoginActivity.this, ListViewActivity.class);
            startActivity(intent);
            // finish() does not end onCreate; the rest of the method still runs, including
            // building the Google API client.
            finish();
        }

        // Built here because onStart connects it and onStop disconnects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        googleApiClient = builder.build();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume checks for a cached Facebook profile; a null profile returns at once.
        handleFacebookSession(Profile.getCurrentProfile());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The App Indexing view action begins here and is ended in onStop with an equal action
        // from buildAction.
        googleApiClient.connect();

        AppIndex.AppIndexApi.start(googleApiClient, buildAction());
    }

    /**
     * Builds a schema.org ViewAction with CompletedActionStatus over a Thing named for the login
     * page; called once in onStart and once in onStop.
     */
    public Action buildAction() {
        Thing.Builder builder = new Thing.Builder();
        builder.setName("Login Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"));

        Thing myPage = builder.build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(myPage)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The indexing action is ended while the client is still connected, and only then is the
        // client disconnected.
        AppIndex.AppIndexApi.end(googleApiClient, buildAction());
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        googleApiClient.disconnect();
    }
}
