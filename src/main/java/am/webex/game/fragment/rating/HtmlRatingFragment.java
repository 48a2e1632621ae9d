/*
 * Fetches the HTML course leaderboard from the ratings service and displays it in a RecyclerView.
 * onCreateView inflates the layout, finds the label, list and progress bar, creates an empty list
 * and then starts loadRatings. The "top_rating" array of the GET reply is parsed into RatingItem
 * rows for RatingAdapter. When RatingActivity.selectedCountry is null the query goes by the user's
 * id, and otherwise by the URI-encoded country name. The queue made in loadRatings is stopped in
 * onDestroyView.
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

import game.adapters.RatingAdapter;

import app.game.core.model.RatingItem;
import app.game.core.user.UserIdProvider;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlRatingFragment extends Fragment {

    private Context context;
    /**
     * Like the name fields below, this is rewritten for each row of the reply, so after parsing it
     * keeps only the last row's id.
     */
    private String id;

    private RecyclerView recyclerView;
    private RatingAdapter adapter;
    /**
     * Created empty in onCreateView and appended to only by the response callback. Whether it is
     * empty controls the no-result label.
     */
    private ArrayList<RatingItem> ratingList;
    private TextView noResultLabel;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * A queue is made for each load in loadRatings and stopped in onDestroyView. That relies on
     * onCreateView having already called loadRatings.
     */
    private RequestQueue requestQueue;

    /**
     * Scratch values for one row, overwritten on every pass of the parsing loop. Each RatingItem
     * takes the references current when it is built.
     */
    private String name;
    private String lastName;
    private String fullName;
    private String picture;
    private String countryName;
    private String flagUrl;
    private String sumPoints;

    public HtmlRatingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_html, container, false);

        findViews();

        // The list has to exist before loadRatings, since the callback adds to it and checks
        // isEmpty.
        ratingList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadRatings();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers, so a request not yet processed is not sent
        // after the view is destroyed.
        requestQueue.stop();
    }

    private void findViews() {
        noResultLabel = rootView.findViewById(R.id.fragment_html_no_result_label);
        recyclerView = rootView.findViewById(R.id.rating_HTML_recyclerview);
        progressBar = rootView.findViewById(R.id.rating_HTML_progress_bar);
    }

    private void loadRatings() {
        requestQueue = Volley.newRequestQueue(context);

        String url;

        // Example: with no country picked, the query carries unique_id and course_name=html. With
        // "United States" picked, it carries country_name=United%20States, course_name=html and
        // other_country=true, and no user id.
        if (RatingActivity.selectedCountry == null) {
            url = "https://service.example/android_test/ratings.php" + "?unique_id=" + UserIdProvider.getUserId() + "&course_name=" + "html";
        } else {
            url = "https://service.example/android_test/ratings.php" + "?&country_name=" + Uri.encode(RatingActivity.selectedCountry) + "&course_name=" + "html" + "&other_country=true";

        }

        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {

            Log.i("responseRes1", response);
            Log.i("urllll", url);

            try {
                // A non-JSON body or any missing key throws JSONException and skips the adapter
                // setup. The empty check after the catch still runs.
                JSONObject object = new JSONObject(response);

                JSONArray topRatingArray = object.getJSONArray("top_rating");

                for (int i = 0; i < topRatingArray.length(); i++) {
                    JSONObject jsonObject = topRatingArray.getJSONObject(i);

                    id = jsonObject.getString("id");
                    name = jsonObject.getString("name");
                    lastName = jsonObject.getString("last_name");
                    picture = jsonObject.getString("picture");

                    fullName = name + " " + lastName;

                    countryName = jsonObject.getString("country_name");
                    String countryCode = jsonObject.getString("country_code");
                    // Lower-casing turns a code like "AM" into "am", the form used in the .svg
                    // flag path below.
                    countryCode = countryCode.toLowerCase();
                    flagUrl = "https://service.example/android_test/images/flags/4x3/" + countryCode + ".svg";
                    sumPoints = jsonObject.getString("sum_points");

                    Log.i("usersFlags", flagUrl);

                    // A picture equal to the text "null" selects the default avatar. Any other
                    // value is a file name under the image folder, e.g. "a.png" becomes that
                    // folder path followed by "a.png".
                    if (picture.equals("null")) {
                        picture = "https://service.example/android_test/user-54.png";
                    } else {
                        picture = "https://service.example/android_test/tmp/" + picture;
                    }

                    ratingList.add(new RatingItem(id, picture, flagUrl, sumPoints, fullName, countryName));
                    // get(i) gives the row just added only because the list started empty and
                    // there is one load.
                    Log.i("testTT", ratingList.get(i).getUserName());
                }
                // The adapter is attached once, after parsing. An empty "top_rating" array still
                // attaches an empty adapter, and the progress bar is hidden.
                adapter = new RatingAdapter(context, ratingList, recyclerView);
                recyclerView.setAdapter(adapter);

                progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after both success and a parse failure. An empty list, such as from a
            // "top_rating" of [], shows the no-result label.
            if (ratingList.isEmpty()) {
                noResultLabel.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        }, error -> {
            // Network or HTTP errors show the same no-result label as an empty leaderboard.
            noResultLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        });

        requestQueue.add(request);
    }
}
