/*
 * Shows the screen for one course level: four game tiles with stars, points and lock badges, a
 * task spinner and an embedded YouTube player. onCreate reads the launching intent into fields and
 * into the static UserIdProvider state, then posts the user's progress to the server and fills
 * each tile from the reply through applyGameResult. Tapping a tile opens a dialog whose Play
 * buttons go through launchGame, which forwards the course data and all four game JSON strings to
 * the chosen game activity. The task button downloads this level's video keys into taskList and
 * builds the spinner, and picking an entry cues that video. onStart reloads progress, may show an
 * ad and initializes the player.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.unity.UnityPlayerActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.countries.LanguageHelper;
import app.countries.LocaleHelper;
import app.game.type.GameType;
import app.game.core.user.TaskSelection;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;
import app.game.util.ConnectionChecker;
import app.game.util.PremiumDialog;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity so the YouTubePlayerView in the layout can be initialized. It is
 * also the click listener for the four game pictures and the comments panel, all routed through
 * onClick.
 */
public class GameSelectActivity extends YouTubeBaseActivity implements View.OnClickListener {
    /**
     * Three star images per game; applyGameResult swaps R.drawable.star into as many of them as
     * the game's mark.
     */
    private ImageView game1Star1, game1Star2, game1Star3,
            game2Star1, game2Star2, game2Star3,
            game3Star1, game3Star2, game3Star3,
            game4Star1, game4Star2, game4Star3, startTaskImg;
    /**
     * The game pictures are also click targets, and each lock image is shown only while that
     * game's mark is 0.
     */
    private CircularImageView game1Pic, game2Pic, game3Pic, game4Pic, game1Lock,
            game2Lock, game3Lock, game4Lock;
    /**
     * Holds the points string of the game the progress loop handled last; each game in the reply
     * overwrites it.
     */
    private String points;
    private TextView game1Points, game2Points, game3Points, game4Points;
    private CircularProgressView progressView;
    private LinearLayout allLayout;
    private GoogleApiClient apiClient;

    private TextView game1MaxPoints, game2MaxPoints, game3MaxPoints, game4MaxPoints;
    /**
     * Sent as the "operation" form field of the progress request; onCreate sets it to 4 before the
     * first request.
     */
    private int operation;

    private AlertDialog dialog;
    private LinearLayout refreshBtn;
    /**
     * These four defaults stay only if readIntentData fails before the max_points values are
     * parsed; otherwise they are replaced and then combined.
     */
    private int notepadMaxPoints = 1;
    private int alphabetMaxPoints = 2;
    private int marioMaxPoints = 3;
    private int puzzleMaxPoints = 4;
    /**
     * Taken from the intent's "level_size" extra (0 if absent) and forwarded only when launchGame
     * is called with passLevelSize true, which the Alphabet buttons do.
     */
    private int levelSize;
    private ImageView taskImg;

    /**
     * Fallback game ids, used until readIntentData replaces them with each game JSON's "game_id".
     */
    private String gameId1 = "1", gameId2 = "2", gameId3 = "3", gameId4 = "4";

    /**
     * Assigned only in onInitializationSuccess, so it is null until the player is ready; every use
     * checks for null first.
     */
    public YouTubePlayer youTubePlayer;
    public YouTubePlayerView youTubePlayerView;

    /**
     * Raw JSON strings from the intent, parsed in readIntentData and forwarded unchanged to every
     * game launched from here.
     */
    private String game1Json, game2Json, game3Json, game4Json;
    private TextView firstGameNameTxt, fourthGameNameTxt;
    /**
     * Static, so the level outlives this instance; the progress request, passUserInfoToSample,
     * fetchTasks and openStartTask all read it.
     */
    public static int currentLevel;
    public static String videoLink;

    /**
     * Loaded from preferences in showAdIfFree during onStart and false before that; onClick uses
     * it to gate the comments screen.
     */
    private boolean boughtPackage;
    private InterstitialAd interstitialAd;
    /**
     * Video keys of the current level's tasks, with videoLink appended last by fetchTasks. Spinner
     * positions index straight into it, and fetchTasks only ever appends to it.
     */
    private ArrayList<String> taskList;
    private ImageView viewCodeImg;
    private RelativeLayout viewCodeRelative, commentsRelative, startTaskRelative;
    private Spinner tasksSpinner;
    /**
     * Numbers the spinner's task labels; it goes up by one for each label and is never reset.
     */
    private int taskCounter = 0;
    /**
     * The video key the player cues. onCreate overwrites it with videoLink, spinner selections
     * replace it, and openStartTask hands it to StartTask.
     */
    private static String videoKey = "ErCAOMi5EGM";
    /**
     * Parsed from each game JSON's "type". type1 == 5 turns the first tile into the quest icon
     * with a premium dialog, and type4 == 1 makes the Puzzle branch launch NotepadGame.
     */
    private int type1 = 1,  type2 = 1, type3 = 1, type4 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout and its strings use the saved
        // language.
        LocaleHelper.loadSavedLocale(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_select);
        // Set before loadGameProgress because the request's getParams reads it.
        operation = 4;
        // Views must be bound before the click listeners are attached and before anything touches
        // the tiles.
        bindViews();
        setClickListeners();
        AppFlags.skipAds = false;
        Log.i("dasvdv", "Mtavv");
        // Has to run before loadGameProgress, passUserInfoToSample and setGameIcons. They read
        // currentLevel, the UserIdProvider values, type1 and type4, which are only filled in here.
        readIntentData();
        loadGameProgress();
        passUserInfoToSample();
        setGameIcons();

        // Fire-and-forget call to the diamond endpoint with operation "9"; the reply is ignored.
        updateDiamonds("9");
        // Created here, and fetchTasks runs only from a click, so the list exists before any task
        // reply arrives.
        taskList = new ArrayList<>();

        // For the java_script course the first tile's name becomes OmegaQuest whatever type1 is.
        if(UserIdProvider.getCourseName().equals("java_script"))
            firstGameNameTxt.setText("OmegaQuest");

        // The player cues the lesson video until a task is picked; initYoutubePlayer runs later in
        // onStart and reads this value.
        videoKey = videoLink;
    }

    /**
     * Hides the content and spins the progress view until the reply arrives. It runs from both
     * onCreate and onStart, so a fresh launch sends two requests.
     */
    private void loadGameProgress() {
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        allLayout.setVisibility(View.GONE);
        fetchUserProgress();
    }

    /**
     * Posts form fields and expects JSON with a "count" string and objects "game1" to "gameN",
     * each holding "points" and "mark" strings. For example, count "2" updates tiles 1 and 2 and
     * leaves tiles 3 and 4 as they are.
     */
    private void fetchUserProgress() {
        String lang = "eng";
        SharedPreferences sharedPreferences = getSharedPreferences("choose_languages", MODE_PRIVATE);
        // The language field is "arm" only when the "armenian_language" flag in "choose_languages"
        // is true; otherwise it is "eng".
        if (sharedPreferences.getBoolean("armenian_language", false)) {
            lang = "arm";
        }

        String url = "https://server.example/android_test/userProgressManager.php";
        // A final copy is needed because the anonymous request subclass below captures it.
        final String finalLang = lang;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.i("ResponseResponse", jsonObject.toString());
                // Integer.parseInt throws NumberFormatException rather than JSONException, so a
                // non-numeric count or mark is not handled by the catch below.
                int count = Integer.parseInt(jsonObject.getString("count"));
                for (int i = 0; i < count; i++) {
                    JSONObject gameObject = jsonObject.getJSONObject("game" + (i + 1));
                    Log.i("game_namee", jsonObject.toString());
                    points = gameObject.getString("points");
                    int mark = Integer.parseInt(gameObject.getString("mark"));
                    Log.i("markkk", mark + "");
                    Log.i("pointikss", points + "");
                    // i + 1 turns the zero-based index into the game number 1 to 4; a number above
                    // 4 matches no case in applyGameResult.
                    applyGameResult(mark, points, i + 1);
                    // The progress view is hidden and the content shown inside the loop, so with a
                    // count of 0 the content layout stays hidden.
                    progressView.stopAnimation();
                    progressView.setVisibility(View.GONE);
                    allLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure only the spinner is removed; allLayout stays GONE and a toast
                // asks the user to retry.
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // A network error is handled like a parse failure: the spinner stops and the content
            // stays hidden.
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {
            // Volley calls this when it builds the request body, so currentLevel, operation and
            // the user ids are read at send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("unique_id", UserIdProvider.getUniqueId() + "");
                Log.i("uniq_idd", UserIdProvider.getUniqueId() + "");

                params.put("level", currentLevel + "");
                Log.i("levelll", currentLevel + "");

                params.put("course_name", UserIdProvider.getCourseName());
                Log.i("cours_namee", UserIdProvider.getCourseName() + "");

                params.put("operation", operation + "");
                Log.i("operationn", operation + "");

                params.put("lang", finalLang);

                Log.i("ParamssS", params.toString());
                Log.i("languageE", finalLang);

                return params;
            }
        };

        // Queued on the app-wide queue under the tag "req_login".
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    /**
     * Chooses the tile pictures from type1 and type4, so it must follow readIntentData. Example:
     * type4 1 gives the third picture the notepad icon and sets the fourth name text to
     * OmegaNotepad.
     */
    private void setGameIcons() {
        if(type1 == 5){
            firstGameNameTxt.setText("OmegaQuest");
            game1Pic.setImageResource(R.drawable.quest_icon);
        }
        else
            game1Pic.setImageResource(R.drawable.notepad_icon);

        game2Pic.setImageResource(R.drawable.alphabet_icon);

        if (type4 == 1) {
            fourthGameNameTxt.setText("OmegaNotepad");
            game3Pic.setImageResource(R.drawable.notepad_icon);
        }
        else
            game3Pic.setImageResource(R.drawable.puzzle_icon);

        game4Pic.setImageResource(R.drawable.mario_icon);


    }

    /**
     * Fills one tile from a mark. Mark 0 dims the picture to alpha 0.8 and shows the lock, any
     * positive mark hides the lock, and marks 1 to 3 fill that many stars from the left. Example:
     * mark 2 for game 2 fills star1 and star2 and hides the lock. Stars are only ever set to
     * filled, so a later call with a lower mark leaves earlier stars in place, and a mark above 3
     * fills none.
     */
    private void applyGameResult(int mark, String points, int gameId) {
        Log.i("gameIndexxx", gameId + "");
        switch (gameId) {
            case 1: {
                Log.i("casesS", "Case1");
                Log.i("markKk", "case 1 mark = " + mark);
                game1Points.setText(points);
                Log.i("havaqacAchoknery", "Notepad points = " + points);
                // After readIntentData this label shows the combined maximum, the first game's
                // max_points plus the third game's.
                game1MaxPoints.setText(notepadMaxPoints + "");
                if (mark == 0) {
                    game1Pic.setAlpha(0.8f);
                    game1Lock.setVisibility(View.VISIBLE);
                }

                if (mark > 0) {
                    game1Lock.setVisibility(View.GONE);
                }

                if (mark == 1) {
                    game1Star1.setImageResource(R.drawable.star);
                }
                if (mark == 2) {
                    game1Star1.setImageResource(R.drawable.star);
                    game1Star2.setImageResource(R.drawable.star);
                }
                if (mark == 3) {
                    game1Star1.setImageResource(R.drawable.star);
                    game1Star2.setImageResource(R.drawable.star);
                    game1Star3.setImageResource(R.drawable.star);
                }
            }
            break;
            case 2: {
                Log.i("casesS", "Case2");
                Log.i("markKk", "case 2 mark = " + mark);
                if (mark == 0) {
                    Log.i("casesS", "Case2 Mark 0");
                    game2Pic.setAlpha(0.8f);
                    game2Lock.setVisibility(View.VISIBLE);
                }

                if (mark > 0) {
                    game2Lock.setVisibility(View.GONE);
                }
                game2Points.setText(points);
                Log.i("havaqacAchoknery", "Alphabet points = " + points);
                game2MaxPoints.setText(alphabetMaxPoints + "");
                if (mark == 1) {
                    game2Star1.setImageResource(R.drawable.star);
                }
                if (mark == 2) {
                    game2Star1.setImageResource(R.drawable.star);
                    game2Star2.setImageResource(R.drawable.star);
                }
                if (mark == 3) {
                    game2Star1.setImageResource(R.drawable.star);
                    game2Star2.setImageResource(R.drawable.star);
                    game2Star3.setImageResource(R.drawable.star);
                }
            }
            break;
            case 3: {
                Log.i("casesS", "Case3");
                Log.i("markKk", "case 3 mark = " + mark);
                if (mark == 0) {
                    game3Pic.setAlpha(0.8f);
                    game3Lock.setVisibility(View.VISIBLE);
                }
                if (mark > 0) {
                    game3Lock.setVisibility(View.GONE);
                }
                game3Points.setText(points);
                game3MaxPoints.setText(puzzleMaxPoints + "");
                if (mark == 1) {
                    game3Star1.setImageResource(R.drawable.star);
                }
                if (mark == 2) {
                    game3Star1.setImageResource(R.drawable.star);
                    game3Star2.setImageResource(R.drawable.star);
                }
                if (mark == 3) {
                    game3Star1.setImageResource(R.drawable.star);
                    game3Star2.setImageResource(R.drawable.star);
                    game3Star3.setImageResource(R.drawable.star);
                }
            }
            break;
            case 4: {
                Log.i("casesS", "Case4");
                Log.i("markKk", "case 4 mark = " + mark);
                if (mark == 0) {
                    game4Pic.setAlpha(0.8f);
                    game4Lock.setVisibility(View.VISIBLE);
                }
                if (mark > 0) {
                    game4Lock.setVisibility(View.GONE);
                }
                game4Points.setText(points);
                game4MaxPoints.setText(marioMaxPoints + "");
                if (mark == 1) {
                    game4Star1.setImageResource(R.drawable.star);
                }
                if (mark == 2) {
                    game4Star1.setImageResource(R.drawable.star);
                    game4Star2.setImageResource(R.drawable.star);
                }
                if (mark == 3) {
                    game4Star1.setImageResource(R.drawable.star);
                    game4Star2.setImageResource(R.drawable.star);
                    game4Star3.setImageResource(R.drawable.star);
                }
            }
            break;
        }
    }


    /**
     * Copies the session into YoutubeSampleActivity's static fields. The course id was stored as
     * the string form of an int, so parsing it back succeeds unless it was changed elsewhere.
     */
    private void passUserInfoToSample() {
        YoutubeSampleActivity.uniqueId = UserIdProvider.getUniqueId();
        YoutubeSampleActivity.courseName = UserIdProvider.getCourseName();
        YoutubeSampleActivity.courseId = Integer.parseInt(UserIdProvider.getCourseId());
        YoutubeSampleActivity.level = currentLevel;
        YoutubeSampleActivity.videoLink = videoLink;
    }

    /**
     * Initializes Mobile Ads, creates an interstitial and starts loading it; the listener shows it
     * as soon as it has loaded.
     */
    private void setupAds() {
        MobileAds.initialize(this, getString(R.string.app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitle_video));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Builds a title-less dialog from custom_layout. The multi-player button starts hidden and
     * disabled, and only the Alphabet case enables it. dialog.show() runs for every type, so for
     * Mario, and for NotePad with type1 5, the dialog appears with no listener on Play.
     */
    @SuppressLint("NewApi")
    private void showGameDialog(View view, GameType type) {
        LocaleHelper.loadSavedLocale(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        Button btn_play = dialogView.findViewById(R.id.btn_play);
        Button btn_multi_play = dialogView.findViewById(R.id.btn_multi_play);

        btn_multi_play.setEnabled(false);
        btn_multi_play.setVisibility(View.GONE);
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogView);


        switch (type) {

            case Alphabet:
                btn_multi_play.setEnabled(true);
                btn_multi_play.setVisibility(View.VISIBLE);
                btn_multi_play.setBackground(getDrawable(R.drawable.ps_fiolet_button));

                // Multi-player passes the same extras as single play, including level_size, and
                // only the target activity differs.
                btn_multi_play.setOnClickListener(v -> {
                    launchGame(MultiPlayerActivityAlphabetGame.class, UserIdProvider.getUniqueId(),
                            UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                            currentLevel, videoLink, gameId2, "", true);
                    dialog.dismiss();
                });

                btn_play.setOnClickListener(v -> {
                    launchGame(AlphabetGameActivity.class, UserIdProvider.getUniqueId(),
                            UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                            currentLevel, videoLink, gameId2, "", true);
                    Log.i("dataAAa", currentLevel + " = LEVEL");
                    Log.i("dataAAa", videoLink + " VIDEO LINK");
                    Log.i("dataAAa", gameId2 + " GAME ID");
                    dialog.dismiss();
                });
                break;
            case NotePad: {
                // With type1 5 the premium dialog is shown instead of wiring Play.
                if(type1 == 5)
                    PremiumDialog.showPremiumDialog(this, getLayoutInflater());
                else {
                    btn_play.setOnClickListener(v -> {
                        launchGame(NotepadGame.class, UserIdProvider.getUniqueId(),
                                UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                                currentLevel, videoLink, gameId1, "", false);
                        dialog.dismiss();
                        Log.i("userDataAA", UserIdProvider.getCourseName());
                    });
                }
            }
            break;

            case Mario:
                Toast.makeText(this, "Will be available soon", Toast.LENGTH_SHORT).show();
                break;

            case Puzzle: {

                // With type4 == 1 the fourth game's id goes to NotepadGame rather than to a puzzle
                // activity.
                if(type4 == 1) {
                    btn_play.setOnClickListener(v -> {
                        launchGame(NotepadGame.class, UserIdProvider.getUniqueId(),
                                UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                                currentLevel, videoLink, gameId4, "", false);
                        dialog.dismiss();
                        Log.i("userDataAA", UserIdProvider.getCourseName());
                    });
                }
                else {


                    btn_play.setOnClickListener(v -> {

                        // Every course except java_script opens the Unity player with game_name
                        // "LoadPuzzle"; java_script opens FillGameActivity without a game_name.
                        if (!UserIdProvider.getCourseName().equals("java_script")) {
                            launchGame(UnityPlayerActivity.class, UserIdProvider.getUniqueId(), UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                                    currentLevel, videoLink, gameId4, "LoadPuzzle", false);

                        } else {
                            launchGame(FillGameActivity.class, UserIdProvider.getUniqueId(),
                                    UserIdProvider.getCourseId(), UserIdProvider.getCourseName(),
                                    currentLevel, videoLink, gameId4, "", false);
                        }

                        dialog.dismiss();

                        Log.i("gameINfoo", "CourseId = " + UserIdProvider.getCourseId() +
                                "\nCourse name = " + UserIdProvider.getCourseName() +
                                "\nLevel = " + currentLevel + "\nGame id = " + gameId4);
                    });
                }
            }
            break;
        }
        dialog.show();
    }

    /**
     * Packs the session into extras for the target activity. courseId is parsed to an int for
     * "course_id", so a non-numeric id throws here. "questMaxPoints" reuses notepadMaxPoints,
     * level_size is added only when passLevelSize is true, and game_name only when it is not the
     * empty string.
     */
    private void launchGame(Class activityClass, String uniqueId, String courseId,
                            String courseName, int level, String videoLink, String gameId,
                            String gameName, boolean passLevelSize) {
        Intent intent = new Intent(GameSelectActivity.this, activityClass);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("course_id", Integer.parseInt(courseId));
        intent.putExtra("course_name", courseName);
        intent.putExtra("level", level);
        intent.putExtra("video_link", videoLink);
        intent.putExtra("game_id", gameId);

        intent.putExtra("game1", game1Json);

        intent.putExtra("game2", game2Json);

        intent.putExtra("game3", game3Json);

        intent.putExtra("game4", game4Json);
        intent.putExtra("notepadMaxPoints", notepadMaxPoints);
        intent.putExtra("alphabetMaxPoints", alphabetMaxPoints);
        intent.putExtra("marioMaxPoints", marioMaxPoints);
        intent.putExtra("puzzleMaxPoints", puzzleMaxPoints);
        intent.putExtra("questMaxPoints", notepadMaxPoints);

        if (passLevelSize)
            intent.putExtra("level_size", levelSize);

        if (!gameName.equals("")) {
            intent.putExtra("game_name", gameName);
        }

        startActivity(intent);
    }

    /**
     * The view-code icon opens ViewCode, the task icon downloads tasks and the start-task icon
     * fetches the task entry and opens StartTask.
     */
    private void setClickListeners() {
        viewCodeImg.setOnClickListener(view -> startActivity(new Intent(this, ViewCode.class)));

        taskImg.setOnClickListener(view -> {
            fetchTasks();
        });
        startTaskImg.setOnClickListener(view -> {
            openStartTask();
        });
    }


    /**
     * Builds one "task" label per taskList entry except the last, then a lessons-video label, so
     * spinner position i matches taskList index i. Example: [k1, k2, link] gives task1, task2 and
     * the lessons video, and choosing task2 cues k2.
     */
    private void loadTaskSpinner() {
        Log.i("arrayOfTaskss", taskList.toString());
        if (taskList.size() == 0) {
            Toast.makeText(getApplicationContext(), R.string.no_assignment_yet, Toast.LENGTH_SHORT).show();
        } else {
            // The task icon is made invisible and so cannot be clicked again while the spinner is
            // showing.
            taskImg.setVisibility(View.INVISIBLE);
            tasksSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.tasks_spinner_layout);
            // the last list entry is the lesson video, the rest are tasks
            for (int i = 0; i < taskList.size() - 1; i++) {
                taskCounter += 1;
                arrayAdapter.add(getString(R.string.task) + taskCounter);
            }
            arrayAdapter.add(getString(R.string.lessons_video));
            tasksSpinner.setAdapter(arrayAdapter);
            // An Android Spinner also reports its initial selection after setAdapter, so position
            // 0 is handled without a user tap.
            tasksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (taskList.size() != 0) {
                        // Raises the shared AppFlags.taskChanged flag on each selection.
                        AppFlags.taskChanged = true;
                        Log.i("taskHasChanged", "Item is selected");
                        for (int i = 0; i < taskList.size(); i++) {
                            videoKey = (taskList.get(position));
                            Log.i("videoKey112", videoKey);
                        }

                        // youTubePlayer is only assigned after the player initializes
                        // successfully; until then nothing is cued.
                        if (youTubePlayer != null) {
                            youTubePlayer.cueVideo(videoKey);
                            youTubePlayer.play();
                        }
                        // A task entry swaps the view-code panel for the start-task panel; the
                        // lessons-video check below switches them back.
                        viewCodeRelative.setVisibility(View.GONE);
                        startTaskRelative.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(GameSelectActivity.this, R.string.no_tasks, Toast.LENGTH_SHORT).show();
                    }

                    Toast.makeText(parent.getContext(),
                            parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                    // Stores the selected label text, not the video key, in the shared
                    // TaskSelection.
                    TaskSelection.setSelectedTask(parent.getItemAtPosition(position).toString());
                    // The view-code panel returns when the lesson video entry, the
                    // R.string.lessons_video label in the app's language, is picked.
                    if (TaskSelection.getSelectedTask().equals(getString(R.string.lessons_video))) {
                        startTaskRelative.setVisibility(View.GONE);
                        viewCodeRelative.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Static fire-and-forget POST of the current unique id and an operation code to the diamond
     * endpoint. Both callbacks are empty, so success and failure are not observed, and the request
     * is queued without a tag.
     */
    public static void updateDiamonds(String operation) {
        String link = "https://server.example/android_test/manageDiamonds.php";
        StringRequest request = new StringRequest(Request.Method.POST, link, response -> {

        }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", UserIdProvider.getUniqueId());
                map.put("operation", operation);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads "bought_package" from the "package" preferences into boughtPackage. Ads load only when
     * nothing was bought and AppFlags.adCounter is even; for example, a counter of 3 skips the ad.
     * The counter is not changed here.
     */
    private void showAdIfFree() {
        SharedPreferences preferences = getSharedPreferences("package", MODE_PRIVATE);
        boughtPackage = preferences.getBoolean("bought_package", false);
        if (!boughtPackage) {
            if (AppFlags.adCounter % 2 == 0)
                setupAds();
            Log.i("proChecker", "Display ad videos");
        }
    }

    private void showInterstitial() {
        // show() is called only when an ad is loaded; the onAdLoaded callback is what normally
        // triggers it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Binds every view, registers this activity as the click listener for the four pictures and
     * the comments panel, and builds a GoogleApiClient with the App Indexing API. onStart connects
     * that client and onStop disconnects it.
     */
    private void bindViews() {
        viewCodeRelative = findViewById(R.id.view_code_relative);
        startTaskRelative = findViewById(R.id.start_task_relative);
        firstGameNameTxt = findViewById(R.id.first_game_name_txt);
        fourthGameNameTxt = findViewById(R.id.fourth_game_name_txt);
        startTaskImg = findViewById(R.id.start_task_img);
        tasksSpinner = findViewById(R.id.tasks_spinner);
        viewCodeImg = findViewById(R.id.view_code_img);
        taskImg = findViewById(R.id.task_img);


        commentsRelative = findViewById(R.id.comments_relative);
        commentsRelative.setOnClickListener(this);
        game1Points = findViewById(R.id.game_select_game1_points);
        game2Points = findViewById(R.id.game_select_game2_points);
        game3Points = findViewById(R.id.game_select_game3_points);
        game4Points = findViewById(R.id.game_select_game4_points);
        game1MaxPoints = findViewById(R.id.game_select_game1_max_points);
        game2MaxPoints = findViewById(R.id.game_select_game2_max_points);
        game3MaxPoints = findViewById(R.id.game_select_game3_max_points);
        game4MaxPoints = findViewById(R.id.game_select_game4_max_points);
        game1Star1 = findViewById(R.id.game_select_game1_star1_pic);
        game1Star2 = findViewById(R.id.game_select_game1_star2_pic);
        game1Star3 = findViewById(R.id.game_select_game1_star3_pic);
        game2Star1 = findViewById(R.id.game_select_game2_star1_pic);
        game2Star2 = findViewById(R.id.game_select_game2_star2_pic);
        game2Star3 = findViewById(R.id.game_select_game2_star3_pic);
        game3Star1 = findViewById(R.id.game_select_game3_star1_pic);
        game3Star2 = findViewById(R.id.game_select_game3_star2_pic);
        game3Star3 = findViewById(R.id.game_select_game3_star3_pic);
        game4Star1 = findViewById(R.id.game_select_game4_star1_pic);
        game4Star2 = findViewById(R.id.game_select_game4_star2_pic);
        game4Star3 = findViewById(R.id.game_select_game4_star3_pic);
        game1Pic = findViewById(R.id.game_select_game1_pic);
        game1Pic.setOnClickListener(this);
        game1Lock = findViewById(R.id.game_select_game1_lock);
        game2Pic = findViewById(R.id.game_select_game2_pic);
        game2Pic.setOnClickListener(this);
        game2Lock = findViewById(R.id.game_select_game2_lock);
        game3Pic = findViewById(R.id.game_select_game3_pic);
        game3Pic.setOnClickListener(this);
        game3Lock = findViewById(R.id.game_select_game3_lock);
        game4Pic = findViewById(R.id.game_select_game4_pic);
        game4Pic.setOnClickListener(this);
        game4Lock = findViewById(R.id.game_select_game4_lock);
        progressView = findViewById(R.id.progress_view_game_select);
        allLayout = findViewById(R.id.allLayoutGameSelect);
        youTubePlayerView = findViewById(R.id.youtube_player_view);


        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(com.google.android.gms.appindexing.AppIndex.API);
        apiClient = clientBuilder.build();
    }

    /**
     * Copies the intent into UserIdProvider and the fields, with defaults of level 50, course id
     * 300 and level_size 0. The course id is stored as a string and parsed again by later callers.
     */
    private void readIntentData() {
        Intent intent = getIntent();

        levelSize = intent.getIntExtra("level_size", 0);
        String fullCode = intent.getStringExtra("full_code");
        int code_backup = intent.getIntExtra("position",20);

        UserIdProvider.setUniqueId(intent.getStringExtra("unique_id"));
        UserIdProvider.setCourseName(intent.getStringExtra("course_name"));
        UserIdProvider.setCourseId(intent.getIntExtra("course_id", 300)+"");

        Log.i("uniqueIdD", UserIdProvider.getUniqueId());
        currentLevel = intent.getIntExtra("level", 50);

        videoLink = intent.getStringExtra("video_link");

        UserIdProvider.setLevel(currentLevel);
        Log.i("userDataaaLevel", UserIdProvider.getLevel()+"");

        game1Json = intent.getStringExtra("game1");
        game2Json = intent.getStringExtra("game2");
        game3Json = intent.getStringExtra("game3");
        game4Json = intent.getStringExtra("game4");
        // Each getString throws on a missing key and the catch only logs, so everything after the
        // failing line keeps its default. For example, a game3 JSON without "type" leaves type3,
        // type4, all four game ids and all max points unchanged.
        try {
            JSONObject gameOneObj = new JSONObject(game1Json);
            JSONObject gameTwoObj = new JSONObject(game2Json);
            JSONObject gameThreeObj = new JSONObject(game3Json);
            JSONObject gameFourObj = new JSONObject(game4Json);

            type1 = Integer.parseInt(gameOneObj.getString("type"));
            Log.i("type1", type1 + "");

            type2 = Integer.parseInt(gameTwoObj.getString("type"));
            Log.i("type2", type2+"");

            type3 = Integer.parseInt(gameThreeObj.getString("type"));
            Log.i("type3", type3+"");

            type4 = Integer.parseInt(gameFourObj.getString("type"));
            Log.i("type4", type4+"");

            gameId1 = gameOneObj.getString("game_id");
            Log.i("game_id_1", gameId1);
            gameId2 = gameTwoObj.getString("game_id");
            Log.i("game_id_2", gameId2);
            gameId3 = gameThreeObj.getString("game_id");
            Log.i("game_id_3", gameId3);
            gameId4 = gameFourObj.getString("game_id");
            Log.i("game_id_4", gameId4);

            // Example: max_points of 10, 20, 30 and 40 end up as notepad 40, alphabet 60, mario 30
            // and puzzle 40 after the additions below.
            notepadMaxPoints = Integer.parseInt(gameOneObj.getString("max_points"));
            Log.i("point ", "pointsik 1 " + notepadMaxPoints);

            alphabetMaxPoints = Integer.parseInt(gameTwoObj.getString("max_points"));
            Log.i("point ", "pointsik 2 " + alphabetMaxPoints);

            marioMaxPoints = Integer.parseInt(gameThreeObj.getString("max_points"));
            Log.i("point ", "pointsik 3 " + marioMaxPoints);

            puzzleMaxPoints = Integer.parseInt(gameFourObj.getString("max_points"));
            Log.i("point ", "pointsik 4 " + puzzleMaxPoints);

            // the first two maxima also include the third and fourth game's points
            notepadMaxPoints += marioMaxPoints;
            alphabetMaxPoints += puzzleMaxPoints;

            Log.i("unique_idd", UserIdProvider.getUniqueId() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the training JSON for the user's language and course, and takes the array under "tasks"
     * keyed by the current level as a string, for example "3" for level 3. It uses a new request
     * queue for each call, not the AppController queue.
     */
    private void fetchTasks() {

        String lang = LanguageHelper.getLanguageCode(this);

        String url = "https://server.example/codes_from_courses/" + lang + "/training.php?" + "my_token=YOUR_TOKEN&" + "course_id=" + UserIdProvider.getCourseId();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url, response -> {
            Log.i("responseRes1", response);
            Log.i("urllll", url);
            try {
                JSONObject responseObject = new JSONObject(response);
                Log.i("responseRes", responseObject.toString());
                JSONObject tasksObject = responseObject.getJSONObject("tasks");
                Log.i("jsonObject12", tasksObject.toString());
                JSONArray jsonArray = tasksObject.getJSONArray(String.valueOf(currentLevel));
                Log.i("taskARRAY", jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    taskList.add(jsonArray.get(i).toString());
                    Log.i("arrayList112", taskList.get(i));
                }
                // The lesson video goes last, which is the layout loadTaskSpinner relies on when
                // it adds the lessons-video label after the tasks.
                taskList.add(videoLink);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse error. If "tasks" or the level key is missing, the list
            // stays unchanged and an empty list gives the no-assignment toast. A network error
            // skips this step and shows nothing.
            loadTaskSpinner();

        }, error -> {

        }));
    }

    /**
     * Fetches the same training URL and reads this level's entry, joining the first two array
     * items for level 5. A missing key throws JSONException and StartTask does not open. The
     * intent carries only videoKey as "taskVideoLink".
     */
    private void openStartTask() {

        String lang = LanguageHelper.getLanguageCode(this);
        String url = "https://server.example/codes_from_courses/" + lang + "/training.php?" + "my_token=YOUR_TOKEN&" +
                "course_id=" + UserIdProvider.getCourseId();
        Volley.newRequestQueue(this).add(new StringRequest(url, response -> {
            Log.i("respnosedd", response);

            try {
                JSONObject responseObject = new JSONObject(response);
                String code = "";
                if(currentLevel != 5)
                    code = responseObject.getString(String.valueOf(currentLevel));
                else{
                    JSONArray codeArray = responseObject.getJSONArray("5");
                    code = codeArray.get(0)+""+codeArray.get(1);
                }
                Intent intent = new Intent(this, StartTask.class);

                intent.putExtra("taskVideoLink", videoKey);
                Log.i("data125", videoKey);
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }, error -> {

        }));
    }

    /**
     * Runs on every onStart. On success it stores the player, cues videoKey without playing it and
     * records the key in UserIdProvider. On failure nothing is set, so youTubePlayer stays null.
     */
    private void initYoutubePlayer() {
        String apiKey = getString(R.string.youtube_api_key);
        youTubePlayerView.initialize(apiKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                youTubePlayer = player;
                player.cueVideo(videoKey);
                UserIdProvider.setVideoLink(videoKey);
                Log.i("videoLinkkk", videoKey);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    /**
     * Online means the active network exists and reports connected; with no active network it
     * returns false.
     */
    private boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * In landscape the back press is only logged, and super is not called, so nothing closes. In
     * portrait it opens ListViewActivity and finishAffinity closes this task's activities below
     * it.
     */
    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("youtubeOrientation", "Landscape");
        } else {
            Log.i("youtubeOrientation", "Port");
            startActivity(new Intent(this,ListViewActivity.class));
            finishAffinity();
        }
    }

    @Override
    public void onClick(View view) {
        // The third and fourth tiles open the premium dialog whatever type4 is, so showGameDialog
        // is reached only with NotePad or Alphabet from here.
        switch (view.getId()) {
            case R.id.game_select_game1_pic: {
                showGameDialog(view, GameType.NotePad);
            }
            break;

            case R.id.game_select_game2_pic: {
                showGameDialog(view, GameType.Alphabet);
            }
            break;

            case R.id.game_select_game3_pic:
            case R.id.game_select_game4_pic:
                PremiumDialog.showPremiumDialog(this, getLayoutInflater());
                break;


            case R.id.comments_relative:
                // boughtPackage holds the value read in the last onStart.
                if (!boughtPackage)
                    Toast.makeText(this, getString(R.string.only_pro_users), Toast.LENGTH_SHORT).show();
                else
                    startActivity(new Intent(this, CommentsActivity.class));
                break;
        }
    }

    /**
     * Keeps the player fullscreen while in landscape and leaves fullscreen in portrait, but only
     * once the player has initialized.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             if (youTubePlayer != null) {
                youTubePlayer.setFullscreen(true);
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (youTubePlayer != null) {
                youTubePlayer.setFullscreen(false);
            }
        }
    }

    /**
     * Creates the managed no-internet dialog. Refresh closes it only when isOnline is true;
     * otherwise the dialog stays open.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("There is no internet connection!");
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        dialog.setView(view);
        refreshBtn = view.findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(v -> {
            // The dialog closes once the device is connected, over Wi-Fi or mobile data.
            if (isOnline()) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Only logs before the normal teardown.
     */
    @Override
    protected void onDestroy() {
        Log.i("GameMenu", "onDestroy");
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * showAdIfFree sets boughtPackage before any comments click can read it. Progress is reloaded
     * on every start, including after returning from a game. The connectivity check and player
     * setup follow, and apiClient.connect pairs with the disconnect in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        showAdIfFree();
        loadGameProgress();
        ConnectionChecker.check(this,this);
        initYoutubePlayer();

        Log.i("GameMenu", "onStart");
        apiClient.connect();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("GameMenu", "onStop");
        apiClient.disconnect();
    }
}
