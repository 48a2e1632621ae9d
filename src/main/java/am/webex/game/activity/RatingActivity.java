/*
 * Shows rating pages in a ViewPager under nine icon tabs, with a country filter. The country names
 * come from the JSON text that CountryData provides; each entry's "English short name" is read
 * into a list that feeds an autocomplete field. Picking a country stores it in the static
 * selectedCountry and installs a fresh TabPagerAdapter. onCreate also installs one at start, when
 * selectedCountry may still be unset.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import game.adapters.TabPagerAdapter;
import app.countries.CountryData;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AutoCompleteTextView countryInput;
    /**
     * Static, so it can be read without an instance of this activity. It stays null until the user
     * picks a country, and it keeps its value while the process lives.
     */
    public static String selectedCountry;

    private void setupTabs() {

        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_unselected_text_color),
                ContextCompat.getColor(this, R.color.tab_selected_text_color));

        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.total_icon));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.html));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.css));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.bootstrap));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.js));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.jquery_logo));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.php));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.mysql_logo));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.react_jc_icon));
        // This listener and the tab listener below keep tabs and pages in sync: swiping selects
        // the matching tab, and tapping a tab moves the pager.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    private void bindViews() {
        viewPager = findViewById(R.id.rating_view_pager);
        tabLayout = findViewById(R.id.rating_tabs);
        countryInput = findViewById(R.id.auto_complate_text_view);
    }

    private ArrayList<String> parseCountries(String countriesJson){
        ArrayList<String> countriesArrayList = new ArrayList<>();
        JSONObject countriesJsonObj = null;
        try {
            countriesJsonObj = new JSONObject(countriesJson);
            Log.i("jslen",String.valueOf(countriesJsonObj.length()));
            // The JSON is expected to have a "countries" array whose objects hold an "English
            // short name" key.
            JSONArray countriesArr = countriesJsonObj.getJSONArray("countries");
            for (int i = 0; i < countriesArr.length(); i++) {
                JSONObject countryObject = (JSONObject) countriesArr.get(i);
                String countryName = countryObject.getString("English short name");
                countriesArrayList.add(countryName);
                Log.i("name",countryName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countriesArrayList;
    }

    private String loadCountriesJson() {
        CountryData countryData = new CountryData();
        return countryData.getCountryJson();
    }

    private void setupCountryInput(ArrayList<String> countries) {
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor, for
        // example in landscape, so the suggestion dropdown stays visible.
        countryInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        countryInput.setOnItemClickListener((parent, view, position, id) -> {
            // The country is stored before the new adapter is created, so pages built after this
            // call can read the new selection.
            selectedCountry = "" + parent.getItemAtPosition(position);
            // A new adapter, not notifyDataSetChanged, makes the pager drop the old pages and
            // build new ones for the chosen country.
            TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(tabAdapter);
            Toast.makeText(RatingActivity.this, String.valueOf(parent.getItemAtPosition(position)), Toast.LENGTH_SHORT).show();
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countries);
        countryInput.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        bindViews();
        setupTabs();
        String json = loadCountriesJson();
        ArrayList<String> countriesArr = parseCountries(json);
        setupCountryInput(countriesArr);
        // The adapter uses the tab count, so it is created after setupTabs has added all nine
        // tabs.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabAdapter);
    }
}
