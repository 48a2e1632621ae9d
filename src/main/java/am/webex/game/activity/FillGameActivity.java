/*
 * Runs a timed fill-in-the-blank code quiz. loadQuestion posts the game id to the server and takes
 * the question at questionIndex. The first code lines each get a row whose blank can take a drop,
 * one row per answer, and the remaining lines are shown as plain text. The answers then appear as
 * shuffled draggable buttons. A drop fills a row and counts a match when the dropped text equals
 * that row's hidden answer. Check compares matchedCount with expectedMatches, adds a time bonus
 * and moves to the next question, while the 60-second timer skips ahead when it runs out. After
 * the last question the result dialog shows stars, and saveProgress sends the points and mark and
 * then shows the returned rank.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.game.model.ScorePercentCalculator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FillGameActivity extends BaseActivity {
    private TextView timeText;
    private TextView pointsText;
    private TextView questionText;
    private LinearLayout questionsLayout;
    private LinearLayout mainLayout;
    private LinearLayout choicesLayout;
    private LinearLayout hintLayout;
    private ImageView autoAnswerImage;
    private ImageView openHintsImage;
    private ProgressBar circleProgressBar;
    private ProgressBar loadingProgressBar;
    private TextView rankText;
    private TextView dropTargetText;
    private TextView codeText;
    private Button checkButton;
    private Button resetButton;
    private RelativeLayout answerRow;
    /**
     * Position of the current question in the server's game array, advanced by Check or by the
     * timer running out.
     */
    private int questionIndex = 0;
    /**
     * Copy of questionIndex taken when a question is loaded, so that reloadGame rebuilds the same
     * question.
     */
    private int loadIndex = 0;
    /**
     * Set from the game array's length on each loadQuestion response; both the Check handler and
     * onFinish compare questionIndex against it to decide when to show the result.
     */
    private int totalQuestions = 0;
    private String uniqueId;
    private AdView bannerAdView;
    private int level;
    private String gameId;

    private Typeface typeface;

    private TextView ratingPointsText;
    private ImageView firstStarImage;
    private ImageView secondStarImage;
    private ImageView thirdStarImage;
    private ArrayList<String> codeList;
    private ArrayList<String> shuffledAnswers;
    /**
     * Number of answers in the current question; matchedCount counts correct drops and must reach
     * this value before Check accepts.
     */
    private int expectedMatches = 0;
    private int matchedCount = 0;
    private String courseName;
    /**
     * Ids for the built lines start at 1 and go up by one per line across all questions. Each
     * built line also appends one entry to codeList, so a row with id n finds its code line at
     * codeList index n - 1.
     */
    private int nextViewId = 1;
    private androidx.appcompat.app.AlertDialog resultDialog;
    private int points;
    private CountDownTimer countDownTimer;
    /**
     * Set when a timer is started or the activity pauses and never cleared, so onStart restarts an
     * existing timer after every pause.
     */
    private boolean timerPending;
    private int maxPoints;
    /**
     * The three thresholds stay 0 until showRating fills them, and getStarCount reads them
     * afterwards.
     */
    private int lowThreshold = 0;
    private int midThreshold = 0;
    private int highThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below run in order: views are bound before listeners use them, extras are read
        // before maxPoints is used, and the result dialog's views exist before any result can be
        // shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_game);
        codeList = new ArrayList<String>();
        shuffledAnswers = new ArrayList<String>();

        bindViews();
        setListeners();
        showAdsIfNotPurchased();
        readIntentExtras();
        getGameId();
        setupResultDialog();
        loadQuestion();
        applyBoldQuestionFont();

    }

    //Extra methods

    //Bind all views from XML layout
    private void bindViews() {
        bannerAdView = findViewById(R.id.fill_game_banner_adview);
        circleProgressBar = findViewById(R.id.fill_game_progress_bar_circle);
        loadingProgressBar = findViewById(R.id.fill_game_loading_pb);
        timeText = findViewById(R.id.fill_game_time_txt);
        pointsText = findViewById(R.id.fil_game_points_txt);
        questionText = findViewById(R.id.fill_game_main_question_txt);
        questionsLayout = findViewById(R.id.questions_layout);
        choicesLayout = findViewById(R.id.choose_answers_linear);
        hintLayout = findViewById(R.id.hint_linear);
        mainLayout = findViewById(R.id.fill_game_main_linear_layout);
        checkButton = findViewById(R.id.check_btn);
        resetButton = findViewById(R.id.reset_btn);
        openHintsImage = findViewById(R.id.open_hints_img);
        autoAnswerImage = findViewById(R.id.auto_answer_img);
    }

    private void setListeners() {
        checkButton.setOnClickListener(view -> {
            // The expectedMatches > 0 test stops Check from passing before a question has loaded,
            // when both counts are still 0. For example, a question with two blanks passes only
            // after two correct drops.
            if (expectedMatches == matchedCount && expectedMatches > 0) {
                matchedCount = 0;
                // questionIndex is increased only after this check, so the result appears when
                // Check is pressed on the last question (index + 1 equals the count), with its bonus.
                if (totalQuestions == questionIndex + 1) {
                    // The bonus is added before the timer is cancelled, while timeText still shows
                    // the seconds left.
                    addBonusPoints();
                    cancelTimer();
                    showResult();
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    showSnackbar("Good job");
                    addBonusPoints();
                    questionIndex++;
                    questionsLayout.removeAllViews();
                    choicesLayout.removeAllViews();
                    // The current timer is stopped here and loadQuestion starts a new one once the
                    // next question arrives.
                    cancelTimer();
                    loadQuestion();
                }
            } else {
                showSnackbar("Wrong answer");
            }
        });
        // Shows and animates the hint panel once, then hides its own icon so it cannot be opened
        // again.
        openHintsImage.setOnClickListener(v -> {
            hintLayout.setVisibility(View.VISIBLE);
            showHints();
            openHintsImage.setVisibility(View.GONE);
        });
        autoAnswerImage.setOnClickListener(view -> {

        });
        // Reset clears the counts and the built views and rebuilds the same question through
        // reloadGame. The running timer is not restarted, so the time already used still counts.
        resetButton.setOnClickListener(view -> {
            loadingProgressBar.setVisibility(View.VISIBLE);
            matchedCount = 0;
            expectedMatches = 0;
            questionsLayout.removeAllViews();
            choicesLayout.removeAllViews();
            reloadGame();

        });
    }

    private void applyBoldQuestionFont() {
        typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold);
        questionText.setTypeface(typeface);
    }

    private void applyLightFont(TextView textView) {
        // The font is looked up again on every call and stored in the shared typeface field.
        typeface = ResourcesCompat.getFont(this, R.font.montserrat_light);
        textView.setTypeface(typeface);
    }

    private void showHints() {
        Animation hintAnimation = AnimationUtils.loadAnimation(FillGameActivity.this, R.anim.from_up_to_down);
        hintLayout.startAnimation(hintAnimation);
    }

    private void startTimer() {
        timerPending = true;
        // Counts down 60 seconds, ticking once per second.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, for example 42 when 42,300 ms remain.
                timeText.setText("" + millisUntilFinished / 1000);
                int secondsLeft = (int) (millisUntilFinished / 1000);
                // The ring turns red for the last ten seconds and white above that.
                if (secondsLeft <= 10) {
                    circleProgressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }
                if (secondsLeft > 10) {
                    circleProgressBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                circleProgressBar.setProgress(secondsLeft);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // Running out of time counts as leaving the question unanswered: no bonus is added
                // and questionIndex advances before the comparison. With 3 questions, expiring on
                // index 2 makes the index 3, which equals the total, so the result is shown.
                loadingProgressBar.setVisibility(View.VISIBLE);
                circleProgressBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                timeText.setText("0");
                matchedCount = 0;
                questionIndex++;
                questionsLayout.removeAllViews();
                choicesLayout.removeAllViews();
                cancelTimer();
                if (totalQuestions == questionIndex) {
                    showResult();
                } else {
                    loadQuestion();
                }
            }
        }.start();
        countDownTimer.start();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Adds 100 plus the seconds left to the points shown. For example, 42 seconds left and 250
     * points give 392. Both labels must hold plain integers, or parseInt throws
     * NumberFormatException.
     */
    private void addBonusPoints() {
        int baseBonus = 100;
        int secondsLeft = Integer.parseInt(timeText.getText().toString());
        int currentPoints = Integer.parseInt(pointsText.getText().toString());
        int newTotal = secondsLeft + baseBonus + currentPoints;
        String totalPoints = "" + newTotal;
        pointsText.setText(totalPoints);
    }

    private void showResult() {
        // The game screen is cleared, and the points are read back from the label because
        // pointsText holds the running score.
        mainLayout.removeAllViews();
        points = Integer.parseInt(pointsText.getText().toString());
        ratingPointsText.setText(String.valueOf(points));
        showRating();
        // The dialog's window is stretched to full screen, and this is only possible after
        // setupResultDialog has created it.
        resultDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        resultDialog.show();
    }

    /**
     * Stars are set against 30%, 60% and 90% of maxPoints, with the same bounds as getStarCount,
     * which decides the mark that gets sent.
     */
    private void showRating() {
        // For example, if the thresholds come out at 300, 600 and 900, a score of 650 lights two
        // stars and sends mark 2.
        ScorePercentCalculator scorePercent = new ScorePercentCalculator();
        int thirtyPercent = scorePercent.percentOf(maxPoints, 30);
        int sixtyPercent = scorePercent.percentOf(maxPoints, 60);
        int ninetyPercent = scorePercent.percentOf(maxPoints, 90);
        lowThreshold = thirtyPercent;
        midThreshold = sixtyPercent;
        highThreshold = ninetyPercent;
        Log.i("percentT", thirtyPercent + " + thrtyPersent");
        Log.i("percentT", sixtyPercent + " + sixthyPersent");
        Log.i("percentT", ninetyPercent + "  + ninthyPersent");
        Log.i("currentPersent", points + "");
        String percentStatus = "";
        if (points < thirtyPercent) {
            firstStarImage.setImageResource(R.drawable.star_small_empty);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            percentStatus = "< 30%";
            Log.i("mtavVVVvv", percentStatus);
        } else if (points >= thirtyPercent && points < sixtyPercent) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            percentStatus = ">= 30% && <= 60%";
            Log.i("mtavVVVvv", percentStatus);
        } else if (points >= sixtyPercent && points < ninetyPercent) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            percentStatus = "> 60% && <= 90%";
            Log.i("mtavVVVvv", percentStatus);
        } else if (points >= ninetyPercent) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small);
            percentStatus = "> 90%";
            Log.i("mtavVVVvv", percentStatus);
        }
        int mark = getStarCount(points);
        Log.i("finalPointSS", points + "");

        // The save is posted one second later on a Handler made on this thread; mark and points
        // are captured at this point.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveProgress(mark + "", points + "");
                Log.i("markKKK", mark + "");
            }
        }, 1000);
    }

    /**
     * Maps a score to 0 to 3 stars using the thresholds that showRating stored. Before showRating
     * runs all three are 0, so any score of 0 or more returns 3.
     */
    private int getStarCount(int value) {
        if (value < lowThreshold) {
            return 0;
        } else if (value < midThreshold) {
            return 1;
        } else if (value < highThreshold) {
            return 2;
        }
        return 3;
    }

    private void restartActivity() {
        // Relaunches with the same intent, so the game id, level and other extras carry over to
        // the new instance.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    //Show message by Snackbar
    private void showSnackbar(String message) {
        Snackbar.make(mainLayout, message, Snackbar.LENGTH_LONG).show();
    }

    //Show banner ads if the user has not made a purchase
    private void showAdsIfNotPurchased() {
        // Ads load when the bought_package flag is missing or false in the package preferences.
        boolean alreadyBought = getSharedPreferences("package", MODE_PRIVATE)
                .getBoolean("bought_package", false);
        if (!alreadyBought) {
            loadAd();
            Log.i("proChecker", "Display banner");
        }
    }

    //Show banner ads
    private void loadAd() {
        String adUnitId = getString(R.string.app_id);
        // Mobile Ads is initialized with the app_id string before the banner request is built.
        MobileAds.initialize(this, adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    //Show no internet dialog when user did not have a connection
    private void showNoInternetDialog() {
        // The dialog cannot be cancelled; Refresh relaunches the activity with its original
        // intent.
        final Dialog dialog = new Dialog(FillGameActivity.this);
        View rootView = getLayoutInflater().inflate(R.layout.dialog, null);
        Button refreshButton = rootView.findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(view -> {
            finish();
            startActivity(getIntent());
            dialog.dismiss();
        });
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.show();
    }

    //Get select game ID from intent
    private String getGameId() {
        // Returns the game_id extra, which is null if the extra is absent, and returns an empty
        // string only when there is no intent.
        Intent i = getIntent();
        if (i != null) {
            return i.getStringExtra("game_id");
        }
        return "";
    }

    //Read extras from intent
    private void readIntentExtras() {
        Intent openThisIntent = getIntent();
        if (openThisIntent != null) {
            uniqueId = openThisIntent.getStringExtra("unique_id");
            courseName = openThisIntent.getStringExtra("course_name");
            // level defaults to 50 and maxPoints to 0 when the intent lacks them.
            level = openThisIntent.getIntExtra("level", 50);
            gameId = openThisIntent.getStringExtra("game_id");
            maxPoints = openThisIntent.getIntExtra("puzzleMaxPoints", 0);
        }
    }

    private boolean isNetworkAvailable() {
        // Only the mobile and Wi-Fi networks are checked; either one in the CONNECTED state counts
        // as online.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Builds the result dialog once. The points label, the star images and the rank label are kept
     * in fields for showResult, showRating and saveProgress. The dialog cannot be cancelled, so it
     * closes only through Go back or Retry.
     */
    private void setupResultDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(FillGameActivity.this);
        View ratingView = getLayoutInflater().inflate(R.layout.rating_dialog2, null);
        alertDialogBuilder.setView(ratingView);
        Button goBackButton = ratingView.findViewById(R.id.dialogue_go_back_button);
        Button retryButton = ratingView.findViewById(R.id.dialogue_retry_button);
        ratingPointsText = ratingView.findViewById(R.id.rating_dialogue_points);

        firstStarImage = ratingView.findViewById(R.id.first_star_empty_img);
        secondStarImage = ratingView.findViewById(R.id.second_star_empty_img);
        thirdStarImage = ratingView.findViewById(R.id.third_star_empty_img);
        rankText = ratingView.findViewById(R.id.rank_text_view);
        resultDialog = alertDialogBuilder.create();
        resultDialog.setCancelable(false);

        goBackButton.setOnClickListener(view -> {
            // Calls BaseActivity's back handling directly, bypassing any override in this class.
            FillGameActivity.super.onBackPressed();
        });
        retryButton.setOnClickListener(view -> {
            restartActivity();
        });
    }

    //Create view By Choice
    private void addChoiceButton(String answer) {
        // Each choice is a button that starts a drag when pressed. Its id is nextViewId - 1, which
        // is the id of the last line built, because the buttons are created after all lines.
        Button choiceButton = new Button(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        choiceButton.setLayoutParams(params);
        choiceButton.append(answer);
        choiceButton.setTextSize(12);
        choiceButton.setTypeface(choiceButton.getTypeface(), Typeface.BOLD);
        choiceButton.setOnTouchListener(new ItemTouchListener());
        choiceButton.setTextColor(Color.parseColor("#000000"));
        choiceButton.setId(nextViewId - 1);
        choicesLayout.addView(choiceButton);
    }

    //Shuffle Array List
    private void shuffleAnswers() {
        // The rows have already taken their answers from this list in server order, so shuffling
        // only changes the button order. The list is cleared so the next load starts empty.
        Collections.shuffle(shuffledAnswers);
        for (int i = 0; i < shuffledAnswers.size(); i++) {
            addChoiceButton(shuffledAnswers.get(i));
        }
        Log.i("arrAAy", shuffledAnswers.toString());
        shuffledAnswers.clear();
    }

    /**
     * Stacks two views with the same id in one RelativeLayout. The code line is shown with a
     * blank, and a transparent drop target holds the correct answer text for comparison. The drop
     * target is added last so it is drawn above the code line once a drop makes it visible.
     */
    private void addDragRow(String answer, String codeLine) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        answerRow = new RelativeLayout(this);
        answerRow.canScrollVertically(5);

        answerRow.setLayoutParams(params);
        dropTargetText = new TextView(getApplicationContext());
        dropTargetText.setLayoutParams(params);
        dropTargetText.append(answer);
        dropTargetText.setPadding(0, 8, 0, 0);
        dropTargetText.setAlpha(0);
        dropTargetText.setOnDragListener(new ItemDragListener());
        dropTargetText.setTextColor(Color.parseColor("#ffffff"));
        // The drop target shares its id with its code line; ItemDragListener subtracts 1 from this
        // id to find the line in codeList.
        dropTargetText.setId(nextViewId);

        applyLightFont(dropTargetText);

        codeText = new TextView(getApplicationContext());
        codeText.setLayoutParams(params);
        codeText.append(codeLine + " _____");
        codeText.setPadding(0, 8, 0, 0);
        codeText.setId(nextViewId);
        nextViewId++;

        applyLightFont(codeText);

        codeText.setTextColor(Color.parseColor("#ffffff"));
        answerRow.addView(codeText);
        answerRow.addView(dropTargetText);

        questionsLayout.addView(answerRow);
    }

    /**
     * A plain line still takes an id, so the ids stay in step with codeList, which gains an entry
     * for every line.
     */
    private void addCodeLine(String codeLine) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        codeText = new TextView(getApplicationContext());
        codeText.setLayoutParams(params);
        codeText.setText(codeLine);
        codeText.setPadding(0, 8, 0, 0);
        codeText.setId(nextViewId);
        nextViewId++;

        applyLightFont(codeText);

        codeText.setTextColor(Color.parseColor("#ffffff"));
        questionsLayout.addView(codeText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled while paused; onStart calls start again, which begins a fresh 60
        // seconds instead of resuming.
        timerPending = true;
        cancelTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (timerPending && countDownTimer != null) {
            countDownTimer.start();
        }
    }

    //Internet working methods

    //Load the current question and start the timer (a dialog is shown when there is no connection)
    private void loadQuestion() {
        // Stores the index being loaded so that Reset can rebuild this question even after
        // questionIndex moves on.
        loadIndex = questionIndex;
        if (!isNetworkAvailable()) {
            // The dialog is shown, but the request below is still sent.
            showNoInternetDialog();
        }
        StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-backend.example/android_test/fill_game.php", response -> {
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("fill_game");
                Log.i("responSe", jsonObject.toString());
                boolean error = jsonObject.getBoolean("error");

                Log.i("errorR", error + "");
                if (!error) {
                    JSONArray gameArray = jsonObject.getJSONArray("game");
                    // The whole game array is fetched on every load and only the entry at
                    // questionIndex is used.
                    totalQuestions = gameArray.length();
                    Log.i("gameArr", gameArray.toString());
                    JSONObject object = gameArray.getJSONObject(questionIndex);
                    String questionMain = object.getString("question");
                    JSONArray codeArray = object.getJSONArray("code");
                    JSONArray answerArray = object.getJSONArray("answer");

                    questionText.setText(questionMain);
                    questionText.setMovementMethod(new ScrollingMovementMethod());
                    Log.i("mainQuestionN", questionMain);

                    //Set have right answers
                    for (int i = 0; i < answerArray.length(); i++) {
                        // Answers stay in server order here, so row i gets answer i as its hidden
                        // text in the loop below.
                        shuffledAnswers.add(answerArray.get(i).toString());
                    }
                    expectedMatches = answerArray.length();
                    Log.i("mixingArswersArray", shuffledAnswers.toString());
                    int rightAnswersCount = answerArray.length();

                    Log.i("codeLength", codeArray.length() + "");
                    //Start game
                    for (int i = 0; i < codeArray.length(); i++) {
                        String codeLine = codeArray.getString(i);
                        // The first rightAnswersCount code lines get drop rows. For example, 4
                        // code lines and 2 answers give two rows and two plain lines.
                        if (rightAnswersCount > i) {
                            addDragRow(shuffledAnswers.get(i), codeLine);
                        } else {
                            addCodeLine(codeLine);
                        }
                        Log.i("rightAnswersCountt", "1   " + expectedMatches);
                        codeList.add(codeLine);
                        Log.i("quesTion", codeLine);
                    }
                    // Must run after the row loop, because the rows read this list by index before
                    // it is shuffled and cleared.
                    shuffleAnswers();

                    loadingProgressBar.setVisibility(View.GONE);

                    // The timer starts only once the question is built. When error is true nothing
                    // is built, the timer is not started and the spinner stays as it was.
                    startTimer();
                }
            } catch (JSONException e) {
                // Malformed JSON and network failures both hide the spinner and show the same
                // retry message.
                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            loadingProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fill_game_id", getGameId());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request);
    }

    //Sends the final points and mark, then shows the rank
    private void saveProgress(final String mark, final String points) {
        // Posts the final points and mark along with the user, game, level and course. The
        // response's rank field is then written into the result dialog.
        StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-backend.example/android_test/userProgressManager.php", response -> {
            try {
                JSONObject object = new JSONObject(response);
                Log.i("dvasdvasdv", object.toString());
                String rank = object.getString("rank");
                rankText.setText(rank);
                Log.i("rankKK", rank);
            } catch (JSONException e) {
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("game_id", "" + gameId);
                requestParams.put("unique_id", uniqueId);
                requestParams.put("level", "" + level);
                requestParams.put("points", points);
                requestParams.put("mark", mark);
                // Fixed operation code sent with every progress save.
                requestParams.put("operation", "5");
                requestParams.put("course_name", courseName);
                return requestParams;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    //Reloads the current question without starting the timer
    private void reloadGame() {
        if (!isNetworkAvailable()) {
            showNoInternetDialog();
        }
        StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-backend.example/android_test/fill_game.php", response -> {
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("fill_game");
                Log.i("responSe", jsonObject.toString());
                boolean error = jsonObject.getBoolean("error");

                Log.i("errorR", error + "");
                if (!error) {
                    JSONArray gameArray = jsonObject.getJSONArray("game");
                    Log.i("gameArr", gameArray.toString());
                    JSONObject object = gameArray.getJSONObject(loadIndex);
                    String questionMain = object.getString("question");
                    JSONArray codeArray = object.getJSONArray("code");
                    JSONArray answerArray = object.getJSONArray("answer");


                    Log.i("indEEX", loadIndex + "");
                    questionText.setText(questionMain);
                    questionText.setMovementMethod(new ScrollingMovementMethod());
                    Log.i("mainQuestionN", questionMain);

                    //Set have right answers
                    for (int i = 0; i < answerArray.length(); i++) {
                        shuffledAnswers.add(answerArray.get(i).toString());
                    }
                    expectedMatches = answerArray.length();
                    Log.i("mixingArswersArray", shuffledAnswers.toString());
                    int rightAnswersCount = answerArray.length();

                    Log.i("codeLength", codeArray.length() + "");
                    //Start game
                    for (int i = 0; i < codeArray.length(); i++) {
                        String codeLine = codeArray.getString(i);
                        if (rightAnswersCount > i) {
                            addDragRow(shuffledAnswers.get(i), codeLine);
                        } else {
                            addCodeLine(codeLine);
                        }

                        Log.i("rightAnswersCountt", "1   " + expectedMatches);
                        codeList.add(codeLine);
                        Log.i("quesTion", codeLine);
                    }
                    shuffleAnswers();

                    loadingProgressBar.setVisibility(View.GONE);

                }
            } catch (JSONException e) {

                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }, error -> {

            loadingProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fill_game_id", getGameId());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /////////////////////| DRAG AND DROP LISTENERS | ///////////////////

    //Starts dragging a choice button when it is pressed
    private final class ItemTouchListener implements View.OnTouchListener {
        /**
         * Starts a drag on touch-down with empty clip data. The button itself is passed as local
         * state, which the drop listener reads back.
         */
        @Override
        @SuppressLint("NewApi")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText(
                        "", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    private class ItemDragListener implements View.OnDragListener {
        @SuppressLint("NewApi")
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Only ACTION_DROP is handled. Returning true for every event, including the drag
            // start, keeps this view receiving later drag events.
            int action = dragEvent.getAction();
            if (action == DragEvent.ACTION_DROP) {

                // Handles a dropped item
                // Get a reference to the View object being dragged
                View dragged = (View) dragEvent.getLocalState();
                // Cast the current View object as a TextView object
                TextView dropTarget = (TextView) view;
                TextView draggedTextView = (TextView) dragged;

                Log.i("dvvvvddd", answerRow.getChildAt(0) + "");

                Log.i("dropTEx", "dropTargetId = " + dropTarget.getId() + "\ndroppedId = " + draggedTextView.getId() + "\ntextID = " + codeText.getId());

                String verdict;
                // A drop matches when the button text equals this row's hidden answer. Two rows
                // with the same answer therefore accept either button.
                if (dropTarget.getText().toString().equals(draggedTextView.getText().toString())) {
                    matchedCount++;
                    verdict = "Right";
                } else {
                    verdict = "Wrong";
                }
                Log.i("chECKER", verdict);

                Log.i("inFO", "dropTarget = " + dropTarget.getText().toString() + "\ndropped = " + draggedTextView.getText().toString());

                // Sets the View's visibility to INVISIBLE
                dragged.setVisibility(View.INVISIBLE);
                dropTarget.setText(draggedTextView.getText().toString());

                Object tag = dropTarget.getTag();
                int answerId = dropTarget.getId();
                answerId -= 1;
                // For example, a drop on the row with id 2 reads codeList index 1, which is that
                // row's code line.
                String codeLine = codeList.get(answerId);

                // The target becomes visible and shows the code line followed by the dropped
                // answer, whether that answer was right or wrong.
                String codeAnswer = codeLine + " " + draggedTextView.getText().toString();
                dropTarget.setAlpha(1);
                dropTarget.setText(codeAnswer);
                // If an object is attached to the touched View
                if (null != tag) {
                    int existingID = (Integer) tag;
                }
                // Sets the tag in the touched View to the ID of the
                // dragged View
                dropTarget.setTag(draggedTextView.getId());
                // Removing the listener lets each row accept only one drop, so a wrong answer can
                // be undone only by Reset.
                dropTarget.setOnDragListener(null);

            } else {

                // For all other events, return true
                return true;

            }
            return true;
        }
    }

}
