package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.material.navigation.NavigationView;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;
import stubs.server.Routing;

/**
 * Base of the job tests: brings up the stand-ins with their seed data and drives screens as a user would.
 */
public abstract class AppRun {
    /** The user ids of the seed data's users. */
    protected static final String ANNA = "5e1a0c9f3b2d1";
    protected static final String PIERRE = "5e1a0d7c8a4f2";
    protected static final String ARAM = "5e1a0e11f0c33";

    protected Backend backend;

    @Before
    public void startStandIns() throws IllegalAccessException {
        // Each test gets the backend freshly routed and reset to its seed data.
        backend = Routing.installBackend();
        backend.reset();
        // The app keeps screen-to-screen state in static fields, which outlive one test in this JVM.
        for (Class<?> holder : new Class<?>[] {app.game.util.AppFlags.class, app.game.core.user.UserIdProvider.class}) {
            for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                // Only static non-final fields are reset; constants stay as they are.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Only boolean and int primitives get a value; a static of another primitive
                    // type would make set throw on null.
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
        // A 60 s limit on real time, not on the looper's clock.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (org.robolectric.shadows.ShadowChoreographer.isPaused()) {
                shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            }
            // idle() runs only what is already due; it never moves the clock.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the request threads real time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass so tasks posted by the step that met the condition also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the next activity and returns its intent. */
    public static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so the one seen inside the
        // condition must be kept.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the screen to start the next activity, checks it is of the given class and returns its intent. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next started activity of the given class and brings it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // setup() takes the new screen through create, start and resume.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Runs what the click posted without letting time pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Starts the app at its launcher and logs in with e-mail and password; returns the intent of the next screen. */
    public static Intent logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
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
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class, logIn(email, password)).setup().get();
        android.widget.ListView courses = main.findViewById(R.id.lv2);
        // Waits until the course list has a row at this position.
        waitUntil(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > course);
        shadowOf(courses).performItemClick(course);
        android.widget.ListView lessons = main.findViewById(R.id.lessonslv);
        waitUntil(() -> {
            // Each round lets 100 ms pass so the lesson list's delayed posts and animations can
            // run while frames are paused.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return lessons.getAdapter().getCount() >= level;
        });
        // Levels count from 1, list positions from 0.
        shadowOf(lessons).performItemClick(level - 1);
        return follow(main, am.webex.game.activity.GameSelectActivity.class);
    }

    /**
     * Facebook's statics outlive one test: its application context is pointed at this test's application, and the
     * profile trackers of earlier tests' login screens (never stopped) are dropped, so they do not hear this test's profiles.
     */
    public static void freshFacebook() throws ReflectiveOperationException {
        // Private field, reached by name through reflection.
        java.lang.reflect.Field context = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcasts =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field receivers = broadcasts.getClass().getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        // The receiver keys are copied first because unregistering removes them from the same map.
        for (Object receiver : new java.util.ArrayList<>(((java.util.Map<?, ?>) receivers.get(broadcasts)).keySet())) {
            // Matches any class under com.facebook whose name contains "Tracker".
            if (receiver.getClass().getName().matches("com\\.facebook\\..*Tracker.*")) {
                broadcasts.unregisterReceiver((android.content.BroadcastReceiver) receiver);
            }
        }
    }

    /** Logs the Facebook user out, if Facebook's SDK is up, after freshFacebook. */
    public static void logOutOfFacebook() throws ReflectiveOperationException {
        // With the SDK not yet initialized there is no profile to log out.
        if (FacebookSdk.isInitialized()) {
            freshFacebook();
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Starts the launcher, lets Facebook report this profile as logged in and returns the intent of the next screen;
     * the login screen is then destroyed.
     */
    public static Intent logInWithFacebook(Profile profile) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Set after setup so the login screen's profile tracker hears the change and moves on.
        Profile.setCurrentProfile(profile);
        Intent next = nextStarted(login.get());
        login.pause().stop().destroy();
        return next;
    }

    /** The header of the main screen's drawer. */
    public static View header(ListViewActivity main) {
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
    }

    /** Taps this item of the main screen's drawer menu. */
    public static void menu(ListViewActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's drawer and taps this menu item. */
    public static void drawer(ListViewActivity main, int item) {
        click(main, R.id.drawer_open_icon_img);
        menu(main, item);
    }

    /** Picks the item with this title from the screen's FabSpeedDial of the given id. */
    public static void speedDial(Activity activity, int fab, int title) {
        ((FabSpeedDial) activity.findViewById(fab)).selectMenuItem(activity.getString(title));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the latest dialog to have a view of this id and returns the dialog. */
    public static Dialog dialogWith(int id) {
        // The dialog may be null or not yet hold this view while requests are answering.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog, a game's result, once its rank has come back. */
    public static Dialog rankedResult() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rank view stays empty until the rank request has answered.
        waitUntil(() -> !text(dialog, R.id.rank_text_view).isEmpty());
        return dialog;
    }

    /** How many of these stars show the filled drawable. */
    public static int ratingStars(View root, int filled, int... stars) {
        int n = 0;
        for (int id : stars) {
            if (shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId() == filled) n++;
        }
        return n;
    }

    /** The filled stars of a game's rating_dialog. */
    public static int ratingStars(Dialog dialog) {
        return ratingStars(dialog.getWindow().getDecorView(), R.drawable.star_small, R.id.first_star, R.id.second_star, R.id.third_star);
    }

    /** The result the backend recorded for this user, course, level and game, or null. */
    protected Map<String, Object> recorded(Object uid, String course, int level, String gameId) {
        // level is boxed to Integer, so a result stored with a Long or String level never matches;
        // only the first match is returned.
        return backend.results().stream().filter(r -> r.get("uid").equals(uid) && r.get("course").equals(course)
                && r.get("level").equals(level) && r.get("game_id").equals(gameId)).findFirst().orElse(null);
    }

    public static String waitForToast() {
        // Returns the text of the latest toast, which may come from an earlier step.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
