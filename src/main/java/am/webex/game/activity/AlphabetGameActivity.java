/*
 * Runs a timed word-spelling quiz on Android. Questions and answers load from a server through
 * Volley, and each answer is drawn as blanks. Tapping keys on an English, Armenian or symbol
 * keyboard fills every matching position and scores 60 points per match, while a tap that reveals
 * nothing counts as wrong. A 60-second CountDownTimer per question moves on by itself, and the
 * Next button adds the seconds left as a bonus; the sixth wrong tap or the end of the last
 * question opens a star-rated result dialog whose score is posted to the server. Diamonds, read
 * and spent through server calls, pay for a letter hint, a frozen clock and a video help, while a
 * Socket.IO connection lists waiting opponents and hands the round's settings to the multiplayer
 * screen when one is picked.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.fragment.PurchasePromptFragment;

import game.adapters.MultiplayerUsersAdapter;
import app.game.listeners.RecyclerItemClickListener;
import app.countries.LocaleHelper;
import app.game.model.MultiplayerUser;
import app.game.model.ScorePercentCalculator;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;
import app.game.util.CircleTransformation;
import app.game.util.ConnectionChecker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlphabetGameActivity extends BaseActivity {
    /**
     * Static, so the id read from the intent is shared by every instance of this activity. It is
     * set in readIntentExtras and sent with the socket "adduser" event, the progress request and
     * the extras for a retry or a multiplayer match.
     */
    private static String uniqueId;
    /**
     * Public and static. otherLevelListener clears it, populateUserList refills it from the room
     * list, and startMultiplayer reads the tapped entry by position, so its order must match the
     * adapter's rows.
     */
    public static ArrayList<MultiplayerUser> userList = new ArrayList<>();
    /**
     * Score cap taken from the "alphabetMaxPoints" extra, or 0 when that extra is missing. It
     * bounds the shown points and is the base of the star thresholds.
     */
    private int maxPoints;
    /**
     * Star thresholds that updateStars derives from maxPoints. They stay 0 until then, and with
     * all three at 0, starLevel returns 3 for any score that is not negative.
     */
    private int thirtyPercentPoints;
    private int sixtyPercentPoints;
    private int ninetyPercentPoints;
    /**
     * Final score of the round, read from the points view when the round ends. It is shown in the
     * result dialog and sent as "points".
     */
    private int ratingPercent;
    private CountDownTimer countDownTimer;
    /**
     * Parallel arrays filled by loadQuestions, one slot per question and indexed by questionIndex.
     * The startTimes entries are passed to the video help as its start key.
     */
    private String[] questions;
    private String [] answers;
    private String [] startTimes;
    /**
     * Kept as the text of an int extra, so the retry button parses it back to an int.
     */
    private String courseId;
    private int level;
    private int extraTimePoints;
    private CircularProgressView loadingView;
    /**
     * Number of answer positions the latest tap matched. checkAnswer adds 60 points per match and
     * resets it to 0 before it returns.
     */
    private int correctCount = 0;
    /**
     * Letters of the current answer already revealed. When it equals the answer's length, the word
     * is complete; nextQuestion resets it.
     */
    private int correctLetters = 0;
    private int operation = 0;
    /**
     * Index into questions, answers and startTimes. It starts at 0 and only nextQuestion advances
     * it.
     */
    private int questionIndex = 0;
    private JSONObject opponentPlayer;
    private JSONArray pairArray;
    /**
     * Initial value only; readIntentExtras replaces it with the "game_id" extra, which is null
     * when that extra is missing.
     */
    private String gameId = "5";
    private String userImageUrl;
    private String language;
    private String courseName;
    private String videoLink;
    private int fragLess;
    private String diamondsText;
    /**
     * True while the Armenian keyboard is the chosen letter layout. applyLanguageLayout sets it
     * from preferences, the language icon flips it, and the keyboard toggles read it to decide
     * which layout to bring back.
     */
    private boolean armenianLanguage;
    private int questionCount;
    /**
     * Set by the time help. The next countdown tick cancels the timer and disables the button, and
     * startCountdown clears the flag for the next question.
     */
    private boolean timeHelpRequested = false;
    private LinearLayout engButtonsLayout;
    /**
     * Rooms from the latest "otherLevelFreeRooms" event, rebuilt from scratch on each event.
     */
    private ArrayList<JSONObject> roomList = new ArrayList<JSONObject>();
    private ProgressBar circleProgressBar;
    private RecyclerView usersRecycler;
    private LinearLayout symbolsLayout;
    private LinearLayout gifLayout;
    private RelativeLayout multiplayUsersContainer;
    private LinearLayout armButtonsLayout;
    private ImageView closeIconImage;
    private MultiplayerUsersAdapter userAdapter;
    /**
     * Guards connectListener so the "adduser" event is sent only on the first connect event this
     * activity sees.
     */
    private boolean connected = false;
    /**
     * True once the current word is complete. revealLetter's delayed re-enable of the hint button
     * checks it, and the Next button clears it.
     */
    private boolean correctGuess;
    /**
     * Counts wrong taps over the whole round. nextQuestion does not reset it, so the sixth wrong
     * tap in any question ends the game.
     */
    private int wrongCount = 0;
    /**
     * Position in the current answer where the hint search starts. revealLetter moves it past
     * letters already shown, and nextQuestion and the Next button set it back to 0.
     */
    private int hintIndex = 0;
    private String game1;
    private String game2;
    private String game3;
    private String game4;
    /**
     * Set once a game starts through the socket or an opponent row is tapped. While it is set,
     * otherLevelListener no longer shows the opponent list.
     */
    private boolean joining = false;
    private Socket socket;
    private boolean serverJoining;
    /**
     * Set in onDestroy so that Volley replies arriving after the activity is gone skip showing
     * dialogs.
     */
    private boolean destroyed;
    private String userName;
    /**
     * Taken from the "level_size" extra. When it is 0, the connect listener sends no "adduser"
     * event.
     */
    private int levelSize;
    private int currentPoints = 0;
    /**
     * Copy of the word area after the latest tap's letters were filled in. The Next button writes
     * it back to the word area.
     */
    private StringBuilder wordBuilder;
    /**
     * Ten flags, all reset on each new question; nextQuestion sets slot 9 when the round ends.
     */
    private boolean[] answeredFlags;
    private AlphaAnimation pointsAnimation;
    /**
     * Score the latest points count-up ends on. Readers take the larger of this and the shown
     * number, so a count-up that has not finished still counts in full.
     */
    private int animatedPoints;
    private JSONObject myPlayer;
    private String andRoomId;
    /**
     * Room id taken from slot 0 of the "pair" array of the join event.
     */
    private String roomId;
    private Typeface typeface;
    private int totalPoints;
    private AlertDialog errorDialog;
    private AlertDialog ratingDialog;
    /**
     * Shown points as read before the latest scoring step. checkAnswer compares it with maxPoints
     * to choose between counting up, flashing MAX or clamping.
     */
    private int lastPoints = 0;
    private Thread pointsThread;
    /**
     * Seconds per question. It sets both the countdown length and the value the time view and
     * progress ring show when time runs out.
     */
    private int timeLimit = 60;
    private Button greaterThanButton;
    private Button lessThanButton;
    private Button closeParenButton;
    private Button openParenButton;
    private Button equalsButton;
    private Button pipeButton;
    private Button closeBracketButton;
    private Button openBracketButton;
    private Button caretButton;
    private Button underscoreButton;
    private Button closeBraceButton;
    private Button openBraceButton;
    private Button tildeButton;
    private Button plusButton;
    private Button minusButton;
    private Button commaButton;
    private Button colonButton;
    private Button semicolonButton;
    private Button hashButton;
    private Button periodButton;
    private Button questionButton;
    private Button slashButton;
    private Button apostropheButton;
    private Button atSignButton;
    private Button ampersandButton;
    private Button dollarButton;
    private Button exclamationButton;
    private Button percentButton;
    private Button asteriskButton;
    private Button quoteButton;
    private LinearLayout armFirstRow;
    private LinearLayout armSecondRow;
    private LinearLayout armThirdRow;
    private LinearLayout armFourthRow;
    /**
     * Placeholder until the first question loads. checkAnswer lowercases the field in place, so
     * later reads, including revealLetter, see the lowercase form.
     */
    private String currentAnswer = "temp";
    /**
     * Each map's keys are the lowercase strings revealLetter looks up to press the button for a
     * hinted character; there is one map per keyboard.
     */
    private Map<String,Button> letterButtons;
    private Map<String,Button> armenianLetterButtons;
    private Map<String,Button> symbolButtons;
    private TextView wordArea;
    private TextView questionView;
    private TextView pointsView;
    private TextView pointsIncrementView;
    private TextView timeView;
    private ImageView robotImage;
    private Button nextButton;
    private TextView diamondCountView;
    private TextView rankView;
    private ImageView lightImage;
    private ImageView helpImage;
    private LinearLayout alphabetLayout;
    private ImageView timeHelpImage;
    private LinearLayout helpersLayout;
    private ImageView hintImage;
    private ImageView languageImage;
    private LinearLayout buttonsRow1;
    private LinearLayout buttonsRow2;
    private LinearLayout buttonsRow3;
    private LinearLayout symbolRow;
    private LinearLayout symbolRow1;
    private LinearLayout symbolRow2;
    private LinearLayout numbersLayout;
    private ImageView userImage;
    private ImageView firstStarImage;
    private ImageView secondStarImage;
    private ImageView thirdStarImage;
    private TextView ratingPointsView;
    private Button goBackButton;
    private Button retryButton;
    private Button showKeyboardButton;
    private Button showKeyboardButton2;
    private Button armenianButton1;
    private Button armenianButton2;
    private Button armenianButton3;
    private Button armenianButton4;
    private Button armenianButton5;
    private Button armenianButton6;
    private Button armenianButton7;
    private Button armenianButton8;
    private Button armenianButton9;
    private Button armenianButton10;
    private Button armenianButton11;
    private Button armenianButton12;
    private Button armenianButton13;
    private Button armenianButton14;
    private Button armenianButton15;
    private Button armenianButton16;
    private Button armenianButton17;
    private Button armenianButton18;
    private Button armenianButton19;
    private Button armenianButton20;
    private Button armenianButton21;
    private Button armenianButton22;
    private Button armenianButton23;
    private Button armenianButton24;
    private Button armenianButton25;
    private Button armenianButton26;
    private Button armenianButton27;
    private Button armenianButton28;
    private Button armenianButton29;
    private Button armenianButton30;
    private Button armenianButton31;
    private Button armenianButton32;
    private Button armenianButton33;
    private Button armenianButton34;
    private Button armenianButton35;
    private Button armenianButton36;
    private Button armenianButton37;
    private Button armenianButton38;
    private Button armenianButton39;
    private Button digitButton0;
    private Button digitButton1;
    private Button digitButton2;
    private Button digitButton3;
    private Button digitButton4;
    private Button digitButton5;
    private Button digitButton6;
    private Button digitButton7;
    private Button digitButton8;
    private Button digitButton9;
    private Button letterButtonA;
    private Button letterButtonS;
    private Button letterButtonD;
    private Button letterButtonZ;
    private Button letterButtonX;
    private Button letterButtonC;
    private Button letterButtonV;
    private Button letterButtonB;
    private Button letterButtonN;
    private Button letterButtonM;
    private Button letterButtonJ;
    private Button letterButtonK;
    private Button letterButtonL;
    private Button letterButtonP;
    private Button letterButtonH;
    private Button letterButtonI;
    private Button letterButtonY;
    private Button letterButtonU;
    private Button letterButtonT;
    private Button letterButtonE;
    private Button letterButtonF;
    private Button letterButtonQ;
    private Button letterButtonW;
    private Button letterButtonR;
    private Button letterButtonO;
    private Button letterButtonG;
    private Button spaceButton;

    /**
     * CONSTRUCTOR
     */
    public AlphabetGameActivity() {
        // The Socket.IO client is only created here; it connects when registerSocketListeners
        // calls connect. A malformed URI is rethrown unchecked, which makes creating the activity
        // fail.
        try {
            socket = io.socket.client.IO.socket("https://game-server.example:8443");
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns level of the
     * stars depending on the rating points
     * @param points - rating points
     * @return - 0, 1, 2 or 3
     */
    private int starLevel(int points) {
        // A threshold counts as reached when the score equals it. With thresholds of 300, 600 and
        // 900, a score of 250 gives 0, 600 gives 2 and 900 gives 3.
        if (points < thirtyPercentPoints) return 0;
        if (points < sixtyPercentPoints) return 1;
        if (points < ninetyPercentPoints) return 2;
        return 3;

    }


    /**
     *===========SOCKET LISTENERS SETTINGS===============
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The socket delivers events on its own thread, so each listener switches to the UI
            // thread before it touches views or fields.
            runOnUiThread(() -> {
                if(!connected) {
                    if(levelSize != 0) {
                        // Registers this player with uniqueId, the name from preferences and
                        // levelSize. readIntentExtras and the preference read in onCreate must run
                        // before the socket connects, or these values are still unset.
                        socket.emit("adduser", uniqueId, 3, userName, levelSize);
                        Log.i("tryamTr", "If");
                    }

                    Log.i("tryamTr", "Connected....");
                    connected = true;
                }
            });

        }
    };
    private Emitter.Listener otherLevelListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(() -> {
                // Both lists are cleared before refilling, so each event replaces the shown
                // opponents instead of adding to them; populateUserList refills userList.
                roomList.clear();
                userList.clear();
                // The first event argument must be a JSONObject holding a "choiceData" array of
                // room objects. A missing key jumps to the catch, which also skips the new search
                // emitted below.
                JSONObject othersLevelObj = (JSONObject) args[0];
                Log.i("dif_levels", othersLevelObj.toString());
                try {
                    JSONArray choiceDataArray = othersLevelObj.getJSONArray("choiceData");
                    Log.i("choiceRooms", choiceDataArray.toString());

                    for (int j = 0; j < choiceDataArray.length(); j++) {
                        roomList.add(choiceDataArray.getJSONObject(j));
                    }
                    Log.i("choiceRooms", choiceDataArray.toString());

                    // Three cases follow. Rooms with no game joined show the list, but only while
                    // AppFlags.inForeground is set (the close icon clears it); no rooms brings
                    // back the robot GIF; rooms after joining hide the list container if the
                    // recycler is still visible.
                    if (roomList.size() > 0 && !joining) {
                        if(AppFlags.inForeground) {
                            gifLayout.setVisibility(View.GONE);
                            multiplayUsersContainer.setVisibility(View.VISIBLE);
                            populateUserList(roomList);
                        }
                    } else if(roomList.size() == 0) {
                        gifLayout.setVisibility(View.VISIBLE);
                        multiplayUsersContainer.setVisibility(View.GONE);
                    } else if(usersRecycler.getVisibility() == View.VISIBLE) {
                        multiplayUsersContainer.setVisibility(View.GONE);
                        Log.i("cheEECk", "Visibility Gone");
                    }
                    // Asks the server to search again after every room update, passing this
                    // socket's id read through connect().
                    socket.emit("searchRoomEvent", socket.connect().id());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    };
    private Emitter.Listener showSearchListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(() -> {
                String data = (String) args[0];
                // An empty payload sends nothing; any other text starts a new search with this
                // socket's id.
                if(!data.isEmpty()) {
                socket.emit("searchRoomEvent", socket.connect().id());
                Log.i("checkerR", "Call 1");
                }
            });
        }
    };
    private Emitter.Listener prepareToJoinListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(() -> {
                int flag = (Integer) args[0];
                // Flag 1 asks to join with this socket's id. Any other value stops the running
                // countdown, if there is one.
                if (flag == 1) {
                    socket.emit("attemptToJoin", socket.id());
                    Log.i("checkerR", "Call 2");
                }else if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Log.i("flags", String.valueOf(flag));
            });

        }
    };
    private Emitter.Listener joinListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(() -> {
                JSONObject data = (JSONObject)args[0];
                try {
                    // When the server reports joining, the waiting views give way to the quiz and
                    // a fresh countdown starts. The pair data below is parsed in either case.
                    serverJoining = data.getBoolean("joining");
                    if (serverJoining) {
                        Log.i("checkerR", "Call 3");
                        joining = true;
                        usersRecycler.setVisibility(View.GONE);
                        questionView.setVisibility(View.VISIBLE);
                        loadingView.stopAnimation();
                        loadingView.setVisibility(View.GONE);
                        alphabetLayout.setVisibility(View.VISIBLE);
                        startCountdown();
                    }
                    pairArray = data.getJSONArray("pair");
                    Log.i("pair", pairArray.toString());
                    // The "pair" array is read as room id, first player, second player. This
                    // client is whichever player's "id" equals socket.id(), and the other one
                    // becomes opponentPlayer.
                    roomId = pairArray.getString(0); // Room Id
                    Log.i("room_id", roomId);
                    JSONObject player1 =  pairArray.getJSONObject(1); // First player
                    JSONObject player2 = pairArray.getJSONObject(2); // Second player
                    String player1Id = player1.getString("id");
                    player2.getString("id");
                    andRoomId = data.getString("and_room_id");
                    if(player1Id.equals(socket.id())) {
                        myPlayer = player1;
                        opponentPlayer = player2;
                    } else {
                        myPlayer = player2;
                        opponentPlayer = player1;
                    }
                    // Replaces the "and_room_id" value read above: it becomes this player's id if
                    // its status is "hasGuest", and the opponent's id otherwise.
                    andRoomId  = (myPlayer.getString("status").equals("hasGuest")) ?
                            myPlayer.getString("id") : opponentPlayer.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Configures the multiplayer users recycler view
     */
    private void settingsRecycler() {
        // Called once from onCreate, before any room arrives. populateUserList later installs its
        // own adapter, while the touch listener added here stays in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        usersRecycler.setLayoutManager(linearLayoutManager);
        usersRecycler.setItemAnimator(new DefaultItemAnimator());
        usersRecycler.setHasFixedSize(true);
        usersRecycler.setAdapter(userAdapter);
        // Tapping a row opens multiplayer for that opponent and sets joining, so later room events
        // no longer bring the list back.
        usersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), usersRecycler,
                (view, position) -> {
                        startMultiplayer(position);
                        joining = true;
                }));
    }


    /**
     * Submits user's progress and shows
     * the returned rank
     * @param starLevel - marks
     * @param points - points
     */
    private void submitProgress(final String starLevel, final String points) {
        // Volley delivers both callbacks on the main thread, so they update views directly. A
        // reply that is not JSON or has no "rank" is ignored, and the rank view keeps its text; a
        // network error shows the error dialog unless the activity is gone.
        StringRequest userProgressRequest = new StringRequest(Request.Method.POST,
                "https://game-server.example/android_test/userProgressManager.php",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.i("dvasdvasdv", jsonObject.toString());
                        String rank = jsonObject.getString("rank");
                        rankView.setText(rank);
                        Log.i("rankKK", rank);
                    } catch (JSONException e) {

                    }
                },
                error -> {
                    if (!destroyed) errorDialog.show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Posts the star level as "mark" and the final score as "points", together with
                // the game, course and level and a fixed operation code of 5.
                Map<String, String> params = new HashMap<>();
                params.put("game_id", "" + gameId);
                params.put("unique_id", uniqueId);
                params.put("level", "" + level);
                params.put("points", points);
                params.put("mark", starLevel);
                params.put("operation", "5");
                params.put("course_name", courseName);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(userProgressRequest);
    }

    /**
     * Starts multiplayer of the
     * selected opponent
     * @param position - position of an opponent on the list
     */
    private void startMultiplayer(int position) {
        // Marks the app as being in multiplayer before handing over. The opponent id and name come
        // from the userList entry at the tapped position.
        AppFlags.inMultiplayer = true;
        String opponentId = "";
        String opponentName = "";
        for (int i = 0; i < userList.size(); i++) {
            opponentId = userList.get(position).getId();
            opponentName = userList.get(position).getName();
        }
        // Passes on every round setting so the multiplayer screen can run the same game, then
        // finishes this activity so Back does not return to it.
        Intent goToMultiplayerIntent = new Intent(AlphabetGameActivity.this,
                MultiPlayerActivityAlphabetGame.class);
        goToMultiplayerIntent.putExtra("user_position", position);
        goToMultiplayerIntent.putExtra("id", opponentId);
        goToMultiplayerIntent.putExtra("name", opponentName);
        goToMultiplayerIntent.putExtra("unique_id", uniqueId);
        goToMultiplayerIntent.putExtra("operation", operation);
        goToMultiplayerIntent.putExtra("course_name", courseName);
        goToMultiplayerIntent.putExtra("course_id", courseId);
        goToMultiplayerIntent.putExtra("level", level);
        goToMultiplayerIntent.putExtra("Frag_Less", fragLess);
        goToMultiplayerIntent.putExtra("video_link", videoLink);
        goToMultiplayerIntent.putExtra("game_id", gameId);
        goToMultiplayerIntent.putExtra("level_size", levelSize);
        goToMultiplayerIntent.putExtra("alphabetMaxPoints", maxPoints);
        goToMultiplayerIntent.putExtra("game1", game1);
        goToMultiplayerIntent.putExtra("game2", game2);
        goToMultiplayerIntent.putExtra("game3", game3);
        goToMultiplayerIntent.putExtra("game4", game4);
        startActivity(goToMultiplayerIntent);
        finish();
        Log.d("badIK", "" + gameId);
    }

    /**
     * Binds letter buttons
     */
    private void bindLetterButtons() {
        // Every key on all three keyboards shares one listener, so any tap, including one made by
        // a hint, goes through onLetterClicked and checkAnswer.
        View.OnClickListener letterListener = this::onLetterClicked;
        letterButtonA.setOnClickListener(letterListener);
        letterButtonB.setOnClickListener(letterListener);
        letterButtonC.setOnClickListener(letterListener);
        letterButtonD.setOnClickListener(letterListener);
        letterButtonE.setOnClickListener(letterListener);
        letterButtonF.setOnClickListener(letterListener);
        letterButtonG.setOnClickListener(letterListener);
        letterButtonH.setOnClickListener(letterListener);
        letterButtonI.setOnClickListener(letterListener);
        letterButtonJ.setOnClickListener(letterListener);
        letterButtonK.setOnClickListener(letterListener);
        letterButtonL.setOnClickListener(letterListener);
        letterButtonM.setOnClickListener(letterListener);
        letterButtonN.setOnClickListener(letterListener);
        letterButtonO.setOnClickListener(letterListener);
        letterButtonP.setOnClickListener(letterListener);
        letterButtonQ.setOnClickListener(letterListener);
        letterButtonR.setOnClickListener(letterListener);
        letterButtonS.setOnClickListener(letterListener);
        letterButtonT.setOnClickListener(letterListener);
        letterButtonU.setOnClickListener(letterListener);
        letterButtonV.setOnClickListener(letterListener);
        letterButtonW.setOnClickListener(letterListener);
        letterButtonX.setOnClickListener(letterListener);
        letterButtonY.setOnClickListener(letterListener);
        letterButtonZ.setOnClickListener(letterListener);
        spaceButton.setOnClickListener(letterListener);
        digitButton0.setOnClickListener(letterListener);
        digitButton1.setOnClickListener(letterListener);
        digitButton2.setOnClickListener(letterListener);
        digitButton3.setOnClickListener(letterListener);
        digitButton4.setOnClickListener(letterListener);
        digitButton5.setOnClickListener(letterListener);
        digitButton6.setOnClickListener(letterListener);
        digitButton7.setOnClickListener(letterListener);
        digitButton8.setOnClickListener(letterListener);
        digitButton9.setOnClickListener(letterListener);
        atSignButton.setOnClickListener(letterListener);
        hashButton.setOnClickListener(letterListener);
        dollarButton.setOnClickListener(letterListener);
        percentButton.setOnClickListener(letterListener);
        ampersandButton.setOnClickListener(letterListener);
        tildeButton.setOnClickListener(letterListener);
        underscoreButton.setOnClickListener(letterListener);
        equalsButton.setOnClickListener(letterListener);
        exclamationButton.setOnClickListener(letterListener);
        caretButton.setOnClickListener(letterListener);
        quoteButton.setOnClickListener(letterListener);
        asteriskButton.setOnClickListener(letterListener);
        slashButton.setOnClickListener(letterListener);
        plusButton.setOnClickListener(letterListener);
        minusButton.setOnClickListener(letterListener);
        colonButton.setOnClickListener(letterListener);
        semicolonButton.setOnClickListener(letterListener);
        commaButton.setOnClickListener(letterListener);
        periodButton.setOnClickListener(letterListener);
        questionButton.setOnClickListener(letterListener);
        apostropheButton.setOnClickListener(letterListener);
        openParenButton.setOnClickListener(letterListener);
        closeParenButton.setOnClickListener(letterListener);
        lessThanButton.setOnClickListener(letterListener);
        greaterThanButton.setOnClickListener(letterListener);
        openBracketButton.setOnClickListener(letterListener);
        closeBracketButton.setOnClickListener(letterListener);
        openBraceButton.setOnClickListener(letterListener);
        closeBraceButton.setOnClickListener(letterListener);
        pipeButton.setOnClickListener(letterListener);
        armenianButton1.setOnClickListener(letterListener);
        armenianButton2.setOnClickListener(letterListener);
        armenianButton3.setOnClickListener(letterListener);
        armenianButton4.setOnClickListener(letterListener);
        armenianButton5.setOnClickListener(letterListener);
        armenianButton6.setOnClickListener(letterListener);
        armenianButton7.setOnClickListener(letterListener);
        armenianButton8.setOnClickListener(letterListener);
        armenianButton9.setOnClickListener(letterListener);
        armenianButton10.setOnClickListener(letterListener);
        armenianButton11.setOnClickListener(letterListener);
        armenianButton12.setOnClickListener(letterListener);
        armenianButton13.setOnClickListener(letterListener);
        armenianButton14.setOnClickListener(letterListener);
        armenianButton15.setOnClickListener(letterListener);
        armenianButton16.setOnClickListener(letterListener);
        armenianButton17.setOnClickListener(letterListener);
        armenianButton18.setOnClickListener(letterListener);
        armenianButton19.setOnClickListener(letterListener);
        armenianButton20.setOnClickListener(letterListener);
        armenianButton21.setOnClickListener(letterListener);
        armenianButton22.setOnClickListener(letterListener);
        armenianButton23.setOnClickListener(letterListener);
        armenianButton24.setOnClickListener(letterListener);
        armenianButton25.setOnClickListener(letterListener);
        armenianButton26.setOnClickListener(letterListener);
        armenianButton27.setOnClickListener(letterListener);
        armenianButton28.setOnClickListener(letterListener);
        armenianButton29.setOnClickListener(letterListener);
        armenianButton30.setOnClickListener(letterListener);
        armenianButton31.setOnClickListener(letterListener);
        armenianButton32.setOnClickListener(letterListener);
        armenianButton33.setOnClickListener(letterListener);
        armenianButton34.setOnClickListener(letterListener);
        armenianButton35.setOnClickListener(letterListener);
        armenianButton36.setOnClickListener(letterListener);
        armenianButton37.setOnClickListener(letterListener);
        armenianButton38.setOnClickListener(letterListener);
        armenianButton39.setOnClickListener(letterListener);
    }



    /**
     * Shows one blank ("_") per letter of the answer
     * @param charNumber - number of letters
     */
    private void showBlankWord(int charNumber) {
        // Builds charNumber underscores separated by single spaces, so letter k of the answer sits
        // at text index 2k. For 4 letters the text is "_ _ _ _", 7 characters long; a count of 0
        // or less still shows one underscore.
        String emptyWord = "_";
        for (int i = 0; i < charNumber - 1; i++) {
            emptyWord += " " +"_";
        }
        wordArea.setText(emptyWord);
        Log.i("textArea5", wordArea.getText().toString());
    }
    /**
     * GlideTarget of the changable robot
     */
    private GlideDrawableImageViewTarget gifTarget;

    /**
     * Loads gif
     * @param gifName - URL of the gif
     */
    private void loadGif(String gifName, com.bumptech.glide.request.target.ImageViewTarget target) {
        // Loads the URL as an animated GIF with a cross-fade and keeps the downloaded source in
        // the disk cache, so replaying the same robot animation needs no new download. Every
        // caller passes gifTarget, so each new animation replaces the last one in the robot image.
        GifTypeRequest<String> drawableTypeRequest = Glide.with(AlphabetGameActivity.this)
                .load(gifName)
                .asGif();
        drawableTypeRequest.crossFade();
        drawableTypeRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        drawableTypeRequest.into(target);
    }

    private void startCountdown() {
        // Cancels any running timer first. On the very first call the field is still null, and the
        // NullPointerException is swallowed by the catch.
        try {
            countDownTimer.cancel();
        } catch (Exception ignored) {

        }
        startHelperTimer();
       // Counts down timeLimit seconds with one tick per second. A tick shows whole seconds left
       // (9,999 ms shows 9), turns the ring red at 10, and stops the clock for the rest of the
       // question once the time help was bought. When time runs out, nextQuestion is called
       // directly, so no time bonus is added.
       countDownTimer = new CountDownTimer(timeLimit * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        timeView.setText("" + timeLimit);
                        circleProgressBar.setProgress(timeLimit);
                        nextQuestion();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        int countDownTime = (int) (millisUntilFinished / 1000);
                        timeView.setText("" + countDownTime);
                        if (countDownTime == 10) {
                            circleProgressBar.getProgressDrawable().setColorFilter
                                    (Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                        if (timeHelpRequested) {
                            countDownTimer.cancel();
                            timeHelpImage.setEnabled(false);
                        }
                        circleProgressBar.setProgress(countDownTime);
                    }
                }.start();
        // Clears any time-help request and re-enables its button, so each new question can buy it
        // again.
        timeHelpRequested = false;
        timeHelpImage.setEnabled(true);

    }

    /**
     * Adapts starting multiplayer layout
     * to the simple one
     * @param roomDataList - recycle view data
     */
    private void populateUserList(ArrayList<JSONObject> roomDataList) {
        // Callers pass a non-empty list; the first entry is only logged.
        Log.i("lIIISt", "" + roomDataList.get(0));

        // Entries missing "id", "realyName", "level" or "image" are skipped by the per-entry
        // catch. The rest are added to userList with a "Level = " label and an empty district.
        for (int i = 0; i < roomDataList.size(); i++) {
            String username = "";
            String level = "";
            String userId = "";
            String profileImage = "";
            String district = "";
            try {
                userId = roomDataList.get(i).getString("id");
                username = roomDataList.get(i).getString("realyName");
                level = roomDataList.get(i).getString("level");
                profileImage = roomDataList.get(i).getString("image");
                userList.add(new MultiplayerUser(userId, profileImage, username, "Level = " + level, district));
                Log.i("user_daTaA", "Username = " + username + " \n" + " level = " + level + " \n" + " userId = " + userId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter over userList is installed on every call, replacing the one
        // settingsRecycler set.
        userAdapter = new MultiplayerUsersAdapter(AlphabetGameActivity.this, userList);
        usersRecycler.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Handles letter clicks
     * @param view - clicked letter button
     */
    private void onLetterClicked(View view) {
        // The tapped key is disabled and dimmed to 0.6 alpha so it can't be used again in this
        // question. setKeyboardEnabled later restores alpha 1 and the enabled state of every key.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        // The key's visible text is what checkAnswer compares with the lowercased answer.
        String letter = ((Button)view).getText().toString();
        checkAnswer(letter);
        Log.i("strRR", letter);
    }

    /**
     * Make marks of the user
     * in the result dialogue
     */
    private void updateStars() {
        // The thresholds must be computed before starLevel is called below, since starLevel reads
        // these fields.
        Log.i("alphabetMaxPoints", "" + maxPoints);
        ScorePercentCalculator calculator = new ScorePercentCalculator();
        thirtyPercentPoints = calculator.percentOf(maxPoints, 30);
        sixtyPercentPoints = calculator.percentOf(maxPoints, 60);
        ninetyPercentPoints = calculator.percentOf(maxPoints, 90);
        Log.i("percentT", thirtyPercentPoints + " + thrtyPersent");
        Log.i("percentT", sixtyPercentPoints + " + sixthyPersent");
        Log.i("percentT", ninetyPercentPoints + "  + ninthyPersent");
        Log.i("currentPersent", "" + ratingPercent);
        // The star images follow the same bounds as starLevel: no stars below the first threshold,
        // then one, two and three filled stars as each threshold is reached.
        if (ratingPercent < thirtyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small_empty);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", "< 30%");
        } else if (ratingPercent >= thirtyPercentPoints && ratingPercent < sixtyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", ">= 30% && <= 60%");
        } else if (ratingPercent >= sixtyPercentPoints && ratingPercent < ninetyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", "> 60% && <= 90%");
        } else if (ratingPercent >= ninetyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small);
            Log.i("mtavVVVvv", "> 90%");
        }
        // Posts the star count and the score; the rank view is filled from the reply.
        int marks = starLevel(ratingPercent);
        submitProgress("" + marks, "" + ratingPercent);
        Log.i("markKKK", "" + marks);
    }

    /**
     * Moves to the next question
     */
    private void nextQuestion() {
        // Brings back the white ring that the countdown turned red at 10 seconds.
        circleProgressBar.getProgressDrawable().setColorFilter
                (Color.WHITE, PorterDuff.Mode.SRC_IN);

        questionIndex += 1;
        // While questions remain, the next answer replaces currentAnswer, its blanks are drawn,
        // the per-question counters reset and a new countdown starts.
        if (questionCount > questionIndex) {
            currentAnswer = answers[questionIndex];
            questionView.setText(questions[questionIndex]);
            questionView.
                    startAnimation(AnimationUtils.
                            loadAnimation(AlphabetGameActivity.this, android.R.anim.slide_in_left));
            showBlankWord(currentAnswer.length());
            Log.i("textArea1", wordArea.getText().toString());
            // Flags, correctLetters and hintIndex restart for the new word, while wrongCount and
            // the points carry over.
            for (int i = 0; i <answeredFlags.length; i++) {
                answeredFlags[i] = false;
            }
            correctLetters = 0;
            setKeyboardEnabled(true);
            for (int i = 0; i <answeredFlags.length; i++) {
                answeredFlags[i] = false;
            }
            correctLetters = 0;
            hintIndex = 0;
            startCountdown();
        }
        else {
            // After the last question, the result is built one second later on the main thread.
            // The shown points become the final score, stars and progress are posted, and the
            // keyboard is locked.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Parses the shown points, so at this moment the view must hold a plain
                    // integer.
                    ratingPercent =
                            Integer.parseInt(pointsView.getText().toString());
                    updateStars();
                    // The result dialog is shown only if the activity still exists; the timer is
                    // cancelled either way.
                    if(!destroyed) {
                        ratingDialog.show();
                        ratingDialog.getWindow().
                                setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                        ratingDialog.getWindow().setBackgroundDrawable
                                (new ColorDrawable(Color.TRANSPARENT));
                    }
                    countDownTimer.cancel();
                    ratingPointsView.setText("" + ratingPercent);
                    Log.i("ratingDialoguePoint", "" + ratingPercent);
                    Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.rotate);
                    lightImage.startAnimation(rotateAnimation);
                    answeredFlags[9] = true;
                    setKeyboardEnabled(false);
                }
            }, 1000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.loadSavedLocale(this);
        setContentView(R.layout.activity_alphabet_game);
        // Views are bound first because applyLanguageLayout, the dialogs, the timers and the
        // socket handlers all use these fields.
        bindViews();
        SharedPreferences sp;
        sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The player name sent with "adduser" comes from the "first_name" preference, with a fixed
        // fallback text.
        userName = sp.getString("first_name", "defaultStringIfNothingFound");
        applyLanguageLayout();
        // Intent extras must be read before the socket listeners are registered, because the
        // connect listener sends uniqueId and levelSize.
        readIntentExtras();
        // Only queues the request. disableHintsIfNoDiamonds below therefore sees whatever the
        // diamond view holds before the reply arrives.
        fetchDiamonds();
        typeface = ResourcesCompat.getFont(this, R.font.k);
        questionView.setTypeface(typeface);

        destroyed = false;
        disableHintsIfNoDiamonds();
        loadUserImage();
        settingsRecycler();
        registerSocketListeners();

        // The ring starts full, matching the 60-second time limit.
        circleProgressBar.setProgress(60);
        showKeyboardButton2.setVisibility(View.GONE);

        // The maps must exist before mapLetterButtons and mapSymbolButtons fill them further down.
        letterButtons = new HashMap<>();
        armenianLetterButtons = new HashMap<>();
        symbolButtons = new HashMap<>();

        pointsIncrementView.setVisibility(View.INVISIBLE);
        // Fades the "+points" label in over 1.3 seconds and hides it when done. checkAnswer starts
        // this animation on each scoring tap, on word completion and in the MAX case.
        pointsAnimation = new AlphaAnimation(0, 1);
        pointsAnimation.setDuration(1300);
        pointsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pointsIncrementView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Error dialog for failed requests. It can't be cancelled, so the player must press OK,
        // which retries.
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(AlphabetGameActivity.this);
        View errorDialogView = getLayoutInflater().inflate(R.layout.new_dialogue, null);
        errorDialogBuilder.setView(errorDialogView);
        Button okButton = errorDialogView.findViewById(R.id.new_dialogue_button);
        okButton.setOnClickListener((view) -> {
            errorDialog.dismiss();
            // Once the result dialog shows, the failed request was the result, which is sent again.
            if (ratingDialog.isShowing()) updateStars(); else loadQuestions();
        });
        errorDialog = errorDialogBuilder.create();
        errorDialog.setCancelable(false);
        // Fixed window size in pixels, set before the dialog is first shown.
        errorDialog.getWindow().setLayout(400, 200);

        // The result dialog's views are found once here; updateStars, nextQuestion and
        // onWrongAnswer fill them when the round ends.
        AlertDialog.Builder ratingDialogBuilder = new AlertDialog.Builder(AlphabetGameActivity.this);
        View ratingDialogView = getLayoutInflater().inflate(R.layout.rating_dialog, null);
        ratingDialogBuilder.setView(ratingDialogView);
        lightImage = ratingDialogView.findViewById(R.id.light);
        ratingPointsView = ratingDialogView.findViewById(R.id.rating_dialogue_points);
        rankView = ratingDialogView.findViewById(R.id.rank_text_view);
        firstStarImage = ratingDialogView.findViewById(R.id.first_star);
        secondStarImage = ratingDialogView.findViewById(R.id.second_star);
        thirdStarImage = ratingDialogView.findViewById(R.id.third_star);
        goBackButton = ratingDialogView.findViewById(R.id.dialogue_go_back_button);
        retryButton = ratingDialogView.findViewById(R.id.dialogue_retry_button);
        ratingDialog = ratingDialogBuilder.create();
        ratingDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // Queued before loadingView is assigned. Volley delivers the reply later on the main
        // thread, after onCreate has returned, so the field is set by then.
        loadQuestions();
        loadingView = findViewById(R.id.progress_view_alphabet);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
        answeredFlags = new boolean[10];
        for (int i =0; i <answeredFlags.length; i++) {
            answeredFlags[i] = false;
        }
        // Keys are bound and mapped before listeners are attached, because bindLetterButtons calls
        // setOnClickListener on each of these fields.
        bindLetterViews();
        bindSymbolViews();
        mapLetterButtons();
        mapSymbolButtons();
        bindLetterButtons();
        // The target is created with a loop count of 1, so each GIF later played into it runs
        // once.
        loadGif("https://game-server.example/android_test/images/alphabet/static.gif",
                gifTarget = new GlideDrawableImageViewTarget(robotImage, 1));
        setClickHandlers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("lifesycle", "onDestroy");
        // Set first so any Volley reply still in flight skips its dialogs.
        destroyed = true;
        if (countDownTimer != null) countDownTimer.cancel();
        // Disconnects, removes the five listeners added in registerSocketListeners, then closes
        // the socket, so those handlers no longer run for this destroyed activity.
        socket.disconnect();
        socket.off("connect", connectListener);
        socket.off("showSearchBtn", showSearchListener);
        socket.off("prepareToJoin", prepareToJoinListener);
        socket.off("onJoin", joinListener);
        socket.off("otherLevelFreeRooms", otherLevelListener);
        socket.close();
        }


    @Override
    protected void onStart() {
        super.onStart();
        // inForeground is read by otherLevelListener before it shows the opponent list.
        AppFlags.startCount++;
        AppFlags.inForeground = true;
        // Runs the shared connection check each time the activity becomes visible.
        ConnectionChecker.check(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("lifesycle", "onStop");
    }

    /**
     * Starts helper timer - 20 seconds
     */
    public void startHelperTimer() {

        CountDownTimer timer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }


    /**
     * General listeners are set here
     */
    private void setClickHandlers() {
        // Closing the opponent list brings back the robot GIF, clears inForeground, and
        // disconnects and closes the socket, which ends matchmaking for this activity.
        closeIconImage.setOnClickListener((view) -> {
            gifLayout.setVisibility(View.VISIBLE);
            multiplayUsersContainer.setVisibility(View.GONE);
            AppFlags.inForeground = false;
            socket.disconnect();
            socket.close();
        });
        languageImage.setOnClickListener((view)->{
            // The language icon acts only while the letter keyboard is up, which is when the
            // symbols toggle is visible. It swaps the English and Armenian layouts and records the
            // choice in armenianLanguage.
            if(showKeyboardButton.getVisibility() == View.VISIBLE) {
                if(armButtonsLayout.getVisibility()== View.GONE) {
                    armButtonsLayout.setVisibility(View.VISIBLE);
                    engButtonsLayout.setVisibility(View.GONE);
                    armenianLanguage = true;
                } else {
                    armButtonsLayout.setVisibility(View.GONE);
                    engButtonsLayout.setVisibility(View.VISIBLE);
                    armenianLanguage = false;
                }
            }
        });

        // Next appears only after a word is complete. It restores the keyboard for the chosen
        // language and swaps the Next button back for the helpers and a keyboard toggle.
        nextButton.setOnClickListener((view) -> {
            if(armenianLanguage) {
                armButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                engButtonsLayout.setVisibility(View.VISIBLE);
            }

            nextButton.setVisibility(View.GONE);
            helpersLayout.setVisibility(View.VISIBLE);

            if (showKeyboardButton.getVisibility() == View.GONE) {
                showKeyboardButton.setVisibility(View.VISIBLE);
            }
            else if (showKeyboardButton2.getVisibility() == View.GONE) {
                showKeyboardButton2.setVisibility(View.VISIBLE);
            }

            loadGif("https://game-server.example/android_test/images/alphabet/static.gif",
                    gifTarget);
            // wordBuilder holds the finished word from the last checkAnswer call.
            wordArea.setText(wordBuilder.toString());
            Log.i("wordArea5", wordBuilder.toString());
            // The seconds left on the clock become bonus points. The countdown was cancelled when
            // the word completed, so the time view still shows that second.
            extraTimePoints = Integer.parseInt(timeView.getText().toString());
            Log.i("extraTimepoints", "" + extraTimePoints);
            pointsIncrementView.setText("" + currentPoints * 2);
            // Takes the larger of the shown points and animatedPoints, so a count-up that is still
            // running counts in full.
            currentPoints =
                    Math.max(Integer.parseInt(pointsView.getText().toString()), animatedPoints);
            Log.i("pointsss2", "" + currentPoints);

            // For example, 300 points with 42 seconds left gives 342. The total is written only if
            // it does not exceed maxPoints; otherwise the shown points stay as they were.
            totalPoints = currentPoints + extraTimePoints;
            Log.i("trueAnsEventPoints", "" + totalPoints);

            if (totalPoints <= maxPoints)  {
                pointsView.setText(String.valueOf(totalPoints));
                animatedPoints = totalPoints;
            }
            // nextQuestion resets the counters and starts the next word or the result. The lines
            // after it also enable the keyboard and clear hintIndex and correctGuess.
            nextQuestion();
            setKeyboardEnabled(true);
            hintIndex = 0;
            correctGuess = false;
        });

        helpImage.setOnClickListener((view)->{

            // A shown count of "0" or "comes_zero" opens the purchase prompt instead of spending.
            // Any other text spends through deductDiamonds and opens the video.
            String diamondText = diamondCountView.getText().toString();
            if (diamondText.equals("0") || diamondText.equals("comes_zero")) {
                PurchasePromptFragment newFragment = new PurchasePromptFragment();
                newFragment.show(getSupportFragmentManager(), "");
                return;
            }
            deductDiamonds();
            Intent startVideoIntent = new  Intent(getApplicationContext(),FullScreenYoutubeActivity.class);
            startVideoIntent.putExtra("video_link", videoLink);
            // Opens the video help at the current question's "startAt" value, which must parse as
            // an int.
            startVideoIntent.putExtra("start_key", Integer.parseInt(startTimes[questionIndex]));
            startActivity(startVideoIntent);
        });

        timeHelpImage.setOnClickListener((view)->{
            String diamondText = diamondCountView.getText().toString();
            if (diamondText.equals("0") || diamondText.equals("comes_zero")) {
                PurchasePromptFragment newFragment = new PurchasePromptFragment();
                newFragment.show(getSupportFragmentManager(), "");
                return;
            }
            deductDiamonds();
            // Only raises the flag; the countdown's next tick stops the clock for the rest of this
            // question.
            timeHelpRequested = true;
        });

        // Switches to the symbols keyboard. Both letter layouts are hidden, and the second toggle
        // appears to switch back.
        showKeyboardButton.setOnClickListener((view)->{
            engButtonsLayout.setVisibility(View.GONE);
            showKeyboardButton.setVisibility(View.GONE);
            showKeyboardButton2.setVisibility(View.VISIBLE);
            symbolsLayout.setVisibility(View.VISIBLE);
            if(armButtonsLayout.getVisibility() == View.VISIBLE) {
                armButtonsLayout.setVisibility(View.GONE);
            } if(engButtonsLayout.getVisibility() == View.VISIBLE) {
                engButtonsLayout.setVisibility(View.GONE);
            }

        });

        // Returns from the symbols to the letter keyboard. After hiding both layouts, it shows the
        // one armenianLanguage selects.
        showKeyboardButton2.setOnClickListener((view)->{
            engButtonsLayout.setVisibility(View.VISIBLE);
            showKeyboardButton2.setVisibility(View.GONE);
            showKeyboardButton.setVisibility(View.VISIBLE);
            symbolsLayout.setVisibility(View.GONE);
            if(armButtonsLayout.getVisibility() == View.VISIBLE) {
                armButtonsLayout.setVisibility(View.GONE);
            } if(engButtonsLayout.getVisibility() == View.VISIBLE) {
                engButtonsLayout.setVisibility(View.GONE);
            }
            if (armenianLanguage) {
                armButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                engButtonsLayout.setVisibility(View.VISIBLE);
            }

        });

        goBackButton.setOnClickListener((view)->{
            // Goes straight to the superclass's back handling.
            super.onBackPressed();
        });
        retryButton.setOnClickListener((view)->{
            // Restarts the round from scratch with the same extras; courseId is turned back into
            // the int extra it came from.
            Intent intent = new Intent(AlphabetGameActivity.this,
                    AlphabetGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("unique_id", uniqueId);
            intent.putExtra("course_id", Integer.parseInt(courseId));
            intent.putExtra("level", level);
            intent.putExtra("Frag_Less", fragLess);
            intent.putExtra("game_id", "" + gameId);
            intent.putExtra("course_name", courseName);
            intent.putExtra("video_link", videoLink);
            intent.putExtra("game1", game1);
            intent.putExtra("game2", game2);
            intent.putExtra("game3", game3);
            intent.putExtra("game4", game4);
            intent.putExtra("alphabetMaxPoints", maxPoints);
            intent.putExtra("level_size", levelSize);
            startActivity(intent);
        });

        // The hint costs diamonds in the same way, then revealLetter presses the key of the next
        // missing letter.
        hintImage.setOnClickListener((view) -> {
            String diamondText = diamondCountView.getText().toString();
            if (diamondText.equals("0") || diamondText.equals("comes_zero")) {
                PurchasePromptFragment newFragment = new PurchasePromptFragment();
                newFragment.show(getSupportFragmentManager(), "");
                return;
            }
            deductDiamonds();
            revealLetter();
        });
    }

    /**
     * Checks if the answer is correct
     * @param letter - alphabet string
     */
    private void checkAnswer(String letter) {
        // Plays the letter animation first. The word or wrong animation below replaces it when
        // either of those applies.
        loadGif("https://game-server.example/android_test/images/alphabet/let_true_fast_noloop.gif",
                gifTarget);
            Log.i("answerRR",  currentAnswer);
            String wordAreaText = wordArea.getText().toString();
            Log.i("textArea4", wordArea.getText().toString());
            // wordBuilder starts from the current word area, so letters already shown are kept.
            wordBuilder = new StringBuilder(wordAreaText);
            currentAnswer = currentAnswer.toLowerCase();
            // Splits the lowercase answer into one-character strings to compare with the key text.
            String [] answeredLetters = currentAnswer.split("");
            Log.i("answeRr", wordBuilder + "");
            Log.i("answeRr", currentAnswer);
            // Records the revealed-letter count before the scan. If it has not grown afterwards,
            // the tap matched nothing and counts as wrong.
            int currentIndex = correctLetters;
            for (int counter = 0; counter < answeredLetters.length; counter++) {
                if (answeredLetters[counter] .equals(letter)) {
                    correctCount++;
                    // Letter k of the answer sits at word-area index 2k. Before SDK Q, split slot
                    // counter is written at 2*counter-2, one letter back; from Q on, slot counter
                    // is letter counter. Example from Q on: "cat" splits into c, a, t, so tapping
                    // a matches slot 1 and writes index 2, giving "_ a _". An out-of-range index
                    // is skipped by the catch.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        wordBuilder.setCharAt(counter * 2 - 2, letter.charAt(0));
                    } else {
                        try {
                            wordBuilder.setCharAt(counter * 2 , letter.charAt(0));
                        } catch (IndexOutOfBoundsException e) {

                        }
                    }
                    // Every matching position counts, so a letter that appears twice is revealed
                    // in both places and adds two to correctLetters.
                    correctLetters += 1;
                    // A new player is created for each match and released when playback ends.
                    MediaPlayer yesSound = MediaPlayer.create(getApplicationContext(), R.raw.yes);
                    yesSound.setOnCompletionListener(MediaPlayer::release);
                    yesSound.start();
                    currentPoints = Integer.parseInt
                            (pointsView.getText().toString());
                    Log.i("pointsss", "" + currentPoints);
                }

                wordArea.setText(wordBuilder.toString());
                Log.i("wordArea4", wordBuilder.toString());

            }
            Log.i("everyWord", wordBuilder.toString());
            // The word is complete once every answer character is revealed. The keyboard is hidden
            // and locked, Next appears, and the clock stops so that the Next button can read the
            // seconds left.
            if (correctLetters == currentAnswer.length()) {
                engButtonsLayout.setVisibility(View.GONE);
                if(symbolsLayout.getVisibility() == View.VISIBLE) {
                    symbolsLayout.setVisibility(View.GONE);
                } else if(armButtonsLayout.getVisibility() == View.VISIBLE) {
                    armButtonsLayout.setVisibility(View.GONE);
                }

                nextButton.setVisibility(View.VISIBLE);
                helpersLayout.setVisibility(View.INVISIBLE);
                if (showKeyboardButton.getVisibility() == View.VISIBLE) {
                    showKeyboardButton.setVisibility(View.GONE);
                }
                else if (showKeyboardButton2.getVisibility() == View.VISIBLE) {
                    showKeyboardButton2.setVisibility(View.GONE);
                }
                correctGuess = true;
                setKeyboardEnabled(false);
                loadGif("https://game-server.example/android_test/images/alphabet/true_word_fast.gif",
                        gifTarget);
                countDownTimer.cancel();
              pointsIncrementView.setText("+" + extraTimePoints);
              pointsIncrementView.startAnimation(pointsAnimation);

            }
            // No position matched, so the failure sound plays. Otherwise the tap scores 60 points
            // for each matched position.
            if (correctCount == 0) {
                MediaPlayer noSound = MediaPlayer.create(getApplicationContext(),
                        R.raw.no);
                noSound.setOnCompletionListener(MediaPlayer::release);
                noSound.start();
            } else {
                // lastPoints is refreshed from the shown points only when the increment label has
                // text; otherwise it keeps its last value, which starts at 0.
                if (!pointsIncrementView.getText().toString().trim().isEmpty()) {
                lastPoints = Integer.parseInt(pointsView.getText().toString());
            }
                if (lastPoints < maxPoints)  {
                    // For example, tapping a in "banana" matches three times, shows "+180", and
                    // counts the score up by 180 from the larger of the shown points and
                    // animatedPoints.
                    pointsIncrementView.setText("+" + (correctCount * 60));
                 pointsIncrementView.startAnimation(pointsAnimation);

                    Log.i("pointsIncrementView", "" + pointsIncrementView.getText().toString());
                    Log.i("point_countt", "" + correctCount);
                    Log.i("point_coificient", "60");
                    Log.i("currentPointsSs", "" + lastPoints);
                    int endPoints = Math.max(Integer.parseInt(pointsView.getText().toString()), animatedPoints);
                    int startPoints = endPoints;
                    endPoints += correctCount * 60;
                    animatePoints(startPoints, endPoints);
                    Log.i("temp2_starttt", "" + startPoints);
                    Log.i("tem2_enddd", "" + endPoints);

            }  else  {
                // At exactly the cap, "MAX" flashes beside the points, which keep the number that
                // later steps read. Above the cap the shown value is clamped to maxPoints.
                if(lastPoints == maxPoints) {
                    pointsIncrementView.setText("MAX");
                    pointsIncrementView.startAnimation(pointsAnimation);
                    new Handler().postDelayed(() -> {
                        pointsView.setText(String.valueOf(maxPoints));
                    }, 2000);
                } else {
                    pointsView.setText(String.valueOf(maxPoints));
                }
            }
            // Cleared so that the next tap's matches are counted from zero.
            correctCount = 0;
        }

            // This tap revealed no new letter: play the failure animation and count a wrong tap.
            // onWrongAnswer receives the updated total.
            if (currentIndex == correctLetters) {
                loadGif("https://game-server.example/android_test/images/alphabet/let_false_fast_noloop.gif",
                        gifTarget);
                onWrongAnswer(++wrongCount);
            }
            // Restores full opacity after revealLetter dimmed the hint icon.
            hintImage.setAlpha(1f);
    }

    /**
     * On wrong answer
     * @param wrongCount - wrong answer count
     */
    public void onWrongAnswer(int wrongCount) {
        // Ends the round on the sixth wrong tap; below that, nothing happens.
        if (wrongCount >= 6) {
            // The final score is the larger of the shown points and animatedPoints, so a count-up
            // that is still running is included.
            ratingPercent =
                    Math.max(Integer.parseInt(pointsView.getText().toString()), animatedPoints);
            loadGif("https://game-server.example/android_test/images/alphabet/false_word_fast.gif",
                    gifTarget);
            updateStars();
            ratingDialog.show();
            ratingDialog.getWindow().
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
            ratingDialog.getWindow().setBackgroundDrawable
                    (new ColorDrawable(Color.TRANSPARENT));
            ratingPointsView.setText("" + ratingPercent);
            Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate);
            lightImage.startAnimation(rotateAnimation);
             setKeyboardEnabled(false);
            countDownTimer.cancel();
            // The helpers are also made non-clickable. That is separate from the enabled state, so
            // a later setKeyboardEnabled(true) does not undo it.
            disableClicks();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Updates how much diamonds user
     * has used when he is purchasing hint
     */
    private void deductDiamonds() {
        // Posts the user id with operation "8". The reply, minus its first and last character, is
        // the new count; network errors are ignored, and the shown count stays as it was.
        final String userId = UserIdProvider.getUserId();
        Log.i("OurUnique_id", userId);
        StringRequest diamondsRequest = new StringRequest(Request.Method.POST,
                "https://game-server.example/android_test/manageDiamonds.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("result", response);
                        try {
                            // A reply of "5" in quotes shows 5. A reply shorter than two
                            // characters throws inside the try and is only logged.
                            diamondsText = response.substring(1, response.length() - 1);
                            // "0" and "comes_zero" both show as "0", one of the texts the helper
                            // buttons test before spending.
                            if (!diamondsText.equals("0") && !diamondsText.equals("comes_zero")) {
                                Log.i("diamonddsssddeee", "Mtav else" + " " + diamondsText);
                                diamondCountView.setText(diamondsText);
                            } else {
                                Log.i("diamonddsssddeee", "Mtav" + " if");
                                diamondCountView.setText("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                Log.i("UserId", userId);
                params.put("operation", "8");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(diamondsRequest);
    }


    /**
     * Disables hint buttons when diamonds are expired
     */
    private void disableHintsIfNoDiamonds() {
        // Only an exact "0" disables the three helpers. A later setKeyboardEnabled(true) enables
        // them again.
        String diamondText = diamondCountView.getText().toString();
        if (diamondText.equals("0")) {
            hintImage.setEnabled(false);
            helpImage.setEnabled(false);
            timeHelpImage.setEnabled(false);

        }
    }

    /**
     * Disabled user interactions
     * when result dialog is showed
     */
    private void disableClicks() {
        hintImage.setClickable(false);
        timeHelpImage.setClickable(false);
        helpImage.setClickable(false);
        showKeyboardButton.setClickable(false);
    }

    /**
     * Enables or disables the keyboard
     * button
     * @param flag - true or false
     */
    private void setKeyboardEnabled(boolean flag) {
        // Walks every key row of both letter keyboards, the digit row and the symbol rows. Each
        // child gets alpha 1, which undoes the dimming from onLetterClicked, and the given enabled
        // state.
        for (int i = 0; i < armFirstRow.getChildCount(); i++) {
            View child = armFirstRow.getChildAt(i);
            armFirstRow.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < armSecondRow.getChildCount(); i++) {
            View child = armSecondRow.getChildAt(i);
            armSecondRow.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < armThirdRow.getChildCount(); i++) {
            View child = armThirdRow.getChildAt(i);
            armThirdRow.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < armFourthRow.getChildCount(); i++) {
            View child = armFourthRow.getChildAt(i);
            armFourthRow.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < buttonsRow1.getChildCount(); i++) {
            View child = buttonsRow1.getChildAt(i);
            buttonsRow1.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < buttonsRow2.getChildCount(); i++) {
            View child = buttonsRow2.getChildAt(i);
            buttonsRow2.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < buttonsRow3.getChildCount(); i++) {
            View child = buttonsRow3.getChildAt(i);
            buttonsRow3.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < numbersLayout.getChildCount(); i++) {
            View child = numbersLayout.getChildAt(i);
            numbersLayout.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < symbolRow.getChildCount(); i++) {
            View child = symbolRow.getChildAt(i);
            symbolRow.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < symbolRow1.getChildCount(); i++) {
            View child = symbolRow1.getChildAt(i);
            symbolRow1.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }
        for (int i = 0; i < symbolRow2.getChildCount(); i++) {
            View child = symbolRow2.getChildAt(i);
            symbolRow2.getChildAt(i).setAlpha(1f);
            child.setEnabled(flag);
        }


        // The keyboard toggles and all three helpers follow the same flag, so the helpers are
        // locked whenever the keyboard is.
        showKeyboardButton.setEnabled(flag);
        showKeyboardButton2.setEnabled(flag);
        hintImage.setEnabled(flag);
        timeHelpImage.setEnabled(flag);
        helpImage.setEnabled(flag);
    }

    /**
     * intent extras
     */
    private void readIntentExtras() {

        // A missing extra falls back to the given default for ints and to null for strings. This
        // includes gameId, which loses its initial value when "game_id" is absent.
        Intent myIntent = getIntent();
        if (myIntent != null) {
            uniqueId = myIntent.getStringExtra("unique_id");
            operation = myIntent.getIntExtra("operation", operation);
            courseName = myIntent.getStringExtra("course_name");
            courseId = "" + myIntent.getIntExtra("course_id", 300);
            level = myIntent.getIntExtra("level", 50);
            fragLess = myIntent.getIntExtra("Frag_Less", 888);
            videoLink = myIntent.getStringExtra("video_link");
            gameId = myIntent.getStringExtra("game_id");
            // A levelSize of 0 means the connect listener sends no "adduser".
            levelSize = myIntent.getIntExtra("level_size", 0);
            Log.i("levSIze", "" + levelSize);
            Log.i("gameIDDd", gameId);
            game1 = myIntent.getStringExtra("game1");
            game2 = myIntent.getStringExtra("game2");
            game3 = myIntent.getStringExtra("game3");
            game4 = myIntent.getStringExtra("game4");
            maxPoints = myIntent.getIntExtra("alphabetMaxPoints", 0);
        }

    }
    private void loadUserImage() {
        // Uses the profile image URL held statically by ListViewActivity, or a default avatar when
        // it is null. Picasso shows a placeholder while loading and applies CircleTransformation.
        userImageUrl = ListViewActivity.profileImageUrl;
        if (userImageUrl == null) {
            userImageUrl = "https://game-server.example/android_test/user-54.png";
        }
        RequestCreator creator = Picasso.with(AlphabetGameActivity.this).
                load(userImageUrl);
        creator.placeholder(R.drawable.img_circle_placeholder);
        creator.transform(new CircleTransformation());
        creator.into(userImage);
    }
    private void loadQuestions() {
        // The language must be loaded first, because getParams reads it when Volley builds the
        // request.
        loadLanguage();
        StringRequest questionsRequest = new StringRequest(Request.Method.POST,
                "https://game-server.example/android_test/alphabet_game.php",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.i("jobjJj", jsonObject.toString());

                        // The reply holds "count" and objects "ans1" to "ansN", each with
                        // "answer", "question" and "startAt". A missing object raises
                        // JSONException, which leaves the loading spinner up and no question
                        // shown.
                        questionCount = Integer.parseInt(jsonObject.getString("count"));
                        questions = new String[questionCount];
                        answers = new String[questionCount];
                        startTimes = new String[questionCount];
                        for (int i = 0; i < questionCount; i++) {
                            JSONObject answerKeyObject = jsonObject.getJSONObject("ans" + (i + 1));
                            answers[i] = answerKeyObject.getString("answer");
                            questions[i] = answerKeyObject.getString("question");
                            startTimes[i] = answerKeyObject.getString("startAt");
                            Log.i("QuesTion2", "" + questions[i]);
                        }
                        // Shows the question at questionIndex, which is 0 on the first load.
                        currentAnswer = answers[questionIndex];
                        questionView.setText(questions[questionIndex]);
                        showBlankWord(currentAnswer.length());
                        loadingView.stopAnimation();
                        loadingView.setVisibility(View.GONE);
                        alphabetLayout.setVisibility(View.VISIBLE);
                        questionView.startAnimation(AnimationUtils.
                                loadAnimation(AlphabetGameActivity.this, android.R.anim.slide_in_left));
                        startHelperTimer();
                        startCountdown();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (!destroyed) errorDialog.show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map <String,String> params = new HashMap<>();
                params.put("game_id", ""+ gameId);
                params.put("lang", language);
                params.put("foo","baraba");
                Log.i("gameIDD", "" + gameId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(questionsRequest);
    }
    private void fetchDiamonds() {
        // Same exchange and reply handling as deductDiamonds but with operation "9". It runs once
        // from onCreate to show the starting count.
        final String userId = UserIdProvider.getUserId();
        Log.i("OurUnique_id", userId);
        StringRequest diamondsRequest = new StringRequest(Request.Method.POST,
                "https://game-server.example/android_test/manageDiamonds.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("result", response);
                        try {
                            // The reply loses its first and last character; a reply too short for
                            // that throws and is only logged.
                            diamondsText = response.substring(1, response.length() - 1);
                            if (!diamondsText.equals("0") && !diamondsText.equals("comes_zero")) {
                                Log.i("diamonddsssddeee", "Mtav else" + " " + diamondsText);
                                diamondCountView.setText(diamondsText);
                            } else {
                                Log.i("diamonddsssddeee", "Mtav" + " if");
                                diamondCountView.setText("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                Log.i("UserId", userId);
                params.put("operation", "9");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(diamondsRequest);
    }

    private void registerSocketListeners() {
        // The connect listener is attached before connect(), so it is in place when the connection
        // opens; the other event listeners follow.
        socket.on("connect", connectListener);
        socket.connect();
        socket.on("showSearchBtn", showSearchListener);
        socket.on("otherLevelFreeRooms", otherLevelListener);
        socket.on("prepareToJoin", prepareToJoinListener);
        socket.on("onJoin", joinListener);
        Log.i("SockeEEt", socket.toString());
    }
    private void loadLanguage() {
        SharedPreferences languagePreferences;
        // Reads the same preference as applyLanguageLayout. The choice becomes the "lang" request
        // parameter, "arm" or "eng".
        languagePreferences = getSharedPreferences("choose_languages",
                MODE_PRIVATE);
            Boolean armenianLanguageBoolean = languagePreferences.getBoolean
                    ("armenian_language", false);
            language = armenianLanguageBoolean ? "arm" : "eng";
    }
    /**
     * Binds views
     */
    private void bindViews() {
        // Finds the views used across the class; it must run before any method that touches them.
        closeIconImage = findViewById(R.id.close_icon_img);
        usersRecycler =  findViewById(R.id.multiplay_users_recycler);
        gifLayout = findViewById(R.id.gif_linear);
        multiplayUsersContainer = findViewById(R.id.multiplay_users_container);
        languageImage = findViewById(R.id.language_changer_img);
        helpersLayout = findViewById(R.id.helpers);
        circleProgressBar = findViewById(R.id.progress_bar_circle);
        nextButton = findViewById(R.id.next_btn);
        diamondCountView = findViewById(R.id.text_view_diamond);
        showKeyboardButton = findViewById(R.id.showKeyboard);
        showKeyboardButton2 = findViewById(R.id.showKeyboard1);
        armButtonsLayout = findViewById(R.id.arm_all_buttons_linear);
        symbolsLayout = findViewById(R.id.buttons_layout_sinvols);
        helpImage = findViewById(R.id.btn_help);
        timeHelpImage = findViewById(R.id.btn_help_time);
        alphabetLayout = findViewById(R.id.alphabet_game_allover_layout);
        wordArea = findViewById(R.id.alphabetWordArea);
        questionView = findViewById(R.id.questionAlphabet);
        pointsView = findViewById(R.id.alphabet_points);
        pointsIncrementView = findViewById(R.id.alphabet_points_increment);
        timeView = findViewById(R.id.textViewTime);
        robotImage = findViewById(R.id.robot_image);
        hintImage = findViewById(R.id.image_hint);
        // eng buttons
         userImage = findViewById(R.id.user_image);
         buttonsRow1 = findViewById(R.id.buttons_layout1);
         buttonsRow2 = findViewById(R.id.buttons_layout2);
         buttonsRow3 = findViewById(R.id.buttons_layout3);
         symbolRow = findViewById(R.id.Sinvor_ID);
         symbolRow1 = findViewById(R.id.Sinvor_ID1);
         symbolRow2 = findViewById(R.id.Sinvor_ID2);
         numbersLayout = findViewById(R.id.Numbers_ID);
        //arm button ids
        armFirstRow = findViewById(R.id.arm_first_row_linear);
        armSecondRow = findViewById(R.id.arm_second_row_linear);
        armThirdRow = findViewById(R.id.arm_third_row_linear);
        armFourthRow = findViewById(R.id.arm_forth_row_linear);
        // Armenian keys tar1 to tar39; mapLetterButtons later pairs each one with its letter.
        armenianButton1 = findViewById(R.id.tar1_btn);
        armenianButton2 = findViewById(R.id.tar2_btn);
        armenianButton3 = findViewById(R.id.tar3_btn);
        armenianButton4 = findViewById(R.id.tar4_btn);
        armenianButton5 = findViewById(R.id.tar5_btn);
        armenianButton6 = findViewById(R.id.tar6_btn);
        armenianButton7 = findViewById(R.id.tar7_btn);
        armenianButton8 = findViewById(R.id.tar8_btn);
        armenianButton9 = findViewById(R.id.tar9_btn);
        armenianButton10 = findViewById(R.id.tar10_btn);
        armenianButton11 = findViewById(R.id.tar11_btn);
        armenianButton12 = findViewById(R.id.tar12_btn);
        armenianButton13 = findViewById(R.id.tar13_btn);
        armenianButton14 = findViewById(R.id.tar14_btn);
        armenianButton15 = findViewById(R.id.tar15_btn);
        armenianButton16 = findViewById(R.id.tar16_btn);
        armenianButton17 = findViewById(R.id.tar17_btn);
        armenianButton18 = findViewById(R.id.tar18_btn);
        armenianButton19 = findViewById(R.id.tar19_btn);
        armenianButton20 = findViewById(R.id.tar20_btn);
        armenianButton21 = findViewById(R.id.tar21_btn);
        armenianButton22 = findViewById(R.id.tar22_btn);
        armenianButton23 = findViewById(R.id.tar23_btn);
        armenianButton24 = findViewById(R.id.tar24_btn);
        armenianButton25 = findViewById(R.id.tar25_btn);
        armenianButton26 = findViewById(R.id.tar26_btn);
        armenianButton27 = findViewById(R.id.tar27_btn);
        armenianButton28 = findViewById(R.id.tar28_btn);
        armenianButton29 = findViewById(R.id.tar29_btn);
        armenianButton30 = findViewById(R.id.tar30_btn);
        armenianButton31 = findViewById(R.id.tar31_btn);
        armenianButton32 = findViewById(R.id.tar32_btn);
        armenianButton33 = findViewById(R.id.tar33_btn);
        armenianButton34 = findViewById(R.id.tar34_btn);
        armenianButton35 = findViewById(R.id.tar35_btn);
        armenianButton36 = findViewById(R.id.tar36_btn);
        armenianButton37 = findViewById(R.id.tar37_btn);
        armenianButton38 = findViewById(R.id.tar38_btn);
        armenianButton39 = findViewById(R.id.tar39_btn);
        engButtonsLayout = findViewById(R.id.eng_buttons_layout);
    }
    /**
     * Binds letters view.
     */
    private void bindLetterViews() {
        // English letter keys; mapLetterButtons and bindLetterButtons use these fields afterwards.
        letterButtonA = findViewById(R.id.alphabet_a);
        letterButtonB = findViewById(R.id.alphabet_b);
        letterButtonC = findViewById(R.id.alphabet_c);
        letterButtonD = findViewById(R.id.alphabet_d);

        letterButtonE = findViewById(R.id.alphabet_e);
        letterButtonF = findViewById(R.id.alphabet_f);
        letterButtonJ = findViewById(R.id.alphabet_j);
        letterButtonH = findViewById(R.id.alphabet_h);

        letterButtonI = findViewById(R.id.alphabet_i);
        letterButtonJ = findViewById(R.id.alphabet_j);
        letterButtonG = findViewById(R.id.alphabet_g);
        letterButtonK = findViewById(R.id.alphabet_k);

        letterButtonL = findViewById(R.id.alphabet_l);
        letterButtonM = findViewById(R.id.alphabet_m);
        letterButtonN = findViewById(R.id.alphabet_n);
        letterButtonO = findViewById(R.id.alphabet_o);

        letterButtonP = findViewById(R.id.alphabet_p);
        letterButtonQ = findViewById(R.id.alphabet_q);
        letterButtonR = findViewById(R.id.alphabet_r);
        letterButtonS = findViewById(R.id.alphabet_s);

        letterButtonT = findViewById(R.id.alphabet_t);
        letterButtonU = findViewById(R.id.alphabet_u);
        letterButtonV = findViewById(R.id.alphabet_v);
        letterButtonW = findViewById(R.id.alphabet_w);

        letterButtonX = findViewById(R.id.alphabet_x);
        letterButtonY = findViewById(R.id.alphabet_y);
        letterButtonZ = findViewById(R.id.alphabet_z);
        // The space key is treated as one more letter key.
        spaceButton = findViewById(R.id.alphabet_space);
    }
    /**
     * Binds symbol views.
     */
    private void bindSymbolViews() {
        // Digit keys first, then punctuation; mapSymbolButtons gives each one its character key.
        digitButton0 = findViewById(R.id.alphabet_sinvor_0);
        digitButton1 = findViewById(R.id.alphabet_sinvor_1);
        digitButton2 = findViewById(R.id.alphabet_sinvor_2);
        digitButton3 = findViewById(R.id.alphabet_sinvor_3);

        digitButton4 = findViewById(R.id.alphabet_sinvor_4);
        digitButton5 = findViewById(R.id.alphabet_sinvor_5);
        digitButton6 = findViewById(R.id.alphabet_sinvor_6);
        digitButton7 = findViewById(R.id.alphabet_sinvor_7);

        digitButton8 = findViewById(R.id.alphabet_sinvor_8);
        digitButton9 = findViewById(R.id.alphabet_sinvor_9);
        atSignButton = findViewById(R.id.alphabet_sinvor1);
        hashButton = findViewById(R.id.alphabet_sinvor2);

        dollarButton = findViewById(R.id.alphabet_sinvor3);
        percentButton = findViewById(R.id.alphabet_sinvor4);
        ampersandButton = findViewById(R.id.alphabet_sinvor5);
        tildeButton = findViewById(R.id.alphabet_sinvor6);

        underscoreButton = findViewById(R.id.alphabet_sinvor7);
        equalsButton = findViewById(R.id.alphabet_sinvor8);
        exclamationButton = findViewById(R.id.alphabet_sinvor9);
        caretButton = findViewById(R.id.alphabet_sinvor10);

        quoteButton = findViewById(R.id.alphabet_sinvor20);
        asteriskButton = findViewById(R.id.alphabet_sinvor11);
        slashButton = findViewById(R.id.alphabet_sinvor12);
        plusButton = findViewById(R.id.alphabet_sinvor13);

        minusButton = findViewById(R.id.alphabet_sinvor14);
        colonButton = findViewById(R.id.alphabet_sinvor15);
        semicolonButton = findViewById(R.id.alphabet_sinvor16);
        commaButton = findViewById(R.id.alphabet_sinvor17);

        periodButton = findViewById(R.id.alphabet_sinvor18);
        questionButton = findViewById(R.id.alphabet_sinvor19);
        apostropheButton = findViewById(R.id.alphabet_sinvor21);
        openParenButton = findViewById(R.id.alphabet_sinvor22);

        closeParenButton = findViewById(R.id.alphabet_sinvor23);
        lessThanButton = findViewById(R.id.alphabet_sinvor24);
        greaterThanButton = findViewById(R.id.alphabet_sinvor25);
        openBracketButton = findViewById(R.id.alphabet_sinvor26);

        closeBracketButton = findViewById(R.id.alphabet_sinvor27);
        openBraceButton = findViewById(R.id.alphabet_sinvor28);
        closeBraceButton = findViewById(R.id.alphabet_sinvor29);
        pipeButton = findViewById(R.id.alphabet_sinvor30);
    }
    /**
     * Maps symbol buttons.
     */
    private void mapSymbolButtons() {
        // Keys are the characters revealLetter looks up when a hint picks an answer character that
        // is not a letter.
        symbolButtons.put("0", digitButton0);
        symbolButtons.put("1", digitButton1);
        symbolButtons.put("2", digitButton2);
        symbolButtons.put("3", digitButton3);
        symbolButtons.put("4", digitButton4);
        symbolButtons.put("5", digitButton5);
        symbolButtons.put("6", digitButton6);
        symbolButtons.put("7", digitButton7);
        symbolButtons.put("8", digitButton8);
        symbolButtons.put("9", digitButton9);
        symbolButtons.put("@", atSignButton);
        symbolButtons.put("#", hashButton);
        symbolButtons.put("$", dollarButton);
        symbolButtons.put("%", percentButton);
        symbolButtons.put("&", ampersandButton);
        symbolButtons.put("~", tildeButton);
        symbolButtons.put("_", underscoreButton);
        symbolButtons.put("=", equalsButton);
        symbolButtons.put("!", exclamationButton);
        symbolButtons.put("^", caretButton);
        symbolButtons.put("&#34", quoteButton);
        symbolButtons.put("*", asteriskButton);
        symbolButtons.put("/", slashButton);
        symbolButtons.put("+", plusButton);
        symbolButtons.put("-", minusButton);
        symbolButtons.put(":", colonButton);
        symbolButtons.put(";", semicolonButton);
        symbolButtons.put(",", commaButton);
        symbolButtons.put(".", periodButton);
        symbolButtons.put("?", questionButton);
        symbolButtons.put("'", apostropheButton);
        symbolButtons.put("(", openParenButton);
        symbolButtons.put(")", closeParenButton);
        symbolButtons.put("<", lessThanButton);
        symbolButtons.put(">", greaterThanButton);
        symbolButtons.put("[", openBracketButton);
        symbolButtons.put("]", closeBracketButton);
        symbolButtons.put("{", openBraceButton);
        symbolButtons.put("}", closeBraceButton);
        symbolButtons.put("|", pipeButton);
    }
    /**
     * Maps letter buttons.
     */
    private void mapLetterButtons() {
        // map englsh buttons
        letterButtons.put("a", letterButtonA);
        // Lowercase keys, to match the lowercased hint character in revealLetter.
        letterButtons.put("b", letterButtonB);
        letterButtons.put("c", letterButtonC);
        letterButtons.put("d", letterButtonD);
        letterButtons.put("e", letterButtonE);
        letterButtons.put("f", letterButtonF);
        letterButtons.put("g", letterButtonG);
        letterButtons.put("h", letterButtonH);
        letterButtons.put("i", letterButtonI);
        letterButtons.put("j", letterButtonJ);
        letterButtons.put("k", letterButtonK);
        letterButtons.put("l", letterButtonL);
        letterButtons.put("m", letterButtonM);
        letterButtons.put("n", letterButtonN);
        letterButtons.put("o", letterButtonO);
        letterButtons.put("p", letterButtonP);
        letterButtons.put("q", letterButtonQ);
        letterButtons.put("r", letterButtonR);
        letterButtons.put("s", letterButtonS);
        letterButtons.put("t", letterButtonT);
        letterButtons.put("u", letterButtonU);
        letterButtons.put("v", letterButtonV);
        letterButtons.put("w", letterButtonW);
        letterButtons.put("x", letterButtonX);
        letterButtons.put("y", letterButtonY);
        letterButtons.put("z", letterButtonZ);
        // The space key is filed under U+202F, the narrow no-break space, so a hint for that
        // character in an answer presses the space key.
        letterButtons.put("\u202f", spaceButton);


        // Armenian keys filed under their letters. revealLetter tries this map after the English
        // one.
        armenianLetterButtons.put("է", armenianButton1);
        armenianLetterButtons.put("թ", armenianButton2);
        armenianLetterButtons.put("փ", armenianButton3);
        armenianLetterButtons.put("ձ", armenianButton4);
        armenianLetterButtons.put("ջ", armenianButton5);
        armenianLetterButtons.put("և", armenianButton6);
        armenianLetterButtons.put("ր", armenianButton7);
        armenianLetterButtons.put("չ", armenianButton8);
        armenianLetterButtons.put("ճ", armenianButton9);
        armenianLetterButtons.put("ժ", armenianButton10);
        armenianLetterButtons.put("ք", armenianButton11);
        armenianLetterButtons.put("ո", armenianButton12);
        armenianLetterButtons.put("ե", armenianButton13);
        armenianLetterButtons.put("ռ", armenianButton14);
        armenianLetterButtons.put("տ", armenianButton15);
        armenianLetterButtons.put("ը", armenianButton16);
        armenianLetterButtons.put("ւ", armenianButton17);
        armenianLetterButtons.put("ի", armenianButton18);
        armenianLetterButtons.put("օ", armenianButton19);
        armenianLetterButtons.put("պ", armenianButton20);
        armenianLetterButtons.put("խ", armenianButton21);
        armenianLetterButtons.put("ծ", armenianButton22);
        armenianLetterButtons.put("շ", armenianButton23);
        armenianLetterButtons.put("ա", armenianButton24);
        armenianLetterButtons.put("ս", armenianButton25);
        armenianLetterButtons.put("դ", armenianButton26);
        armenianLetterButtons.put("ֆ", armenianButton27);
        armenianLetterButtons.put("գ", armenianButton28);
        armenianLetterButtons.put("հ", armenianButton29);
        armenianLetterButtons.put("յ", armenianButton30);
        armenianLetterButtons.put("կ", armenianButton31);
        armenianLetterButtons.put("լ", armenianButton32);
        armenianLetterButtons.put("զ", armenianButton33);
        armenianLetterButtons.put("ղ", armenianButton34);
        armenianLetterButtons.put("ց", armenianButton35);
        armenianLetterButtons.put("վ", armenianButton36);
        armenianLetterButtons.put("բ", armenianButton37);
        armenianLetterButtons.put("ն", armenianButton38);
        armenianLetterButtons.put("մ", armenianButton39);


    }


    /**
     * Shuffles the blank letters for a moment and then
     * presses the button of the next missing letter.
     */
    public void revealLetter() {
        // The icon is dimmed to half opacity; checkAnswer restores it after the hinted key's
        // press.
        hintImage.setEnabled(true);
        hintImage.setAlpha(0.5f);
        String text = wordArea.getText().toString();
        Log.i("wordArea6", text);
        // Records the word-area positions that still show "_"; index ends as the number of blanks
        // found.
        int [] blankIndexArray = new int[currentAnswer.length()];
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '_') {
                blankIndexArray[index] = i;
                index++;
                Log.i("wordArea7", text);
            }
        }
        hintImage.setEnabled(false);
        new Random().nextInt(index);

        Log.i("textAreaStringg", text);
        // Starting from hintIndex, skip every answer letter already visible in the word, so the
        // hint presses the first letter that is not yet shown. hintIndex is reset to 0 on each new
        // question by nextQuestion.
        String hintLetterText = Character.toString(currentAnswer.charAt(hintIndex));

            for (int i = 0; i < text.length(); i++) {

                if (text.contains(hintLetterText)) {
                    hintLetterText = Character.toString(currentAnswer.charAt(++hintIndex));
                } else  {
                    hintLetterText = Character.toString(currentAnswer.charAt(hintIndex));
                    break;
                }


            }

        // Lowercased to match the keys of the button maps.
        String finalHintLetterText = hintLetterText.toLowerCase();
        Log.i("everyLetter", "" + finalHintLetterText);

        // A background thread plays 30 frames 30 ms apart, about 0.9 s, and each frame posts a
        // runnable that fills the blanks with random letters a to z. The last frame restores the
        // real text and clicks the hinted key, which runs onLetterClicked and checkAnswer like a
        // normal tap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                for (int i = 0; i < 30; i++) {
                    int j = i;
                    runOnUiThread(() -> {
                        StringBuilder textStringBuilder = new StringBuilder(text);
                        for (int k = 0; k <blankIndexArray.length; k++) {
                            if(blankIndexArray[k] != -1) {
                                char randomLetter = (char) (random.nextInt(26) + 97);
                                textStringBuilder.setCharAt(blankIndexArray[k], randomLetter);
                                Log.i("myNameEe", textStringBuilder.toString());

                            }
                        }
                        wordArea.setText(textStringBuilder.toString());
                        Log.i("wordArea", textStringBuilder.toString());
                        Log.i("textArea6", wordArea.getText().toString());
                        if (j == 29) {
                            wordArea.setText(text);
                            Log.i("wordArea2", text);

                            // Maps are tried in order: English, then Armenian, then symbols. A
                            // character in none of them only shows a short toast.
                            if (letterButtons.get(finalHintLetterText) != null) {
                                letterButtons.get(finalHintLetterText).callOnClick();
                            } else if (armenianLetterButtons.get(finalHintLetterText) != null) {
                                armenianLetterButtons.get(finalHintLetterText).callOnClick();
                            } else if (symbolButtons.get(finalHintLetterText) == null) {
                                Toast.makeText(AlphabetGameActivity.this, "Null", Toast.LENGTH_SHORT).show();
                            } else {
                                symbolButtons.get(finalHintLetterText).callOnClick();
                            }
                            Log.i("wordArea3", "" + finalHintLetterText);
                            Log.i("textArea2", wordArea.getText().toString());
                        }
                    });

                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();



        Log.i("textArea3", wordArea.getText().toString());
        // Re-enables the hint icon after 1.2 s, once the 0.9 s shuffle has pressed the key, unless
        // that press completed the word.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!correctGuess) {
                    hintImage.setEnabled(true);
                }
            }
        }, 1200);
    }

    /**
     * Animates points of the user.
     * This method gets starting points
     * and end points as parameters and
     * then raises points one by one
     * until they match the second parameter.
     * After that the animation stops
     *
     * @param startPoints - Starting point
     * @param endPoints - End point
     */
    public void animatePoints(final int startPoints, final int endPoints) {
        // Count on a background thread and post each value to the UI thread, with 3 ms between
        // steps; 60 points take about 180 ms. Values at or above maxPoints are not written.
        // animatedPoints keeps the score the latest count-up ends on: a count-up that a later one
        // has replaced writes no more, and the readers of the shown points count from that score.
        animatedPoints = endPoints;
        pointsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // For example, from 120 to 180 with maxPoints 1000, the values 120 through 179 are
                // posted one by one, then 180 is written at the end.
                for (int step = startPoints; step < endPoints; step++) {
                    int shown = step;
                    runOnUiThread(() -> {
                        if (shown < maxPoints && animatedPoints == endPoints) {
                            pointsView.setText("" + shown);
                        }
                        Log.i("tempPp", "" + shown);
                        // The last step also hides the "+points" label.
                        if (shown == endPoints - 1) {
                            pointsIncrementView.setVisibility(View.INVISIBLE);
                        }

                    });

                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (endPoints < maxPoints) runOnUiThread(() -> {
                    if (animatedPoints == endPoints) pointsView.setText("" + endPoints);
                });
            }
        });
        pointsThread.start();
    }
    /**
     * Applies layout of the Armenian
     * or English language
     */
    private void applyLanguageLayout() {
        // Reads the same "armenian_language" flag as loadLanguage and shows the matching letter
        // keyboard; bindViews must have run first.
        SharedPreferences languagePreferences;
        languagePreferences = getSharedPreferences("choose_languages",
                MODE_PRIVATE);
        Boolean armenianLanguageBoolean = languagePreferences.getBoolean
                ("armenian_language", false);
        armenianLanguage = armenianLanguageBoolean;
        if (armenianLanguageBoolean) {
            engButtonsLayout.setVisibility(View.GONE);
            armButtonsLayout.setVisibility(View.VISIBLE);

        } else {
            engButtonsLayout.setVisibility(View.VISIBLE);
            armButtonsLayout.setVisibility(View.GONE);

        }
    }
}
