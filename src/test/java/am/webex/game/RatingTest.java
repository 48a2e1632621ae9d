/*
 * Tests the rating screen, which is opened from the main screen's drawer once the main screen
 * shows the user's country. rows() reads a tab's RecyclerView as "name, country, points" after
 * that tab's progress bar is gone. The tests check the lists for the user's own country, for a
 * country chosen in the auto-complete field, for a country with no results, and for a backend that
 * is down. selectedCountry is static on RatingActivity, so the @Before method clears it and one
 * test's choice cannot carry into the next.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.RatingActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingTest extends AppRun {
    private RatingActivity rating;

    @Before
    public void noCountryChosenYet() {
        RatingActivity.selectedCountry = null;
    }

    private void openRatingsAsAnna() {
        openRatingsAs("anna@mail.example", "anna1234", "Armenia");
    }

    private void openRatingsAs(String email, String password, String countryName) {
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class, logIn(email, password)).setup().get();
        TextView country = main.findViewById(R.id.country_name_txt);
        // Opening ratings only after the main screen shows the country means the first lists are
        // for that country.
        waitUntil(() -> country.getText().toString().equals(countryName));
        drawer(main, R.id.menu_rating);
        rating = follow(main, RatingActivity.class);
    }

    /** Types the start of a name and taps the country in the filtered drop-down list (Robolectric draws no popup). */
    private void chooseCountry(String typed, String country) {
        AutoCompleteTextView input = rating.findViewById(R.id.auto_complate_text_view);
        input.setText(typed);
        // A detached ListView on the field's adapter lists the filtered entries. Filtering runs in
        // the background, so the wait polls until the first entry is the expected country.
        ListView dropDown = new ListView(rating);
        dropDown.setAdapter(input.getAdapter());
        waitUntil(() -> dropDown.getCount() > 0 && country.equals(dropDown.getItemAtPosition(0)));
        // The item listener is called with position 0 and no row view, as a tap on the first entry
        // would.
        input.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertEquals(country, RatingActivity.selectedCountry);
    }

    /** The rows of a tab's list as "name, country, points", once the tab's answer is shown. */
    private List<String> rows(int listId, int progressId) {
        RecyclerView list = rating.findViewById(listId);
        waitUntil(() -> rating.findViewById(progressId).getVisibility() == View.GONE);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only the rows laid out, which covers these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.users_name_txt)).getText() + ", "
                    + ((TextView) row.findViewById(R.id.countries_txt)).getText() + ", "
                    + ((TextView) row.findViewById(R.id.points_txt)).getText());
        }
        return rows;
    }

    @Test
    public void totalAndCourseTabsRankTheUsersCountryByPoints() {
        openRatingsAsAnna();
        // Rows come in descending order of points.
        assertEquals(Arrays.asList("Anna Petrosyan, Armenia, 1620", "Lilit Hakobyan, Armenia, 1600", "Aram Sargsyan, Armenia, 1510"),
                rows(R.id.rating_TOTAL_recyclerview, R.id.rating_TOTAL_progress_bar));
        ((TabLayout) rating.findViewById(R.id.rating_tabs)).getTabAt(2).select();
        assertEquals(Arrays.asList("Aram Sargsyan, Armenia, 610", "Lilit Hakobyan, Armenia, 500"),
                rows(R.id.rating_CSS_recyclerview, R.id.rating_CSS_progress_bar));
    }

    /** The user's own country as the phone-number picker names it at registration ("&" in the query unless encoded). */
    @Test
    public void theTotalTabListsTheUsersOwnCountryWhenItsNameHoldsAnAmpersand() {
        openRatingsAs("kevin@mail.example", "kevin1234", "Trinidad & Tobago");
        assertEquals(Arrays.asList("Kevin Ramdeen, Trinidad & Tobago, 400"),
                rows(R.id.rating_TOTAL_recyclerview, R.id.rating_TOTAL_progress_bar));
    }

    @Test
    public void choosingACountryReloadsTheTabsWithItsUsers() {
        openRatingsAsAnna();
        chooseCountry("Fran", "France");
        // After the choice, both the total and the HTML tab reload with the chosen country's
        // users.
        assertEquals(Arrays.asList("Pierre Martin, France, 3170", "Sophie Bernard, France, 150"),
                rows(R.id.rating_TOTAL_recyclerview, R.id.rating_TOTAL_progress_bar));
        assertEquals(Arrays.asList("Pierre Martin, France, 2120", "Sophie Bernard, France, 150"),
                rows(R.id.rating_HTML_recyclerview, R.id.rating_HTML_progress_bar));
        ((TabLayout) rating.findViewById(R.id.rating_tabs)).getTabAt(4).select();
        assertEquals(Arrays.asList("Pierre Martin, France, 700"),
                rows(R.id.rating_javascript_recyclerview, R.id.rating_javascript_progress_bar));
    }

    @Test
    public void aCountryWithoutResultsShowsTheNoResultLabel() {
        openRatingsAsAnna();
        chooseCountry("Germ", "Germany");
        // An empty list leaves both the total and the HTML no-result labels visible.
        assertEquals(Arrays.asList(), rows(R.id.rating_TOTAL_recyclerview, R.id.rating_TOTAL_progress_bar));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.fragment_total_no_result_label).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.fragment_html_no_result_label).getVisibility());
    }

    @Test
    public void whileTheRatingsServerIsDownEveryTabStopsLoadingAndSaysNoResult() {
        backend.down("/android_test/ratings.php");
        openRatingsAsAnna();
        int[][] tabs = {  // tab, list, progress bar, no-result label
                {0, R.id.rating_TOTAL_recyclerview, R.id.rating_TOTAL_progress_bar, R.id.fragment_total_no_result_label},
                {1, R.id.rating_HTML_recyclerview, R.id.rating_HTML_progress_bar, R.id.fragment_html_no_result_label},
                {2, R.id.rating_CSS_recyclerview, R.id.rating_CSS_progress_bar, R.id.fragment_css_no_result_label},
                {3, R.id.rating_bootstrap_recyclerview, R.id.rating_bootstrap_progress_bar, R.id.fragment_bootstrap_no_result_label},
                {4, R.id.rating_javascript_recyclerview, R.id.rating_javascript_progress_bar, R.id.fragment_java_script_no_result_label},
                {5, R.id.rating_jquery_recyclerview, R.id.rating_jquery_progress_bar, R.id.fragment_jquery_no_result_label},
                {6, R.id.rating_php_recyclerview, R.id.rating_php_progress_bar, R.id.fragment_php_no_result_label},
                {7, R.id.rating_mysql_recyclerview, R.id.rating_mysql_progress_bar, R.id.fragment_mysql_no_result_label},
                {8, R.id.rating_react_js_recyclerview, R.id.rating_react_js_progress_bar, R.id.fragment_react_js_no_result_label}};
        // Each tab is selected in turn and must end with no rows and its own label shown.
        for (int[] tab : tabs) {
            ((TabLayout) rating.findViewById(R.id.rating_tabs)).getTabAt(tab[0]).select();
            assertEquals(Arrays.asList(), rows(tab[1], tab[2]));
            assertEquals(View.VISIBLE, rating.findViewById(tab[3]).getVisibility());
        }
    }
}
