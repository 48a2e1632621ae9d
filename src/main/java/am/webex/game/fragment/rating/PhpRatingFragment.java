/*
 * Requests the PHP-course leaderboard and renders it in a vertical RecyclerView. onCreateView
 * inflates the layout, binds views, creates the item list and calls loadRatings. loadRatings
 * builds a URL from RatingActivity.selectedCountry and issues a GET through Volley. On success the
 * callback maps each "top_rating" object to a RatingItem and attaches a RatingAdapter; on failure
 * it shows the no-result label. The queue kept in requestQueue is stopped in onDestroyView.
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

public class PhpRatingFragment extends Fragment {

    private View rootView;
    private Context context;
    private TextView noResultLabel;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;
    private RatingAdapter adapter;
    private ArrayList<RatingItem> items;
    /**
     * Holders for the current entry's fields, rewritten on each loop pass; after the loop only the
     * final entry's values remain.
     */
    private String id, name, lastName, picture, fullName, countryName, sumPoints, flagUrl;

    public PhpRatingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_ph, container, false);
        // The order matters: recyclerView is null until bindViews assigns it, so the layout
        // manager can only be set afterwards.
        bindViews();
        // Must exist before loadRatings runs, as the response callback adds to it and then tests
        // it with isEmpty.
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadRatings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requestQueue is assigned inside loadRatings, which onCreateView calls, so the queue is
        // present here and is stopped with the view.
        requestQueue.stop();
    }
    /**
     * Assigns the three view fields from rootView and relies on onCreateView having inflated it
     * first.
     */
    private void bindViews() {
        noResultLabel = rootView.findViewById(R.id.fragment_php_no_result_label);
        recyclerView = rootView.findViewById(R.id.rating_php_recyclerview);
        progressBar = rootView.findViewById(R.id.rating_php_progress_bar);

    }

    private void loadRatings() {
        String url;
        // Without a chosen country the request is keyed by the user's unique id and the php
        // course. With one, the country is Uri-encoded ("Sri Lanka" to "Sri%20Lanka") and
        // other_country=true is added.
        if (RatingActivity.selectedCountry == null) {
            url = "https://quizbackend.example/android_test/ratings.php?unique_id=" + UserIdProvider.getUniqueId() + "&course_name=php";
        } else {
            url = "https://quizbackend.example/android_test/ratings.php?&country_name=" + Uri.encode(RatingActivity.selectedCountry) + "&course_name=php&other_country=true";
        }
        // A new queue per load. requireNonNull stops here immediately if the fragment had no
        // context during onCreateView.
        requestQueue = Volley.newRequestQueue(Objects.requireNonNull(context));
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
            Log.i("responseRes1", response);
            Log.i("urllll", url);

            try {
                JSONObject object = new JSONObject(response);
                // A missing or non-array "top_rating" throws JSONException, so control goes to the
                // catch and nothing is added.
                JSONArray topRatingArray = object.getJSONArray("top_rating");
                for (int i = 0; i < topRatingArray.length(); i++) {
                    JSONObject objectUser = topRatingArray.getJSONObject(i);
                    // Each getString throws if its key is absent, ending the loop while earlier
                    // items stay in the list.
                    id = objectUser.getString("id");
                    name = objectUser.getString("name");
                    lastName = objectUser.getString("last_name");
                    picture = objectUser.getString("picture");
                    // For example, "Ann" and "Lee" are joined into "Ann Lee".
                    fullName = name + " " + lastName;
                    countryName = objectUser.getString("country_name");
                    // The lower-cased country code becomes the flag file name, so "IT" gives
                    // "it.svg".
                    flagUrl = "https://quizbackend.example/android_test/images/flags/4x3/" + objectUser.getString("country_code").toLowerCase() + ".svg";
                    sumPoints = objectUser.getString("sum_points");
                    Log.i("usersFlags", flagUrl);
                    // a missing picture arrives as the string "null"
                    picture = picture.equals("null") ? "https://quizbackend.example/android_test/user-54.png" : "https://quizbackend.example/android_test/tmp/" + picture;
                    items.add(new RatingItem(id, picture, flagUrl, sumPoints, fullName, countryName));
                    // Safe to index by i because items began empty and receives exactly one entry
                    // per pass.
                    Log.i("testTT", items.get(i).getSummary());
                }
                // Only reached after all entries parse. A JSONException leaves the list with no
                // adapter and skips this progress-bar change.
                adapter = new RatingAdapter(context, items, recyclerView);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs whether parsing succeeded or threw. No entries, or a failure before the first
            // was added, reveals the label and hides the progress bar.
            if (items.isEmpty()) {
                noResultLabel.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, error -> {
            // Network and HTTP errors arrive here; no items are displayed.
            noResultLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }));
    }
}
