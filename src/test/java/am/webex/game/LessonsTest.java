/*
 * Tests the main screen's course and lesson lists: which lessons are locked, what an open lesson
 * passes to the lesson hub, and unlocking a lesson with coins, with diamonds, or through the
 * purchase screen. Screens are opened with MainScreenTest's helpers, and the user records (coins,
 * diamonds, opened levels) are checked in `backend`. Dialog detection works by counts: `tapLesson`
 * and `press` return how many dialogs had been shown before their tap, and `shown` waits for a
 * newer one. That lets `shown(press(...))` catch the dialog the press itself opens.
 * `lessonStarted` destroys the main screen, so a test that goes on must get a new one from
 * `startAgain`.
 */
package am.webex.game;

import static am.webex.game.MainScreenTest.courses;
import static am.webex.game.MainScreenTest.open;
import static am.webex.game.MainScreenTest.rows;
import static am.webex.game.MainScreenTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;
import am.webex.game.activity.PurchaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest extends AppRun {

    /** Taps a course and waits for its lesson list (the spinner gone, the rows in). */
    private static ListView openCourse(ListViewActivity main, int position) {
        // Waits for three things: the spinner gone, the adapter non-empty, and row views laid out.
        // tapLesson needs real child views to click.
        shadowOf(courses(main)).performItemClick(position);
        ListView lessons = main.findViewById(R.id.lessonslv);
        View spinner = main.findViewById(R.id.progress_view);
        waitUntil(() -> spinner.getVisibility() == View.GONE && lessons.getAdapter().getCount() > 0 && lessons.getChildCount() > 0);
        return lessons;
    }

    /** Which rows show the lock. */
    private static List<Boolean> locks(ListView lessons) {
        // Each row is built through the adapter with no recycled view, so rows scrolled off screen
        // are checked as well as the visible children.
        List<Boolean> locked = new ArrayList<>();
        for (int i = 0; i < lessons.getAdapter().getCount(); i++) {
            locked.add(lessons.getAdapter().getView(i, null, lessons).findViewById(R.id.lock_layout).getVisibility() == View.VISIBLE);
        }
        return locked;
    }

    /** Scrolls to a lesson (1-based) and taps its row; returns how many dialogs had been shown before. */
    private static int tapLesson(ListView lessons, int level) {
        // The lesson number becomes position level - 1. The child index counts from the first
        // visible row: lesson 5 with first visible position 2 is child 2. Idling afterwards lets
        // the click's work run before the caller checks dialogs or started activities.
        lessons.setSelection(level - 1);
        waitUntil(() -> lessons.getFirstVisiblePosition() <= level - 1 && lessons.getLastVisiblePosition() >= level - 1);
        int before = ShadowDialog.getShownDialogs().size();
        lessons.performItemClick(lessons.getChildAt(level - 1 - lessons.getFirstVisiblePosition()), level - 1, level - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return before;
    }

    /** Waits for a dialog shown after the given count and returns it. */
    private static Dialog shown(int before) {
        // Both conditions are needed: a new dialog counted after `before`, and the latest one
        // still showing.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog; returns how many dialogs had been shown before. */
    private static int press(Dialog dialog, int id) {
        int before = ShadowDialog.getShownDialogs().size();
        // The count is taken before the click, so a dialog opened by this click is the one
        // shown(before) waits for.
        click(dialog.getWindow().getDecorView(), id);
        return before;
    }

    /** The lesson screen the main screen started; the finished main screen is then destroyed, as Android would. */
    private static Intent lessonStarted(ActivityController<ListViewActivity> main, int courseId, int level) {
        Intent lesson = next(main.get(), GameSelectActivity.class);
        // The main screen is destroyed after its started intent is taken, and the extras are
        // checked against the expected course id and level.
        main.pause().stop().destroy();
        assertEquals(courseId, lesson.getIntExtra("course_id", 0));
        assertEquals(level, lesson.getIntExtra("level", 0));
        return lesson;
    }

    private static ActivityController<ListViewActivity> startAgain() {
        // A fresh start through LoginActivity, which here goes straight on to ListViewActivity.
        // The lists on the new main screen therefore show the unlocks just made.
        return show(next(Robolectric.buildActivity(LoginActivity.class).setup().get(), ListViewActivity.class));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> opened(String uid) {
        // The backend record's "opened" map, keyed by course name, holds the list of open levels;
        // a course with nothing opened has no key.
        return (Map<String, Object>) backend.user(uid).get("opened");
    }

    @Test
    public void twoCoursesListTheUsersOpenLessonsAndBackReturnsToTheCourses() {
        // In Anna's html list, lessons 4 and 5 are locked and the course list is hidden. Back
        // starts a new main screen with the courses visible, and css shows only its first lesson
        // open.
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        ListView html = openCourse(main, 0);
        assertEquals(Arrays.asList("Page structure", "Headings and paragraphs", "Lists", "Line breaks and rules", "Tables"),
                rows(html, R.id.course_name));
        assertEquals(Arrays.asList(false, false, false, true, true), locks(html));
        assertEquals(View.GONE, courses(main).getVisibility());

        main.onBackPressed();
        ListViewActivity again = show(next(main, ListViewActivity.class)).get();
        assertEquals(View.VISIBLE, courses(again).getVisibility());
        ListView css = openCourse(again, 1);
        assertEquals(Arrays.asList("Colours", "Fonts", "Box model"), rows(css, R.id.course_name));
        assertEquals(Arrays.asList(false, true, true), locks(css));
    }

    @Test
    public void anOpenLessonStartsTheLessonScreen() throws Exception {
        ActivityController<ListViewActivity> main = open("anna@mail.example", "anna1234");
        // The count is unchanged after the tap, so an open lesson starts the hub without a dialog.
        // level_size 3 matches Anna's three open html lessons.
        int dialogs = tapLesson(openCourse(main.get(), 0), 2);
        Intent lesson = lessonStarted(main, 1, 2);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("htmlLesson2", lesson.getStringExtra("video_link"));
        assertEquals("html", lesson.getStringExtra("course_name"));
        assertEquals(ANNA, lesson.getStringExtra("unique_id"));
        assertEquals(3, lesson.getIntExtra("level_size", 0));
        assertEquals("2", new JSONObject(lesson.getStringExtra("game1")).getString("game_id"));
        assertFalse(lesson.getStringExtra("full_code").isEmpty());
    }

    @Test
    public void aLessonUnlocksWithCoinsThenTheNextWithDiamonds() {
        ActivityController<ListViewActivity> main = open("anna@mail.example", "anna1234");
        // Lesson 4 costs 1200 coins and leaves 300, so Anna had 1500. level_size follows the open
        // lessons: 4 here, then 5 after the diamond unlock.
        Dialog withCoins = shown(tapLesson(openCourse(main.get(), 0), 4));
        assertEquals("1200", text(withCoins, R.id.level_coins_cost_txt2));
        press(withCoins, R.id.unlock_linear_layout2);
        assertEquals(4, lessonStarted(main, 1, 4).getIntExtra("level_size", 0));
        assertEquals(300, backend.user(ANNA).get("coins"));
        assertEquals(Arrays.asList(1, 2, 3, 4), opened(ANNA).get("html"));

        ActivityController<ListViewActivity> again = startAgain();
        Dialog withDiamonds = shown(tapLesson(openCourse(again.get(), 0), 5));
        // Lesson 5 costs 1500 coins or 5 diamonds. Her diamonds end at 0 and her coins stay 300,
        // so the unlock is paid in diamonds only.
        assertEquals("1500", text(withDiamonds, R.id.level_coins_cost_txt));
        assertEquals("5", text(withDiamonds, R.id.level_diamonds_cost_txt));
        press(withDiamonds, R.id.accept_linear_layout);
        assertEquals(5, lessonStarted(again, 1, 5).getIntExtra("level_size", 0));
        assertEquals(0, backend.user(ANNA).get("diamonds"));
        assertEquals(300, backend.user(ANNA).get("coins"));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), opened(ANNA).get("html"));
    }

    /** Aram opens bootstrap and JavaScript lesson 1 with coins; then 100 coins short of jQuery lesson 1, he pays one diamond for it. */
    @Test
    public void aShortfallOfLessThanALessonsPriceCostsOneDiamond() {
        ActivityController<ListViewActivity> main = open("aram@mail.example", "aram1234");
        // Course id is list position + 1, so positions 2 and 3 are courses 3 and 4. `main` is
        // replaced each time because lessonStarted destroys it.
        for (int course = 2; course <= 3; course++) {
            press(shown(tapLesson(openCourse(main.get(), course), 1)), R.id.unlock_linear_layout2);
            lessonStarted(main, course + 1, 1);
            main = startAgain();
        }
        assertEquals(200, backend.user(ARAM).get("coins"));
        // Position 4 is course 5. One diamond pays for the lesson, leaving Aram 1.
        Dialog withDiamonds = shown(tapLesson(openCourse(main.get(), 4), 1));
        assertEquals("1", text(withDiamonds, R.id.level_diamonds_cost_txt));
        press(withDiamonds, R.id.accept_linear_layout);
        lessonStarted(main, 5, 1);
        assertEquals(1, backend.user(ARAM).get("diamonds"));
    }

    @Test
    public void tooFewDiamondsLeadToThePurchaseScreen() {
        ListViewActivity main = open("aram@mail.example", "aram1234").get();
        // Aram's html lesson 3 costs 3 diamonds while he holds 2. Accepting shows the buy-diamonds
        // dialog, and its accept opens PurchaseActivity. His diamonds, his 800 coins and his open
        // levels [1, 2] stay unchanged.
        Dialog withDiamonds = shown(tapLesson(openCourse(main, 0), 3));
        assertEquals("3", text(withDiamonds, R.id.level_diamonds_cost_txt));
        Dialog buy = shown(press(withDiamonds, R.id.accept_linear_layout));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.you_need_to_buy_diamonds_text).getVisibility());
        press(buy, R.id.accept_linear_layout);
        Intent purchase = next(main, PurchaseActivity.class);
        assertEquals(ARAM, purchase.getStringExtra("unique_id"));
        assertEquals(2, backend.user(ARAM).get("diamonds"));
        assertEquals(800, backend.user(ARAM).get("coins"));
        assertEquals(Arrays.asList(1, 2), opened(ARAM).get("html"));
    }

    @Test
    public void aCoursesFirstLessonWaitsForThePreviousCourse() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        // `dialogs` is the count before tapping lesson 1 of course 4. The later total of dialogs +
        // 1 shows that this tap opened no dialog while the bootstrap course before it was not yet
        // opened.
        int dialogs = tapLesson(openCourse(main, 3), 1);
        main.onBackPressed();
        ActivityController<ListViewActivity> again = show(next(main, ListViewActivity.class));
        Dialog withCoins = shown(tapLesson(openCourse(again.get(), 2), 1));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Bootstrap lesson 1 costs 300 coins and leaves 1200, so Anna had 1500. Bootstrap gets
        // [1], and java_script stays without any opened entry.
        assertEquals("300", text(withCoins, R.id.level_coins_cost_txt2));
        press(withCoins, R.id.unlock_linear_layout2);
        lessonStarted(again, 3, 1);
        assertEquals(1200, backend.user(ANNA).get("coins"));
        assertEquals(Arrays.asList(1), opened(ANNA).get("bootstrap"));
        assertNull(opened(ANNA).get("java_script"));
    }
}
