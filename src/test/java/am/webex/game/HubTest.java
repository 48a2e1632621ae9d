/*
 * Tests the lesson hub (GameSelectActivity) and the task screen it launches, run under Robolectric
 * against the `backend` stub from AppRun. Most tests share one path: open Anna's hub, pick a task
 * in the spinner, build StartTask from the intent the hub started, type CODE, then use the
 * speed-dial menu to run, view, send or watch. The fields `hub` and `started` hold that state, so
 * `pickTask` and `startTask` need `openAnnasFirstLesson` first. Backend changes are made before
 * the step they affect: `makePro` before the hub or task opens, and `down` before the call meant
 * to fail.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import am.webex.game.activity.CommentsActivity;
import am.webex.game.activity.FullScreenYoutubeActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.PurchaseActivity;
import am.webex.game.activity.StartTask;
import am.webex.game.activity.TestViewCode;
import am.webex.game.activity.ViewCode;

import com.google.android.youtube.player.YouTubePlayerView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HubTest extends AppRun {
    /**
     * The code typed into the task editor; the save, run and send tests compare it exactly against
     * what comes back.
     */
    private static final String CODE = "<h1>My task</h1>";

    /**
     * Set by openAnnasFirstLesson and used by every helper below it.
     */
    private GameSelectActivity hub;
    /**
     * The controller of the task screen from typeTask, kept so a test can pause, stop and destroy
     * that screen before starting another.
     */
    private ActivityController<StartTask> started;

    private void openAnnasFirstLesson() {
        hub = openHub("anna@mail.example", "anna1234", 0, 1);
        // Tiles are read only once allLayoutGameSelect is visible; before that the hub is still
        // loading.
        waitUntil(() -> hub.findViewById(R.id.allLayoutGameSelect).getVisibility() == View.VISIBLE);
    }

    /**
     * Position is the 0-based spinner index. The task image is tapped only while it is visible, so
     * a later call on the same hub goes straight to the spinner. Idling the main looper 100 ms
     * lets work posted by the selection run before the caller reads the cued video or taps start.
     */
    private void pickTask(int position) {
        if (hub.findViewById(R.id.task_img).getVisibility() == View.VISIBLE) {
            click(hub, R.id.task_img);
        }
        Spinner tasks = hub.findViewById(R.id.tasks_spinner);
        waitUntil(() -> tasks.getVisibility() == View.VISIBLE);
        tasks.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ActivityController<StartTask> startTask() {
        // Each call builds a new StartTask instance from the intent the hub just started, which is
        // how the tests "come back" to a task.
        click(hub, R.id.start_task_img);
        return Robolectric.buildActivity(StartTask.class, nextStarted(hub)).setup();
    }

    private StartTask typeTask() {
        // The order matters: hub, task at index 1, task screen, then typing.
        openAnnasFirstLesson();
        pickTask(1);
        started = startTask();
        type(started.get(), R.id.type_task_edt, CODE);
        return started.get();
    }

    private static void tapInDialog(int id) {
        // Clicks the view with this id inside the dialog that dialogWith returns for it.
        dialogWith(id).findViewById(id).performClick();
    }

    private String video(Activity from) {
        // Waits for the player to get a video id, then returns the last call and the id joined by
        // a space, for example "load htmlTask1b".
        FullScreenYoutubeActivity player = follow(from, FullScreenYoutubeActivity.class);
        YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
        waitUntil(() -> view.getVideoId() != null);
        return view.getLastCall() + " " + view.getVideoId();
    }

    @Test
    public void tilesShowTheRecordedPointsStarsAndLocks() {
        // Tile 1 shows 420 of 440 points with all three stars, tile 2 shows 900 of 1320 with two
        // stars, and tile 4 has 0 points and a visible lock.
        openAnnasFirstLesson();
        assertEquals("420", text(hub, R.id.game_select_game1_points));
        assertEquals("440", text(hub, R.id.game_select_game1_max_points));
        assertEquals(3, ratingStars(hub.getWindow().getDecorView(), R.drawable.star,
                R.id.game_select_game1_star1_pic, R.id.game_select_game1_star2_pic, R.id.game_select_game1_star3_pic));
        assertEquals(View.GONE, hub.findViewById(R.id.game_select_game1_lock).getVisibility());
        assertEquals("900", text(hub, R.id.game_select_game2_points));
        assertEquals("1320", text(hub, R.id.game_select_game2_max_points));
        assertEquals(2, ratingStars(hub.getWindow().getDecorView(), R.drawable.star,
                R.id.game_select_game2_star1_pic, R.id.game_select_game2_star2_pic, R.id.game_select_game2_star3_pic));
        assertEquals("0", text(hub, R.id.game_select_game4_points));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.game_select_game4_lock).getVisibility());
    }

    @Test
    public void choosingATaskCuesItsVideoAndStartsTheTaskWithIt() {
        // Task index 1 cues "htmlTask1b" in the hub's player, and the same id travels to StartTask
        // as the taskVideoLink extra.
        openAnnasFirstLesson();
        pickTask(1);
        YouTubePlayerView player = hub.findViewById(R.id.youtube_player_view);
        assertEquals("htmlTask1b", player.getVideoId());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.start_task_relative).getVisibility());
        click(hub, R.id.start_task_img);
        Intent task = next(hub, StartTask.class);
        assertEquals("htmlTask1b", task.getStringExtra("taskVideoLink"));
    }

    @Test
    public void typedCodeIsThereAfterLeavingAndComingBack() {
        typeTask();
        // The first task screen is fully destroyed before a new one is built, so CODE can only
        // come back through something that outlives the instance.
        started.pause().stop().destroy();
        assertEquals(CODE, text(startTask().get(), R.id.type_task_edt));
    }

    @Test
    public void anotherTaskStartsFromTheTemplateInsteadOfTheSavedCode() {
        typeTask();
        started.pause().stop().destroy();
        // Choosing index 0 after saving code for index 1 gives the new task screen the
        // html_template string, not CODE.
        pickTask(0);
        assertEquals(hub.getString(R.string.html_template), text(startTask().get(), R.id.type_task_edt));
    }

    @Test
    public void runningTheTaskShowsTheTypedCode() {
        StartTask task = typeTask();
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.run_code);
        TestViewCode page = follow(task, TestViewCode.class);
        // The run entry opens TestViewCode, and its WebView is loaded through loadDataWithBaseURL
        // with exactly CODE.
        assertEquals(CODE, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theTaskMenuShowsTheLessonCode() {
        StartTask task = typeTask();
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.forget_see_lesson_code);
        ViewCode code = follow(task, ViewCode.class);
        waitUntil(() -> text(code, R.id.code_view).startsWith("<!DOCTYPE html>"));
    }

    @Test
    public void aFreeUsersTaskIsNotSentButOffersThePurchase() {
        StartTask task = typeTask();
        // For a free user, "send to check" opens a dialog offering become_pro_btn. That button
        // leads to PurchaseActivity, and the backend stores no task.
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.send_to_check);
        tapInDialog(R.id.become_pro_btn);
        next(task, PurchaseActivity.class);
        assertEquals(0, backend.tasks().size());
    }

    @Test
    public void aProUsersTaskIsSentAndKept() {
        // Anna is made pro before the hub opens. The stored task then carries her uid, name,
        // course "html", level 1 and CODE.
        backend.makePro(ANNA, 2);
        StartTask task = typeTask();
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.send_to_check);
        tapInDialog(R.id.yes_btn);
        waitUntil(() -> task.getString(R.string.task_has_been_sent).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = backend.tasks().get(0);
        assertEquals(ANNA, sent.get("uid"));
        assertEquals("Anna Petrosyan", sent.get("user_name"));
        assertEquals("html", sent.get("course_name"));
        assertEquals(1, sent.get("level"));
        assertEquals(CODE, sent.get("task_code"));
    }

    @Test
    public void aTaskThatCannotBeSentSaysTryAgain() {
        backend.makePro(ANNA, 2);
        StartTask task = typeTask();
        // Only the sender endpoint is down for the first try: the confirm dialog closes and the
        // toast asks to try again.
        backend.down("/task_sender/bindex.php");
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.send_to_check);
        Dialog sending = dialogWith(R.id.yes_btn);
        sending.findViewById(R.id.yes_btn).performClick();
        waitUntil(() -> !sending.isShowing());
        assertEquals(task.getString(R.string.error_please_try), ShadowToast.getTextOfLatestToast());

        // With login.php also down, the menu entry alone ends with the progress view gone and
        // exactly one new toast, without tapping any dialog. Nothing reaches the backend in either
        // try.
        backend.down("/android_test/login.php");
        int shown = ShadowToast.shownToastCount();
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.send_to_check);
        waitUntil(() -> task.findViewById(R.id.progress_view_start_task).getVisibility() == View.GONE);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(task.getString(R.string.error_please_try), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.tasks().size());
    }

    @Test
    public void anEmptyTaskIsRefusedWithTheTryAgainMessage() {
        backend.makePro(ANNA, 2);
        StartTask task = typeTask();
        // The editor is emptied after typing; confirming then gives the try-again toast and stores
        // nothing.
        type(task, R.id.type_task_edt, "");
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.send_to_check);
        tapInDialog(R.id.yes_btn);
        waitUntil(() -> task.getString(R.string.error_please_try).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.tasks().size());
    }

    @Test
    public void taskAndTutorialVideosPlayInTheFullScreenPlayer() {
        StartTask task = typeTask();
        // The task video and the tutorial video each open the full-screen player: "load
        // htmlTask1b", then "load htmlLesson1".
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.watch_task_video);
        assertEquals("load htmlTask1b", video(task));
        speedDial(task, R.id.floating_up_arrow_start_task, R.string.watch_tutorial);
        assertEquals("load htmlLesson1", video(task));
    }

    @Test
    public void aLevelWhoseProgressCannotLoadSaysTryAgain() {
        openAnnasFirstLesson();
        backend.down("/android_test/userProgressManager.php");
        // A second hub is built from the first hub's intent after the progress endpoint goes down,
        // so only the second hub's load fails.
        GameSelectActivity again = Robolectric.buildActivity(GameSelectActivity.class, hub.getIntent()).setup().get();
        waitUntil(() -> again.findViewById(R.id.progress_view_game_select).getVisibility() == View.GONE);
        assertEquals(again.getString(R.string.error_please_try), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePremiumTilesOfferThePurchaseForTheUser() {
        openAnnasFirstLesson();
        // Tile 4 opens the premium dialog; become_pro_btn starts PurchaseActivity with Anna's
        // unique_id.
        click(hub, R.id.game_select_game4_pic);
        tapInDialog(R.id.become_pro_btn);
        assertEquals(ANNA, next(hub, PurchaseActivity.class).getStringExtra("unique_id"));
    }

    @Test
    public void backOpensTheMainScreen() {
        openAnnasFirstLesson();
        // Back starts ListViewActivity and finishes the hub.
        hub.onBackPressed();
        next(hub, ListViewActivity.class);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void commentsAreRefusedToAFreeUser() {
        openAnnasFirstLesson();
        // For a free user, comments give the only_pro_users toast and start no activity.
        click(hub, R.id.comments_relative);
        assertEquals(hub.getString(R.string.only_pro_users), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void commentsOpenForAProUser() {
        // Anna is made pro before the hub opens, and the same tap then starts CommentsActivity.
        backend.makePro(ANNA, 1);
        openAnnasFirstLesson();
        click(hub, R.id.comments_relative);
        next(hub, CommentsActivity.class);
    }
}
