/*
 * Robolectric tests of the alphabet game. Each test signs in through the inherited openHub, taps
 * the alphabet tile and waits for the first blank word and the diamond count, then drives letter
 * keys, helper buttons and the clock. The clock moves only through letTimePass, and 60 seconds is
 * enough to time out a question. Outcomes are checked on screen, in the result dialog and in what
 * the backend recorded.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.test.platform.app.InstrumentationRegistry;

import am.webex.game.activity.AlphabetGameActivity;
import am.webex.game.activity.FullScreenYoutubeActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.fragment.PurchasePromptFragment;

import com.google.android.youtube.player.YouTubePlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.GameServer;
import stubs.server.Routing;

@RunWith(RobolectricTestRunner.class)
public class AlphabetGameTest extends AppRun {
    private GameSelectActivity hub;
    private AlphabetGameActivity game;

    @Before
    public void startGameServer() {
        gameServer();
    }

    /** The game server stand-in, its routing, 1 ms frames (the game clock moves only when a test lets time pass) and the two sounds. */
    static GameServer gameServer() {
        GameServer server = GameServer.start();
        Routing.installGameServer(server.port());
        server.reset();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        for (int sound : new int[] {R.raw.yes, R.raw.no}) {
            // Each sound gets 300 ms of playing time and no preparation delay, so a player
            // prepares at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://am.webex.game/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        return server;
    }

    /** Taps the hub's alphabet tile and one of the buttons of its dialog. */
    static void alphabetTile(GameSelectActivity hub, int button) {
        // The tile is tapped only once the hub's main layout is visible.
        waitUntil(() -> hub.findViewById(R.id.allLayoutGameSelect).getVisibility() == View.VISIBLE);
        click(hub, R.id.game_select_game2_pic);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private AlphabetGameActivity play(String email, String password, int level) {
        return play(email, password, 0, level);
    }

    private AlphabetGameActivity play(String email, String password, int course, int level) {
        hub = openHub(email, password, course, level);
        alphabetTile(hub, R.id.btn_play);
        game = follow(hub, AlphabetGameActivity.class);
        // Both must hold: the first word shows its blanks, and the diamond text is no longer "-".
        waitUntil(() -> text(game, R.id.alphabetWordArea).startsWith("_") && !text(game, R.id.text_view_diamond).equals("-"));
        return game;
    }

    static Button key(View view, String text) {
        // Depth-first search for the first Button whose text equals the key exactly; returns null
        // when none matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = key(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses the keys by their text; each place of the answer a key reveals counts up this many points before the next key. */
    static void press(Activity game, int perPlace, String... keys) {
        for (String k : keys) {
            int before = points(game);
            String word = text(game, R.id.alphabetWordArea);
            key(game.findViewById(R.id.alphabet_game_allover_layout), k).performClick();
            // Places revealed is the count of the letter after the tap minus the count before it.
            // A wrong key gives 0, so the wait expects the points to stay the same. "t" on "_ _"
            // gives "t _", which is 1 place, so at 60 per place the wait expects 60 more points.
            long places = text(game, R.id.alphabetWordArea).chars().filter(c -> c == k.charAt(0)).count()
                    - word.chars().filter(c -> c == k.charAt(0)).count();
            waitUntil(() -> points(game) == before + perPlace * places);
        }
    }

    static int points(Activity game) {
        return Integer.parseInt(text(game, R.id.alphabet_points));
    }

    private void press(String... keys) {
        press(game, 60, keys);
    }

    private int points() {
        return points(game);
    }

    /** Next after a solved word: the seconds left are added to the points. */
    private void next() {
        // The seconds left are read before the tap, because Next adds them and the assertion
        // follows straight after the click.
        int expected = points() + Integer.parseInt(text(game, R.id.textViewTime));
        click(game, R.id.next_btn);
        assertEquals(expected, points());
    }

    private Dialog result() {
        // One second is allowed to pass so the game can end before the ranked result is looked up.
        letTimePass(1);
        return rankedResult();
    }

    /** The result recorded for Anna's game of this level. */
    private Map<String, Object> recorded(int level) {
        return recorded(ANNA, "html", level, game.getIntent().getStringExtra("game_id"));
    }

    private void letTimePass(int seconds) {
        // idleFor runs the main-looper tasks that fall due within these seconds; with 1 ms frames,
        // the game's timers follow this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aRoundEndsWithTheRankAndTheHubShowsTheResult() {
        play("anna@mail.example", "anna1234", 3);
        assertEquals("Which tag makes a table row? (2 letters)", text(game, R.id.questionAlphabet));
        // Level 3's first word is "tr": "t" and "r" each reveal one place (60 points each) and "x"
        // reveals none, so the word ends at 120.
        press("t", "x", "r");
        assertEquals("t r", text(game, R.id.alphabetWordArea));
        assertEquals(120, points());
        next();
        assertEquals("Which tag starts a list with bullets? (2 letters)", text(game, R.id.questionAlphabet));
        // Nothing is pressed on the second question; 60 seconds time it out, and the third
        // question, a three-letter word, follows.
        letTimePass(60);
        assertEquals("Which attribute gives an image its text for screen readers?", text(game, R.id.questionAlphabet));
        assertEquals("_ _ _", text(game, R.id.alphabetWordArea));
        press("a", "l", "t");
        next();
        press("b", "r");
        next();
        int total = points();
        Dialog dialog = result();
        assertEquals(String.valueOf(total), text(dialog, R.id.rating_dialogue_points));
        // Two stars and rank 1; the backend records the same total and a mark of 2.
        assertEquals(2, ratingStars(dialog));
        assertEquals("1", text(dialog, R.id.rank_text_view));
        assertEquals(total, recorded(3).get("points"));
        assertEquals(2, recorded(3).get("mark"));

        dialog.findViewById(R.id.dialogue_retry_button).performClick();
        // Retry starts a fresh game screen with the same level_size, back at the first word and 0
        // points.
        AlphabetGameActivity retry = follow(game, AlphabetGameActivity.class);
        assertEquals(game.getIntent().getIntExtra("level_size", -1), retry.getIntent().getIntExtra("level_size", -2));
        waitUntil(() -> text(retry, R.id.alphabetWordArea).equals("_ _"));
        assertEquals("0", text(retry, R.id.alphabet_points));

        dialog.findViewById(R.id.dialogue_go_back_button).performClick();
        assertTrue(game.isFinishing());
        // After the hub is restarted and started, its alphabet tile must show the new total.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(hub);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(hub);
        waitUntil(() -> text(hub, R.id.game_select_game2_points).equals(String.valueOf(total)));
    }

    @Test
    public void eachHelperTakesOneDiamond() {
        play("anna@mail.example", "anna1234", 3);
        // Three helpers at one diamond each take the count from 5 to 4, 3 and then 2.
        assertEquals("5", text(game, R.id.text_view_diamond));

        // Help opens the video from the video_link extra at 12000 ms and costs the first diamond.
        click(game, R.id.btn_help);
        FullScreenYoutubeActivity video = follow(game, FullScreenYoutubeActivity.class);
        YouTubePlayerView player = video.findViewById(R.id.youtube_player_view);
        waitUntil(() -> player.getVideoId() != null && text(game, R.id.text_view_diamond).equals("4"));
        assertEquals(game.getIntent().getStringExtra("video_link"), player.getVideoId());
        assertEquals(12000, player.getStartTimeMillis());

        click(game, R.id.btn_help_time);
        letTimePass(2);
        String frozen = text(game, R.id.textViewTime);
        // Seventy seconds would time out a running question, so the unchanged time and blanks show
        // the clock is frozen.
        letTimePass(70);
        assertEquals(frozen, text(game, R.id.textViewTime));
        assertEquals("_ _", text(game, R.id.alphabetWordArea));

        click(game, R.id.image_hint);
        // The hint reveals "t" and adds its 60 points; the backend then holds 2 diamonds as well.
        waitUntil(() -> text(game, R.id.alphabetWordArea).equals("t _") && points() == 60);
        waitUntil(() -> text(game, R.id.text_view_diamond).equals("2"));
        assertEquals(2, backend.user(ANNA).get("diamonds"));
    }

    /** Taps the hint and waits for the word to show this; the hint button is back after 1.2 s. */
    private void hint(String shown) {
        click(game, R.id.image_hint);
        waitUntil(() -> text(game, R.id.alphabetWordArea).equals(shown));
        letTimePass(2);
    }

    /** Hints move on through "container"; after that question times out, a hint reveals a letter of the next word, "12". */
    @Test
    public void aHintAfterATimeOutRevealsALetterOfTheNextWord() {
        play("pierre@mail.example", "pierre1234", 2, 1);
        hint("c _ _ _ _ _ _ _ _");
        hint("c o _ _ _ _ _ _ _");
        // This hint reveals "n" in two places at once.
        hint("c o n _ _ _ n _ _");
        // The 60-second time-out moves on to the next question, and the next hint reveals a letter
        // of that word.
        letTimePass(60);
        hint("1 _");
        assertEquals(21, backend.user(PIERRE).get("diamonds"));
    }

    @Test
    public void withoutDiamondsEveryHelperOpensThePurchasePrompt() {
        play("lilit@mail.example", "lilit1234", 1);
        assertEquals("0", text(game, R.id.text_view_diamond));
        // Each helper, tapped with 0 diamonds, must show the purchase prompt; the prompt is
        // dismissed and the looper idled before the next tap.
        for (int helper : new int[] {R.id.btn_help, R.id.btn_help_time, R.id.image_hint}) {
            click(game, helper);
            waitUntil(() -> game.getSupportFragmentManager().findFragmentByTag("") != null);
            PurchasePromptFragment prompt = (PurchasePromptFragment) game.getSupportFragmentManager().findFragmentByTag("");
            prompt.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No screen was started, the word is untouched and the backend still has 0 diamonds.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("_ _ _ _", text(game, R.id.alphabetWordArea));
        assertEquals(0, backend.user("lilit@mail.example").get("diamonds"));
    }

    @Test
    public void theSixthWrongLetterEndsTheGame() {
        play("anna@mail.example", "anna1234", 3);
        // Level 3's word is "tr", so all five letters are wrong and the game must still be
        // running.
        press("q", "w", "e", "y", "u");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        press("i");
        Dialog dialog = result();
        assertEquals("0", text(dialog, R.id.rating_dialogue_points));
        assertEquals(0, ratingStars(dialog));
        // After the end, the letter keys no longer accept taps.
        assertFalse(key(game.findViewById(R.id.alphabet_game_allover_layout), "t").isEnabled());
        assertEquals(0, recorded(3).get("mark"));
    }

    /** 468 of 780 points is exactly 60 %: the dialog's stars and the mark the hub gets are both 2. */
    @Test
    public void starsAndMarkAgreeAtSixtyPercent() {
        play("anna@mail.example", "anna1234", 3);
        press("t", "r");
        next();
        press("u");
        // Leaves 348 - 60 - P seconds on the clock, where P is the points now. "l" adds 60 and
        // Next adds those seconds, so the total after the second word is exactly 348.
        letTimePass(Integer.parseInt(text(game, R.id.textViewTime)) - (348 - 60 - points()));
        press("l");
        next();
        // "a" and "l" add 120, making 468; "t" is never pressed.
        press("a", "l");
        assertEquals(468, points());
        // Two 60-second time-outs end the third and fourth questions, and with them the game.
        letTimePass(60);
        letTimePass(60);
        Dialog dialog = result();
        assertEquals(2, ratingStars(dialog));
        assertEquals(2, recorded(3).get("mark"));
    }

    /** "t" and "r" and then Next, each tapped before the points have counted up: each counts on from the one before. */
    @Test
    public void quickTapsCountOnFromEachOther() throws InterruptedException {
        play("anna@mail.example", "anna1234", 3);
        int bonus = Integer.parseInt(text(game, R.id.textViewTime));
        // Both letters and Next are tapped without waiting for the points to count up between
        // them.
        for (String k : new String[] {"t", "r"}) key(game.findViewById(R.id.alphabet_game_allover_layout), k).performClick();
        click(game, R.id.next_btn);
        // A real second and then an idle loop let the pending main-looper work run before the
        // check.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120 + bonus, points());
    }

    @Test
    public void eachSoundIsReleasedWhenItHasPlayed() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        play("anna@mail.example", "anna1234", 3);
        press("t", "x");
        // One second covers the two 300 ms sounds played for "t" and "x".
        letTimePass(1);
        assertEquals(2, sounds.size());
        // Each of the two players must have reached END, the state after release.
        for (ShadowMediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }

    @Test
    public void leavingTheGameStopsItsClock() {
        hub = openHub("anna@mail.example", "anna1234", 0, 3);
        alphabetTile(hub, R.id.btn_play);
        // Built through an ActivityController from the intent the hub sent, so the test can drive
        // pause, stop and destroy itself.
        ActivityController<AlphabetGameActivity> screen = Robolectric.buildActivity(AlphabetGameActivity.class,
                next(hub, AlphabetGameActivity.class)).setup();
        game = screen.get();
        waitUntil(() -> text(game, R.id.alphabetWordArea).equals("_ _"));
        game.onBackPressed();
        screen.pause().stop().destroy();
        letTimePass(60);
        // Had the clock kept running, 60 seconds would have moved the game past the first
        // question.
        assertEquals("Which tag makes a table row? (2 letters)", text(game, R.id.questionAlphabet));
    }

    /** The questions and then the result fail to come through: each time the retry dialog's button asks again. */
    @Test
    public void aFailedRequestIsAskedAgainFromTheRetryDialog() {
        // The questions request fails first, so the game screen shows the retry dialog.
        backend.down("/android_test/alphabet_game.php");
        hub = openHub("anna@mail.example", "anna1234", 0, 3);
        alphabetTile(hub, R.id.btn_play);
        game = follow(hub, AlphabetGameActivity.class);
        Dialog retry = dialogWith(R.id.new_dialogue_button);
        backend.reset();
        // With the backend back up, the retry button asks again and the first word appears.
        retry.findViewById(R.id.new_dialogue_button).performClick();
        waitUntil(() -> text(game, R.id.alphabetWordArea).equals("_ _"));

        backend.down("/android_test/userProgressManager.php");
        // Six wrong letters end the game while the progress request is failing.
        press("q", "w", "e", "y", "u", "i");
        // The same retry dialog object shows again for the failed result.
        waitUntil(() -> ShadowDialog.getLatestDialog() == retry && retry.isShowing());
        backend.reset();
        retry.findViewById(R.id.new_dialogue_button).performClick();
        // Once retried, the result is recorded with mark 0.
        waitUntil(() -> recorded(3) != null);
        assertEquals(0, recorded(3).get("mark"));
    }
}
