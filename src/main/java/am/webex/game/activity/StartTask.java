/*
 * Hosts an editor for a lesson task's HTML and a speed-dial menu that runs the code, opens videos,
 * shows the lesson code or sends the task for checking. The typed code persists through
 * SharedPreferences: saveTaskCode writes it on stop, on destroy and after a successful check, and
 * restoreSavedCode reads it back on every resume, swapping in a template string when AppFlags ask
 * for it. Menu actions set global AppFlags that the next screen reads to decide what to show, so
 * each action sets them before starting that screen. The check request only fetches the user's
 * status and uses it to choose a dialog.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.fragment.BecomeProDialogFragment;
import am.webex.game.fragment.SendEmailDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.countries.LocaleHelper;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.internal.NavigationMenu;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartTask extends BaseActivity {

    private EditText taskCodeEdit;
    private FabSpeedDial fabMenu;


    private CircularProgressView progressView;
    private Intent taskIntent;
    /**
     * Mirrors the editor text. It is refreshed from the EditText before saving, running or
     * sending.
     */
    private String taskCode = "no task code";
    private String userStatus = "no user status";
    private String taskVideoLink;
    private BecomeProDialogFragment becomeProFragment;
    private SendEmailDialogFragment sendEmailFragment;

    private void bindViews() {
        taskCodeEdit = findViewById(R.id.type_task_edt);
        fabMenu = findViewById(R.id.floating_up_arrow_start_task);
        progressView = findViewById(R.id.progress_view_start_task);

    }
    /**
     * Posts only the user's unique id, and the reply's user.status decides the outcome. Any status
     * other than "0" saves the current code and opens the send-email dialog, while "0" opens the
     * become-pro dialog. Every path stops the spinner that the menu started.
     */
    private void submitTaskCode() {

        String url = "https://lessons.example/android_test/login.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.i("JsonResponse1", jsonObject.toString());
                    // getJSONObject and getString throw JSONException when "user" or "status" is
                    // missing, and that case is handled like an unparsable reply.
                    JSONObject user = jsonObject.getJSONObject("user");

                    userStatus = user.getString("status");


                    if (!userStatus.equals("0")) {

                        saveTaskCode();
                        sendEmailFragment = new SendEmailDialogFragment();
                        sendEmailFragment.show(getSupportFragmentManager(), "");
                        progressView.stopAnimation();
                        progressView.setVisibility(View.GONE);

                    } else {

                        becomeProFragment = new BecomeProDialogFragment();
                        becomeProFragment.show(getSupportFragmentManager(), "");
                        progressView.stopAnimation();
                        progressView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressView.stopAnimation();
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(StartTask.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                Toast.makeText(StartTask.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unique_id", UserIdProvider.getUniqueId());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The video link comes from the launching intent under "taskVideoLink" and is forwarded under
     * a different key, "videoTaskLink".
     */
    private void playTaskVideo() {
        taskIntent = getIntent();
        taskVideoLink = taskIntent.getStringExtra("taskVideoLink");
        Log.i("videoLinKK", taskVideoLink);
        Intent videoIntent = new Intent(StartTask.this, FullScreenYoutubeActivity.class);
        videoIntent.putExtra("videoTaskLink", taskVideoLink);
        startActivity(videoIntent);
    }


    /**
     * Runs on every resume and does nothing unless a code was saved before, so on first use the
     * editor keeps its layout default even when the flags are set. Otherwise the saved code loads,
     * or the template loads when useTemplate is set. taskChanged then forces the template over
     * either.
     */
    private void restoreSavedCode() {
        SharedPreferences savedCode = getSharedPreferences("SavedCode", Context.MODE_PRIVATE);
        if (savedCode.getString("taskCode", null) != null) {
            if (!AppFlags.useTemplate) {
                taskCode = savedCode.getString("taskCode", "");

                taskCodeEdit.setText(taskCode);
                Log.i("sharedPRef", "Load arec");
            } else {
                taskCode = getString(R.string.html_template);
                taskCodeEdit.setText(taskCode);
            }

            // Checked last so it overrides the saved code. onStop clears both flags, so the
            // template is forced only on the resume that follows setting them.
            if (AppFlags.taskChanged) {
                Log.i("taskHasChanged", "Task has changed");
                taskCode = getString(R.string.html_template);
                taskCodeEdit.setText(taskCode);

            }

        }

    }

    private void setupFabMenu() {
        fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onPrepareMenu(NavigationMenu menu) {
                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Items are told apart by their localized title. A title that matches none of
                // these string resources falls through every branch and only returns true.
                if (menuItem.getTitle().equals(getString(R.string.run_code))) {
                    // These flags tell TestViewCode to show the "taskEdt" extra. showEditedCode
                    // and showSourceCode are cleared because TestViewCode checks them first.
                    AppFlags.showTaskCode = true;
                    AppFlags.watchingTutorial = false;
                    AppFlags.showSourceCode = false;
                    AppFlags.showEditedCode = false;
                    AppFlags.taskChanged = false;
                    taskIntent = new Intent(StartTask.this, TestViewCode.class);
                    taskCode = taskCodeEdit.getText().toString();
                    taskIntent.putExtra("taskEdt", taskCode);
                    startActivity(taskIntent);

                } else if (menuItem.getTitle().equals(getString(R.string.watch_task_video))) {
                    AppFlags.showTaskCode = true;
                    AppFlags.watchingTutorial = false;
                    AppFlags.showSourceCode = false;
                    AppFlags.showEditedCode = false;
                    AppFlags.taskChanged = false;
                    playTaskVideo();
                } else if (menuItem.getTitle().equals(getString(R.string.forget_see_lesson_code))) {
                    AppFlags.taskChanged = false;
                    AppFlags.watchingTutorial = false;
                    Intent sourceCodeIntent = new Intent(StartTask.this, ViewCode.class);
                    startActivity(sourceCodeIntent);
                } else if (menuItem.getTitle().equals(getString(R.string.send_to_check))) {
                    // taskCode is updated before sending, but the request body carries only the
                    // unique id. The saved copy is written only after a status other than "0".
                    taskCode = taskCodeEdit.getText().toString();
                    // The spinner starts here; the reply or the failure stops it.
                    progressView.setVisibility(View.VISIBLE);
                    progressView.startAnimation();
                    submitTaskCode();
                } else if (menuItem.getTitle().equals(getString(R.string.watch_tutorial))) {
                    AppFlags.showTaskCode = true;
                    // The flag is the only difference from the task-video path, since no link
                    // extra is passed to FullScreenYoutubeActivity here.
                    AppFlags.watchingTutorial = true;
                    AppFlags.showSourceCode = false;
                    AppFlags.showEditedCode = false;
                    AppFlags.taskChanged = false;
                    Intent intent = new Intent(StartTask.this, FullScreenYoutubeActivity.class);
                    startActivity(intent);
                    Log.i("videoOOo", UserIdProvider.getUserId());
                } else if (menuItem.getTitle().equals(getString(R.string.go_back))) {
                    finish();

                }

                return true;

            }

            @Override
            public void onMenuClosed() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated after the saved locale has been
        // loaded.
        LocaleHelper.loadSavedLocale(this);


        setContentView(R.layout.activity_start_task);


        bindViews();
        // Saved code is not loaded here; onResume, which follows onCreate, loads it.
        setupFabMenu();

    }


    private void saveTaskCode() {
        taskCode = taskCodeEdit.getText().toString();
        SharedPreferences savedCode = getSharedPreferences("SavedCode", Context.MODE_PRIVATE);
        Log.i("sharedPRef", "Save arec");
        SharedPreferences.Editor editor = savedCode.edit();
        editor.putString("taskCode", taskCode);
        editor.apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("mtav3453", "onStop");
        saveTaskCode();
        AppFlags.useTemplate = false;
        AppFlags.taskChanged = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("mtav3453", "onResume");
        restoreSavedCode();

    }

    @Override
    protected void onDestroy() {
        // Writes once more on destroy. apply commits the edit in the background, so the call
        // returns at once.
        super.onDestroy();
        saveTaskCode();
        Log.i("mtav3453", "onDestroy");

    }
}
