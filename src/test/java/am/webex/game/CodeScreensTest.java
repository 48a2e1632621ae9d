package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import am.webex.game.activity.EditCode;
import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.TestViewCode;
import am.webex.game.activity.ViewCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Routing;

@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest extends AppRun {
    /**
     * The exact text the seed data serves for HTML level 1; the tests compare whole strings, so
     * every tab and newline must match.
     */
    private static final String LEVEL_1 = "<!DOCTYPE html>\n<html>\n\t<head>\n\t\t<title>My first page</title>\n"
            + "\t</head>\n\t<body>\n\t</body>\n</html>";
    /**
     * Differs from LEVEL_1 and holds quotes and a percent sign, so an equal page shows the typed
     * text reached the runner unchanged.
     */
    private static final String EDITED = "<h1 style=\"color:#800\">Edited, 100%</h1>";

    private static ViewCode viewCode(GameSelectActivity hub) {
        click(hub, R.id.view_code_img);
        return follow(hub, ViewCode.class);
    }

    /**
     * Course 0 is the first course in the main list; non-empty code_view text is the sign that the
     * lesson's code has arrived.
     */
    private static ViewCode lessonCode(String email, String password, int level) {
        ViewCode code = viewCode(openHub(email, password, 0, level));
        waitUntil(() -> text(code, R.id.code_view).length() > 0);
        return code;
    }

    private static String page(TestViewCode test) {
        return shadowOf((WebView) test.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Only usable from level 1's viewer, since the editor must open holding LEVEL_1; it runs
     * EDITED from the editor's own test button.
     */
    private static TestViewCode runEdited(ViewCode code) {
        speedDial(code, R.id.floating_up_arrow, R.string.edit_code);
        EditCode edit = follow(code, EditCode.class);
        assertEquals(LEVEL_1, text(edit, R.id.edit_view_code_edt));
        type(edit, R.id.edit_view_code_edt, EDITED);
        click(edit, R.id.floating_code_test_button);
        return follow(edit, TestViewCode.class);
    }

    @Test
    public void aLessonsCodeIsShown() {
        assertEquals(LEVEL_1, text(lessonCode("anna@mail.example", "anna1234", 1), R.id.code_view));
    }

    @Test
    public void levelFivesCodeIsShownJoinedFromItsTwoParts() {
        String code = text(lessonCode("pierre@mail.example", "pierre1234", 5), R.id.code_view);
        assertTrue(code, code.startsWith("<!DOCTYPE html>\n<html>\n\t<body>\n\t\t<table border=\"1\">"));
        assertTrue(code, code.endsWith("\t\t\t</tr>\n\t\t\t<tr>\n\t\t\t\t<td>Cell</td>\n\t\t\t\t<td>Cell</td>\n\t\t\t</tr>\n\t\t</table>\n\t</body>\n</html>"));
    }

    @Test
    public void runningTheCodeLoadsItIntoTheWebView() {
        ViewCode code = lessonCode("anna@mail.example", "anna1234", 1);
        speedDial(code, R.id.floating_up_arrow, R.string.run_code);
        assertEquals(LEVEL_1, page(follow(code, TestViewCode.class)));
    }

    @Test
    public void theEditedCodeIsWhatRuns() {
        assertEquals(EDITED, page(runEdited(lessonCode("anna@mail.example", "anna1234", 1))));
    }

    @Test
    public void runningFromTheViewerAfterAnEditedRunShowsTheLessonCodeAgain() {
        // The viewer stays alive under the editor and runner, so its speed dial can be used again;
        // it must still run LEVEL_1, not the edited text.
        ViewCode code = lessonCode("anna@mail.example", "anna1234", 1);
        runEdited(code);
        speedDial(code, R.id.floating_up_arrow, R.string.run_code);
        assertEquals(LEVEL_1, page(follow(code, TestViewCode.class)));
    }

    @Test
    public void aLessonCodeThatCannotLoadSaysTryAgain() {
        GameSelectActivity hub = openHub("anna@mail.example", "anna1234", 0, 1);
        // Taken down only after the hub is open, so just the viewer's code request fails; the
        // hidden progress bar marks that request as finished.
        backend.down("/codes_from_courses/eng/training.php");
        ViewCode code = viewCode(hub);
        waitUntil(() -> code.findViewById(R.id.view_code_progress_bar).getVisibility() == View.GONE);
        assertEquals(code.getString(R.string.error_please_try), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingBeforeAnyCodeArrivedSaysThereIsNoCode() {
        GameSelectActivity hub = openHub("anna@mail.example", "anna1234", 0, 1);
        // Called after the hub is up and before the viewer opens, so only the viewer's requests
        // run under it; the editor is opened without waiting for any code.
        Routing.install(1);
        ViewCode code = viewCode(hub);
        speedDial(code, R.id.floating_up_arrow, R.string.edit_code);
        follow(code, EditCode.class);
        assertEquals(code.getString(R.string.no_code), ShadowToast.getTextOfLatestToast());
    }
}
