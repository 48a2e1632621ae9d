/*
 * Shows the comment thread for the user's current course and level and lets the user add to it.
 * onCreate reads the language choice, binds the views, wires the send button and starts a timer
 * that calls fetchComments every four seconds. Each fetch response clears and refills the shared
 * comments list, then rebuilds the adapter through populateAdapter. A send calls postComment,
 * fetchComments and populateAdapter in turn. The post's response sets hasError, which the send
 * handler checks on the next tap. The post sends level, category and uniqueId as fetchComments
 * last assigned them.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.countries.CommentsModel;

import game.adapters.CommentsAdapter;

import app.game.core.user.UserIdProvider;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends BaseActivity {


    private ImageView sendImage;
    private EditText commentField;

    /**
     * Captured from the field at each tap; postComment's getParams reads it when Volley builds the
     * request body.
     */
    private String commentText;
    /**
     * Set to the course name on each fetch and sent as "cat" with a new comment.
     */
    private String category;
    /**
     * uniqueId, level and courseName are refreshed from UserIdProvider on each fetch; language is
     * set once in onCreate.
     */
    private String uniqueId, level, courseName,language;
    /**
     * One list shared with every adapter populateAdapter creates, so clearing and refilling it
     * changes what the adapters hold.
     */
    private ArrayList<CommentsModel> comments;
    private CommentsModel currentComment;
    private RecyclerView commentsRecycler;
    private boolean hasError;
    /**
     * Replaced in onRestart, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer refreshTimer;

    private void setupSendClick(){
        sendImage.setOnClickListener(view -> {
            commentText = commentField.getText().toString();
            // An error reported by an earlier post blocks this send once: the tap tells the user
            // and clears the flag, so the next tap sends again.
            if (!hasError) {
                // An empty field sends nothing and only shows a toast.
                if (!commentText.isEmpty()) {
                    commentField.setText("");
                    postComment();
                    fetchComments();
                    // Redraws the list as it stands now; the fetch response redraws it again when
                    // it arrives.
                    populateAdapter();
                } else {
                    Toast.makeText(CommentsActivity.this, "Type something!", Toast.LENGTH_SHORT).show();
                }
            } else {
                hasError = false;
                Toast.makeText(CommentsActivity.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindViews(){
        sendImage = findViewById(R.id.send_message_img);
        commentField = findViewById(R.id.comments_edt);
        commentsRecycler = findViewById(R.id.comments_recycler_view);
    }

    private void loadLanguage(){
        SharedPreferences languageManager = getSharedPreferences("choose_languages", MODE_PRIVATE);
        // With no saved choice the default false gives "eng"; true gives "arm". The result goes
        // into both requests.
        boolean armenianLanguage = languageManager.getBoolean("armenian_language", false);
        language = armenianLanguage ? "arm" : "eng";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        loadLanguage();

        bindViews();
        setupSendClick();

        // Both objects must exist before startPolling, whose first run fires at once and whose
        // response fills the list.
        comments = new ArrayList<>();
        refreshTimer = new Timer();

        startPolling();
    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the old ones.
     * setStackFromEnd fills the view from the bottom, so the last item of the list stays in sight.
     */
    private void populateAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommentsActivity.this);
        layoutManager.setStackFromEnd(true);
        commentsRecycler.setLayoutManager(layoutManager);

        CommentsAdapter commentsAdapter = new CommentsAdapter(CommentsActivity.this, comments, commentsRecycler);
        commentsRecycler.setAdapter(commentsAdapter);
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the user fields, then posts the fixed operation "4" with the user's id, level,
     * course and language. The reply must hold a "res_comment" array whose objects carry
     * "comment", "data" (stored as the date), "name" and "last_name". A malformed reply or a
     * missing key prints the stack trace and skips the adapter rebuild. Network errors are
     * ignored, and the list keeps its old contents.
     */
    private void fetchComments(){
        level = String.valueOf(UserIdProvider.getLevel());
        category = UserIdProvider.getCourseName();
        uniqueId = UserIdProvider.getUniqueId();
        courseName = UserIdProvider.getCourseName();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://game-backend.example/android_test/userProgressManager.php",
                response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        Log.i("jkfdgbkfdbkgd", jObj.toString());
                        JSONArray jsonArray = jObj.getJSONArray("res_comment");
                        // Clearing first makes each poll replace the list instead of appending
                        // duplicates.
                        comments.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            currentComment = new CommentsModel();
                            currentComment.setMessage(object.getString("comment"));
                            currentComment.setDate(object.getString("data"));
                            currentComment.setName(object.getString("name"));
                            currentComment.setSurname(object.getString("last_name"));
                            comments.add(currentComment);
                        }
                        populateAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unique_id", String.valueOf(uniqueId));
                params.put("level", String.valueOf(level));
                params.put("course_name", courseName);
                params.put("operation", "4");
                params.put("lang", language);
                return params;
            }
        };
        // Both requests in this class use the same tag in AppController's queue.
        AppController.getInstance().addToRequestQueue(postRequest, "req_login");
    }

    /**
     * Sends the captured text with the category, level, language and id to login.php. The reply's
     * "error" field decides hasError.
     */
    private void postComment(){
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://game-backend.example/android_test/login.php",
                response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // Any value other than the exact text "false" sets the flag, which the
                        // next tap on send reports and clears.
                        hasError = !jObj.getString("error").equals("false");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.i("errrrrrrr", error.getMessage()+"")) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("comment", commentText);
                params.put("cat", category);
                params.put("level", level);
                params.put("lng", language);
                params.put("uniq_id", uniqueId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, "req_login");
    }

    private void startPolling(){
        // A delay of 0 fetches at once, then every 4000 ms; fixed-rate scheduling runs late
        // executions back to back to keep the rate.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread; the response replaces the list on the
                // main thread.
                fetchComments();
            }
        }, 0, 4000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Timer.cancel ends the timer for good; onRestart starts a new one.
        refreshTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Scheduling on the cancelled timer from onStop would throw IllegalStateException, so a
        // fresh Timer is needed.
        refreshTimer = new Timer();
        startPolling();
    }
}
