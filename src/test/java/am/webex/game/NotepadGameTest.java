/*
 * Robolectric tests play the notepad quiz game: they log in, open the game from the first course's
 * level hub and tap answer buttons. They then step simulated time until the result dialog shows
 * points, stars and rank. Robolectric draws no frames, so frames() idles the main looper in 16 ms
 * slices and step() advances every legacy view animation by hand, which fires the animation end
 * listeners that move the game along. The tests check the notepad text and its colour span, the
 * points counter, diamonds spent on 50/50, the mark recorded on the backend, and what the screen
 * does when the questions endpoint is down. open() sets hub and game, so the other helpers can
 * only be called after it.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.NotepadGame;
import am.webex.game.activity.PurchaseActivity;
import am.webex.game.app.AppController;
import am.webex.game.fragment.PurchasePromptFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotepadGameTest extends AppRun {
    /**
     * Ids of the four answer buttons in on-screen order. answer(n) indexes this with n - 1, so n
     * must be 1 to 4, and buttons() reports them in this order.
     */
    private static final int[] BUTTONS = {R.id.game_button_1, R.id.game_button_2, R.id.game_button_3, R.id.game_button_4};
    /**
     * Set by open(). The retry test later replaces game with a freshly built activity.
     */
    private GameSelectActivity hub;
    private NotepadGame game;

    /** The first course's level hub, its notepad tile's Play, and the game once Glide's ready callback has started it. */
    private void play(String email, String password, int level) {
        open(email, password, level);
        // Only the first button is waited on. answer() then asserts that its own target is enabled
        // and visible before it taps.
        waitUntil(() -> game.findViewById(R.id.game_button_1).isEnabled());
    }

    /** The first course's level hub, its notepad tile's Play and the game screen. */
    private void open(String email, String password, int level) {
        // The 0 selects the first course and level selects the hub's level. Both go straight to
        // openHub.
        hub = openHub(email, password, 0, level);
        click(hub, R.id.game_select_game1_pic);
        // The tile click opens a dialog, and Play is found in the latest dialog. No other dialog
        // may open between the click and this line.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play).performClick();
        // Turns the activity the hub started into the NotepadGame instance that the rest of the
        // test drives.
        game = follow(hub, NotepadGame.class);
    }

    /** Taps an answer button (1-4) and lets the screen's animations run their course. */
    private void answer(int button) {
        View view = game.findViewById(BUTTONS[button - 1]);
        // A button hidden by a miss or by 50/50, or one not yet enabled, fails here instead of
        // making the tap silently do nothing.
        assertTrue(view.isEnabled() && view.getVisibility() == View.VISIBLE);
        view.performClick();
        // Thread.sleep is real time, not looper time, so it is the only wait here that lets that
        // thread finish.
        sleep(1100);  // the question's timer thread ends before the next one starts
        // 3000 ms in 16 ms slices is 188 iterations, because the loop runs t = 0, 16, …, 2992.
        frames(3000);
    }

    /**
     * Lets simulated time pass frame by frame. Robolectric draws no frames here, so each frame steps the legacy
     * view animations of the window as drawing it would; their end listeners drive the game.
     */
    private void frames(long millis) {
        // A slice of 16 ms is about one 60 Hz frame. The last slice may overrun millis by up to 15
        // ms, while frames(2000) runs exactly 125 slices.
        for (long t = 0; t < millis; t += 16) {
            // Idling first runs the posted and delayed messages due in this slice before the
            // animations are advanced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Starting at the decor view reaches every view in the window.
            step(game.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first. Computing a transformation at the current animation clock
     * advances the animation, and once that time passes its end, the animation ends and its
     * listener runs.
     */
    private static void step(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            if (!animation.isInitialized()) {
                View parent = (View) view.getParent();
                // Relative translate or scale values are resolved against the view and parent
                // sizes given here.
                animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
            }
            // The Transformation is thrown away. Only the side effect of advancing the animation
            // matters.
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        // Children of invisible or gone groups are skipped, so their animations do not advance.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                step(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The checked exception becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Example: after a wrong third answer hides that button, this returns "<header> <head> -
     * </head>".
     */
    private String buttons() {
        StringBuilder shown = new StringBuilder();
        for (int id : BUTTONS) {
            shown.append(game.findViewById(id).getVisibility() == View.VISIBLE ? text(game, id) : "-").append(' ');
        }
        // trim drops the space appended after the last button.
        return shown.toString().trim();
    }

    /** The result dialog once the rank has arrived. */
    private Dialog result() {
        // Two seconds of frames let the closing animations finish and the rank request come back
        // before the dialog is read.
        frames(2000);
        return rankedResult();
    }

    @Test
    public void aRoundWritesTheNotepadAndEndsWithTheRankTheHubTileAndARetry() {
        play("sophie@mail.example", "sophie1234", 1);
        assertEquals("<html> <body> </head> <page>", buttons());
        answer(1);
        CharSequence notepad = ((TextView) game.findViewById(R.id.notepad)).getText();
        assertEquals("<html>", notepad.toString());
        // Looks for colour spans over the first six characters, the length of "<html>". Index [0]
        // requires at least one span there.
        assertEquals(0xFF221199, ((Spanned) notepad).getSpans(0, 6, ForegroundColorSpan.class)[0].getForegroundColor());
        // The counter changes only after the animations run, so it is polled rather than read at
        // once.
        waitUntil(() -> text(game, R.id.notepad_points_tv).equals("80"));
        assertEquals("<header> <head> <heading> </head>", buttons());

        // Button 3 is a wrong answer here: it is hidden and the notepad keeps its text.
        answer(3);
        assertEquals("<header> <head> - </head>", buttons());
        assertEquals("<html>", text(game, R.id.notepad));
        answer(2);
        assertEquals("<html>\n\t<head>", text(game, R.id.notepad));
        // After the miss and the correct second pick, the counter still reads 80.
        assertEquals("80", text(game, R.id.notepad_points_tv));
        for (int button : new int[] {3, 1, 4, 1}) {
            answer(button);
        }
        // Each tag goes on its own line, and tags inside <html> are indented by one tab.
        assertEquals("<html>\n\t<head>\n\t</head>\n\t<body>\n\t</body>\n</html>", text(game, R.id.notepad));
        Dialog dialog = result();
        // 360 is 80 below the 440 that the same answers without the miss earn in the three-star
        // test.
        assertEquals("360", text(dialog, R.id.rating_dialogue_points));
        assertEquals(2, ratingStars(dialog));
        assertEquals("5", text(dialog, R.id.rank_text_view));
        // The backend keys the result by the user's uid, the course "html", level 1 and game id
        // "1".
        Object sophie = backend.user("sophie@mail.example").get("uid");
        assertEquals(360, recorded(sophie, "html", 1, "1").get("points"));
        assertEquals(2, recorded(sophie, "html", 1, "1").get("mark"));

        dialog.findViewById(R.id.dialogue_retry_button).performClick();
        // Retry starts the game again with NEW_TASK | CLEAR_TOP and the same game_id.
        Intent again = nextStarted(game);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
        assertEquals("1", again.getStringExtra("game_id"));
        dialog.findViewById(R.id.dialogue_go_back_button).performClick();
        assertTrue(game.isFinishing());
        // Restart and start are called on the hub by hand so it reloads its tiles and shows the
        // new 360 points.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(hub);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(hub);
        waitUntil(() -> text(hub, R.id.game_select_game1_points).equals("360"));

        // Building an activity from the retry intent shows that the round starts fresh: the same
        // first question, an empty notepad and 0 points.
        game = org.robolectric.Robolectric.buildActivity(NotepadGame.class, again).setup().get();
        waitUntil(() -> game.findViewById(R.id.game_button_1).isEnabled());
        assertEquals("<html> <body> </head> <page>", buttons());
        assertEquals("", text(game, R.id.notepad));
        assertEquals("0", text(game, R.id.notepad_points_tv));
    }

    /** The 50/50 needs only the question on screen: the second load of the questions fails here (the server is down). */
    @Test
    public void fiftyFiftyTakesADiamondAndHidesTwoWrongAnswers() {
        // A one-element array lets the lambda count, because captured locals must be effectively
        // final.
        int[] loads = {0};
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            // The pre-increment runs only when the event and URL checks pass, so loads counts only
            // queued question requests.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("/notepad_game.php") && ++loads[0] == 2) {
                backend.down("/android_test/notepad_game.php");
            }
        });
        play("anna@mail.example", "anna1234", 1);
        // The diamond count is loaded after the buttons, so it is waited on before 50/50 is
        // tapped.
        waitUntil(() -> text(game, R.id.diamonds_count).equals("5"));
        assertTrue(game.findViewById(R.id.img_50_50).isEnabled());
        click(game, R.id.img_50_50);
        waitUntil(() -> text(game, R.id.diamonds_count).equals("4"));
        assertEquals(4, backend.user("anna@mail.example").get("diamonds"));
        assertTrue(buttons().startsWith("<html> "));
        // Example: "<html> - <body> -" becomes "<html>  <body>" after replace and trim, and
        // split(" +") then gives 2.
        assertEquals(2, buttons().replace("-", "").trim().split(" +").length);
    }

    /** The questions do not come (the server is down): the spinner goes and the player is told. */
    @Test
    public void aGameThatDoesNotLoadTakesTheSpinnerDownWithAMessage() {
        // Taking the endpoint down before open() makes the very first question load fail.
        backend.down("/android_test/notepad_game.php");
        open("anna@mail.example", "anna1234", 1);
        waitUntil(() -> ShadowToast.showedToast(game.getString(R.string.error_please_try)));
        assertEquals(View.GONE, game.findViewById(R.id.progress_view_notepad).getVisibility());
    }

    @Test
    public void withoutDiamondsFiftyFiftyOpensThePurchasePrompt() {
        play("lilit@mail.example", "lilit1234", 1);
        View fiftyFifty = game.findViewById(R.id.img_50_50);
        // For this user the 50/50 image starts disabled and is enabled with the next question even
        // though the user has no diamonds.
        waitUntil(() -> !fiftyFifty.isEnabled());
        answer(1);
        assertTrue(fiftyFifty.isEnabled());
        click(game, R.id.img_50_50);
        waitUntil(() -> game.getSupportFragmentManager().findFragmentByTag("") instanceof PurchasePromptFragment);
        // Nothing is hidden and no diamond is spent, either on screen or on the backend.
        assertEquals("<header> <head> <heading> </head>", buttons());
        assertEquals("0", text(game, R.id.diamonds_count));
        assertEquals(0, backend.user("lilit@mail.example").get("diamonds"));
        PurchasePromptFragment prompt = (PurchasePromptFragment) game.getSupportFragmentManager().findFragmentByTag("");
        click(prompt.getView(), R.id.buy_linear_layout);
        // The prompt's buy row starts PurchaseActivity with the user's unique_id.
        assertEquals("5e1a0f2ab9d44", next(game, PurchaseActivity.class).getStringExtra("unique_id"));
    }

    /** Six questions answered right at once make the maximum the hub hands on, 440: three stars and mark 3. */
    @Test
    public void aRoundAnsweredRightAtOnceEarnsThreeStarsAndMarkThree() {
        play("anna@mail.example", "anna1234", 1);
        // These are the level-1 answers of the first test, without the miss.
        for (int button : new int[] {1, 2, 3, 1, 4, 1}) {
            answer(button);
        }
        Dialog dialog = result();
        assertEquals("440", text(dialog, R.id.rating_dialogue_points));
        assertEquals(3, ratingStars(dialog));
        assertEquals(3, recorded(ANNA, "html", 1, "1").get("mark"));
    }

    /** 264 of 440 points is exactly 60 %: the dialog shows two stars and the hub gets mark 2. */
    @Test
    public void starsAndMarkAgreeAtExactlySixtyPercent() {
        // On level 2 the timer is let run after two answers, so the later answers score less.
        play("anna@mail.example", "anna1234", 2);
        answer(1);
        answer(2);
        ProgressBar timer = game.findViewById(R.id.pb);
        // Alternates simulated frames with real sleeps, so the looper and the timer thread both
        // advance until the bar reaches 16.
        while (timer.getProgress() < 16) {
            frames(16);
            sleep(20);
        }
        for (int button : new int[] {3, 2, 1, 1, 2, 4}) {
            answer(button);
        }
        Dialog dialog = result();
        // 264 / 440 = 0.6.
        assertEquals("264", text(dialog, R.id.rating_dialogue_points));
        assertEquals(2, ratingStars(dialog));
        assertEquals(2, recorded(ANNA, "html", 2, "2").get("mark"));
    }
}
