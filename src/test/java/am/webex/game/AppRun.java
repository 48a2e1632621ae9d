package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;
import stubs.server.Routing;

/**
 * Base of the job tests: brings up the stand-ins with their seed data and drives screens as a user would.
 */
public abstract class AppRun {
    protected Backend backend;

    @Before
    public void startStandIns() throws IllegalAccessException {
        backend = Routing.installBackend();
        backend.reset();
        // The app keeps screen-to-screen state in static fields, which outlive one test in this JVM.
        for (Class<?> holder : new Class<?>[] {app.game.util.AppFlags.class, app.game.core.user.UserIdProvider.class}) {
            for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == int.class ? (Object) 0 : null);
                }
            }
        }
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads). With Choreographer frames
     * paused, each round lets one frame pass: a pending layout holds a sync barrier that keeps every posted answer
     * waiting until the next frame.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (org.robolectric.shadows.ShadowChoreographer.isPaused()) {
                shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the next activity and returns its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Follows the next started activity of the given class and brings it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app at its launcher and logs in with e-mail and password; returns the intent of the next screen. */
    public static Intent logIn(String email, String password) {
        am.webex.game.activity.LoginActivity login =
                Robolectric.buildActivity(am.webex.game.activity.LoginActivity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        click(login, R.id.login_btn);
        return nextStarted(login);
    }

    /**
     * Logs in, taps the course at this position on the main screen and then the level (from 1) in its lesson list, and
     * brings up the level screen the app starts. Choreographer frames are paused (the main screen's endless spinner
     * would keep idle() running): animations and delayed posts then run only on idleFor.
     */
    public static am.webex.game.activity.GameSelectActivity openHub(String email, String password, int course, int level) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        am.webex.game.activity.ListViewActivity main = Robolectric.buildActivity(
                am.webex.game.activity.ListViewActivity.class, logIn(email, password)).setup().get();
        android.widget.ListView courses = main.findViewById(R.id.lv2);
        waitUntil(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > course);
        shadowOf(courses).performItemClick(course);
        android.widget.ListView lessons = main.findViewById(R.id.lessonslv);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return lessons.getAdapter().getCount() >= level;
        });
        shadowOf(lessons).performItemClick(level - 1);
        return follow(main, am.webex.game.activity.GameSelectActivity.class);
    }

    /**
     * Facebook's statics outlive one test: its application context is pointed at this test's application, and the
     * profile trackers of earlier tests' login screens (never stopped) are dropped, so they do not hear this test's profiles.
     */
    public static void freshFacebook() throws ReflectiveOperationException {
        java.lang.reflect.Field context = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcasts =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field receivers = broadcasts.getClass().getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        for (Object receiver : new java.util.ArrayList<>(((java.util.Map<?, ?>) receivers.get(broadcasts)).keySet())) {
            if (receiver.getClass().getName().matches("com\\.facebook\\..*Tracker.*")) {
                broadcasts.unregisterReceiver((android.content.BroadcastReceiver) receiver);
            }
        }
    }

    /** Opens the main screen's drawer and taps this menu item. */
    public static void drawer(am.webex.game.activity.ListViewActivity main, int item) {
        click(main, R.id.drawer_open_icon_img);
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(item, 0);
    }

    /** The filled stars of a game's rating_dialog. */
    public static int ratingStars(android.app.Dialog dialog) {
        int n = 0;
        for (int id : new int[] {R.id.first_star, R.id.second_star, R.id.third_star}) {
            if (shadowOf(((android.widget.ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_small) n++;
        }
        return n;
    }

    public static String waitForToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
