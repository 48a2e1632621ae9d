/*
 * Shows a screen with one continue button that reports the player's progress to the backend and,
 * once the server accepts it, opens GameSelectActivity. onCreate binds the button and copies the
 * user, course, level, game and video values from the launching Intent into fields. The click
 * handler posts those fields through the shared AppController Volley queue. The success path
 * passes the same values on as extras, so the next screen starts with the same context.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NonCompletGame extends BaseActivity {
    private int level;
    private String courseName, courseId, videoLink;
    private String uniqueId;
    private String game1, game2, game3, game4;
    /**
     * Starts at 4, but readIntentExtras always overwrites it from the "game_id" extra before any
     * click can use it.
     */
    private int gameId = 4;
    private Button continueButton;

    private void readIntentExtras() {
        Intent intent = getIntent();
        uniqueId = intent.getStringExtra("unique_id");
        courseName = intent.getStringExtra("course_name");
        // The course id arrives as an int (default 300) but is kept as a string; the success
        // handler parses it back to an int for the next Intent.
        courseId = intent.getIntExtra("course_id", 300) + "";
        videoLink = intent.getStringExtra("video_link");
        level = intent.getIntExtra("level", 50);
        // "game_id" arrives as a string. If it is missing or not numeric, parseInt throws
        // NumberFormatException and onCreate fails.
        gameId = Integer.parseInt(intent.getStringExtra("game_id"));
        game1 = intent.getStringExtra("game1");
        game2 = intent.getStringExtra("game2");
        game3 = intent.getStringExtra("game3");
        game4 = intent.getStringExtra("game4");
    }

    public void bindViews() {
        continueButton = findViewById(R.id.button_continue);
    }

    public void submitProgress(String mark, String points) {
        StringRequest progressRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/userProgressManager.php",
                response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // optBoolean gives false when the key is absent, so a reply without
                        // "error" counts as success. A server error is rethrown as JSONException
                        // so it takes the same toast path as an unparseable body.
                        if (jObj.optBoolean("error")) throw new JSONException(jObj.optString("error_msg"));
                    } catch (final JSONException e) {
                        Toast.makeText(NonCompletGame.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                        // Returning here keeps the user on this screen so they can press continue
                        // again.
                        return;
                    }

                    Intent intent = new Intent(NonCompletGame.this, GameSelectActivity.class);
                    intent.putExtra("unique_id", uniqueId);
                    intent.putExtra("course_id", Integer.parseInt(courseId));
                    intent.putExtra("level", level);
                    // game_id is passed on as a string, matching how this screen reads it, so the
                    // next screen can parse it the same way.
                    intent.putExtra("game_id", gameId + "");
                    intent.putExtra("course_name", courseName);
                    intent.putExtra("unique_id", uniqueId);
                    intent.putExtra("video_link", videoLink);
                    intent.putExtra("game1", game1);
                    intent.putExtra("game2", game2);
                    intent.putExtra("game3", game3);
                    intent.putExtra("game4", game4);
                    startActivity(intent);
                },
                error -> {
                    Toast.makeText(NonCompletGame.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the fields are read at
                // send time, not when the request is created.
                Map<String, String> params = new HashMap<>();
                params.put("game_id", "" + gameId);
                params.put("unique_id", uniqueId);
                params.put("level", "" + level);
                params.put("points", "2000");
                params.put("mark", "3");
                params.put("operation", "5");
                params.put("course_name", courseName);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(progressRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_complet_game);
        bindViews();
        // Runs after bindViews and before the listener is attached, so every click sees the filled
        // fields.
        readIntentExtras();
        continueButton.setOnClickListener(v -> {
            submitProgress("3", "2000");
        });
    }
}
