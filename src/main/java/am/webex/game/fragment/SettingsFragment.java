/*
 * Shows and edits the signed-in user's profile settings: first and last name, e-mail, password,
 * avatar picture and the interface language (English or Armenian). onCreateView inflates the
 * layout, looks up the views, fills the inputs from default shared preferences and binds the click
 * handlers. The confirm button works in one of two modes switched by setPasswordMode: it writes
 * the new values locally first, then posts them, and restoreProfile or restorePassword puts the
 * earlier values back if the server reports an error or the request fails. A picked or captured
 * image comes back through onActivityResult, which scales it, Base64-encodes it and uploads it,
 * then loads the returned file into both avatar views. The language flags store a preference and a
 * locale, then rebuild the fragment.
 */
package am.webex.game.fragment;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.countries.LocaleHelper;

import app.game.util.CircleTransformation;
import app.game.util.InputValidator;
import app.game.util.SessionManager;

import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {

    private View rootView;
    private Context context;
    private View englishUnderline;
    private View armenianUnderline;
    private ImageView armenianFlag;
    private ImageView englishFlag;
    private TextInputLayout emailLayout;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;
    private TextInputLayout oldPasswordLayout;
    private TextInputEditText emailInput;
    private TextInputEditText firstNameInput;
    private TextInputEditText lastNameInput;
    private TextInputEditText confirmPasswordInput;
    private TextInputEditText newPasswordInput;
    private TextInputEditText oldPasswordInput;
    private AppCompatTextView changePasswordText;
    private AppCompatTextView changeContactsText;
    private InputValidator formValidator;
    private Button confirmButton;
    /**
     * Unlike the other views, this avatar belongs to the host activity's menu header, not to
     * rootView.
     */
    private ImageView avatarView;
    private String imageUrl;
    private Bitmap selectedBitmap;
    public String firstName;
    public String lastName;
    public String email;
    /**
     * Read from default preferences in onCreateView, with an empty string if unset, and sent as
     * "id" with every request.
     */
    private String userId;
    private AppCompatImageView profilePic;
    private AppCompatImageView cameraPic;
    private String oldPassword, newPassword;
    /**
     * Taken from the fragment arguments; while true, picture changes are refused and the profile
     * inputs are disabled.
     */
    private boolean isLogInFacebook;
    private SessionManager userSession;
    /**
     * Chooses which branch the confirm button validates and submits; setPasswordMode keeps it in
     * step with which inputs are visible.
     */
    private boolean inPasswordMode = false;
    /**
     * The dialog handler compares the chosen item's text with "Gallery" and "Camera", so renaming
     * an entry here without changing those comparisons sends it to the dismiss branch.
     */
    private final CharSequence[] pickerOptions = {"Gallery", "Camera", "Cancel"};

    private void initViews() {
        // Every lookup here goes through rootView, so onCreateView must inflate it before this
        // runs.
        this.englishUnderline = this.rootView.findViewById(R.id.english_language_underline_View);
        this.englishFlag = this.rootView.findViewById(R.id.english_language_img);
        this.armenianUnderline = this.rootView.findViewById(R.id.armenian_language_underline_View);
        this.armenianFlag = this.rootView.findViewById(R.id.armenian_language_img);
        this.profilePic = this.rootView.findViewById(R.id.settings_profile_pic);
        this.cameraPic = this.rootView.findViewById(R.id.settings_camera_pic);
        this.firstNameInput = this.rootView.findViewById(R.id.settings_first_name);
        this.lastNameInput = this.rootView.findViewById(R.id.settings_last_name);
        this.emailInput = this.rootView.findViewById(R.id.settings_email);
        this.oldPasswordInput = this.rootView.findViewById(R.id.SettingsEditInputOldPassword);
        this.newPasswordInput = this.rootView.findViewById(R.id.SettingsEditInputPassword);
        this.confirmPasswordInput = this.rootView.findViewById(R.id.SettingsEditTextConfirmPassword);
        this.confirmButton = this.rootView.findViewById(R.id.confirm_button);
        this.changePasswordText = this.rootView.findViewById(R.id.change_password_textview);
        this.changeContactsText = this.rootView.findViewById(R.id.change_contacts_textview);
        this.emailLayout = this.rootView.findViewById(R.id.SettingsLayoutEmail);
        this.firstNameLayout = this.rootView.findViewById(R.id.SettingsLayoutFirstName);
        this.lastNameLayout = this.rootView.findViewById(R.id.SettingsLayoutLastName);
        this.newPasswordLayout = this.rootView.findViewById(R.id.SettingsLayoutPassword);
        this.confirmPasswordLayout = this.rootView.findViewById(R.id.SettingsLayoutConfirmPassword);
        this.oldPasswordLayout = this.rootView.findViewById(R.id.SettingsLayoutOldPassword);
        // Searched in the activity rather than rootView; this needs the fragment to be attached,
        // or getActivity() returns null and the call throws.
        this.avatarView = getActivity().findViewById(R.id.ivMenuUserProfilePhoto);
    }

    // Detaches and re-attaches this fragment so its views are rebuilt
    private void refreshFragment() {
        SettingsFragment fragment = null;

        if (getFragmentManager() != null) {
            // Takes whatever fragment occupies the items container and casts it to this class.
            fragment = (SettingsFragment) getFragmentManager().findFragmentById(R.id.fragment_items_container);
        }

        if (getFragmentManager() != null) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Detaching and re-attaching in one transaction destroys and recreates the view
            // hierarchy, so onCreateView runs again, reloads the saved locale and re-reads the
            // stored fields.
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        }
    }

    private void updateLanguageIndicator() {
        String langIden = "";

        // A missing key counts as false, so a first launch marks English as the selected language.
        if (!getActivity().getSharedPreferences("choose_languages", Context.MODE_PRIVATE).
                getBoolean("armenian_language", false)) {
            this.englishUnderline.setVisibility(View.VISIBLE);
            this.armenianUnderline.setVisibility(View.GONE);
            langIden = "English";
        } else {
            this.armenianUnderline.setVisibility(View.VISIBLE);
            this.englishUnderline.setVisibility(View.GONE);
            langIden = "Armenian";
        }
        // langIden is used only for this log entry.
        Log.i("armenian_languageEE", langIden);
    }

    private void uploadProfilePicture(final String encodedImage) {
        // Volley request posted through the AppController queue; its response listener runs on the
        // main thread, where touching the image views is allowed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/uploadpicture.php",
                response -> {
                    Log.i("image_response", response.toString());
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // The reply's "url" is a file name that gets appended to the server's tmp
                        // folder; if the key is missing, getString throws, the catch below logs
                        // it, and neither picture changes.
                        String url = jObj.getString("url");
                        RequestCreator profileImageRequest = Picasso.with(FacebookSdk.getApplicationContext()).load("https://backend.example/android_test/tmp/" + url);
                        // The settings picture is scaled to fit inside its view without cropping.
                        profileImageRequest.fit();
                        profileImageRequest.centerInside();
                        profileImageRequest.into(profilePic);

                        RequestCreator headerProfileImageRequest = Picasso.with(FacebookSdk.getApplicationContext()).load("https://backend.example/android_test/tmp/" + url);
                        // The header copy is a 90 by 90 centre crop, clipped to a circle by
                        // CircleTransformation.
                        headerProfileImageRequest.resize(90, 90);
                        headerProfileImageRequest.centerCrop();
                        headerProfileImageRequest.transform(new CircleTransformation());
                        headerProfileImageRequest.into(avatarView);

                        // The success toast is shown 3000 ms later through a Handler on the thread
                        // that delivered the response.
                        new Handler().postDelayed(() -> Toast.makeText(FacebookSdk.getApplicationContext(), "Avatar image successfully changed !" , Toast.LENGTH_LONG).show(), 3000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {

                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams to build the form-encoded POST body; the image travels as
                // Base64 text under "url".
                Map<String, String> params = new HashMap<>();
                params.put("url", encodedImage);
                params.put("id", userId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void setPasswordMode(boolean passwordMode) {
        // The two modes show complementary sets: contact mode shows the name and e-mail layouts
        // and the change-password link, while password mode shows the three password layouts and
        // the change-contacts link.
        if (passwordMode) {
            this.firstNameLayout.setVisibility(View.GONE);
            this.emailLayout.setVisibility(View.GONE);
            this.lastNameLayout.setVisibility(View.GONE);
            this.changePasswordText.setVisibility(View.GONE);
            this.newPasswordLayout.setVisibility(View.VISIBLE);
            this.oldPasswordLayout.setVisibility(View.VISIBLE);
            this.confirmPasswordLayout.setVisibility(View.VISIBLE);
            this.changeContactsText.setVisibility(View.VISIBLE);
            // The flag has to change together with visibility, because the confirm handler reads
            // only this flag.
            this.inPasswordMode = true;
        } else {
            this.firstNameLayout.setVisibility(View.VISIBLE);
            this.emailLayout.setVisibility(View.VISIBLE);
            this.lastNameLayout.setVisibility(View.VISIBLE);
            this.changePasswordText.setVisibility(View.VISIBLE);
            this.newPasswordLayout.setVisibility(View.GONE);
            this.oldPasswordLayout.setVisibility(View.GONE);
            this.confirmPasswordLayout.setVisibility(View.GONE);
            this.changeContactsText.setVisibility(View.GONE);
            this.inPasswordMode = false;
        }
    }

    private androidx.appcompat.app.AlertDialog createImagePickerDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        builder.setTitle("Add Images");
        // Gallery maps to request code 0 and Camera to 1, and onActivityResult switches on these
        // same numbers.
        builder.setItems(this.pickerOptions, (DialogInterface dialog, int item) -> {
            Intent intent;
            int code;
            if (SettingsFragment.this.pickerOptions[item].equals("Gallery")) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Wrapping the pick intent in a chooser lets the user choose which app supplies
                // the image.
                intent = Intent.createChooser(intent, "Select file");
                code = 0;
            } else if (SettingsFragment.this.pickerOptions[item].equals("Camera")) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                code = 1;
            } else {
                dialog.dismiss();
                return;
            }

            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            SettingsFragment.this.startActivityForResult(intent, code);
        });
        // show() both builds and displays the dialog; callers ignore the returned dialog.
        return builder.show();
    }

    private void lockFacebookFields() {
        // Must run after the arguments are read in onCreateView, since the flag is false until
        // then; the confirm button stays enabled and submits the prefilled values unchanged.
        if (this.isLogInFacebook) {
            this.firstNameInput.setEnabled(false);
            this.lastNameInput.setEnabled(false);
            this.emailInput.setEnabled(false);
            this.changePasswordText.setEnabled(false);
            Toast.makeText(this.context, getString(R.string.can_not_change_fb_data), Toast.LENGTH_LONG).show();
        }
    }

    public static String bitmapToBase64(Bitmap profileImage) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored by the compressor.
        profileImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
        // Base64.DEFAULT wraps the output with line breaks; the server receives the string exactly
        // as produced.
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    private void switchToArmenian() {
        // apply() updates the in-memory preferences at once, so updateLanguageIndicator reads the
        // new value when refreshFragment rebuilds the view.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("choose_languages", Context.MODE_PRIVATE).edit();
        editor.putBoolean("armenian_language", true);
        editor.apply();

        this.englishUnderline.setVisibility(View.GONE);
        this.armenianUnderline.setVisibility(View.VISIBLE);
        // The underline is updated right away; refreshFragment then re-inflates the view so the
        // strings follow the newly saved locale.
        LocaleHelper.saveLanguage(this.context, "hy");
        refreshFragment();
    }

    private void switchToEnglish() {
        // Mirror of switchToArmenian, storing false and the "en" locale.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("choose_languages", Context.MODE_PRIVATE).edit();
        editor.putBoolean("armenian_language", false);
        editor.apply();

        this.armenianUnderline.setVisibility(View.GONE);
        this.englishUnderline.setVisibility(View.VISIBLE);
        LocaleHelper.saveLanguage(this.context, "en");
        refreshFragment();
    }

    private void bindClickListeners() {
        // The profile picture and the camera icon share the same rule: Facebook users get a toast,
        // and everyone else gets the picker dialog.
        this.profilePic.setOnClickListener(v -> {
            if (this.isLogInFacebook) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "You can't change Facebook profile picture",
                        Toast.LENGTH_LONG).show();
            } else {
                createImagePickerDialog();
            }
        });

        this.changePasswordText.setOnClickListener(v -> setPasswordMode(true));

        this.changeContactsText.setOnClickListener(v -> setPasswordMode(false));

        this.cameraPic.setOnClickListener(v -> {
            if (this.isLogInFacebook) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "You can't change Facebook profile picture",
                        Toast.LENGTH_LONG).show();
            } else {
                createImagePickerDialog();
            }
        });

        this.confirmButton.setOnClickListener(v -> {
            String firstName, lastName, email;
            if (!inPasswordMode) {
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time.
                if (!formValidator.validateNotEmpty(firstNameInput, firstNameLayout,
                        getString(R.string.error_message_name)))
                    return;

                if (!formValidator.validateNotEmpty(lastNameInput, lastNameLayout,
                        getString(R.string.error_message_email)))
                    return;

                if (!formValidator.validateEmail(emailInput, emailLayout,
                        getString(R.string.error_message_email)))
                    return;

                firstName = this.firstNameInput.getText().toString().trim();
                lastName = this.lastNameInput.getText().toString().trim();
                email = this.emailInput.getText().toString().trim();

                // The session details are read before clearUser wipes them, so uid and created_at
                // carry over into the new session.
                HashMap<String, String> user = this.userSession.getUserDetails();
                String uid = user.get("uid");
                String createdAt = user.get("created_at");
                // The new values are stored locally before the request is sent; a failed update
                // reverts them through restoreProfile.
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("first_name", firstName).apply();
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("last_name", lastName).apply();
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("email", email).apply();
                this.context.getSharedPreferences("MyUser", Context.MODE_PRIVATE).edit().putString("email", email).apply();
                // This call has to come before clearUser and saveUser: updateProfileOnServer
                // snapshots the session at its start, and that snapshot still holds the old values
                // restoreProfile needs; moving it later would make the snapshot hold the new
                // values.
                updateProfileOnServer(this.userId, firstName, lastName, email);
                this.userSession.clearUser();
                this.userSession.saveUser(firstName, email, uid, createdAt, lastName);
            } else {
                if (!formValidator.validateNotEmpty(oldPasswordInput, oldPasswordLayout,
                        this.getString(R.string.error_message_password)))
                    return;

                if (!formValidator.validateNotEmpty(confirmPasswordInput, confirmPasswordLayout,
                        this.getString(R.string.error_message_password)))
                    return;

                if (!this.formValidator.validateNotEmpty(newPasswordInput, newPasswordLayout,
                        this.getString(R.string.error_message_password)))
                    return;

                // The match check runs only after all three password fields are known to be
                // non-empty.
                if (!formValidator.validatePasswordMatch(newPasswordInput, confirmPasswordInput,
                        confirmPasswordLayout, this.getString(R.string.error_password_match))) {
                    return;
                }

                oldPassword = this.oldPasswordInput.getText().toString().trim();
                newPassword = this.newPasswordInput.getText().toString().trim();
                // updatePassword reads the stored password before the next line overwrites it, so
                // it can restore that value if the server refuses the change.
                updatePassword(this.userId, this.oldPassword, this.newPassword);
                this.context.getSharedPreferences("MyUser", Context.MODE_PRIVATE).edit().putString("password", newPassword).apply();
            }

            // The screen closes as soon as the request is queued; the server's answer arrives
            // later and may show a toast after the user has left.
            this.getActivity().onBackPressed();
        });

        this.englishFlag.setOnClickListener(view -> {
            switchToEnglish();
            switchToEnglish();
        });

        this.armenianFlag.setOnClickListener(view -> {
            switchToArmenian();
            switchToArmenian();
        });
    }

    public void updateProfileOnServer(final String id, final String firstName,
                                      final String lastName, final String email) {
        // The name and e-mail in force until the server takes the new ones
        final HashMap<String, String> saved = this.userSession.getUserDetails();
        StringRequest updateProfile = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/updateUser.php",
                response -> {
                    try {
                        JSONObject reply = new JSONObject(response);
                        // The reply must carry a boolean "error"; if that key is missing, a
                        // JSONException is thrown and the catch rolls back with the generic
                        // message. A false value keeps the new local values.
                        if (reply.getBoolean("error")) {
                            restoreProfile(saved, reply.getString("error_msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        restoreProfile(saved, this.context.getString(R.string.error_please_try));
                    }

                },
                error -> restoreProfile(saved, this.context.getString(R.string.error_please_try))) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("first_name", firstName);
                params.put("last_name", lastName);
                params.put("email", email);
                params.put("id", id);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(updateProfile);
    }

    // The server kept the old name and e-mail: they go back where the confirm button wrote the new ones
    private void restoreProfile(HashMap<String, String> saved, String message) {
        // Restores the same three default-preference keys that the confirm button wrote, in one
        // editor.
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("first_name", saved.get("name"))
                .putString("last_name", saved.get("last_name")).putString("email", saved.get("email")).apply();
        // The "MyUser" e-mail copy is restored separately, because the confirm button also wrote
        // it.
        this.context.getSharedPreferences("MyUser", Context.MODE_PRIVATE).edit().putString("email", saved.get("email")).apply();
        // The session is rebuilt from the snapshot, undoing the clearUser and saveUser done with
        // the new values.
        this.userSession.saveUser(saved.get("name"), saved.get("email"), saved.get("uid"), saved.get("created_at"), saved.get("last_name"));
        Toast.makeText(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    // The server kept the old password: the main screen logs in with it again
    private void restorePassword(String savedPassword, String message) {
        // An empty savedPassword is written back as is when no password had been stored.
        this.context.getSharedPreferences("MyUser", Context.MODE_PRIVATE).edit().putString("password", savedPassword).apply();
        Toast.makeText(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override  // Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;
            Bundle extras;
            switch (requestCode) {
                case 0:
                    // The gallery returns a content Uri; the stream is opened through the
                    // ContentResolver and closed by try-with-resources.
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try (InputStream picked = getActivity().getContentResolver().openInputStream(selectedImage)) {
                            // decodeStream returns null for data it cannot decode, and the upload
                            // is then skipped.
                            this.selectedBitmap = BitmapFactory.decodeStream(picked);
                        } catch (IOException e) {
                            e.printStackTrace();
                            this.selectedBitmap = null;
                        }
                    }
                    break;

                case 1:
                    extras = data.getExtras();
                    if (extras != null) {
                        // When no output file is given, the camera returns only a small thumbnail
                        // bitmap in the "data" extra.
                        this.selectedBitmap = (Bitmap) extras.get("data");
                    }
                    break;
            }

            if (this.selectedBitmap != null) {
                // Scaled to exactly 500 by 500, ignoring the aspect ratio and without filtering: a
                // 1000 by 750 photo is halved across but shrunk by only a third down.
                bitmap = Bitmap.createScaledBitmap(this.selectedBitmap, 500, 500, false);
                String encodedImage = bitmapToBase64(bitmap);
                Log.i("test_path", encodedImage);
                this.uploadProfilePicture(encodedImage);
            }
        }
    }

    @Override  // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Assigns context before anything else uses it; LocaleHelper, SessionManager and
        // InputValidator all depend on it.
        FacebookSdk.sdkInitialize(context = getContext());
        LocaleHelper.loadSavedLocale(this.context);
        this.userSession = new SessionManager(FacebookSdk.getApplicationContext());
        // initViews must run before updateLanguageIndicator and before any code below that touches
        // a view.
        this.initViews();
        updateLanguageIndicator();
        formValidator = new InputValidator(context);

        SharedPreferences userPreferences = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        userPreferences.getString("user_id", "thisIsNotWork");

        this.firstName = PreferenceManager.getDefaultSharedPreferences(context).getString("first_name", "");
        this.lastName = PreferenceManager.getDefaultSharedPreferences(context).getString("last_name", "");
        this.email = PreferenceManager.getDefaultSharedPreferences(context).getString("email", "");
        // An empty id is sent to the server as is if no user_id was stored.
        this.userId = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");


        userSession = new SessionManager(FacebookSdk.getApplicationContext());

        // Retrieving the image url from the bundle and displaying it
        if (getArguments() != null) {
            // Without arguments, imageUrl keeps its previous value, which is null on a fresh
            // fragment.
            this.imageUrl = getArguments().getString("url");
            isLogInFacebook = getArguments().getBoolean("isLogInFacebook", false);
        }

        // Runs only after isLogInFacebook has been read from the arguments, so the Facebook lock
        // takes effect.
        lockFacebookFields();

        RequestCreator headerProfileImageRequest = Picasso.with(this.context).load(this.imageUrl);
        headerProfileImageRequest.fit();
        headerProfileImageRequest.centerInside();
        headerProfileImageRequest.into(this.profilePic);
        // Each rebuild, including the one after a language switch, starts in contact mode,
        // matching the layout's default visibility.
        inPasswordMode = false;

        firstNameInput.setText(this.firstName);
        lastNameInput.setText(this.lastName);
        emailInput.setText(this.email);

        // Listeners are bound last, once every field they read has been set.
        this.bindClickListeners();

        return rootView;
    }

    public void updatePassword(final String id, final String oldPassword, final String newPassword) {
        // The password in force until the server takes the new one
        final String savedPassword = this.context.getSharedPreferences("MyUser", Context.MODE_PRIVATE).getString("password", "");
        StringRequest updatePassword = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/updateUser.php",
                response -> {
                    try {
                        JSONObject reply = new JSONObject(response);
                        // Reply handling mirrors updateProfileOnServer: an error flag, an
                        // unreadable reply or a network failure each restore the saved password
                        // with a message.
                        if (reply.getBoolean("error")) {
                            restorePassword(savedPassword, reply.getString("error_msg"));
                        }
                    } catch (JSONException e) {
                        restorePassword(savedPassword, this.context.getString(R.string.error_please_try));
                    }
                },
                error -> restorePassword(savedPassword, this.context.getString(R.string.error_please_try))) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("old_password", oldPassword);
                params.put("new_password", newPassword);
                params.put("id", id);
                // Logs the user id sent with the password change.
                Log.i("paramss", id);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(updatePassword);
    }
}
