package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import am.webex.game.activity.CommentsActivity;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.JobsActivity;
import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsJobsTest extends AppRun {
    private final List<ActivityController<CommentsActivity>> commentScreens = new ArrayList<>();

    /**
     * Pauses and stops each collected screen, so none is left resumed once a test ends.
     */
    @After
    public void leaveCommentScreens() {
        commentScreens.forEach(screen -> screen.pause().stop());
    }

    /** login -> HTML -> level 1 -> the hub's comments tile. */
    private CommentsActivity openComments(String email, String password) {
        // Course 0 at level 1, which is why the stored comment is expected to carry course html.
        GameSelectActivity hub = openHub(email, password, 0, 1);
        click(hub, R.id.comments_relative);
        // The controller is kept, not just the activity, so a test can later pause, stop and
        // restart the screen.
        commentScreens.add(Robolectric.buildActivity(CommentsActivity.class, nextStarted(hub)).setup());
        return commentScreens.get(commentScreens.size() - 1).get();
    }

    private static void send(CommentsActivity screen, String text) {
        type(screen, R.id.comments_edt, text);
        click(screen, R.id.send_message_img);
    }

    /** Waits until the list on screen ends with these rows ("Name Surname: comment"). */
    private static void waitForLastRows(CommentsActivity screen, String... expected) {
        RecyclerView list = screen.findViewById(R.id.comments_recycler_view);
        waitUntil(() -> {
            // Virtual time must pass on each round: with Choreographer frames paused by openHub,
            // delayed posts run only on idleFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> rows = new ArrayList<>();
            // Only laid-out children are read, so rows scrolled out of view don't count.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(text(row, R.id.name_of_user) + " " + text(row, R.id.last_name_of_user) + ": " + text(row, R.id.comment_text));
            }
            // With rows [A, B, C] and expected [B, C], subList(1, 3) is [B, C] and the wait ends;
            // fewer rows than expected keeps it waiting.
            return rows.size() >= expected.length
                    && rows.subList(rows.size() - expected.length, rows.size()).equals(Arrays.asList(expected));
        });
    }

    private JobsActivity openJobs() {
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class, logIn("anna@mail.example", "anna1234")).setup().get();
        drawer(main, R.id.menu_job_suggestions);
        JobsActivity jobs = follow(main, JobsActivity.class);
        waitUntil(() -> {
            // Idles 200 ms of virtual time per round until the progress bar is gone, whether the
            // feed loaded or failed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return jobs.findViewById(R.id.jobs_pb).getVisibility() == View.GONE;
        });
        return jobs;
    }

    @Test
    public void proUsersCommentsOnALevelAreSeenByAnotherUserOfThatLevel() {
        CommentsActivity pierre = openComments("pierre@mail.example", "pierre1234");
        waitForLastRows(pierre, "Pierre Martin: Remember to close every tag you open!");
        send(pierre, "Where does the title tag go?");
        waitForLastRows(pierre, "Pierre Martin: Where does the title tag go?");
        send(pierre, "Found it: inside head.");
        waitForLastRows(pierre, "Pierre Martin: Where does the title tag go?", "Pierre Martin: Found it: inside head.");
        assertEquals("html", backend.comments().get(backend.comments().size() - 1).get("course"));

        // A fresh login screen moves on to the main screen with nothing typed, since the earlier
        // login is kept; logging out from there returns to the login screen so another user can
        // log in.
        ListViewActivity reopened = follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), ListViewActivity.class);
        drawer(reopened, R.id.menu_logout);
        next(reopened, LoginActivity.class);
        CommentsActivity lilit = openComments("lilit@mail.example", "lilit1234");
        waitForLastRows(lilit, "Pierre Martin: Where does the title tag go?", "Pierre Martin: Found it: inside head.");
    }

    @Test
    public void aCommentTheServerRefusesIsReportedAndTheNextOneIsSent() {
        CommentsActivity pierre = openComments("pierre@mail.example", "pierre1234");
        waitForLastRows(pierre, "Pierre Martin: Remember to close every tag you open!");
        send(pierre, "   ");
        // The test waits for error_please_try rather than the empty-box toast "Type something!";
        // each round taps send again.
        waitUntil(() -> {
            click(pierre, R.id.send_message_img);
            return pierre.getString(R.string.error_please_try).equals(ShadowToast.getTextOfLatestToast());
        });
        // A refused comment must not stop the screen from sending the next one.
        send(pierre, "Found it: inside head.");
        waitForLastRows(pierre, "Pierre Martin: Found it: inside head.");
    }

    @Test
    public void commentsKeepRefreshingAfterLeavingAndComingBack() {
        CommentsActivity pierre = openComments("pierre@mail.example", "pierre1234");
        waitForLastRows(pierre, "Pierre Martin: Remember to close every tag you open!");
        // The first screen goes through stop and restart, and the comment is sent from a second
        // screen with the same intent, so it can only appear on the first if that screen keeps
        // refreshing.
        commentScreens.get(0).pause().stop().restart().resume();
        commentScreens.add(Robolectric.buildActivity(CommentsActivity.class, pierre.getIntent()).setup());
        send(commentScreens.get(1).get(), "Back again.");
        waitForLastRows(pierre, "Pierre Martin: Back again.");
    }

    @Test
    public void anEmptyCommentIsRefused() {
        CommentsActivity pierre = openComments("pierre@mail.example", "pierre1234");
        waitForLastRows(pierre, "Pierre Martin: Remember to close every tag you open!");
        // The count is taken before the tap, to show the empty box never reached the backend.
        int stored = backend.comments().size();
        click(pierre, R.id.send_message_img);
        assertEquals("Type something!", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, backend.comments().size());
    }

    @Test
    public void jobsFeedListsEachJobOnceAndATapShowsItsDescription() {
        JobsActivity jobs = openJobs();
        RecyclerView list = jobs.findViewById(R.id.jobs_recycler);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Junior HTML/CSS developer", text(list.getChildAt(0), R.id.jobs_title_txt));
        assertEquals("Shirak Soft", text(list.getChildAt(1), R.id.jobs_author_txt));
        // Each tap opens a dialog; the latest one holds that row's description.
        list.getChildAt(0).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.description_dialog_txt)
                .startsWith("We build landing pages for small shops."));
        list.getChildAt(1).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.description_dialog_txt)
                .startsWith("Keep our shop front fast and friendly."));
    }

    @Test
    public void aFeedThatFailsToLoadLeavesAnEmptyList() {
        // With the feed down, openJobs still returns, because its wait ends on the hidden progress
        // bar.
        backend.down("/stack_jobs/getFeed.php");
        JobsActivity jobs = openJobs();
        assertEquals(0, ((RecyclerView) jobs.findViewById(R.id.jobs_recycler)).getAdapter().getItemCount());
    }
}
