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
import android.widget.TextView;

import am.webex.game.activity.FillGameActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.NonCompletGame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillGameTest extends AppRun {
    /** The result dialog's stars. */
    private static final int[] STARS = {R.id.first_star_empty_img, R.id.second_star_empty_img, R.id.third_star_empty_img};
    private FillGameActivity game;

    /**
     * The fill game started with the extras the hub's Puzzle branch would give it for java_script level 1 (game 411), with
     * the puzzle maximum the hub shows on its third tile; the hub's tiles 3 and 4 open the premium dialog instead, so no
     * tap there reaches that branch.
     */
    private void start() {
        open();
        waitForQuestion("Store a name in a variable and print it.");
    }

    private void open() {
        // Course position 3 is java_script, the course the intent below names.
        GameSelectActivity hub = openHub("pierre@mail.example", "pierre1234", 3, 1);
        // The third tile reads "0" until progress arrives, so waiting here keeps that placeholder
        // out of puzzleMaxPoints.
        waitUntil(() -> !text(hub, R.id.game_select_game3_max_points).equals("0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillGameActivity.class).putExtra("game_id", "411")
                .putExtra("unique_id", PIERRE).putExtra("course_name", "java_script").putExtra("level", 1)
                .putExtra("puzzleMaxPoints", Integer.parseInt(text(hub, R.id.game_select_game3_max_points)));
        game = Robolectric.buildActivity(FillGameActivity.class, intent).setup().get();
    }

    private void waitForQuestion(String question) {
        waitUntil(() -> text(game, R.id.fill_game_main_question_txt).equals(question)
                && game.findViewById(R.id.fill_game_loading_pb).getVisibility() == View.GONE);
    }

    /** The blank (from 1) laid over its code line; it shows text only once a word is dropped on it. */
    private TextView blank(int line) {
        // Each child of questions_layout is one code line. Its child 0 holds the code text and
        // child 1 the blank laid over it.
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
        // The drop handler takes the dragged answer button from the local state, as a real drag
        // would supply it.
        DragEvent event = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(word(word))
                .setClipData(ClipData.newPlainText("", "")).build();
        // True when the blank accepts the drop, false when it refuses it.
        return blank(line).dispatchDragEvent(event);
    }

    private void check() {
        click(game, R.id.check_btn);
    }

    /** Whether a snackbar with this message is on screen. */
    private boolean shown(String message) {
        // Snackbar text is part of the decor view's inner text, so a plain contains check finds
        // it.
        return shadowOf(game.getWindow().getDecorView()).innerText().contains(message);
    }

    /** The result dialog once the rank has come back (the result is sent a second after it shows). */
    private Dialog result() {
        // The result is sent a second after the dialog shows, so one second is idled before the
        // rank is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return rankedResult();
    }

    /** A wrong drop fills its blank but does not count, and the blank takes no second drop; Check says so; time runs out. */
    @Test
    public void twoQuestionsWithAWrongAndARightDropEndWithStarsAndTheRank() {
        start();
        assertEquals("let name = _____", ((TextView) ((ViewGroup) blank(1).getParent()).getChildAt(0)).getText().toString());
        // A wrong word is still accepted: it fills the blank and its button is hidden.
        assertTrue(drop("name);", 1));
        assertEquals("let name = name);", blank(1).getText().toString());
        assertEquals(View.INVISIBLE, word("name);").getVisibility());
        // A blank that has already been filled refuses a second drop, and the refused word stays
        // visible.
        assertFalse(drop("\"Ann\";", 1));
        assertEquals(View.VISIBLE, word("\"Ann\";").getVisibility());
        check();
        waitUntil(() -> shown("Wrong answer"));
        // After a wrong Check the same question stays on screen.
        assertEquals("Store a name in a variable and print it.", text(game, R.id.fill_game_main_question_txt));

        // Sixty idle seconds let the first question time out, which moves the game on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForQuestion("Write a function that adds two numbers.");
        // The earlier wrong drop added nothing.
        assertEquals("0", text(game, R.id.fil_game_points_txt));
        // The blanks are filled in reverse order to show that order does not matter.
        assertTrue(drop("a + b;", 2));
        assertTrue(drop("{", 1));
        assertEquals("    return a + b;", blank(2).getText().toString());
        // Seconds left are read just before Check. With 45 left, Check adds 145.
        int left = Integer.parseInt(text(game, R.id.fill_game_time_txt));
        check();
        Dialog dialog = result();
        assertEquals(String.valueOf(left + 100), text(dialog, R.id.rating_dialogue_points));
        // The stars shown in the dialog must agree with the mark recorded below.
        assertEquals(1, ratingStars(dialog.getWindow().getDecorView(), R.drawable.star_small, STARS));
        assertEquals("1", text(dialog, R.id.rank_text_view));
        assertEquals(left + 100, recorded(PIERRE, "java_script", 1, "411").get("points"));
        assertEquals(1, recorded(PIERRE, "java_script", 1, "411").get("mark"));
    }

    /** A right drop on a question that then times out does not count on the next: Check there, every drop right, moves on with its bonus. */
    @Test
    public void aRightDropBeforeATimeOutIsNotCarriedIntoTheNextQuestion() {
        start();
        assertTrue(drop("\"Ann\";", 1));
        // The right drop above is made on a question that then times out, so it must add nothing
        // to the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForQuestion("Write a function that adds two numbers.");
        assertTrue(drop("{", 1));
        assertTrue(drop("a + b;", 2));
        int left = Integer.parseInt(text(game, R.id.fill_game_time_txt));
        check();
        // The total is only this question's seconds left + 100.
        assertEquals(String.valueOf(left + 100), text(result(), R.id.rating_dialogue_points));
    }

    /** Reset clears the drops and brings the question back; with every blank matched, Check adds seconds left + 100 and moves on. */
    @Test
    public void resetBringsTheQuestionBackAndARightRoundMovesOn() {
        start();
        assertTrue(drop("\"Ann\";", 1));
        assertEquals("let name = \"Ann\";", blank(1).getText().toString());
        click(game, R.id.reset_btn);
        waitForQuestion("Store a name in a variable and print it.");
        // An alpha of 0 means the blank is hidden again after Reset.
        assertEquals(0f, blank(1).getAlpha(), 0);
        assertEquals(View.VISIBLE, word("\"Ann\";").getVisibility());
        assertEquals(View.VISIBLE, word("name);").getVisibility());

        assertTrue(drop("\"Ann\";", 1));
        assertTrue(drop("name);", 2));
        // The blank shows the code text with the dropped word appended.
        assertEquals("console.log( name);", blank(2).getText().toString());
        int left = Integer.parseInt(text(game, R.id.fill_game_time_txt));
        check();
        waitUntil(() -> shown("Good job"));
        waitForQuestion("Write a function that adds two numbers.");
        assertEquals(String.valueOf(left + 100), text(game, R.id.fil_game_points_txt));
    }

    /** When time runs out on both questions the result has 0 points of the hub's puzzle maximum: no star and mark 0, shown and sent alike. */
    @Test
    public void theStarsShownAreTheMarkSent() {
        start();
        // Sixty seconds, then sixty-one, let both questions run out with nothing dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForQuestion("Write a function that adds two numbers.");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog dialog = result();
        assertEquals("0", text(dialog, R.id.rating_dialogue_points));
        assertEquals(0, ratingStars(dialog.getWindow().getDecorView(), R.drawable.star_small, STARS));
        // Zero stars shown means mark 0 is recorded.
        assertEquals(0, recorded(PIERRE, "java_script", 1, "411").get("mark"));
    }

    /** The question does not come (the server is down): the spinner goes and the player is told. */
    @Test
    public void aQuestionThatDoesNotComeTakesTheSpinnerDownWithAMessage() {
        backend.down("/android_test/fill_game.php");
        open();
        // Failure is signalled by the toast, and the spinner must still be taken down.
        waitUntil(() -> ShadowToast.showedToast(game.getString(R.string.error_please_try)));
        assertEquals(View.GONE, game.findViewById(R.id.fill_game_loading_pb).getVisibility());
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
        // course_id and level are ints; every other extra here is a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonCompletGame.class).putExtra("unique_id", PIERRE)
                .putExtra("course_id", 4).putExtra("course_name", "java_script").putExtra("level", 1).putExtra("video_link", "js-intro")
                .putExtra("game_id", "301").putExtra("game1", "g1").putExtra("game2", "g2").putExtra("game3", "g3").putExtra("game4", "g4");
        NonCompletGame screen = Robolectric.buildActivity(NonCompletGame.class, intent).setup().get();
        click(screen, R.id.button_continue);
        Intent hub = next(screen, GameSelectActivity.class);
        // Each string extra must reach the hub unchanged.
        for (String extra : new String[] {"unique_id", "course_name", "video_link", "game_id", "game1", "game2", "game3", "game4"}) {
            assertEquals(extra, intent.getStringExtra(extra), hub.getStringExtra(extra));
        }
        assertEquals(4, hub.getIntExtra("course_id", 0));
        assertEquals(1, hub.getIntExtra("level", 0));
        // Continue itself records the result for game 301.
        assertEquals(2000, recorded(PIERRE, "java_script", 1, "301").get("points"));
        assertEquals(3, recorded(PIERRE, "java_script", 1, "301").get("mark"));
    }
}
