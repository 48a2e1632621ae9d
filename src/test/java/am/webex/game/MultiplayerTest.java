/*
 * Robolectric tests of the two-player alphabet game: finding a partner, scoring rounds, leaving
 * mid-game, losing by misses, the Armenian keyboard resetting between words, and sending a failed
 * result again. Each player is a MultiPlayerActivityAlphabetGame built from the intent its hub or
 * lobby started. otherPhone runs between the two logins. match brings both players into a game.
 * press from AlphabetGameTest types keys, solve ends a word and waits for the other side's next
 * question, and result finds a player's rank dialog. The game server keeps the finished games that
 * lastGame reads and checks.
 */
package am.webex.game;

import static am.webex.game.AlphabetGameTest.alphabetTile;
import static am.webex.game.AlphabetGameTest.points;
import static am.webex.game.AlphabetGameTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import am.webex.game.activity.AlphabetGameActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.MultiPlayerActivityAlphabetGame;

import app.game.util.SessionManager;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.GameServer;

/**
 * Two users, each on his own phone, against the game server stand-in. Here both phones are one app process: the second
 * starts without the first user's session and settings (otherPhone), and the app's statics are shared.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest extends AppRun {
    /**
     * Created afresh by startGameServer before each test.
     */
    private GameServer server;

    @Before
    public void startGameServer() {
        server = AlphabetGameTest.gameServer();
    }

    /** The second user's phone: the first user's session and settings are not on it. */
    private static void otherPhone() {
        // The session is marked logged out, and the default preferences are cleared with commit,
        // which writes them before the second login runs.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(false);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // The target screen is built from the intent the current screen started, so that intent's
        // extras reach it.
        return Robolectric.buildActivity(type, next(from, type)).setup();
    }

    private static ActivityController<MultiPlayerActivityAlphabetGame> fromHub(String email, String password) {
        GameSelectActivity hub = openHub(email, password, 0, 3);
        alphabetTile(hub, R.id.btn_multi_play);
        return open(hub, MultiPlayerActivityAlphabetGame.class);
    }

    /** The row of this player in a shown list of players, or null. */
    private static View row(Activity screen, int list, String name) {
        RecyclerView rows = screen.findViewById(list);
        // isShown is checked on every pass: a hidden list counts as having no rows, and only its
        // laid-out children are searched.
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // startsWith matches a row that shows the first name followed by the surname.
            if (text(row, R.id.name_and_surname_txt).startsWith(name)) return row;
        }
        return null;
    }

    /** Taps the row of this player once it is listed (the list's RecyclerItemClickListener reads the tap). */
    private static void choose(Activity screen, int list, String name) {
        waitUntil(() -> row(screen, list, name) != null);
        View row = row(screen, list, name);
        // The tap lands 4 px inside the row's left edge at its vertical middle, in the
        // RecyclerView's own coordinates.
        float x = row.getLeft() + 4, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        RecyclerView rows = screen.findViewById(list);
        // A down and an up 50 ms apart make a short tap, not a long press.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean playing(Activity player) {
        // Each player's game layout becomes visible once the match has begun.
        return player.findViewById(R.id.alphabet_game_allover_layout).getVisibility() == View.VISIBLE;
    }

    /** Anna and Pierre open the multiplayer game from their hubs; Anna chooses Pierre. */
    private MultiPlayerActivityAlphabetGame[] match() {
        ActivityController<MultiPlayerActivityAlphabetGame> anna = fromHub("anna@mail.example", "anna1234");
        otherPhone();
        ActivityController<MultiPlayerActivityAlphabetGame> pierre = fromHub("pierre@mail.example", "pierre1234");
        // Anna picks Pierre from her list, and match then waits until both game layouts show.
        choose(anna.get(), R.id.recycler_view, "Pierre");
        waitUntil(() -> playing(anna.get()) && playing(pierre.get()));
        return new MultiPlayerActivityAlphabetGame[] {anna.get(), pierre.get()};
    }

    /** The last letter of a word: 700 ms later the solver scores the round and both players go on. */
    private static void solve(Activity solver, Activity other, String key, String nextQuestion) {
        press(solver, 20, key);
        // Advancing the main looper by 700 ms runs the delayed scoring now instead of waiting for
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil(() -> text(other, R.id.questionAlphabet).equals(nextQuestion));
    }

    private static Dialog result(Activity player) {
        Dialog[] shown = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog counts once it belongs to this player, is showing and holds a rank of
                // digits only, meaning the rank is filled in; if several match, the last one found
                // is returned.
                if (ownerOf(d) == player && d.isShowing() && d.findViewById(R.id.rank_text_view) != null
                        && text(d, R.id.rank_text_view).matches("\\d+")) shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    private Map<String, Object> lastGame() {
        List<Map<String, Object>> games = server.games();
        // Each test expects exactly one recorded game.
        assertEquals(1, games.size());
        return games.get(0);
    }

    @Test
    public void twoPlayersFindEachOtherAndPlayAMatch() {
        // Anna waits in the multiplayer screen, while Pierre comes in through the single-player
        // lobby instead.
        MultiPlayerActivityAlphabetGame anna = fromHub("anna@mail.example", "anna1234").get();
        otherPhone();
        GameSelectActivity hub = openHub("pierre@mail.example", "pierre1234", 0, 3);
        alphabetTile(hub, R.id.btn_play);
        ActivityController<AlphabetGameActivity> lobby = open(hub, AlphabetGameActivity.class);
        // Pierre must appear on Anna's list before he chooses her.
        waitUntil(() -> row(anna, R.id.recycler_view, "Pierre") != null);
        choose(lobby.get(), R.id.multiplay_users_recycler, "Anna");
        MultiPlayerActivityAlphabetGame pierre = open(lobby.get(), MultiPlayerActivityAlphabetGame.class).get();
        assertTrue(lobby.get().isFinishing());
        // The lobby has finished, so it is driven through pause, stop and destroy as the system
        // would do.
        lobby.pause().stop().destroy();
        choose(pierre, R.id.recycler_view, "Anna");
        waitUntil(() -> playing(anna) && playing(pierre));
        assertEquals("Which tag makes a table row? (2 letters)", text(pierre, R.id.questionAlphabet));

        press(anna, 20, "t");
        // One correct letter of a two-letter word shows as "✓ _ " on the opponent's screen.
        waitUntil(() -> text(pierre, R.id.alphabetWordArea1).equals("✓ _ "));
        solve(anna, pierre, "r", "Which tag starts a list with bullets? (2 letters)");
        // Each side shows the round score from its own view, so Anna's 1:0 is Pierre's 0:1.
        assertEquals("1:0", text(anna, R.id.round));
        assertEquals("0:1", text(pierre, R.id.round));
        press(pierre, 20, "u");
        waitUntil(() -> text(anna, R.id.alphabetWordArea1).equals("✓ _ "));
        solve(pierre, anna, "l", "Which attribute gives an image its text for screen readers?");
        press(anna, 20, "a", "l");
        solve(anna, pierre, "t", "Which empty tag breaks a line? (2 letters)");
        // The last word is typed one key at a time; it has no next question, so 700 ms of idling
        // lets the final scoring run and the result dialogs appear.
        press(anna, 20, "b");
        press(anna, 20, "r");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        Dialog annasResult = result(anna);
        Dialog pierresResult = result(pierre);
        // Anna won three rounds and Pierre one.
        assertEquals("3:1", text(anna, R.id.round));
        assertEquals("1:3", text(pierre, R.id.round));
        // The points in each dialog must equal the points that player has on screen.
        assertEquals(String.valueOf(points(anna)), text(annasResult, R.id.rating_dialogue_points));
        assertEquals(String.valueOf(points(pierre)), text(pierresResult, R.id.rating_dialogue_points));
        assertTrue(points(anna) > points(pierre));
        // The finished game reaches the server asynchronously.
        waitUntil(() -> !server.games().isEmpty());
        assertEquals("finished", lastGame().get("ended"));
        assertEquals(ANNA, lastGame().get("winner"));
    }

    @Test
    public void whenOnePlayerLeavesTheOtherSeesIt() {
        MultiPlayerActivityAlphabetGame[] players = match();
        press(players[0], 20, "t");
        waitUntil(() -> text(players[1], R.id.alphabetWordArea1).equals("✓ _ "));
        // Anna leaves mid-word. Pierre is told his opponent lost and gets a result, and the game
        // is saved as left with Pierre as winner.
        players[0].onBackPressed();
        assertTrue(players[0].isFinishing());
        waitUntil(() -> "Opponent lost".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(points(players[1])), text(result(players[1]), R.id.rating_dialogue_points));
        assertEquals("left", lastGame().get("ended"));
        assertEquals(PIERRE, lastGame().get("winner"));
    }

    @Test
    public void sixMissesLoseTheMatch() {
        MultiPlayerActivityAlphabetGame[] players = match();
        // Five misses leave the game running, so nothing is recorded yet; the sixth miss ends it
        // for both players.
        press(players[0], 20, "q", "w", "e", "y", "u");
        assertTrue(server.games().isEmpty());
        press(players[0], 20, "i");
        result(players[0]);
        result(players[1]);
        assertTrue(ShadowToast.showedToast("You lost"));
        assertTrue(ShadowToast.showedToast("Opponent lost"));
        assertEquals("left", lastGame().get("ended"));
        assertEquals(PIERRE, lastGame().get("winner"));
    }

    /** Anna plays in Armenian and misses with "թ"; once Pierre has solved the word, the key is back for the next one. */
    @Test
    public void anArmenianKeyPressedInOneWordIsBackInTheNext() {
        MultiPlayerActivityAlphabetGame[] players = match();
        // The language button brings up the Armenian keyboard.
        click(players[0], R.id.language_changer_img);
        assertEquals(View.VISIBLE, players[0].findViewById(R.id.arm_all_buttons_linear).getVisibility());
        press(players[0], 20, "թ");
        // A pressed key stays disabled for the rest of the current word.
        assertFalse(AlphabetGameTest.key(players[0].findViewById(R.id.arm_all_buttons_linear), "թ").isEnabled());
        press(players[1], 20, "t");
        solve(players[1], players[0], "r", "Which tag starts a list with bullets? (2 letters)");
        assertTrue(AlphabetGameTest.key(players[0].findViewById(R.id.arm_all_buttons_linear), "թ").isEnabled());
    }

    /** Pierre's result fails to reach the server; the error dialog's button sends it again. */
    @Test
    public void aResultThatFailedToSendIsSentAgainFromTheErrorDialog() {
        MultiPlayerActivityAlphabetGame pierre = match()[1];
        // The progress endpoint is taken down before Pierre's game ends, so sending his result
        // fails.
        backend.down("/android_test/userProgressManager.php");
        // Six misses end Pierre's game and start the failing send.
        press(pierre, 20, "q", "w", "e", "y", "u", "i");
        Dialog[] error = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The error dialog is the one Pierre owns that has the retry button.
                if (ownerOf(d) == pierre && d.isShowing() && d.findViewById(R.id.new_dialogue_button) != null) error[0] = d;
            }
            return error[0] != null;
        });
        // The backend comes back up before the retry, so the second send can succeed.
        backend.reset();
        error[0].findViewById(R.id.new_dialogue_button).performClick();
        // The game_id extra identifies the result the server recorded; Pierre lost, so it carries
        // a mark of 0.
        String gameId = pierre.getIntent().getStringExtra("game_id");
        waitUntil(() -> recorded(PIERRE, "html", 3, gameId) != null);
        assertEquals(0, recorded(PIERRE, "html", 3, gameId).get("mark"));
    }
}
