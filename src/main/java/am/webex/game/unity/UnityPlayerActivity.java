/*
 * Hosts a Unity game inside an Android activity and links it back to the game-selection screen.
 * onCreate builds a rating dialog whose buttons either return to GameSelectActivity or relaunch
 * this activity, attaches a UnityPlayer view, reads the launch extras, and tells the Unity scene
 * which game to load. Both exits rebuild an intent from the same saved fields, with "boolik" true
 * and the chosen game name, so a relaunched instance skips the name mapping. Lifecycle, memory,
 * configuration, focus and input callbacks are forwarded to the UnityPlayer.
 */
package am.webex.game.unity;

import am.webex.game.R;
import am.webex.game.activity.GameSelectActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.unity3d.player.UnityPlayer;

@SuppressWarnings("FieldCanBeLocal")
public class UnityPlayerActivity extends Activity {
    /**
     * Both are set to the newest instance at the start of onCreate and are not cleared in this
     * class.
     */
    public static UnityPlayerActivity instance;
    public static Context appContext;
    /**
     * Filled by readIntentExtras, except selectedGame, which onCreate derives and both exit paths
     * pass on as "gameName".
     */
    private String gameName, courseName, courseId, videoLink, uniqueId, firstGame, secondGame, thirdGame, fourthGame, gameNameExtra, selectedGame;
    private int level, gameId;
    protected UnityPlayer unityPlayer;

    /**
     * True when launched with "boolik"; the game name is then taken from the "gameName" extra
     * instead of being mapped from "game_name".
     */
    private boolean relaunch;

    /**
     * Carried unchanged from the launch intent into each outgoing intent; missing extras become 0.
     */
    private int marioMaxPoints, puzzleMaxPoints, questMaxPoints;

    private AlertDialog dialogue;
    private AlertDialog ratingDialog;
    private Button goBackButton;
    private Button retryButton;
    private TextView rankText;
    private TextView pointsText;
    private ImageView lightView, firstStar, secondStar, thirdStar;

    /**
     * Copies the launch extras into fields; onCreate calls it after the UnityPlayer exists and
     * before choosing the game. Missing int extras fall back to defaults, such as 300 for
     * course_id and 50 for level, while missing strings stay null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            uniqueId = intent.getStringExtra("unique_id");
            courseName = intent.getStringExtra("course_name");
            // courseId is held as text and parsed back to an int when passed on, so it always
            // leaves as an int extra.
            courseId = intent.getIntExtra("course_id", 300) + "";
            videoLink = intent.getStringExtra("video_link");
            level = intent.getIntExtra("level", 50);
            // game_id arrives as a string extra and must hold a decimal integer, or parseInt
            // throws and onCreate fails.
            gameId = Integer.parseInt(intent.getStringExtra("game_id"));
            gameName = intent.getStringExtra("game_name");

            firstGame = intent.getStringExtra("game1");
            secondGame = intent.getStringExtra("game2");
            thirdGame = intent.getStringExtra("game3");
            fourthGame = intent.getStringExtra("game4");

            Log.i("gameEE", gameName + "");
            Log.i("gameEE", firstGame + " 1");
            Log.i("gameEE", secondGame + " 2");
            Log.i("gameEE", thirdGame + " 3");
            Log.i("gameEE", fourthGame + " 4");

            marioMaxPoints = intent.getIntExtra("marioMaxPoints", 0);
            puzzleMaxPoints = intent.getIntExtra("puzzleMaxPoints", 0);
            questMaxPoints = intent.getIntExtra("questMaxPoints", 0);

            relaunch = intent.getBooleanExtra("boolik", false);
            gameNameExtra = intent.getStringExtra("gameName");
        }

    }

    /**
     * Opens game selection with this session's data and ends the Unity runtime; this activity
     * itself is not finished here. It is the go-back button's action.
     */
    private void returnToGameSelect() {
        Intent returnToGameSelectIntent = new Intent(UnityPlayerActivity.this, GameSelectActivity.class);

        // Keys and types match what readIntentExtras reads, so a relaunch of this activity can
        // read them back the same way.
        returnToGameSelectIntent.putExtra("boolik", true);
        returnToGameSelectIntent.putExtra("gameName", selectedGame);
        returnToGameSelectIntent.putExtra("unique_id", uniqueId);
        returnToGameSelectIntent.putExtra("course_id", Integer.parseInt(courseId));
        returnToGameSelectIntent.putExtra("level", level);
        // gameId goes back out as a string because it is read with getStringExtra.
        returnToGameSelectIntent.putExtra("game_id", gameId + "");
        returnToGameSelectIntent.putExtra("course_name", courseName);
        returnToGameSelectIntent.putExtra("unique_id", uniqueId);
        returnToGameSelectIntent.putExtra("video_link", videoLink);

        returnToGameSelectIntent.putExtra("game1", firstGame);
        returnToGameSelectIntent.putExtra("game2", secondGame);
        returnToGameSelectIntent.putExtra("game3", thirdGame);
        returnToGameSelectIntent.putExtra("game4", fourthGame);

        returnToGameSelectIntent.putExtra("marioMaxPoints", marioMaxPoints);
        returnToGameSelectIntent.putExtra("puzzleMaxPoints", puzzleMaxPoints);
        returnToGameSelectIntent.putExtra("questMaxPoints", questMaxPoints);
        startActivity(returnToGameSelectIntent);
        unityPlayer.quit();
    }

    /**
     * Starts a new copy of this activity with the same extras for the retry button; unlike
     * returnToGameSelect, it does not quit the current player.
     */
    private void restartActivity() {

        Intent intent = new Intent(UnityPlayerActivity.this, UnityPlayerActivity.class);
        // CLEAR_TOP clears any activities stacked above an existing instance of this activity in
        // its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With "boolik" true the new instance takes selectedGame from "gameName", so the same game
        // loads again.
        intent.putExtra("boolik", true);
        intent.putExtra("gameName", selectedGame);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("course_id", Integer.parseInt(courseId));
        intent.putExtra("level", level);
        intent.putExtra("game_id", gameId + "");
        intent.putExtra("course_name", courseName);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("video_link", videoLink);

        intent.putExtra("game1", firstGame);
        intent.putExtra("game2", secondGame);
        intent.putExtra("game3", thirdGame);
        intent.putExtra("game4", fourthGame);

        intent.putExtra("marioMaxPoints", marioMaxPoints);
        intent.putExtra("puzzleMaxPoints", puzzleMaxPoints);
        intent.putExtra("questMaxPoints", questMaxPoints);

        startActivity(intent);
    }


    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        UnityPlayerActivity.appContext = this;
        instance=this;

        // Window features must be requested before content is set, so this precedes setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(getLayoutInflater().inflate(R.layout.new_dialogue,null));
        // A dialog from new_dialogue that back or outside taps cannot dismiss, sized to 400 by 200
        // pixels.
        dialogue=builder.create();
        dialogue.setCancelable(false);
        dialogue.getWindow().setLayout(400,200);

        AlertDialog.Builder ratingBuilder = new AlertDialog.Builder(this);
        // Inflated separately so the stars, texts and buttons can be looked up before the dialog
        // exists.
        View ratingView = getLayoutInflater().inflate(R.layout.rating_dialog,null);
        ratingBuilder.setView(ratingView);

        lightView = ratingView.findViewById(R.id.light);
        goBackButton = ratingView.findViewById(R.id.dialogue_go_back_button);
        retryButton = ratingView.findViewById(R.id.dialogue_retry_button);
        pointsText = ratingView.findViewById(R.id.rating_dialogue_points);
        secondStar = ratingView.findViewById(R.id.second_star);
        thirdStar = ratingView.findViewById(R.id.third_star);
        firstStar = ratingView.findViewById(R.id.first_star);
        rankText = ratingView.findViewById(R.id.rank_text_view);

        // onBackPressed clicks this button too, so both share one exit path.
        goBackButton.setOnClickListener(view -> {
            returnToGameSelect();
            Log.i("infoOo",fourthGame);
        });

        retryButton.setOnClickListener(view -> {
            Log.i("mtavVv","Retry Button clicked");
            restartActivity();
        });


        ratingDialog = ratingBuilder.create();
        // Makes the rating dialog fill the screen in both directions.
        ratingDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        // Created here because onStart, onResume and the input handlers call into it directly.
        unityPlayer = new UnityPlayer(this);
        setContentView(unityPlayer);
        // Focus goes to the Unity view so key events reach the game.
        unityPlayer.requestFocus();

        // Extras are read only here; an intent delivered later through onNewIntent is stored but
        // not read again.
        readIntentExtras();


        // A relaunch already carries the short name; a first launch maps the "Load" name, e.g.
        // "LoadQuest" becomes "Quest". gameName must then be non-null, since switching on a null
        // string throws.
        if (relaunch)
        {
            selectedGame = gameNameExtra;
        }
        else {
            switch (gameName)
            {
                case "LoadMario":
                    selectedGame = "Mario";
                    break;
                case "LoadOffise":
                    selectedGame = "Offise";
                    break;
                case "LoadQuest":
                    selectedGame = "Quest";
                    break;
                case "LoadPuzzle":
                    selectedGame = "Puzzle";
                    break;
            }
        }

        // The name is invoked as a method on the scene's "Main Camera" object with an empty
        // message; an empty name sends nothing.
        if (!selectedGame.isEmpty())
            UnityPlayer.UnitySendMessage("Main Camera", selectedGame, "");
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Only changes what getIntent returns; nothing here re-reads extras or restarts the game.
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        super.onDestroy();
        Log.i("MTav","OnDestroy");
        unityPlayer.quit();


    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        Log.i("MTav","OnPause");
        unityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        Log.i("MTav","OnResume");

        unityPlayer.resume();

    }

    // Start Unity
    @Override protected void onStart()
    {
        super.onStart();
        Log.i("MTav","OnStart");
        unityPlayer.start();
    }

    // Stop Unity
    @Override protected void onStop()
    {
        Log.i("MTav","OnStop");
        super.onStop();
        unityPlayer.stop();
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded as low memory; other trim levels reach only
        // the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            unityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection of multiple key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass key, touch and motion events straight to UnityPlayer; the back key also finishes the activity
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return unityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   {
        // Back finishes the activity and quits the player, yet the event is still injected into
        // the player afterwards, and that result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            unityPlayer.quit();
            Log.i("OnBackPressed","onBackPressed 1");
        }
        Log.i("OnBackPressed","onBackPressed 2");
        return unityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)          { return unityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return unityPlayer.injectEvent(event); }

    @Override
    public void onBackPressed() {
        // Reuses the go-back listener, so a back press opens game select and quits the player;
        // goBackButton must already be bound by onCreate.
        goBackButton.performClick();
    }
}
