/*
 * Runs a two-player guessing game in which each player reveals a hidden answer letter by letter,
 * while the opponent's progress is mirrored over a Socket.IO connection. onCreate binds the views,
 * reads the intent extras, registers the socket listeners built in the instance initializer and
 * requests the question list over HTTP with Volley. The listeners then move the screen from room
 * search to a joined game and relay the opponent's moves, each hopping onto the UI thread through
 * runOnUiThread. Key presses flow through onLetterClicked into checkLetter, which updates the
 * board, the score and the mistake count and emits "letterFlag" messages whose fields match those
 * chatListener reads from "receiveChat". Fields such as questionIndex, correctLetters, dots, coins
 * and gameOver are shared by the key path, the countdowns and the socket callbacks. The game ends
 * through updateStars, which sets the stars and calls submitProgress; a successful submission
 * closes the socket and shows the result dialog.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.expand.UserListAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.listeners.RecyclerItemClickListener;
import app.game.util.AppFlags;
import app.game.model.MultiplayerUser;
import app.game.model.ScorePercentCalculator;
import app.game.core.user.UserIdProvider;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiPlayerActivityAlphabetGame extends BaseActivity{

    /**
     * Server address for the socket created in the instance initializer; a value that is not a
     * valid URI makes IO.socket throw URISyntaxException, which is rethrown as a RuntimeException
     * while the activity object is being constructed.
     */
    public static final String CHAT_SERVER_URL = "https://game-server.example:8443";

    /**
     * Static, so one value is shared by every instance of this activity; readIntentExtras
     * overwrites it from the "unique_id" extra, and it is sent with "adduser", as client_id in the
     * componentWillUnmount messages and as unique_id in submitProgress.
     */
    private static String uniqueId;

    /**
     * Created in the instance initializer, which runs before onCreate, so every listener and
     * method can use it; it does not connect until onCreate calls connect().
     */
    private Socket socketClient;

    /**
     * Bound by findLetterButtons and all wired to the same click listener in setButtonListeners,
     * which dereferences each field, so the finder must run first.
     */
    private Button letterA, letterB, letterC, letterD, letterE, letterF, letterG, letterH, letterI;
    private Button letterJ, letterK, letterL, letterM, letterN, letterO, letterP, letterQ, letterR;
    private Button letterS, letterT, letterU, letterV, letterW, letterX, letterY, letterZ;
    private Button spaceButton;

    /**
     * Digit and punctuation keys bound by findSymbolButtons; each one feeds its button text into
     * checkLetter, just as the letter keys do.
     */
    private Button digitKey0, digitKey1, digitKey2, digitKey3, digitKey4;
    private Button digitKey5, digitKey6, digitKey7, digitKey8, digitKey9;
    private Button atSignKey, hashKey, dollarKey, percentKey, ampersandKey, tildeKey, underscoreKey, equalsKey, exclamationKey, caretKey;
    private Button quoteKey, asteriskKey, slashKey, plusKey, minusKey, colonKey, semicolonKey, commaKey, periodKey, questionKey;
    private Button apostropheKey, openParenKey, closeParenKey, lessThanKey, greaterThanKey, openBracketKey, closeBracketKey, openBraceKey, closeBraceKey, pipeKey;

    /**
     * Bound in findViews rather than in the other finders, so setButtonListeners relies on
     * findViews having run at the start of onCreate.
     */
    private Button armenianKey1, armenianKey2, armenianKey3, armenianKey4, armenianKey5, armenianKey6, armenianKey7, armenianKey8;
    private Button armenianKey9, armenianKey10, armenianKey11, armenianKey12, armenianKey13, armenianKey14, armenianKey15, armenianKey16;
    private Button armenianKey17, armenianKey18, armenianKey19, armenianKey20, armenianKey21, armenianKey22, armenianKey23, armenianKey24;
    private Button armenianKey25, armenianKey26, armenianKey27, armenianKey28, armenianKey29, armenianKey30, armenianKey31, armenianKey32;
    private Button armenianKey33, armenianKey34, armenianKey35, armenianKey36, armenianKey37, armenianKey38, armenianKey39;

    /**
     * The two switch keys take turns. Pressing showKeyboardButton shows the symbol rows and hides
     * itself, and pressing toggleKeyboardButton returns to the letter rows and hides itself;
     * checkLetter can make the hidden one visible again.
     */
    private Button showKeyboardButton;
    private Button toggleKeyboardButton;
    private Button goBackButton;

    /**
     * The rows below are containers whose direct children are enabled or disabled in bulk.
     * setAllControlsEnabled walks the Armenian rows, the three English rows, the number row and
     * the three symbol rows, while setKeyboardEnabled walks the English rows plus keyboardLayout
     * and helpersLayout.
     */
    private LinearLayout helpersLayout;
    private LinearLayout gameOverallLayout;
    private LinearLayout engButtonsLayout;
    private LinearLayout armAllButtonsLayout;
    private LinearLayout buttonsLayout1;
    private LinearLayout buttonsLayout2;
    private LinearLayout buttonsLayout3;
    private LinearLayout symbolsLayout;
    private LinearLayout numbersLayout;
    private LinearLayout symbolRow1;
    private LinearLayout symbolRow2;
    private LinearLayout symbolRow;
    private LinearLayout armFirstRowLayout;
    private LinearLayout armSecondRowLayout;
    private LinearLayout armThirdRowLayout;
    private LinearLayout armFourthRowLayout;
    private RelativeLayout keyboardLayout;

    /**
     * rankTextView, ratingPointsTextView, the three star images and lightImage belong to the
     * inflated rating dialog view, not to the activity layout, so they are only set after onCreate
     * has built that dialog.
     */
    private TextView rankTextView;
    private TextView wordTextView;
    private TextView questionTextView;
    private TextView roundTextView;
    /**
     * Holds the running score as plain digits; several methods read the score back with
     * Integer.parseInt, so any other text here would throw NumberFormatException on the next read.
     */
    TextView pointsTextView;
    private TextView diamondTextView;
    /**
     * Shows a short "+N" gain; it is kept invisible otherwise, and fadeInAnimation hides it again
     * when the fade ends.
     */
    TextView pointsIncrementTextView;
    private TextView ratingPointsTextView;
    private TextView timeTextView;
    /**
     * Mirrors the opponent's board: showBlanks resets it to blanks, and chatListener replaces
     * every letter the opponent has found with a check mark, so the letters themselves are not
     * shown.
     */
    private TextView opponentWordTextView;

    private ImageView firstStarImage;
    private ImageView secondStarImage;
    private ImageView thirdStarImage;
    private ImageView lightImage;
    private ImageView robotImage;
    private ImageView languageChangerImage;

    private RecyclerView roomRecyclerView;
    private UserListAdapter roomAdapter;
    /**
     * Glide target bound to robotImage in onCreate; every loadGif call draws into it, so a new GIF
     * replaces whatever animation was playing.
     */
    private com.bumptech.glide.request.target.GlideDrawableImageViewTarget gifTarget;
    private AlphaAnimation fadeInAnimation;
    /**
     * Filled by mapLetterButtons and mapSymbolButtons, keyed by the character printed on the key.
     */
    private Map<String, Button> letterButtonsMap;
    private Map<String, Button> symbolButtonsMap;
    private Map<String, Button> armenianButtonsMap;
    private AlertDialog errorDialog;
    private AlertDialog disconnectedDialog;
    /**
     * Set by joinListener from the "pair" array: element 0 is the room id, and elements 1 and 2
     * are the two players' objects.
     */
    private JSONArray pairArray;
    /**
     * Chosen in joinListener by comparing each player's "id" with this socket's id; myUserInfo is
     * also sent as userInfo in componentWillUnmount.
     */
    private JSONObject myUserInfo;
    private JSONObject opponentUserInfo;
    private ProgressBar progressBar;
    private CircularProgressView loadingView;
    /**
     * Per-question countdown, replaced by a new instance on each startTimer call; it stays null
     * until startTimer first runs.
     */
    private CountDownTimer gameTimer;
    /**
     * Ten flags, allocated in onCreate and cleared by nextQuestion for each new question.
     */
    private boolean[] answeredFlags;

    /**
     * Becomes true when submitProgress is called or the activity is destroyed. The end-of-game
     * paths in onGameLost, nextQuestion and unmountListener test it before calling updateStars,
     * which submits the result.
     */
    private boolean gameOver;
    private boolean joining;
    private boolean armenianMode;
    private int allCoins;
    boolean opponentLetter;
    int opponentMark;
    private int questionCount;
    private int level;
    private int fragLess;
    private int coins;
    private int levelSize;
    private int extraTimePoints;
    private int myPoints;
    private int totalPoints;
    private String courseName;
    private String roomId;
    private String diamondCount;
    private String firstName;
    private String languageCode;
    private String[] questions;
    private String[] answers;
    private String[] startAtTimes;

    /**
     * Set by the first "connect" event and not reset anywhere, so "adduser" is emitted at most
     * once per activity instance even if the socket reconnects.
     */
    private Boolean connected = false;
    /**
     * Checked on each timer tick to cancel the running countdown; startTimer clears it after
     * starting a new one.
     */
    private boolean stopRequested = false;
    /**
     * Guards the "thisUserProgress" emit in nextQuestion's end branch so that it happens at most
     * once there. unmountListener emits the same event itself and clears the flag, after which
     * nextQuestion skips it.
     */
    private boolean progressPending = true;
    /**
     * Set when this player picks a room or the server confirms a join; afterwards roomsListener no
     * longer brings the room list back.
     */
    private boolean roomJoined = false;
    /**
     * Total wrong guesses for the whole game, passed to onWrongGuess with a pre-increment.
     * nextQuestion does not reset it, so misses on earlier questions count toward the sixth one,
     * which ends the game.
     */
    private int mistakeCount = 0;
    /**
     * Number of answer positions revealed in the current question; checkLetter compares it with
     * currentAnswer.length() to detect a solved word, and nextQuestion resets it to zero.
     */
    private int correctLetters = 0;
    private int questionIndex = 0;
    /**
     * Replaced in readIntentExtras by the "game_id" extra. getStringExtra returns null when the
     * extra is missing, and the request code then sends the text "null" through string
     * concatenation.
     */
    private String gameId = "5";
    /**
     * Matching positions found by the current key press; checkLetter converts it to points and
     * resets it to zero before the next press.
     */
    private int hitsCount = 0;
    /**
     * dots counts words this player solved and opponentDots words the opponent solved;
     * roundTextView shows them as "dots:opponentDots", for example "2:1". operation comes from the
     * intent extra of the same name.
     */
    private int dots = 0, opponentDots = 0, operation = 0;
    /**
     * Length of each question countdown in seconds; the timer runs timerSeconds * 1000 ms, so 60
     * gives 60,000 ms with one tick per second.
     */
    private int timerSeconds = 60;
    /**
     * Score thresholds for one, two and three stars. All are zero until updateStars derives them
     * from alphabetMaxPoints, which readIntentExtras takes from the intent.
     */
    private int thirtyPercentPoints = 0, sixtyPercentPoints = 0, ninetyPercentPoints = 0, alphabetMaxPoints = 0;
    /**
     * Placeholder until fetchQuestions loads the first answer.
     */
    private String currentAnswer = "temp";
    /**
     * Room identifier sent as room_id in the progress messages; joinListener sets it to the id of
     * whichever paired player has status "hasGuest".
     */
    private String andRoomId = "";
    /**
     * roomList holds the raw room objects from the latest "otherLevelFreeRooms" event, and
     * roomUsers holds the rows built from them; the recycler click handler indexes roomUsers by
     * adapter position.
     */
    private ArrayList<JSONObject> roomList = new ArrayList<>();
    private ArrayList<MultiplayerUser> roomUsers = new ArrayList<>();

    /**
     * The listener objects are kept in fields so that onDestroy can pass the same instances to
     * off() when unregistering them.
     */
    private Emitter.Listener connectListener,
            roomsListener,
            showSearchListener,
            prepareToJoinListener,
            joinListener,
            gameEndListener,
            unmountListener,
            chatListener;

    {

        // Runs as part of the instance initializer, before any constructor body and before
        // onCreate; IO.socket only builds the client, and the connection starts when onCreate
        // calls connect().
        try {
            socketClient = io.socket.client.IO.socket(CHAT_SERVER_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        // Socket.IO delivers events on its own thread, so each listener here posts its work to the
        // UI thread with runOnUiThread before touching views or shared fields.
        connectListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    if (!connected) {
                        // levelSize is zero when the "level_size" extra is missing; in that case
                        // no "adduser" is emitted, while connected is set either way.
                        if (levelSize != 0) {

                            socketClient.emit("adduser", uniqueId, 3, firstName, levelSize);
                            Log.i("tryamTr", "If");
                        }

                        Log.i("tryamTr", "Connected....");
                        connected = true;
                    }
                });
            }
        };

        // Handles "otherLevelFreeRooms": it rebuilds the room list from the "choiceData" array,
        // clearing both lists first so that entries from earlier events do not pile up.
        roomsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    roomList.clear();
                    roomUsers.clear();
                    JSONObject data = (JSONObject) args[0];
                    Log.i("dif_levels", data.toString());
                    try {
                        JSONArray array = data.getJSONArray("choiceData");
                        Log.i("choiceRooms", array.toString());
                        for (int i = 0; i < array.length(); i++) {
                            roomList.add(array.getJSONObject(i));
                        }
                        Log.i("choiceRooms", array.toString());

                        // The list is shown only while this player has not joined; a non-empty
                        // list hides the keyboard and the question so the player picks a room
                        // first.
                        if (roomList.size() > 0 && !roomJoined) {
                            robotImage.setVisibility(View.VISIBLE);
                            roomRecyclerView.setVisibility(View.VISIBLE);
                            keyboardLayout.setVisibility(View.INVISIBLE);
                            questionTextView.setVisibility(View.INVISIBLE);


                            showRoomList(roomList);
                        } else if (roomRecyclerView.getVisibility() == View.VISIBLE) {
                            roomRecyclerView.setVisibility(View.GONE);
                            Log.i("cheEECk", "Visibility Gone");

                        }
                        // Asks the server to search again on every room update; connect() returns
                        // the same socket, so this passes its current id. A JSONException above
                        // skips this emit.
                        socketClient.emit("searchRoomEvent", socketClient.connect().id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        };


        // Handles "showSearchBtn": any non-empty string payload triggers another
        // "searchRoomEvent", an empty string is ignored, and a payload that is not a String fails
        // the cast.
        showSearchListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    String data = (String) args[0];

                    if (!data.isEmpty()) {
                        socketClient.emit("searchRoomEvent", socketClient.connect().id());
                        Log.i("checkerR", "Call 1");

                    }
                });
            }
        };

        // Handles "prepareToJoin": the first argument is unboxed as an int. A flag of 1 answers
        // with "attemptToJoin", and any other value cancels the countdown if one has been created.
        prepareToJoinListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    int flag = (int) args[0];
                    if (flag == 1) {
                        socketClient.emit("attemptToJoin", socketClient.id());
                        Log.i("checkerR", "Call 2");
                    } else if (gameTimer != null) {
                        gameTimer.cancel();
                    }

                    Log.i("flagsSS", String.valueOf(flag));

                });
            }
        };

        // Handles "onJoin": when "joining" is true, the screen switches from search to game, the
        // loading spinner stops, all keys are enabled and the first countdown starts. The pairing
        // data is read in either case.
        joinListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    JSONObject data = (JSONObject) args[0];

                    try {
                        joining = data.getBoolean("joining");

                        if (joining) {
                            Log.i("checkerR", "Call 3");
                            roomJoined = true;
                            roomRecyclerView.setVisibility(View.GONE);
                            keyboardLayout.setVisibility(View.VISIBLE);
                            questionTextView.setVisibility(View.VISIBLE);
                            loadingView.stopAnimation();
                            loadingView.setVisibility(View.GONE);
                            gameOverallLayout.setVisibility(View.VISIBLE);

                            setAllControlsEnabled(true);
                            setKeyboardEnabled(true);

                            startTimer();
                        }

                        // A missing "pair" or "and_room_id" key throws JSONException, which keeps
                        // the fields set so far and leaves the rest unchanged.
                        pairArray = data.getJSONArray("pair");
                        Log.i("pair", pairArray.toString());

                        roomId = pairArray.getString(0);

                        Log.i("room_id", roomId);
                        JSONObject userInfo1 = pairArray.getJSONObject(1);
                        JSONObject userInfo2 = pairArray.getJSONObject(2);


                        String userId1 = userInfo1.getString("id");
                        String userId2 = userInfo2.getString("id");

                        // This value is replaced a few lines below by the id chosen from the
                        // players' statuses.
                        andRoomId = data.getString("and_room_id");


                        // Example: if the first player's id equals this socket's id, that object
                        // becomes myUserInfo and the second becomes opponentUserInfo; otherwise
                        // the roles swap.
                        if (userId1.equals(socketClient.id())) {

                            myUserInfo = userInfo1;
                            opponentUserInfo = userInfo2;

                        } else {

                            myUserInfo = userInfo2;
                            opponentUserInfo = userInfo1;
                        }

                        // Example: if this player's status is "hasGuest", andRoomId becomes this
                        // player's id; for any other status it becomes the opponent's id.
                        if (myUserInfo.getString("status").equals("hasGuest")) {
                            andRoomId = myUserInfo.getString("id");
                        } else {
                            andRoomId = opponentUserInfo.getString("id");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });

            }
        };

        // Handles "onGameEnd": allCoins is stored only when client_id matches this socket, and the
        // dialog then shows coins, the local score, rather than allCoins.
        gameEndListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(() -> {
                    JSONObject jsonObject = (JSONObject) args[0];

                    String coinsText = "";

                    try {
                        if (jsonObject.get("client_id").equals(socketClient.id())) {
                            allCoins = jsonObject.getInt("allCoins");
                            coinsText = String.valueOf(allCoins);
                        } else {
                            coinsText = "else";
                        }
                        Log.i("mAllCoins", coinsText);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after the try block, so the dialog is updated even when the payload
                    // lacks client_id or allCoins.
                    ratingPointsTextView.setText(String.valueOf(coins));

                    Log.i("final_PointsS", coins + "");
                    Log.i("jsonik", jsonObject.toString());
                    Log.i("ratingDialoguePointsS", ratingPointsTextView.getText().toString() + "     2");

                });
            }
        };

        // Handles "receiveUnmount": it copies the on-screen score into the dialog and reports this
        // player's progress. If the game is still running, it ends the game here, and in every
        // case it disconnects.
        unmountListener = new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                runOnUiThread(() -> {

                    JSONObject jsonObject = (JSONObject) args[0];

                    try {
                        Log.i("new_data", jsonObject.getJSONObject("playerInfo").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The score text is the source here; parseInt throws NumberFormatException if
                    // it ever holds anything but digits.
                    myPoints = Integer.parseInt(pointsTextView.getText().toString());
                    ratingPointsTextView.setText(String.valueOf(myPoints));

                    JSONObject message = new JSONObject();
                    JSONObject playerData = new JSONObject();

                    try {
                        playerData.put("client_id", socketClient.id());
                        playerData.put("this_coins", coins);
                        playerData.put("this_Dots", dots);
                        playerData.put("room_id", andRoomId);
                        message.put("thisUser", playerData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Emitting here and clearing progressPending stops nextQuestion's end branch
                    // from sending the same report again.
                    socketClient.emit("thisUserProgress", message);

                    progressPending = false;


                    if (!gameOver) {


                        // Order matters here. The board is sent while still intact, coins is
                        // refreshed from the score text before updateStars reads it, and
                        // updateStars sets gameOver through submitProgress.
                        sendPrepareToGameEnd(wordTextView.getText().toString());

                        coins = Integer.parseInt(pointsTextView.getText().toString());
                        gameTimer.cancel();
                        updateStars();
                        setAllControlsEnabled(false);

                        Toast.makeText(MultiPlayerActivityAlphabetGame.this, "Opponent lost", Toast.LENGTH_LONG).show();
                        Log.i("new_data", jsonObject.toString());


                    }
                    // Disconnects whether or not the game was still running, so no further events
                    // reach this activity.
                    socketClient.disconnect();

                });

            }
        };


        // Handles "receiveChat". "hisLetter" true marks a board update carrying a gameState, and
        // false marks a picture update.
        chatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {


                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        String maskedWord = "";
                        String messageText = String.valueOf(args[0]);

                        Log.i("allObject", messageText);

                        JSONArray hisGuessArr = null;

                        try {
                            opponentLetter = data.getBoolean("hisLetter");
                            Log.i("bool", String.valueOf(opponentLetter));

                            if (opponentLetter) {
                                Log.i("if_part", "into if statement");
                                // getString throws JSONException when "gameState" is absent, and
                                // the catch below absorbs it, so a board update without a state
                                // changes nothing.
                                if (data.getString("gameState") != null) {

                                    String gameState = data.getString("gameState");
                                    Log.i("gamestate", gameState);

                                    switch (gameState) {
                                        case "sameQuestion":

                                            maskedWord = "";

                                            // Example: hisGuessArr ["c", "_", "t"] gives "✓ _ ✓ "
                                            // with a trailing space, so the opponent's found
                                            // letters are hidden while the blank slots stay
                                            // visible.
                                            hisGuessArr = data.getJSONArray("hisGuessArr");

                                            ArrayList<String> list = new ArrayList<String>();

                                            for (int i = 0; i < hisGuessArr.length(); i++)
                                                list.add(hisGuessArr.get(i).toString());

                                            // guessed letters are masked with a check mark
                                            for (int i = 0; i < list.size(); i++) {
                                                if (!list.get(i).equals("_"))
                                                    maskedWord += "✓" + " ";
                                                else
                                                    maskedWord += list.get(i) + " ";
                                            }

                                            opponentWordTextView.setText("");
                                            opponentWordTextView.setText(maskedWord);

                                            Log.i("my", hisGuessArr.toString());

                                            break;
                                        // The opponent solved the word: their round count rises,
                                        // and nextQuestion advances this device as well, loading
                                        // the next question or ending the game.
                                        case "turnQuestion":
                                            opponentDots++;
                                            loadGif("https://game-server.example/dashboard/static/media/false_word_fast.e4886e2b.gif", gifTarget);
                                            nextQuestion();


                                            roundTextView.setText(dots + ":" + opponentDots);

                                            break;

                                        // The opponent reached the end of the questions; this
                                        // device answers with its own coins and dots in a
                                        // "thatUserProgress" event.
                                        case "prepareToGameEnd":
                                            roundTextView.setText(dots + ":" + opponentDots);

                                            JSONObject message = new JSONObject();
                                            JSONObject playerData = new JSONObject();


                                            try {
                                                playerData.put("client_id", socketClient.id());
                                                playerData.put("that_coins", coins);
                                                playerData.put("that_Dots", dots);
                                                playerData.put("room_id", andRoomId);
                                                message.put("thatUser", playerData);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                            socketClient.emit("thatUserProgress", message);

                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                            else {
                                Log.i("else_part", "into esle statement");
                                int thatpicNum = data.getInt("hisPicNum");
                                int thatLetter = data.getInt("hisLetter");

                                Log.i("thatpicNum", String.valueOf(thatpicNum));

                                if (data.getString("gameState") != null) {
                                    int thatCoins = data.getInt("hisCoins");
                                    Log.i("hisCoins", String.valueOf((thatCoins + " " + thatpicNum)));
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };

    }

    /**
     * Binds the English letter keys and the space key; it must run before mapLetterButtons and
     * setButtonListeners, which read these fields.
     */
    private void findLetterButtons() {

        letterA = findViewById(R.id.alphabet_a);


        letterB = findViewById(R.id.alphabet_b);


        letterC = findViewById(R.id.alphabet_c);


        letterD = findViewById(R.id.alphabet_d);


        letterE = findViewById(R.id.alphabet_e);


        letterF = findViewById(R.id.alphabet_f);


        letterJ = findViewById(R.id.alphabet_j);


        letterH = findViewById(R.id.alphabet_h);


        letterI = findViewById(R.id.alphabet_i);


        letterJ = findViewById(R.id.alphabet_j);


        letterG = findViewById(R.id.alphabet_g);


        letterK = findViewById(R.id.alphabet_k);
        letterL = findViewById(R.id.alphabet_l);
        letterM = findViewById(R.id.alphabet_m);
        letterN = findViewById(R.id.alphabet_n);
        letterO = findViewById(R.id.alphabet_o);
        letterP = findViewById(R.id.alphabet_p);
        letterQ = findViewById(R.id.alphabet_q);
        letterR = findViewById(R.id.alphabet_r);
        letterS = findViewById(R.id.alphabet_s);
        letterT = findViewById(R.id.alphabet_t);
        letterU = findViewById(R.id.alphabet_u);
        letterV = findViewById(R.id.alphabet_v);
        letterW = findViewById(R.id.alphabet_w);
        letterX = findViewById(R.id.alphabet_x);
        letterY = findViewById(R.id.alphabet_y);
        letterZ = findViewById(R.id.alphabet_z);
        spaceButton = findViewById(R.id.alphabet_space);
    }


    /**
     * Binds the digit and punctuation keys. The id suffixes do not follow key order: suffix 20
     * goes to quoteKey, and suffixes 11 to 19 continue from asteriskKey.
     */
    private void findSymbolButtons() {
        digitKey0 = findViewById(R.id.alphabet_sinvor_0);
        digitKey1 = findViewById(R.id.alphabet_sinvor_1);
        digitKey2 = findViewById(R.id.alphabet_sinvor_2);
        digitKey3 = findViewById(R.id.alphabet_sinvor_3);
        digitKey4 = findViewById(R.id.alphabet_sinvor_4);
        digitKey5 = findViewById(R.id.alphabet_sinvor_5);
        digitKey6 = findViewById(R.id.alphabet_sinvor_6);
        digitKey7 = findViewById(R.id.alphabet_sinvor_7);
        digitKey8 = findViewById(R.id.alphabet_sinvor_8);
        digitKey9 = findViewById(R.id.alphabet_sinvor_9);
        atSignKey = findViewById(R.id.alphabet_sinvor1);
        hashKey = findViewById(R.id.alphabet_sinvor2);
        dollarKey = findViewById(R.id.alphabet_sinvor3);
        percentKey = findViewById(R.id.alphabet_sinvor4);
        ampersandKey = findViewById(R.id.alphabet_sinvor5);
        tildeKey = findViewById(R.id.alphabet_sinvor6);
        underscoreKey = findViewById(R.id.alphabet_sinvor7);
        equalsKey = findViewById(R.id.alphabet_sinvor8);
        exclamationKey = findViewById(R.id.alphabet_sinvor9);
        caretKey = findViewById(R.id.alphabet_sinvor10);
        quoteKey = findViewById(R.id.alphabet_sinvor20);
        asteriskKey = findViewById(R.id.alphabet_sinvor11);
        slashKey = findViewById(R.id.alphabet_sinvor12);
        plusKey = findViewById(R.id.alphabet_sinvor13);
        minusKey = findViewById(R.id.alphabet_sinvor14);
        colonKey = findViewById(R.id.alphabet_sinvor15);
        semicolonKey = findViewById(R.id.alphabet_sinvor16);
        commaKey = findViewById(R.id.alphabet_sinvor17);
        periodKey = findViewById(R.id.alphabet_sinvor18);
        questionKey = findViewById(R.id.alphabet_sinvor19);
        apostropheKey = findViewById(R.id.alphabet_sinvor21);
        openParenKey = findViewById(R.id.alphabet_sinvor22);
        closeParenKey = findViewById(R.id.alphabet_sinvor23);
        lessThanKey = findViewById(R.id.alphabet_sinvor24);
        greaterThanKey = findViewById(R.id.alphabet_sinvor25);
        openBracketKey = findViewById(R.id.alphabet_sinvor26);
        closeBracketKey = findViewById(R.id.alphabet_sinvor27);
        openBraceKey = findViewById(R.id.alphabet_sinvor28);
        closeBraceKey = findViewById(R.id.alphabet_sinvor29);
        pipeKey = findViewById(R.id.alphabet_sinvor30);
    }

    /**
     * Ends the game after the sixth miss: it tells the server this player is leaving, refreshes
     * coins from the score text and shows the points. Unlike the progress messages, it names the
     * player by uniqueId and the room by roomId from the pair.
     */
    private void onGameLost() {

        JSONObject message = new JSONObject();
        JSONObject playerData = new JSONObject();

        try {
            playerData.put("this_coins", coins);
            playerData.put("this_Dots", dots);
            playerData.put("client_id", uniqueId);
            playerData.put("room_id", roomId);
            message.put("listenUnmount", true);
            message.put("playerInfo", playerData);
            message.put("userInfo", myUserInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("tesq", message.toString());
        socketClient.emit("componentWillUnmount", message);
        coins = Integer.parseInt(pointsTextView.getText().toString());
        starLevelFor(coins);

        Log.i("pointsSS", coins + "   " + "final");

        // On the onWrongGuess path, updateStars has already run and set gameOver through
        // submitProgress, so this block is skipped and the result is not submitted twice.
        if (!gameOver) {
            updateStars();
        }

        Toast.makeText(MultiPlayerActivityAlphabetGame.this, "You lost", Toast.LENGTH_LONG).show();

        ratingPointsTextView.setText(coins + "");

    }

    /**
     * Tells the opponent that this player has reached the end, sending the board with its spaces
     * stripped; a board "c _ t" becomes ["c", "_", "t"]. chatListener answers this state with
     * "thatUserProgress".
     */
    private void sendPrepareToGameEnd(String board) {

        char[] chars = board.toCharArray();
        ArrayList<String> letters = new ArrayList<>();

        for (char value : chars) {

            // ' ' is the ASCII space that showBlanks places between slots. Dropping it leaves
            // one array entry per answer letter.
            if (value != ' ') {
                Log.i("PrepareToGameEndTrue", String.valueOf(value));
                letters.add(String.valueOf(value));
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (String st:letters) {
            jsonArray.put(st);
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("hisLetter", true);
            jsonObject.put("hisGuessArr", jsonArray);
            jsonObject.put("gameState", "prepareToGameEnd");


            Log.i("jsonObject", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        socketClient.emit("letterFlag", jsonObject);
    }


    /**
     * Sends a picture update with the current score. The post-increment sends the current
     * questionCount and then raises the field by one; nextQuestion compares questionIndex with
     * this same field.
     */
    private void sendPicProgress() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("hisLetter", false);
            jsonObject.put("gameState", "prepareToGameEnd");
            jsonObject.put("hisCoins", coins);
            jsonObject.put("hisPicNum", questionCount++);


            Log.i("jsonObject", jsonObject.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        socketClient.emit("letterFlag", jsonObject);
    }

    /**
     * One listener serves every key, so all input goes through onLetterClicked and checkLetter
     * whichever keyboard is shown. The English, symbol and Armenian fields must all be bound
     * first, and onCreate's call order ensures this.
     */
    private void setButtonListeners() {

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLetterClicked(v);
            }
        };

        letterA.setOnClickListener(listener);
        letterB.setOnClickListener(listener);
        letterC.setOnClickListener(listener);
        letterD.setOnClickListener(listener);
        letterE.setOnClickListener(listener);
        letterF.setOnClickListener(listener);
        letterG.setOnClickListener(listener);
        letterH.setOnClickListener(listener);
        letterI.setOnClickListener(listener);
        letterJ.setOnClickListener(listener);
        letterK.setOnClickListener(listener);
        letterL.setOnClickListener(listener);
        letterM.setOnClickListener(listener);
        letterN.setOnClickListener(listener);
        letterO.setOnClickListener(listener);
        letterP.setOnClickListener(listener);
        letterQ.setOnClickListener(listener);
        letterR.setOnClickListener(listener);
        letterS.setOnClickListener(listener);
        letterT.setOnClickListener(listener);
        letterU.setOnClickListener(listener);
        letterV.setOnClickListener(listener);
        letterW.setOnClickListener(listener);
        letterX.setOnClickListener(listener);
        letterY.setOnClickListener(listener);
        letterZ.setOnClickListener(listener);
        spaceButton.setOnClickListener(listener);

        digitKey0.setOnClickListener(listener);
        digitKey1.setOnClickListener(listener);
        digitKey2.setOnClickListener(listener);
        digitKey3.setOnClickListener(listener);
        digitKey4.setOnClickListener(listener);
        digitKey5.setOnClickListener(listener);
        digitKey6.setOnClickListener(listener);
        digitKey7.setOnClickListener(listener);
        digitKey8.setOnClickListener(listener);
        digitKey9.setOnClickListener(listener);
        atSignKey.setOnClickListener(listener);
        hashKey.setOnClickListener(listener);
        dollarKey.setOnClickListener(listener);
        percentKey.setOnClickListener(listener);
        ampersandKey.setOnClickListener(listener);
        tildeKey.setOnClickListener(listener);
        underscoreKey.setOnClickListener(listener);
        equalsKey.setOnClickListener(listener);
        exclamationKey.setOnClickListener(listener);
        caretKey.setOnClickListener(listener);
        quoteKey.setOnClickListener(listener);
        asteriskKey.setOnClickListener(listener);
        slashKey.setOnClickListener(listener);
        plusKey.setOnClickListener(listener);
        minusKey.setOnClickListener(listener);
        colonKey.setOnClickListener(listener);
        semicolonKey.setOnClickListener(listener);
        commaKey.setOnClickListener(listener);
        periodKey.setOnClickListener(listener);
        questionKey.setOnClickListener(listener);
        apostropheKey.setOnClickListener(listener);
        openParenKey.setOnClickListener(listener);
        closeParenKey.setOnClickListener(listener);
        lessThanKey.setOnClickListener(listener);
        greaterThanKey.setOnClickListener(listener);
        openBracketKey.setOnClickListener(listener);
        closeBracketKey.setOnClickListener(listener);
        openBraceKey.setOnClickListener(listener);
        closeBraceKey.setOnClickListener(listener);
        pipeKey.setOnClickListener(listener);

        armenianKey1.setOnClickListener(listener);
        armenianKey2.setOnClickListener(listener);
        armenianKey3.setOnClickListener(listener);
        armenianKey4.setOnClickListener(listener);
        armenianKey5.setOnClickListener(listener);
        armenianKey6.setOnClickListener(listener);
        armenianKey7.setOnClickListener(listener);
        armenianKey8.setOnClickListener(listener);
        armenianKey9.setOnClickListener(listener);
        armenianKey10.setOnClickListener(listener);
        armenianKey11.setOnClickListener(listener);
        armenianKey12.setOnClickListener(listener);
        armenianKey13.setOnClickListener(listener);
        armenianKey14.setOnClickListener(listener);
        armenianKey15.setOnClickListener(listener);
        armenianKey16.setOnClickListener(listener);
        armenianKey17.setOnClickListener(listener);
        armenianKey18.setOnClickListener(listener);
        armenianKey19.setOnClickListener(listener);
        armenianKey20.setOnClickListener(listener);
        armenianKey21.setOnClickListener(listener);
        armenianKey22.setOnClickListener(listener);
        armenianKey23.setOnClickListener(listener);
        armenianKey24.setOnClickListener(listener);
        armenianKey25.setOnClickListener(listener);
        armenianKey26.setOnClickListener(listener);
        armenianKey27.setOnClickListener(listener);
        armenianKey28.setOnClickListener(listener);
        armenianKey29.setOnClickListener(listener);
        armenianKey30.setOnClickListener(listener);
        armenianKey31.setOnClickListener(listener);
        armenianKey32.setOnClickListener(listener);
        armenianKey33.setOnClickListener(listener);
        armenianKey34.setOnClickListener(listener);
        armenianKey35.setOnClickListener(listener);
        armenianKey36.setOnClickListener(listener);
        armenianKey37.setOnClickListener(listener);
        armenianKey38.setOnClickListener(listener);
        armenianKey39.setOnClickListener(listener);
    }

    /**
     * Builds one "_" per answer letter with single spaces between them, so n letters take 2n - 1
     * characters. For 3 letters the board is "_ _ _", with slots at positions 0, 2 and 4, which
     * checkLetter relies on. A count of zero or less still yields one "_".
     */
    private void showBlanks(int letterCount) {
        String blanks = "_";
        for (int i = 0; i < letterCount - 1; i++) {
            blanks += " _";
        }

        wordTextView.setText(blanks);
        opponentWordTextView.setText(blanks);
        Log.i("alphabetTextArea1", wordTextView.getText().toString());
    }

    /**
     * Enables or disables the English rows, the direct children of keyboardLayout and the helper
     * views, without changing alpha as setAllControlsEnabled does. onCreate disables them and
     * joinListener enables them.
     */
    private void setKeyboardEnabled(boolean enable) {

        for (int i = 0; i < (buttonsLayout1.getChildCount()); i++) {
            View child = buttonsLayout1.getChildAt(i);
            child.setEnabled(enable);
        }

        for (int i = 0; i < (buttonsLayout2.getChildCount()); i++) {
            View child = buttonsLayout2.getChildAt(i);
            child.setEnabled(enable);
        }

        for (int i = 0; i < (buttonsLayout3.getChildCount()); i++) {
            View child = buttonsLayout3.getChildAt(i);
            child.setEnabled(enable);
        }

        for (int i = 0; i < (keyboardLayout.getChildCount()); i++) {
            View child = keyboardLayout.getChildAt(i);
            child.setEnabled(enable);
        }
        for (int i = 0; i < (helpersLayout.getChildCount()); i++) {
            View child = helpersLayout.getChildAt(i);
            child.setEnabled(enable);
        }

    }



    /**
     * Loads a GIF by URL into the given target with a cross-fade; DiskCacheStrategy.ALL keeps both
     * the source and the resized data on disk, so repeated GIFs are not downloaded again.
     */
    private void loadGif(String url, com.bumptech.glide.request.target.ImageViewTarget target) {
        com.bumptech.glide.DrawableTypeRequest<String> gifRequest = Glide.with(this).load(url);
        gifRequest.crossFade();
        gifRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        gifRequest.into(target);
    }



    /**
     * Closes the socket before showing the result dialog, so no more game events arrive while it
     * is open. The full-screen size and the transparent background are applied after show(), once
     * the dialog window exists on screen.
     */
    private void showDisconnectedDialog() {

        socketClient.disconnect();
        socketClient.close();

        Log.i("disconnectedDD", "Disconnected");

        disconnectedDialog.show();
        disconnectedDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        disconnectedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * Maps a score to 0 to 3 stars using the thresholds from updateStars. With thresholds 30, 60
     * and 90, a score of 29 gives 0, 30 gives 1, 75 gives 2 and 90 gives 3. Before updateStars
     * runs, all thresholds are 0, so any non-negative score gives 3.
     */
    private int starLevelFor(int coin) {

        if (coin < thirtyPercentPoints)
            return 0;
        else if (coin < sixtyPercentPoints)
            return 1;
        else if (coin < ninetyPercentPoints)
            return 2;

        return 3;
    }

    /**
     * Restarts the per-question countdown. The cancel sits in a try because gameTimer is null
     * before the first start, and the resulting NullPointerException is swallowed.
     */
    private void startTimer() {


        try {
            gameTimer.cancel();
        } catch (Exception e) {

        }
        startDelayTimer();
        Log.i("ttutt", "Mtav.......");
        // Counts down timerSeconds * 1000 ms in one-second ticks. CountDownTimer runs its
        // callbacks on the thread that created it, which is the UI thread for each caller here.
        gameTimer = new CountDownTimer(timerSeconds * 1000, 1000) {


            @Override
            public void onFinish() {
                // When time runs out, the display resets to the full time before nextQuestion
                // starts the next countdown or ends the game.
                timeTextView.setText("" + timerSeconds);
                progressBar.setProgress(timerSeconds);

                nextQuestion();

            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 59,987 ms left shows 59. The bar turns red on the
                // tick that shows 10, and nextQuestion sets it back to white.
                int timeSeconds = (int) (millisUntilFinished / 1000);
                timeTextView.setText("" + timeSeconds);
                if (timeSeconds == 10) {
                    progressBar.getProgressDrawable().setColorFilter(
                            Color.RED, PorterDuff.Mode.SRC_IN);
                }
                if (stopRequested) {
                    gameTimer.cancel();
                }
                progressBar.setProgress(timeSeconds);

            }
        }.start();
        // Cleared after the start so that an earlier stop request does not cancel the new
        // countdown on its first tick.
        stopRequested = false;

    }

    /**
     * Reports a correct letter: it plays the success GIF and sends the board with its spaces
     * stripped under gameState "sameQuestion", which chatListener renders as check marks.
     * checkLetter calls it once per matching position, so a letter found three times sends three
     * updates, each with one more slot filled.
     */
    private void sendSameQuestion(String board) {

        loadGif("https://game-server.example/dashboard/static/media/let_true_fast_noloop.4bc6e791.gif", gifTarget);
        Log.i("trueFunction_builder", board);



        char[] chars = board.toCharArray();
        ArrayList<String> letters = new ArrayList<>();

        for (char value : chars) {

            if (value != ' ') {
                Log.i("hhh", String.valueOf(value));
                letters.add(String.valueOf(value));
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (String st:letters) {
            jsonArray.put(st);
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("hisLetter", true);
            jsonObject.put("hisGuessArr", jsonArray);
            jsonObject.put("gameState", "sameQuestion");


            Log.i("jsonObject", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        socketClient.emit("letterFlag", jsonObject);

    }

    /**
     * Reports a solved word under gameState "turnQuestion", which chatListener handles by counting
     * a round for the sender and advancing to the next question.
     */
    private void sendTurnQuestion(String board) {

        char[] chars = board.toCharArray();
        ArrayList<String> letters = new ArrayList<>();

        for (char value : chars) {

            if (value != ' ') {
                Log.i("turnQuestion", String.valueOf(value));
                letters.add(String.valueOf(value));
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (String st:letters) {
            jsonArray.put(st);
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("hisLetter", true);
            jsonObject.put("hisGuessArr", jsonArray);
            jsonObject.put("gameState", "turnQuestion");


            Log.i("jsonObject", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        socketClient.emit("letterFlag", jsonObject);

    }

    /**
     * Appends one row per room from its "realyName", "level" and "id" fields; an entry missing any
     * of them is skipped through the catch. roomsListener clears roomUsers first, so row positions
     * match the indices the click handler uses. Each call replaces the old adapter with a new one.
     */
    private void showRoomList(ArrayList<JSONObject> roomsList) {


        for (int i = 0; i < roomsList.size(); i++) {
            JSONObject jsonObject = roomsList.get(i);
            try {
                String name = jsonObject.getString("realyName");
                String level = jsonObject.getString("level");
                String id = jsonObject.getString("id");

                roomUsers.add(new MultiplayerUser(id, "", name,"",""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        roomAdapter = new UserListAdapter(roomUsers, this);
        roomRecyclerView.setAdapter(roomAdapter);
        roomAdapter.notifyDataSetChanged();

    }

    private void onLetterClicked(View view) {

        // The pressed key is disabled and dimmed, so a letter can be guessed only once per
        // question. nextQuestion re-enables the key rows.
        view.setEnabled(false);
        view.setAlpha(0.6f);

        // The button text is compared as it is with the answer's characters, so case and exact
        // characters must match for a hit; a key labelled "A" does not match an answer letter "a".
        String letter = ((Button) view).getText().toString();

        checkLetter(letter);

    }

    /**
     * Recomputes the 30/60/90 percent thresholds from alphabetMaxPoints, sets the star images, and
     * submits the result. The submit call sets gameOver, which is why the end-of-game callers check
     * !gameOver before calling this; the error dialog's button calls it again after a failed submit.
     */
    private void updateStars() {

        Log.i("alphabetMaxPoints", String.valueOf(alphabetMaxPoints));

        ScorePercentCalculator percentCalculator = new ScorePercentCalculator();
        thirtyPercentPoints = percentCalculator.percentOf(alphabetMaxPoints, 30);
        sixtyPercentPoints = percentCalculator.percentOf(alphabetMaxPoints, 60);
        ninetyPercentPoints = percentCalculator.percentOf(alphabetMaxPoints, 90);

        Log.i("percentT", thirtyPercentPoints + " " + "+ thrtyPersent");
        Log.i("percentT", sixtyPercentPoints + " " + "+ sixthyPersent");
        Log.i("percentT", ninetyPercentPoints + " " + " + ninthyPersent");

        Log.i("currentPersent", coins + "");

        // With thresholds 30, 60 and 90, a score of 20 shows no stars, 45 shows one, 75 shows two
        // and 95 shows three.
        if (coins < thirtyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small_empty);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);


            Log.i("mtavVVVvv", "< 30%");
        } else if (coins >= thirtyPercentPoints && coins <= sixtyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small_empty);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);


            Log.i("mtavVVVvv", ">= 30% && <= 60%");
        } else if (coins > sixtyPercentPoints && coins < ninetyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small_empty);


            Log.i("mtavVVVvv", "> 60% && <= 90%");
        } else if (coins > ninetyPercentPoints) {
            firstStarImage.setImageResource(R.drawable.star_small);
            secondStarImage.setImageResource(R.drawable.star_small);
            thirdStarImage.setImageResource(R.drawable.star_small);


            Log.i("mtavVVVvv", "> 90%");
        }


        // The submitted mark comes from starLevelFor and the points from coins, which the
        // end-of-game callers refresh from the score text before calling.
        int mark = 0;

        mark = starLevelFor(coins);


        submitProgress("" + mark, "" + coins);
        Log.i("markKKK", "" + mark);

    }

    /**
     * Receives the running miss count. At six or more misses the game ends here; below that a GIF
     * plays and the count goes to the opponent as the picture number, so 3 misses sends 3.
     */
    private void onWrongGuess(int mistakes) {

        int picNum = 0;

        if (mistakes >= 6) {
            loadGif("https://game-server.example/dashboard/static/media/false_word_fast.e4886e2b.gif", gifTarget);
            // coins is refreshed before updateStars reads it; updateStars then submits and sets
            // gameOver, so onGameLost below skips a second submission.
            coins = Integer.parseInt(pointsTextView.getText().toString());
            starLevelFor(coins);
            // lightImage lives in the result dialog, so this rotation plays there.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            lightImage.startAnimation(animation);
            setAllControlsEnabled(false);
            updateStars();
            gameTimer.cancel();
            // Only makes showKeyboardButton unclickable; the keys themselves were already disabled
            // by setAllControlsEnabled(false) above.
            disableKeyboardButton();
            sendPicProgress();
            onGameLost();
        } else {
            switch (mistakes) {
                // Each case plays the same GIF; only picNum differs.
                case 1:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 1;
                    break;
                case 2:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 2;
                    break;
                case 3:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 3;
                    break;
                case 4:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 4;
                    break;
                case 5:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 5;
                    break;
                case 6:
                    loadGif("https://game-server.example/dashboard/static/media/let_false_fast_noloop.393d941e.gif", gifTarget);
                    picNum = 6;
                    break;
                default:
                    break;
            }
            sendWrongPic(picNum);
        }
    }

    /**
     * Advances to the next question or, past the last one, ends this player's game. With 5
     * questions, index 3 becomes 4 and question 5 is shown; index 4 becomes 5, which is not below
     * 5, so the end branch runs.
     */
    private void nextQuestion() {

        progressBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        questionIndex++;

        if (questionCount > questionIndex) {
            currentAnswer = answers[questionIndex];
            questionTextView.setText(questions[questionIndex]);
            questionTextView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
            // An empty answer leaves the previous board on screen.
            if (!currentAnswer.isEmpty()) {
                showBlanks(currentAnswer.length());
            }

            for (int i = 0; i < answeredFlags.length; i++) {
                answeredFlags[i] = false;
            }
            correctLetters = 0;

            // Restores full opacity on English keys dimmed by onLetterClicked;
            // setAllControlsEnabled below does the same for every row.
            for (int i = 0; i < buttonsLayout1.getChildCount(); i++) {
                buttonsLayout1.getChildAt(i).setEnabled(true);
                buttonsLayout1.getChildAt(i).setAlpha(1);
            }
            for (int i = 0; i < buttonsLayout2.getChildCount(); i++) {
                buttonsLayout2.getChildAt(i).setEnabled(true);
                buttonsLayout2.getChildAt(i).setAlpha(1);
            }
            for (int i = 0; i < buttonsLayout3.getChildCount(); i++) {
                buttonsLayout3.getChildAt(i).setEnabled(true);
                buttonsLayout3.getChildAt(i).setAlpha(1);
            }
            setAllControlsEnabled(true);

            for (int i = 0; i < answeredFlags.length; i++) {
                answeredFlags[i] = false;
            }
            correctLetters = 0;

            // startTimer replaces the finished or running countdown, so each question gets the
            // full timerSeconds.
            startTimer();
            return;
        }

        // The countdown is cancelled only when the index lands exactly on the count. A later call,
        // such as one from an opponent's "turnQuestion" after this player finished, moves the
        // index past the count and skips the cancel.
        if (questionCount == questionIndex) {
            gameTimer.cancel();
        }

        Log.i("logik", "PrepareToGameEndTrueFunkction");
        // coins is refreshed from the score text before updateStars reads it; the gameOver check
        // keeps a repeated pass through this branch from submitting again.
        coins = Integer.parseInt(pointsTextView.getText().toString());
        starLevelFor(coins);
        Log.i("pointsSS", coins + "   " + "final");

        if (!gameOver) {
            updateStars();
            ratingPointsTextView.setText("" + coins);
            setAllControlsEnabled(false);
            Log.i("ratingDialoguePointsS", ratingPointsTextView.getText().toString() + "    1");
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        lightImage.startAnimation(animation);
        answeredFlags[9] = true;

        // unmountListener also clears progressPending, so the report goes out from whichever of
        // the two paths runs first.
        if (progressPending) {
            JSONObject message = new JSONObject();
            JSONObject playerData = new JSONObject();

            try {
                playerData.put("client_id", socketClient.id());
                playerData.put("this_coins", coins);
                playerData.put("this_Dots", dots);
                playerData.put("room_id", andRoomId);
                message.put("thisUser", playerData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            socketClient.emit("thisUserProgress", message);
            progressPending = false;
        }

        // Sent on every pass through this branch, after the result has been handled.
        sendPrepareToGameEnd(wordTextView.getText().toString());
    }

    /**
     * Scores a pressed key against currentAnswer: it fills the matching slots on the board,
     * reports each hit to the opponent and counts a miss when nothing matched.
     */
    private void checkLetter(String letter) {


        // Makes a hidden keyboard switch button visible again, checking showKeyboardButton first
        // and toggleKeyboardButton only when the first is visible.
        if (showKeyboardButton.getVisibility() == View.GONE)
            showKeyboardButton.setVisibility(View.VISIBLE);
        else if (toggleKeyboardButton.getVisibility() == View.GONE)
            toggleKeyboardButton.setVisibility(View.VISIBLE);

        String board = wordTextView.getText().toString();

        Log.i("alphabetTextArea2", wordTextView.getText().toString());

        StringBuilder guessDash = new StringBuilder(board);

        Log.i("myName1", guessDash.toString());
        // Splits the answer into one-character strings. The index of each entry depends on whether
        // the platform returns a leading empty string, which the position formula below accounts
        // for.
        String[] splittedAnswer = currentAnswer.split("");

        int startCorrectLetters = correctLetters;

        for (int i = 0; i < splittedAnswer.length; i++) {

            if ((splittedAnswer[i]).equals(letter)) {
                hitsCount++;
                // blanks are separated by spaces, so each letter takes two characters
                int j = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? 2 * i - 2 : 2 * i;
                guessDash.setCharAt(j, letter.charAt(0));
                sendSameQuestion(guessDash.toString());
                Log.i("thisDots", String.valueOf(dots));

                Log.i("myName2", guessDash.toString());
                correctLetters++;

                // Each sound gets its own MediaPlayer, which is released when playback completes
                // so that players are not held after use.
                MediaPlayer yesSound = MediaPlayer.create(getApplicationContext(),R.raw.yes);
                yesSound.setOnCompletionListener(MediaPlayer::release);
                yesSound.start();
            }

            // Runs on every loop pass, so the board is rewritten even when nothing matched.
            wordTextView.setText(guessDash.toString());

            Log.i("alphabetTextArea3", wordTextView.getText().toString());
        }


        // The word is solved: the controls lock at once, and after 700 ms the round is scored and
        // the next question loads.
        if (correctLetters == currentAnswer.length()) {
            setAllControlsEnabled(false);
            // new Handler() with no argument binds to the calling thread's looper, which is the UI
            // thread here, so the delayed block can touch views.
            new Handler().postDelayed(() -> {

                wordTextView.setText(guessDash.toString());
                dots++;
                Log.i("alphabetTextArea4", wordTextView.getText().toString());

                loadGif("https://game-server.example/dashboard/static/media/true_word_fast.7890b91f.gif", gifTarget);
                sendTurnQuestion(wordTextView.getText().toString());
                roundTextView.setText(dots + ":" + opponentDots);


                // The time bonus is the number of seconds left on screen; with 42 seconds left and
                // a score of 160, the new score is 202, shown as "+42".
                extraTimePoints = Integer.parseInt(timeTextView.getText().toString());
                Log.i("extraTimepoints", extraTimePoints + "");

                pointsIncrementTextView.setText(myPoints + "");

                myPoints = Integer.parseInt(pointsTextView.getText().toString());
                Log.i("pointsSS", myPoints + "");

                totalPoints = extraTimePoints + myPoints;


                pointsTextView.setText(String.valueOf(totalPoints));
                // Restarts the old countdown, which nextQuestion's startTimer then cancels and
                // replaces.
                gameTimer.start();

                pointsIncrementTextView.setText("+" + extraTimePoints);
                pointsIncrementTextView.startAnimation(fadeInAnimation);
                setAllControlsEnabled(true);
                nextQuestion();


            }, 700);

        }


        // Each matching position earns 20 points; "a" in "banana" fills three slots and adds 60.
        // The old and new scores go to CountLoop, which runs on a separate thread.
        if (hitsCount == 0) {
            MediaPlayer noSound = MediaPlayer.create(getApplicationContext(),R.raw.no);
            noSound.setOnCompletionListener(MediaPlayer::release);
            noSound.start();
        } else {
            pointsIncrementTextView.setText("+" + hitsCount * 20);
            pointsIncrementTextView.startAnimation(fadeInAnimation);
            int currentPoints = Integer.parseInt(pointsTextView.getText().toString());
            updateCoinsAsync(currentPoints, currentPoints + hitsCount * 20);
            hitsCount = 0;
        }


        // A press that revealed nothing counts as a miss; the pre-increment passes the updated
        // total, so the first miss is 1.
        if (startCorrectLetters == correctLetters) {
            onWrongGuess(++mistakeCount);
        }
    }

    /**
     * Only turns off clicks on showKeyboardButton; its enabled state and visibility stay as they
     * are.
     */
    private void disableKeyboardButton() {
        showKeyboardButton.setClickable(false);


    }

    /**
     * Sets every key row and both switch buttons to the given state and resets each key's alpha to
     * 1. This also clears the dimming onLetterClicked applied, so re-enabling makes guessed keys
     * pressable again.
     */
    private void setAllControlsEnabled(boolean enable) {

        for (int i = 0; i < armFirstRowLayout.getChildCount(); i++) {
            View child = armFirstRowLayout.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }

        for (int i = 0; i < armSecondRowLayout.getChildCount(); i++) {
            View child = armSecondRowLayout.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }

        for (int i = 0; i < armThirdRowLayout.getChildCount(); i++) {
            View child = armThirdRowLayout.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }

        for (int i = 0; i < armFourthRowLayout.getChildCount(); i++) {
            View child = armFourthRowLayout.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }



        for (int i = 0; i < buttonsLayout1.getChildCount(); i++) {
            View child = buttonsLayout1.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < buttonsLayout2.getChildCount(); i++) {
            View child = buttonsLayout2.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < buttonsLayout3.getChildCount(); i++) {
            View child = buttonsLayout3.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < numbersLayout.getChildCount(); i++) {
            View child = numbersLayout.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < symbolRow.getChildCount(); i++) {
            View child = symbolRow.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < symbolRow1.getChildCount(); i++) {
            View child = symbolRow1.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }
        for (int i = 0; i < symbolRow2.getChildCount(); i++) {
            View child = symbolRow2.getChildAt(i);
            child.setAlpha(1);
            child.setEnabled(enable);
        }

        showKeyboardButton.setEnabled(enable);
        toggleKeyboardButton.setEnabled(enable);


    }


    /**
     * Sends the current miss count as a picture update with "hisLetter" false and no gameState.
     */
    private void sendWrongPic(int picNum) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("hisLetter", false);
            jsonObject.put("hisPicNum", picNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        socketClient.emit("letterFlag", jsonObject);

    }

    /**
     * Binds most of the game views and all the Armenian keys. onCreate calls it first because
     * applyLanguageLayout, setAllControlsEnabled and the progressBar setup read views bound here.
     */
    private void findViews() {


        languageChangerImage = findViewById(R.id.language_changer_img);

        toggleKeyboardButton = findViewById(R.id.showKeyboard1);
        armAllButtonsLayout = findViewById(R.id.arm_all_buttons_linear);
        engButtonsLayout = findViewById(R.id.eng_buttons_layout);
        armFirstRowLayout = findViewById(R.id.arm_first_row_linear);
        armSecondRowLayout = findViewById(R.id.arm_second_row_linear);
        armThirdRowLayout = findViewById(R.id.arm_third_row_linear);
        armFourthRowLayout = findViewById(R.id.arm_forth_row_linear);
        armenianKey1 = findViewById(R.id.tar1_btn);
        armenianKey2 = findViewById(R.id.tar2_btn);
        armenianKey3 = findViewById(R.id.tar3_btn);
        armenianKey4 = findViewById(R.id.tar4_btn);
        armenianKey5 = findViewById(R.id.tar5_btn);
        armenianKey6 = findViewById(R.id.tar6_btn);
        armenianKey7 = findViewById(R.id.tar7_btn);
        armenianKey8 = findViewById(R.id.tar8_btn);
        armenianKey9 = findViewById(R.id.tar9_btn);
        armenianKey10 = findViewById(R.id.tar10_btn);
        armenianKey11 = findViewById(R.id.tar11_btn);
        armenianKey12 = findViewById(R.id.tar12_btn);
        armenianKey13 = findViewById(R.id.tar13_btn);
        armenianKey14 = findViewById(R.id.tar14_btn);
        armenianKey15 = findViewById(R.id.tar15_btn);
        armenianKey16 = findViewById(R.id.tar16_btn);
        armenianKey17 = findViewById(R.id.tar17_btn);
        armenianKey18 = findViewById(R.id.tar18_btn);
        armenianKey19 = findViewById(R.id.tar19_btn);
        armenianKey20 = findViewById(R.id.tar20_btn);
        armenianKey21 = findViewById(R.id.tar21_btn);
        armenianKey22 = findViewById(R.id.tar22_btn);
        armenianKey23 = findViewById(R.id.tar23_btn);
        armenianKey24 = findViewById(R.id.tar24_btn);
        armenianKey25 = findViewById(R.id.tar25_btn);
        armenianKey26 = findViewById(R.id.tar26_btn);
        armenianKey27 = findViewById(R.id.tar27_btn);
        armenianKey28 = findViewById(R.id.tar28_btn);
        armenianKey29 = findViewById(R.id.tar29_btn);
        armenianKey30 = findViewById(R.id.tar30_btn);
        armenianKey31 = findViewById(R.id.tar31_btn);
        armenianKey32 = findViewById(R.id.tar32_btn);
        armenianKey33 = findViewById(R.id.tar33_btn);
        armenianKey34 = findViewById(R.id.tar34_btn);
        armenianKey35 = findViewById(R.id.tar35_btn);
        armenianKey36 = findViewById(R.id.tar36_btn);
        armenianKey37 = findViewById(R.id.tar37_btn);
        armenianKey38 = findViewById(R.id.tar38_btn);
        armenianKey39 = findViewById(R.id.tar39_btn);


        engButtonsLayout = findViewById(R.id.eng_buttons_layout);
        buttonsLayout1 = findViewById(R.id.buttons_layout1);
        buttonsLayout2 = findViewById(R.id.buttons_layout2);
        buttonsLayout3 = findViewById(R.id.buttons_layout3);

        keyboardLayout = findViewById(R.id.KeyBoard_ID);
        symbolRow = findViewById(R.id.Sinvor_ID);
        symbolRow1 = findViewById(R.id.Sinvor_ID1);
        symbolRow2 = findViewById(R.id.Sinvor_ID2);
        numbersLayout = findViewById(R.id.Numbers_ID);


        gameOverallLayout = findViewById(R.id.alphabet_game_allover_layout);


        wordTextView = findViewById(R.id.alphabetWordArea);
        questionTextView = findViewById(R.id.questionAlphabet);

        pointsTextView = findViewById(R.id.alphabet_points);
        pointsIncrementTextView = findViewById(R.id.alphabet_points_increment);
        progressBar = findViewById(R.id.progressBarCircle);
        timeTextView = findViewById(R.id.textViewTime);

        robotImage = findViewById(R.id.robot_image_view);


    }

    /**
     * Reads the "armenian_language" flag from the "choose_languages" preferences and turns it into
     * the lang value that fetchQuestions sends, "arm" or "eng", with "eng" as the default.
     */
    private void loadLanguage() {
        SharedPreferences preferences = getSharedPreferences("choose_languages", MODE_PRIVATE);
        boolean armenianSelected = preferences.getBoolean("armenian_language", false);
        languageCode = armenianSelected ? "arm" : "eng";
    }

    /**
     * Requests the diamond balance with operation "9" and shows it. Volley delivers the response
     * on the main thread after onCreate returns, so diamondTextView, bound later in onCreate, is
     * set by then; failures are ignored.
     */
    private void fetchDiamonds() {
        String uniqueID = UserIdProvider.getUniqueId();
        Log.i("OurUnique_id", uniqueID);

        StringRequest request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("result", response);

                try {
                    // Drops the first and last characters of the response, so a response of length
                    // n keeps characters 1 to n - 2. A response shorter than 2 characters throws
                    // StringIndexOutOfBoundsException, which the catch absorbs.
                    diamondCount = response.substring(1, response.length() - 1);
                    // Both "0" and "comes_zero" display as 0.
                    if (diamondCount.equals("0") || diamondCount.equals("comes_zero")) {
                        Log.i("diamonddsssddeee", "Mtav if");
                        diamondTextView.setText("0");
                    } else {
                        Log.i("diamonddsssddeee", "Mtav else " + diamondCount);
                        diamondTextView.setText(diamondCount);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", uniqueID);
                Log.i("UserId", uniqueID);
                params.put("operation", "9" );
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);

    }


    /**
     * Loads the question set, fills questions, answers and startAtTimes, and shows the question at
     * questionIndex with its blank board. A network error opens errorDialog, whose button calls
     * this again while the game is not over.
     */
    private void fetchQuestions() {

        loadLanguage();

        StringRequest request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/alphabet_game.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "count" arrives as a string and is parsed, and the entries are read from
                    // keys "ans1" up to "ans" plus the count, so a count of 3 reads ans1, ans2 and
                    // ans3. A missing key throws JSONException and stops the setup.
                    questionCount = Integer.parseInt(jsonObject.getString("count"));
                    questions = new String[questionCount];
                    answers = new String[questionCount];
                    startAtTimes = new String[questionCount];
                    Log.i("questioNN1", jsonObject.toString());
                    for (int i = 0; i < questionCount; i++) {
                        JSONObject ans = jsonObject.getJSONObject("ans" + (i + 1));
                        answers[i] = ans.getString("answer");
                        questions[i] = ans.getString("question");
                        startAtTimes[i] = ans.getString("startAt");
                        Log.i("questioNN2", "" + questions[i]);
                    }
                    currentAnswer = answers[questionIndex];
                    questionTextView.setText(questions[questionIndex]);
                    showBlanks(currentAnswer.length());
                    questionTextView.startAnimation(AnimationUtils.loadAnimation(MultiPlayerActivityAlphabetGame.this, android.R.anim.slide_in_left));
                    startDelayTimer();
                }catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDialog.show();
                // The size is given in pixels, 1200 wide and 400 high, and is applied after
                // show().
                errorDialog.getWindow().setLayout(1200, 400);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Concatenation turns a null gameId into the text "null".
                params.put("game_id", "" + gameId);
                params.put("lang", languageCode);
                params.put("foo", "baraba");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);


    }



    /**
     * Shows the Armenian or the English key layout from the same preference loadLanguage reads,
     * and records the choice in armenianMode for the keyboard switch buttons.
     */
    private void applyLanguageLayout() {
        SharedPreferences preferences = getSharedPreferences("choose_languages", MODE_PRIVATE);
        armenianMode = preferences.getBoolean("armenian_language", false);
        if (armenianMode) {
            engButtonsLayout.setVisibility(View.GONE);
            armAllButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            engButtonsLayout.setVisibility(View.VISIBLE);
            armAllButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the launch extras into fields, using the defaults below when an extra is missing,
     * such as level 50, Frag_Less 888, level_size 0 and alphabetMaxPoints 0. getStringExtra
     * returns null for missing strings, so uniqueId, courseName and gameId can become null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            String name = intent.getStringExtra("name");
            int position = intent.getIntExtra("user_position", 4);
            uniqueId = intent.getStringExtra("unique_id");
            operation = intent.getIntExtra("operation", operation);
            courseName = intent.getStringExtra("course_name");
            int courseId = intent.getIntExtra("course_id", 300);
            level = intent.getIntExtra("level", 50);
            fragLess = intent.getIntExtra("Frag_Less", 888);
            String videoLink = intent.getStringExtra("video_link");
            gameId = intent.getStringExtra("game_id");
            levelSize = intent.getIntExtra("level_size", 0);
            Log.i("level_user", levelSize + "");
            String game1 = intent.getStringExtra("game1");
            String game2 = intent.getStringExtra("game2");
            String game3 = intent.getStringExtra("game3");
            String game4 = intent.getStringExtra("game4");
            alphabetMaxPoints = intent.getIntExtra("alphabetMaxPoints", 0);

        }
    }

    /**
     * Maps each English key, the space key and each Armenian key to its character; onCreate
     * creates the maps just before this runs.
     */
    private void mapLetterButtons() {
        // English letters
        letterButtonsMap.put("a", letterA);
        letterButtonsMap.put("b", letterB);
        letterButtonsMap.put("c", letterC);
        letterButtonsMap.put("d", letterD);
        letterButtonsMap.put("e", letterE);
        letterButtonsMap.put("f", letterF);
        letterButtonsMap.put("g", letterG);
        letterButtonsMap.put("h", letterH);
        letterButtonsMap.put("i", letterI);
        letterButtonsMap.put("j", letterJ);
        letterButtonsMap.put("k", letterK);
        letterButtonsMap.put("l", letterL);
        letterButtonsMap.put("m", letterM);
        letterButtonsMap.put("n", letterN);
        letterButtonsMap.put("o", letterO);
        letterButtonsMap.put("p", letterP);
        letterButtonsMap.put("q", letterQ);
        letterButtonsMap.put("r", letterR);
        letterButtonsMap.put("s", letterS);
        letterButtonsMap.put("t", letterT);
        letterButtonsMap.put("u", letterU);
        letterButtonsMap.put("v", letterV);
        letterButtonsMap.put("w", letterW);
        letterButtonsMap.put("x", letterX);
        letterButtonsMap.put("y", letterY);
        letterButtonsMap.put("z", letterZ);
        // Space
        letterButtonsMap.put("\u202f", spaceButton);

        armenianButtonsMap.put("է", armenianKey1);
        armenianButtonsMap.put("թ", armenianKey2);
        armenianButtonsMap.put("փ", armenianKey3);
        armenianButtonsMap.put("ձ", armenianKey4);
        armenianButtonsMap.put("ջ", armenianKey5);
        armenianButtonsMap.put("և", armenianKey6);
        armenianButtonsMap.put("ր", armenianKey7);
        armenianButtonsMap.put("չ", armenianKey8);
        armenianButtonsMap.put("ճ", armenianKey9);
        armenianButtonsMap.put("ժ", armenianKey10);
        armenianButtonsMap.put("ք", armenianKey11);
        armenianButtonsMap.put("ո", armenianKey12);
        armenianButtonsMap.put("ե", armenianKey13);
        armenianButtonsMap.put("ռ", armenianKey14);
        armenianButtonsMap.put("տ", armenianKey15);
        armenianButtonsMap.put("ը", armenianKey16);
        armenianButtonsMap.put("ւ", armenianKey17);
        armenianButtonsMap.put("ի", armenianKey18);
        armenianButtonsMap.put("օ", armenianKey19);
        armenianButtonsMap.put("պ", armenianKey20);
        armenianButtonsMap.put("խ", armenianKey21);
        armenianButtonsMap.put("ծ", armenianKey22);
        armenianButtonsMap.put("շ", armenianKey23);
        armenianButtonsMap.put("ա", armenianKey24);
        armenianButtonsMap.put("ս", armenianKey25);
        armenianButtonsMap.put("դ", armenianKey26);
        armenianButtonsMap.put("ֆ", armenianKey27);
        armenianButtonsMap.put("գ", armenianKey28);
        armenianButtonsMap.put("հ", armenianKey29);
        armenianButtonsMap.put("յ", armenianKey30);
        armenianButtonsMap.put("կ", armenianKey31);
        armenianButtonsMap.put("լ", armenianKey32);
        armenianButtonsMap.put("զ", armenianKey33);
        armenianButtonsMap.put("ղ", armenianKey34);
        armenianButtonsMap.put("ց", armenianKey35);
        armenianButtonsMap.put("վ", armenianKey36);
        armenianButtonsMap.put("բ", armenianKey37);
        armenianButtonsMap.put("ն", armenianKey38);
        armenianButtonsMap.put("մ", armenianKey39);

    }

    /**
     * Maps each digit and punctuation key to its character.
     */
    private void mapSymbolButtons() {

        symbolButtonsMap.put("0", digitKey0);
        symbolButtonsMap.put("1", digitKey1);
        symbolButtonsMap.put("2", digitKey2);
        symbolButtonsMap.put("3", digitKey3);
        symbolButtonsMap.put("4", digitKey4);
        symbolButtonsMap.put("5", digitKey5);
        symbolButtonsMap.put("6", digitKey6);
        symbolButtonsMap.put("7", digitKey7);
        symbolButtonsMap.put("8", digitKey8);
        symbolButtonsMap.put("9", digitKey9);

        symbolButtonsMap.put("@", atSignKey);
        symbolButtonsMap.put("#", hashKey);
        symbolButtonsMap.put("$", dollarKey);
        symbolButtonsMap.put("%", percentKey);
        symbolButtonsMap.put("&", ampersandKey);
        symbolButtonsMap.put("~", tildeKey);
        symbolButtonsMap.put("_", underscoreKey);
        symbolButtonsMap.put("=", equalsKey);
        symbolButtonsMap.put("!", exclamationKey);
        symbolButtonsMap.put("^", caretKey);
        symbolButtonsMap.put("&#34", quoteKey);
        symbolButtonsMap.put("*", asteriskKey);
        symbolButtonsMap.put("/", slashKey);
        symbolButtonsMap.put("+", plusKey);
        symbolButtonsMap.put("-", minusKey);
        symbolButtonsMap.put(":", colonKey);
        symbolButtonsMap.put(";", semicolonKey);
        symbolButtonsMap.put(",", commaKey);
        symbolButtonsMap.put(".", periodKey);
        symbolButtonsMap.put("?", questionKey);
        symbolButtonsMap.put("'", apostropheKey);
        symbolButtonsMap.put("(", openParenKey);
        symbolButtonsMap.put(")", closeParenKey);
        symbolButtonsMap.put("<", lessThanKey);
        symbolButtonsMap.put(">", greaterThanKey);
        symbolButtonsMap.put("[", openBracketKey);
        symbolButtonsMap.put("]", closeBracketKey);
        symbolButtonsMap.put("{", openBraceKey);
        symbolButtonsMap.put("}", closeBraceKey);
        symbolButtonsMap.put("|", pipeKey);


    }

    /**
     * Sets gameOver before the request, so the gameOver checks in end-of-game paths stop further
     * submissions while it is in flight, then posts the result with operation "5". On success the
     * rank is shown and the result dialog opens. A response that does not parse or lacks "rank"
     * leaves the dialog closed, and a network error opens errorDialog, whose button calls
     * updateStars to resubmit.
     */
    public void submitProgress(String mark, String points) {
        gameOver = true;
        StringRequest request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.i("dvasdvasdv", jsonObject.toString());
                    String rank = jsonObject.getString("rank");
                    rankTextView.setText(rank);

                    showDisconnectedDialog();

                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDialog.show();

                errorDialog.getWindow().setLayout(1200, 400);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("game_id", "" + gameId);
                params.put("unique_id", uniqueId);
                params.put("level", "" + level);
                params.put("Frag_Less", "" + fragLess);
                params.put("points", points);
                params.put("mark", mark);
                params.put("operation", "5");
                params.put("course_name", courseName);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);


    }

    public void startDelayTimer() {
        new CountDownTimer(1000 * 20, 1000) {


            @Override
            public void onFinish() {


            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Starts a new thread for each call, running CountLoop with the activity and the start and end
     * scores.
     */
    public void updateCoinsAsync(int start, int end) {
        Thread thread = new Thread(new CountLoop(this, start, end));
        thread.start();
    }

    /**
     * Tells the server this player is leaving, with the same componentWillUnmount message
     * onGameLost sends, before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {

        JSONObject message = new JSONObject();
        JSONObject playerData = new JSONObject();

        try {
            playerData.put("this_coins", coins);
            playerData.put("this_Dots", dots);
            playerData.put("client_id", uniqueId);
            playerData.put("room_id", roomId);
            message.put("listenUnmount", true);
            message.put("playerInfo", playerData);
            message.put("userInfo", myUserInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("tesq", message.toString());
        socketClient.emit("componentWillUnmount", message);
        super.onBackPressed();
    }

    /**
     * The order below matters: views are bound before the intent and language settings use them,
     * listeners are registered around connect(), dialogs are built before any network callback can
     * show them, and the key finders run before the maps and listeners that read them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_player_alphabet_game);
        findViews();

        readIntentExtras();
        applyLanguageLayout();

        gameOver = false;


        roomRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        roomRecyclerView.setLayoutManager(layoutManager);
        roomRecyclerView.setItemAnimator(new DefaultItemAnimator());
        roomRecyclerView.setHasFixedSize(true);
        // roomAdapter is still null here; showRoomList sets a real adapter when rooms arrive.
        roomRecyclerView.setAdapter(roomAdapter);
        // Picking a room sends "users_choice" with this socket's id and the chosen row's id. It
        // then hides the list, shows the keyboard and sets roomJoined, so later room updates leave
        // the list hidden.
        roomRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), roomRecyclerView, (view, position) -> {

            socketClient.emit("users_choice", socketClient.connect().id(), roomUsers.get(position).getId());
            roomRecyclerView.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.VISIBLE);
            Log.i("iDDdd", "2    " + roomUsers.get(position).getId());
            roomJoined = true;


        }));


        // Read from the default preferences with a fixed fallback text; it is sent with "adduser"
        // once connected.
        firstName = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("first_name", "defaultStringIfNothingFound");

        // The connect listener is registered before connect() so that the first "connect" event is
        // not missed.
        socketClient.on("connect", connectListener);
        socketClient.connect();


        socketClient.on("showSearchBtn", showSearchListener);

        socketClient.on("receiveChat", chatListener);
        socketClient.on("otherLevelFreeRooms", roomsListener);
        socketClient.on("prepareToJoin", prepareToJoinListener);
        socketClient.on("onJoin", joinListener);
        socketClient.on("onGameEnd", gameEndListener);
        socketClient.on("receiveUnmount", unmountListener);

        Log.i("SockeEEt", socketClient.toString());


        showKeyboardButton = findViewById(R.id.showKeyboard);
        toggleKeyboardButton = findViewById(R.id.showKeyboard1);
        engButtonsLayout = findViewById(R.id.eng_buttons_layout);
        symbolsLayout = findViewById(R.id.buttons_layout_sinvols);


        roundTextView = findViewById(R.id.round);

        diamondCount = YoutubeSampleActivity.serverResponse;
        opponentWordTextView = findViewById(R.id.alphabetWordArea1);
        // Starts the bar at 60, the same value as timerSeconds, so it reads full before the first
        // countdown.
        progressBar.setProgress(60);

        // The second argument limits each GIF to one playback loop.
        gifTarget = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(robotImage, 1);

        loadGif("https://game-server.example/dashboard/static/media/static.81a15286.gif", gifTarget);

        fetchDiamonds();

        // Swaps between the Armenian and English layouts only while the letter keyboard is active,
        // which is detected by showKeyboardButton being visible, and records the choice in
        // armenianMode.
        languageChangerImage.setOnClickListener(v -> {

            if (showKeyboardButton.getVisibility() == View.VISIBLE) {
                if (armAllButtonsLayout.getVisibility() == View.GONE) {
                    armAllButtonsLayout.setVisibility(View.VISIBLE);
                    engButtonsLayout.setVisibility(View.GONE);
                    armenianMode = true;
                } else {
                    armAllButtonsLayout.setVisibility(View.GONE);
                    engButtonsLayout.setVisibility(View.VISIBLE);
                    armenianMode = false;
                }
            }

        });
        toggleKeyboardButton.setVisibility(View.GONE);

        // Switches to the symbol rows and hides both letter layouts.
        showKeyboardButton.setOnClickListener(v -> {


            engButtonsLayout.setVisibility(View.GONE);
            showKeyboardButton.setVisibility(View.GONE);
            toggleKeyboardButton.setVisibility(View.VISIBLE);

            symbolsLayout.setVisibility(View.VISIBLE);
            if (armAllButtonsLayout.getVisibility() == View.VISIBLE) {
                armAllButtonsLayout.setVisibility(View.GONE);
            }

            if (engButtonsLayout.getVisibility() == View.VISIBLE) {
                engButtonsLayout.setVisibility(View.GONE);
            }
        });


        // Returns to the letters: both letter layouts are hidden first, then only the one matching
        // armenianMode is shown, so the earlier setVisibility calls do not leave the English
        // layout up in Armenian mode.
        toggleKeyboardButton.setOnClickListener(v -> {


            engButtonsLayout.setVisibility(View.VISIBLE);
            toggleKeyboardButton.setVisibility(View.GONE);
            showKeyboardButton.setVisibility(View.VISIBLE);

            symbolsLayout.setVisibility(View.GONE);
            if (armAllButtonsLayout.getVisibility() == View.VISIBLE) {
                armAllButtonsLayout.setVisibility(View.GONE);
            }

            if (engButtonsLayout.getVisibility() == View.VISIBLE) {
                engButtonsLayout.setVisibility(View.GONE);
            }


            if (armenianMode) {
                armAllButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                engButtonsLayout.setVisibility(View.VISIBLE);
            }

        });


        helpersLayout = findViewById(R.id.helpers);


        letterButtonsMap = new HashMap<>();

        armenianButtonsMap = new HashMap<>();


        symbolButtonsMap = new HashMap<>();

        pointsIncrementTextView.setVisibility(View.INVISIBLE);
        // The increment label fades in over 1300 ms and is hidden again when the fade ends, so it
        // flashes once per score change.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1300);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set visibility after animation is finished
                pointsIncrementTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The error dialog cannot be cancelled, so its button is the only way to dismiss it and
        // trigger the retry.
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(this);
        final View dialogueContent = getLayoutInflater().inflate(R.layout.new_dialogue, null);
        errorDialogBuilder.setView(dialogueContent);
        Button okButton = dialogueContent.findViewById(R.id.new_dialogue_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                // Once the game is over the failed request was the result, which is sent again.
                if (gameOver) updateStars(); else fetchQuestions();
            }
        });

        errorDialog = errorDialogBuilder.create();
        errorDialog.setCancelable(false);
        // errorDialog is resized by its callers after show(), to 1200 by 400 pixels.
        errorDialog.getWindow().setLayout(400, 200);


        // The result dialog is built from the rating layout; the star images, points, rank and
        // light views used elsewhere are found inside it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final View ratingView = getLayoutInflater().inflate(R.layout.rating_dialog, null);
        alertDialogBuilder.setView(ratingView);


        lightImage = ratingView.findViewById(R.id.light);


        goBackButton = ratingView.findViewById(R.id.dialogue_go_back_button);
        ratingPointsTextView = ratingView.findViewById(R.id.rating_dialogue_points);
        rankTextView = ratingView.findViewById(R.id.rank_text_view);

        firstStarImage = ratingView.findViewById(R.id.first_star);
        secondStarImage = ratingView.findViewById(R.id.second_star);
        thirdStarImage = ratingView.findViewById(R.id.third_star);

        Button retryButton = ratingView.findViewById(R.id.dialogue_retry_button);
        diamondTextView = findViewById(R.id.text_view_diamond);

        retryButton.setVisibility(View.GONE);
        // Calls the superclass back handling directly, skipping this class's onBackPressed, so
        // leaving from the result dialog sends no componentWillUnmount; it also counts the
        // navigation in AppFlags.backNavigationCount.
        goBackButton.setOnClickListener(v -> {
            MultiPlayerActivityAlphabetGame.super.onBackPressed();
            AppFlags.backNavigationCount++;
        });


        disconnectedDialog = alertDialogBuilder.create();
        disconnectedDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        // The request is only queued here; its response arrives on the main thread after onCreate
        // has finished binding the remaining views.
        fetchQuestions();

        loadingView = findViewById(R.id.progress_view_alphabet);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();


        // Every key stays disabled until joinListener enables the keys for a joined game.
        setAllControlsEnabled(false);

        answeredFlags = new boolean[10];
        for (int q = 0; q < answeredFlags.length; q++) {
            answeredFlags[q] = false;
        }

        // Binding must come before mapping and wiring, since mapLetterButtons, mapSymbolButtons
        // and setButtonListeners read the fields these finders fill.
        findLetterButtons();
        findSymbolButtons();
        mapLetterButtons();
        mapSymbolButtons();
        setButtonListeners();

        setKeyboardEnabled(false);
    }


    /**
     * Sets gameOver so the gameOver checks in end-of-game paths skip submitting, cancels any
     * countdown, disconnects, and then removes the named listeners using the same instances
     * registered in onCreate.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        gameOver = true;
        if (gameTimer != null) gameTimer.cancel();
        socketClient.disconnect();

        socketClient.off("connect", connectListener);
        socketClient.off("showSearchBtn", showSearchListener);
        socketClient.off("prepareToJoin", prepareToJoinListener);
        socketClient.off("onJoin", joinListener);
        socketClient.off("receiveChat", chatListener);
        socketClient.off("otherLevelFreeRooms", roomsListener);
        socketClient.off("onGameEnd", gameEndListener);


    }
}
