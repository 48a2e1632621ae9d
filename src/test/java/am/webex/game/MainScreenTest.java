/*
 * Robolectric tests of ListViewActivity after login: the header, wallet, course list and plan for
 * a free and a paid user, a course configuration that fails to load, and logout. open and show are
 * also used by other tests. open logs in and pauses frames; show builds the main screen from the
 * login's intent and waits until coins and courses are shown. Before each test, NamespaceAwareSax
 * is made the JVM's SAXParserFactory, and it is removed again after the test.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.LoginActivity;

import app.game.util.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppRun {

    /** Android's SAX parser is namespace-aware, the JVM's is not; androidsvg (the SVG flags) needs the former. */
    public static final class NamespaceAwareSax extends SAXParserFactory {
        /**
         * newDefaultInstance ignores the system property set below, so the wrapper gets the JDK's
         * built-in factory instead of looking itself up again.
         */
        private final SAXParserFactory real = SAXParserFactory.newDefaultInstance();

        public NamespaceAwareSax() {
            // Set once here, namespace awareness carries to every parser newSAXParser makes.
            real.setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return real.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            // Features go to the wrapped factory, so they apply to the parsers it creates.
            real.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return real.getFeature(name);
        }
    }

    @Before
    public void androidSax() {
        // SAXParserFactory.newInstance reads this property, so any factory made during the test is
        // the wrapper, built through its public no-argument constructor.
        System.setProperty("javax.xml.parsers.SAXParserFactory", NamespaceAwareSax.class.getName());
    }

    @After
    public void jvmSax() {
        // Clearing it means later tests in the same JVM get the default factory.
        System.clearProperty("javax.xml.parsers.SAXParserFactory");
    }

    /**
     * Logs in from the launcher and brings up the main screen it starts. From here on Choreographer frames are paused
     * (they run as waitUntil lets time pass): the screen's endless spinners would otherwise keep idle() busy for ever.
     */
    static ActivityController<ListViewActivity> open(String email, String password) {
        Intent main = logIn(email, password);
        ShadowChoreographer.setPaused(true);
        return show(main);
    }

    /** Brings up the main screen the app started, once its wallet and course list are in. */
    static ActivityController<ListViewActivity> show(Intent intent) {
        assertEquals(ListViewActivity.class.getName(), intent.getComponent().getClassName());
        // The login's intent is passed on, so its user extras reach the main screen.
        ActivityController<ListViewActivity> main = Robolectric.buildActivity(ListViewActivity.class, intent).setup();
        // Both values come from server replies: a non-empty coin count and at least one course row
        // mean the wallet and the course list have both arrived.
        waitUntil(() -> text(main.get(), R.id.coins_text_view).length() > 0 && courses(main.get()).getChildCount() > 0);
        return main;
    }

    static ListView courses(ListViewActivity main) {
        return main.findViewById(R.id.lv2);
    }

    /** The given text of every row the list shows. */
    static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // getView(i, null, list) builds each row fresh from the adapter, so rows outside the
        // visible area are read as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return texts;
    }

    @Test
    public void mainScreenShowsTheUsersOwnDataAndAFreePlan() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        View header = header(main);
        waitForFlagAndAvatar(main);
        // profileImageUrl is static; it is read after the avatar has loaded.
        assertEquals("https://backend.example/android_test/tmp/anna.png", ListViewActivity.profileImageUrl);
        assertEquals("Anna Petrosyan", text(header, R.id.user_name_txt));
        assertEquals("Armenia", text(header, R.id.country_name_txt));
        assertEquals("1500", text(main, R.id.coins_text_view));
        assertEquals("5", text(main, R.id.diamonds_txt));
        assertEquals(Arrays.asList("HTML", "CSS", "BootStrap", "JavaScript", "jQuery", "PHP"), rows(courses(main), R.id.course_name));
        // Full marks line up with the course names above, in the same order.
        assertEquals(Arrays.asList("5", "3", "3", "3", "3", "3"), rows(courses(main), R.id.full_mark));
        assertEquals("Free", text(header, R.id.package_name_txt));
        assertEquals("", text(header, R.id.package_data_txt));
        assertEquals(main.getString(R.string.main_upgrade_to_pro), text(main, R.id.upgrade_to_pro_txt));
        // The default is true, so an absent key fails the check.
        assertFalse(main.getSharedPreferences("package", 0).getBoolean("bought_package", true));

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void proUserSeesPlanNameDaysLeftAndBuyDiamonds() {
        ListViewActivity main = open("pierre@mail.example", "pierre1234").get();
        View header = header(main);
        // The plan and the country arrive after the wallet, so the test waits for both before
        // reading the header.
        waitUntil(() -> text(header, R.id.package_name_txt).equals("Standard") && text(header, R.id.country_name_txt).length() > 0);
        assertEquals("90", text(header, R.id.package_data_txt));
        assertEquals("Pierre Martin", text(header, R.id.user_name_txt));
        assertEquals("France", text(header, R.id.country_name_txt));
        assertEquals("https://backend.example/android_test/user-54.png", ListViewActivity.profileImageUrl);
        assertEquals("4200", text(main, R.id.coins_text_view));
        assertEquals("25", text(main, R.id.diamonds_txt));
        assertEquals(main.getString(R.string.buy_diamonds), text(main, R.id.upgrade_to_pro_txt));
        // The default is false here, the opposite of the free user's check.
        assertTrue(main.getSharedPreferences("package", 0).getBoolean("bought_package", false));
    }

    /** Waits until the header shows the country's SVG flag and the user's picture. */
    static void waitForFlagAndAvatar(ListViewActivity main) {
        ImageView flag = header(main).findViewById(R.id.user_country_flag_img);
        ImageView avatar = header(main).findViewById(R.id.ivMenuUserProfilePhoto);
        waitUntil(() -> flag.getDrawable() instanceof PictureDrawable
                && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    /** The course list fails to load; the rest of the screen still loads (and no picture is left loading for the next test). */
    @Test
    public void aFailedCourseConfigIsReported() {
        // The config file is taken down before login, so the course request fails from the start.
        backend.down("/android_test/config.txt");
        Intent intent = logIn("anna@mail.example", "anna1234");
        ShadowChoreographer.setPaused(true);
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
        assertEquals(main.getString(R.string.error_please_try), waitForToast());
        // The course spinner is hidden even when loading fails.
        assertEquals(View.GONE, main.findViewById(R.id.courses_progress_bar).getVisibility());
        waitForFlagAndAvatar(main);
    }

    @Test
    public void logoutReturnsToLoginAndTheNextStartStaysThere() {
        ListViewActivity main = open("anna@mail.example", "anna1234").get();
        menu(main, R.id.menu_logout);
        // next returns the intent of the LoginActivity the logout started.
        Intent next = next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(new SessionManager(main).isLoggedIn());

        // Started from that intent with no session, the login screen forwards nowhere and stays
        // open, unlike the logged-in case in LoginTest.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
