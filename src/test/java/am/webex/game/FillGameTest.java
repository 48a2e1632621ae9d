package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import am.webex.game.activity.FillGameActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.NonCompletGame;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FillGameTest extends AppRun {
    private static final String PIERRE = "5e1a0d7c8a4f2";
    private FillGameActivity game;

    /** The fill game with the extras the hub's launchGame gives it for java_script level 1 (tile 4, game 411). */
    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillGameActivity.class).putExtra("game_id", "411")
                .putExtra("unique_id", PIERRE).putExtra("course_name", "java_script").putExtra("level", 1).putExtra("puzzleMaxPoints", 0);
        game = Robolectric.buildActivity(FillGameActivity.class, intent).setup().get();
        waitForQuestion("Store a name in a variable and print it.");
    }

    private void waitForQuestion(String question) {
        waitUntil(() -> text(R.id.fill_game_main_question_txt).equals(question)
                && game.findViewById(R.id.fill_game_loading_pb).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The blank (from 1) laid over its code line; it shows text only once a word is dropped on it. */
    private TextView blank(int line) {
        return (TextView) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.questions_layout)).getChildAt(line - 1)).getChildAt(1);
    }

    private View word(String word) {
        ViewGroup words = game.findViewById(R.id.choose_answers_linear);
        for (int i = 0; i < words.getChildCount(); i++) {
            if (((TextView) words.getChildAt(i)).getText().toString().equals(word)) return words.getChildAt(i);
        }
        throw new AssertionError("no word " + word);
    }

    /** Drops the answer button on the blank as a drag would end: ACTION_DROP with the button as local state. */
    private boolean drop(String word, int line) {
        DragEvent event = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(word(word))
                .setClipData(ClipData.newPlainText("", "")).build();
        return blank(line).dispatchDragEvent(event);
    }

    private void check() {
        click(game, R.id.check_btn);
    }

    /** Whether a snackbar with this message is on screen. */
    private boolean shown(String message) {
        return shown(game.getWindow().getDecorView(), message);
    }

    private static boolean shown(View view, String message) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(message)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), message)) return true;
            }
        }
        return false;
    }

    private Map<String, Object> recorded(String gameId) {
        return backend.results().stream().filter(r -> r.get("uid").equals(PIERRE) && r.get("course").equals("java_script")
                && r.get("level").equals(1) && r.get("game_id").equals(gameId)).findFirst().orElse(null);
    }

    /** The result dialog once the rank has come back (the result is sent a second after it shows). */
    private Dialog result() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitUntil(() -> !((TextView) dialog.findViewById(R.id.rank_text_view)).getText().toString().isEmpty());
        return dialog;
    }

    private static int stars(Dialog dialog) {
        int n = 0;
        for (int id : new int[] {R.id.first_star_empty_img, R.id.second_star_empty_img, R.id.third_star_empty_img}) {
            if (shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_small) n++;
        }
        return n;
    }

    /** A wrong drop fills its blank but does not count, and the blank takes no second drop; Check says so; time runs out. */
    @Test
    public void twoQuestionsWithAWrongAndARightDropEndWithStarsAndTheRank() {
        start();
        assertEquals("let name = _____", ((TextView) ((ViewGroup) blank(1).getParent()).getChildAt(0)).getText().toString());
        assertTrue(drop("name);", 1));
        assertEquals("let name = name);", blank(1).getText().toString());
        assertEquals(View.INVISIBLE, word("name);").getVisibility());
        assertFalse(drop("\"Ann\";", 1));
        assertEquals(View.VISIBLE, word("\"Ann\";").getVisibility());
        check();
        waitUntil(() -> shown("Wrong answer"));
        assertEquals("Store a name in a variable and print it.", text(R.id.fill_game_main_question_txt));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForQuestion("Write a function that adds two numbers.");
        assertEquals("0", text(R.id.fil_game_points_txt));
        assertTrue(drop("a + b;", 2));
        assertTrue(drop("{", 1));
        assertEquals("    return a + b;", blank(2).getText().toString());
        int left = Integer.parseInt(text(R.id.fill_game_time_txt));
        check();
        Dialog dialog = result();
        assertEquals(String.valueOf(left + 100), ((TextView) dialog.findViewById(R.id.rating_dialogue_points)).getText().toString());
        assertEquals(3, stars(dialog));
        assertEquals("1", ((TextView) dialog.findViewById(R.id.rank_text_view)).getText().toString());
        assertEquals(left + 100, recorded("411").get("points"));
        assertEquals(3, recorded("411").get("mark"));
    }

    /** Reset clears the drops and brings the question back; with every blank matched, Check adds seconds left + 100 and moves on. */
    @Test
    public void resetBringsTheQuestionBackAndARightRoundMovesOn() {
        start();
        assertTrue(drop("\"Ann\";", 1));
        assertEquals("let name = \"Ann\";", blank(1).getText().toString());
        click(game, R.id.reset_btn);
        waitForQuestion("Store a name in a variable and print it.");
        assertEquals(0f, blank(1).getAlpha(), 0);
        assertEquals(View.VISIBLE, word("\"Ann\";").getVisibility());
        assertEquals(View.VISIBLE, word("name);").getVisibility());

        assertTrue(drop("\"Ann\";", 1));
        assertTrue(drop("name);", 2));
        assertEquals("console.log( name);", blank(2).getText().toString());
        int left = Integer.parseInt(text(R.id.fill_game_time_txt));
        check();
        waitUntil(() -> shown("Good job"));
        waitForQuestion("Write a function that adds two numbers.");
        assertEquals(String.valueOf(left + 100), text(R.id.fil_game_points_txt));
    }

    /** When time runs out on both questions the result has 0 points; with the hub's puzzle maximum 0 that is mark 3, and the stars say the same. */
    @Test
    public void theStarsShownAreTheMarkSent() {
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForQuestion("Write a function that adds two numbers.");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog dialog = result();
        assertEquals("0", ((TextView) dialog.findViewById(R.id.rating_dialogue_points)).getText().toString());
        assertEquals(3, stars(dialog));
        assertEquals(3, recorded("411").get("mark"));
    }

    @Test
    public void theHintsOpen() {
        start();
        click(game, R.id.open_hints_img);
        assertEquals(View.VISIBLE, game.findViewById(R.id.hint_linear).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.open_hints_img).getVisibility());
    }

    /** The unfinished-game screen as a game would leave for it: Continue records the game and opens the hub with the extras. */
    @Test
    public void continueOnTheUnfinishedGameScreenRecordsItAndOpensTheHub() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonCompletGame.class).putExtra("unique_id", PIERRE)
                .putExtra("course_id", 4).putExtra("course_name", "java_script").putExtra("level", 1).putExtra("video_link", "js-intro")
                .putExtra("game_id", "301").putExtra("game1", "g1").putExtra("game2", "g2").putExtra("game3", "g3").putExtra("game4", "g4");
        NonCompletGame screen = Robolectric.buildActivity(NonCompletGame.class, intent).setup().get();
        click(screen, R.id.button_continue);
        Intent hub = nextStarted(screen);
        assertEquals(GameSelectActivity.class.getName(), hub.getComponent().getClassName());
        for (String extra : new String[] {"unique_id", "course_name", "video_link", "game_id", "game1", "game2", "game3", "game4"}) {
            assertEquals(extra, intent.getStringExtra(extra), hub.getStringExtra(extra));
        }
        assertEquals(4, hub.getIntExtra("course_id", 0));
        assertEquals(1, hub.getIntExtra("level", 0));
        assertEquals(2000, recorded("301").get("points"));
        assertEquals(3, recorded("301").get("mark"));
    }
}
