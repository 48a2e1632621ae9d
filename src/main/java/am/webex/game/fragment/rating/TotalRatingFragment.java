/*
 * Loads a leaderboard for one country across all courses and shows it in a vertical RecyclerView.
 * Unlike the per-course queries, every request here sends only a country_name. That country is the
 * one in RatingActivity.selectedCountry, or the user's own country from UserIdProvider when none
 * is selected. onCreateView binds the views, creates the item list and starts loadRatings.
 * loadRatings' Volley callback maps each "top_rating" entry to a RatingItem, attaches a
 * RatingAdapter and hides the progress bar, or shows the no-result label when nothing loads.
 * onDestroyView stops the queue.
 */
package am.webex.game.fragment.rating;

import am.webex.game.R;
import am.webex.game.activity.RatingActivity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import game.adapters.RatingAdapter;
import app.game.core.model.RatingItem;
import app.game.core.user.UserIdProvider;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalRatingFragment extends Fragment {

    private View rootView;
    private Context context;
    private TextView noResultLabel;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;
    private RatingAdapter adapter;
    private ArrayList<RatingItem> items;
    /**
     * Working values for the entry being parsed. Each pass overwrites them, so only the last
     * entry's values survive the loop.
     */
    private String id, name, lastName, picture, fullName, countryName, sumPoints, flagUrl;

    public TotalRatingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_total, container, false);
        // bindViews sets recyclerView, so it has to run before the layout manager is applied.
        bindViews();
        // Prepared before loadRatings because the callback adds to it and then tests whether it is
        // empty.
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadRatings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadRatings, run from onCreateView, set requestQueue, so the queue exists here and is
        // stopped along with the view.
        requestQueue.stop();
    }

    /**
     * Fills the view fields from rootView, which must be inflated before this call.
     */
    private void bindViews() {
        noResultLabel = rootView.findViewById(R.id.fragment_total_no_result_label);
        recyclerView = rootView.findViewById(R.id.rating_TOTAL_recyclerview);
        progressBar = rootView.findViewById(R.id.rating_TOTAL_progress_bar);

    }

    private void loadRatings() {
        String url;
        // Both branches send just country_name, Uri-encoded so that "New Zealand" becomes
        // "New%20Zealand". With no selection, the user's own country is used; there is no
        // course_name parameter.
        if (RatingActivity.selectedCountry == null) {
            url = "https://quizbackend.example/android_test/ratings.php?country_name=" + Uri.encode(UserIdProvider.getCountry());
        } else {
            url = "https://quizbackend.example/android_test/ratings.php?country_name=" + Uri.encode(RatingActivity.selectedCountry);
        }
        Log.i("UR_L", url);


        // The unique id and country are only logged here; the request uses the country alone.
        Log.i("userDataaA", UserIdProvider.getUniqueId());
        Log.i("userDataaA", UserIdProvider.getCountry());

        // Each load creates its own queue. requireNonNull throws at once if getContext() was null
        // in onCreateView.
        requestQueue = Volley.newRequestQueue(Objects.requireNonNull(context));
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
            Log.i("responseRes1", response);
            Log.i("urllll", url);

            try {
                JSONObject object = new JSONObject(response);
                // A missing or non-array "top_rating" throws JSONException, so the catch runs and
                // items stays empty.
                JSONArray topRatingArray = object.getJSONArray("top_rating");
                for (int i = 0; i < topRatingArray.length(); i++) {
                    JSONObject objectUser = topRatingArray.getJSONObject(i);
                    // Each getString throws on an absent key, ending the loop with earlier entries
                    // still in items.
                    id = objectUser.getString("id");
                    name = objectUser.getString("name");
                    lastName = objectUser.getString("last_name");
                    picture = objectUser.getString("picture");
                    // For example, "Ann" plus "Lee" gives "Ann Lee".
                    fullName = name + " " + lastName;
                    countryName = objectUser.getString("country_name");
                    // The flag file comes from the lower-cased country code, so "JP" becomes
                    // "jp.svg".
                    flagUrl = "https://quizbackend.example/android_test/images/flags/4x3/" + objectUser.getString("country_code").toLowerCase() + ".svg";
                    sumPoints = objectUser.getString("sum_points");
                    Log.i("usersFlags", flagUrl);
                    // a missing picture arrives as the string "null"
                    picture = picture.equals("null") ? "https://quizbackend.example/android_test/user-54.png" : "https://quizbackend.example/android_test/tmp/" + picture;
                    items.add(new RatingItem(id, picture, flagUrl, sumPoints, fullName, countryName));
                    // Index i matches the item just appended, since the list started empty and
                    // grows by one each pass.
                    Log.i("testTT", items.get(i).getSummary());
                }
                // Only runs once every entry has parsed. A JSONException leaves no adapter and
                // skips this progress-bar change.
                adapter = new RatingAdapter(context, items, recyclerView);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after success and after a caught parse error. An empty array, or a throw before
            // any add, shows the label and hides the progress bar.
            if (items.isEmpty()) {
                noResultLabel.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        }, error -> {
            // Network and HTTP errors end here, with no items shown.
            noResultLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }));
    }
}
