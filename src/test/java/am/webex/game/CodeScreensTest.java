package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import am.webex.game.activity.EditCode;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.TestViewCode;
import am.webex.game.activity.ViewCode;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Routing;

@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest extends AppRun {
    private static final String LEVEL_1 = "<!DOCTYPE html>\n<html>\n\t<head>\n\t\t<title>My first page</title>\n"
            + "\t</head>\n\t<body>\n\t</body>\n</html>";
    private static final String EDITED = "<h1>Edited</h1>";

    private static ViewCode viewCode(GameSelectActivity hub) {
        click(hub, R.id.view_code_img);
        return follow(hub, ViewCode.class);
    }

    private static ViewCode lessonCode(String email, String password, int level) {
        ViewCode code = viewCode(openHub(email, password, 0, level));
        waitUntil(() -> shown(code).length() > 0);
        return code;
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.code_view)).getText().toString();
    }

    private static <T extends Activity> T menu(Activity activity, int title, Class<T> next) {
        ((FabSpeedDial) activity.findViewById(R.id.floating_up_arrow)).selectMenuItem(activity.getString(title));
        return follow(activity, next);
    }

    private static String page(TestViewCode test) {
        return shadowOf((WebView) test.findViewById(R.id.webView)).getLastLoadData().data;
    }

    private static TestViewCode runEdited(ViewCode code) {
        EditCode edit = menu(code, R.string.edit_code, EditCode.class);
        assertEquals(LEVEL_1, ((TextView) edit.findViewById(R.id.edit_view_code_edt)).getText().toString());
        type(edit, R.id.edit_view_code_edt, EDITED);
        click(edit, R.id.floating_code_test_button);
        return follow(edit, TestViewCode.class);
    }

    @Test
    public void aLessonsCodeIsShown() {
        assertEquals(LEVEL_1, shown(lessonCode("anna@mail.example", "anna1234", 1)));
    }

    @Test
    public void levelFivesCodeIsShownJoinedFromItsTwoParts() {
        String code = shown(lessonCode("pierre@mail.example", "pierre1234", 5));
        assertTrue(code, code.startsWith("<!DOCTYPE html>\n<html>\n\t<body>\n\t\t<table border=\"1\">"));
        assertTrue(code, code.endsWith("\t\t\t</tr>\n\t\t\t<tr>\n\t\t\t\t<td>Cell</td>\n\t\t\t\t<td>Cell</td>\n\t\t\t</tr>\n\t\t</table>\n\t</body>\n</html>"));
    }

    @Test
    public void runningTheCodeLoadsItIntoTheWebView() {
        ViewCode code = lessonCode("anna@mail.example", "anna1234", 1);
        assertEquals(LEVEL_1, page(menu(code, R.string.run_code, TestViewCode.class)));
    }

    @Test
    public void theEditedCodeIsWhatRuns() {
        assertEquals(EDITED, page(runEdited(lessonCode("anna@mail.example", "anna1234", 1))));
    }

    @Test
    public void runningFromTheViewerAfterAnEditedRunShowsTheLessonCodeAgain() {
        ViewCode code = lessonCode("anna@mail.example", "anna1234", 1);
        runEdited(code);
        assertEquals(LEVEL_1, page(menu(code, R.string.run_code, TestViewCode.class)));
    }

    @Test
    public void editingBeforeAnyCodeArrivedSaysThereIsNoCode() {
        GameSelectActivity hub = openHub("anna@mail.example", "anna1234", 0, 1);
        Routing.install(1);
        ViewCode code = viewCode(hub);
        menu(code, R.string.edit_code, EditCode.class);
        assertEquals(code.getString(R.string.no_code), ShadowToast.getTextOfLatestToast());
    }
}
