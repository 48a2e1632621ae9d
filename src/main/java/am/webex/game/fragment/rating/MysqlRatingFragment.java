/*
 * Loads the MySQL-course leaderboard and displays it in a RecyclerView. The flow is onCreateView,
 * which binds the views, prepares the list and calls loadRatings. loadRatings chooses a query from
 * RatingActivity.selectedCountry and sends it through a Volley queue. The success listener parses
 * each "top_rating" entry into a RatingItem, attaches a RatingAdapter and hides the progress bar.
 * The error listener shows the no-result label instead, and onDestroyView stops the queue held in
 * requestQueue.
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

public class MysqlRatingFragment extends Fragment {

    private View rootView;
    private Context context;
    private TextView noResultLabel;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;
    private RatingAdapter adapter;
    private ArrayList<RatingItem> items;
    /**
     * Per-entry temporaries shared across loop passes; only the most recently parsed entry remains
     * in them afterwards.
     */
    private String id, name, lastName, picture, fullName, countryName, sumPoints, flagUrl;

    public MysqlRatingFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_mysql, container, false);
        // bindViews has to come first: it is what fills recyclerView before setLayoutManager is
        // called on it.
        bindViews();
        // Created before loadRatings because the asynchronous callback appends to this list and
        // checks whether it is empty.
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadRatings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requestQueue is set by loadRatings from onCreateView, so it exists by the time the view
        // is destroyed; stopping it ends this fragment's queue.
        requestQueue.stop();
    }

    /**
     * Reads the label, list and progress bar out of rootView, which onCreateView inflates
     * beforehand.
     */
    private void bindViews() {
        noResultLabel = rootView.findViewById(R.id.fragment_mysql_no_result_label);
        recyclerView = rootView.findViewById(R.id.rating_mysql_recyclerview);
        progressBar = rootView.findViewById(R.id.rating_mysql_progress_bar);


    }

    private void loadRatings() {
        String url;
        // A null selection means the user's own rating, requested by unique id for this course. A
        // chosen country is Uri-encoded ("Costa Rica" becomes "Costa%20Rica") and sent with
        // other_country=true.
        if (RatingActivity.selectedCountry == null) {
            url = "https://quizbackend.example/android_test/ratings.php?unique_id=" + UserIdProvider.getUniqueId() + "&course_name=mysql";
        } else {
            url = "https://quizbackend.example/android_test/ratings.php?&country_name=" + Uri.encode(RatingActivity.selectedCountry) + "&course_name=mysql&other_country=true";
        }
        // Each call builds its own queue. requireNonNull throws right away if getContext()
        // returned null in onCreateView.
        requestQueue = Volley.newRequestQueue(Objects.requireNonNull(context));
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
            Log.i("responseRes1", response);
            Log.i("urllll", url);

            try {
                JSONObject object = new JSONObject(response);
                // A response without a "top_rating" array throws JSONException here, so the catch
                // runs before any item is added.
                JSONArray topRatingArray = object.getJSONArray("top_rating");
                for (int i = 0; i < topRatingArray.length(); i++) {
                    JSONObject objectUser = topRatingArray.getJSONObject(i);
                    // getString throws on a missing key, stopping the loop; items parsed up to
                    // that point are kept.
                    id = objectUser.getString("id");
                    name = objectUser.getString("name");
                    lastName = objectUser.getString("last_name");
                    picture = objectUser.getString("picture");
                    // Name and last name joined by one space, for example "Ann" and "Lee" give
                    // "Ann Lee".
                    fullName = name + " " + lastName;
                    countryName = objectUser.getString("country_name");
                    // Lower-casing the country code picks the flag file, for example "DE" maps to
                    // "de.svg".
                    flagUrl = "https://quizbackend.example/android_test/images/flags/4x3/" + objectUser.getString("country_code").toLowerCase() + ".svg";
                    sumPoints = objectUser.getString("sum_points");
                    Log.i("usersFlags", flagUrl);
                    // a missing picture arrives as the string "null"
                    picture = picture.equals("null") ? "https://quizbackend.example/android_test/user-54.png" : "https://quizbackend.example/android_test/tmp/" + picture;
                    items.add(new RatingItem(id, picture, flagUrl, sumPoints, fullName, countryName));
                    // Index i points at the item appended in this same pass, since items started
                    // empty and gains one item per pass.
                    Log.i("testTT", items.get(i).getSummary());
                }
                // Reached only when every entry parsed. A JSONException skips the adapter and this
                // progress-bar update.
                adapter = new RatingAdapter(context, items, recyclerView);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Evaluated after the try as well as after the catch. An empty array, or a failure
            // before the first entry was added, shows the label and clears the progress bar.
            if (items.isEmpty()) {
                noResultLabel.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, error -> {
            // Volley reports network and HTTP errors here, and the list stays without items.
            noResultLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }));
    }
}
