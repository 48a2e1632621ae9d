/*
 * Shows a scrollable list of job entries read from a remote feed, and opens a dialog with an
 * entry's description when a row is tapped. onCreate starts the FeedReader fetch and posts a
 * runnable that posts itself again every 100 ms while the reader reports parsing. Once parsing is
 * done, the runnable copies each entry except one titled "title" into jobSet, and its description,
 * with the HTML markup removed, into descriptionList. Those collections feed the JobsAdapter, and
 * the tap listener looks up the description by row position.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import game.adapters.JobsAdapter;
import app.countries.FeedReader;
import app.game.core.user.IndexPicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class JobsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private FeedReader feedReader;
    private JobsAdapter adapter;
    private ArrayList<FeedReader> jobs;
    private HashSet<FeedReader> jobSet;
    private ArrayList<String> descriptionList;
    /**
     * Held in a field so the lambda can post itself again; a lambda cannot refer to a local
     * variable from inside its own initializer.
     */
    private Runnable showJobs;
    private ArrayList<String> descriptions;

    /**
     * Builds a new cancelable dialog on each tap; ScrollingMovementMethod lets a long description
     * scroll inside the TextView.
     */
    private void showDescription(String descriptionStr) {
        final Dialog descriptionDialog = new Dialog(this);
        View descriptionDialogView = LayoutInflater.from(this).inflate(R.layout.description_dialog_layout, null);
        TextView descriptionTv = descriptionDialogView.findViewById(R.id.description_dialog_txt);
        descriptionTv.setMovementMethod(new ScrollingMovementMethod());
        descriptionTv.setText(descriptionStr);
        descriptionDialog.setContentView(descriptionDialogView);
        descriptionDialog.setCancelable(true);
        descriptionDialog.show();
    }

    private void bindViews() {
        progressBar = findViewById(R.id.jobs_pb);
        recyclerView = findViewById(R.id.jobs_recycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobs_activity);

        bindViews();

        jobSet = new LinkedHashSet<>();
        descriptionList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(JobsActivity.this));
        feedReader = new FeedReader("https://gamestudio.example/stack_jobs/getFeed.php");
        feedReader.fetch();
        // Handler() binds to the main thread's looper here, so the runnable may touch views. The
        // first check runs after 1000 ms. showJobs is assigned before postDelayed is called, so
        // the field is set by the time the runnable first runs.
        new Handler().postDelayed(showJobs = () -> {
            // While the feed is still being read, look again shortly instead of blocking the UI.
            if (feedReader.parsing) {
                new Handler().postDelayed(showJobs, 100);
                return;
            }
            for (FeedReader entry : feedReader.getEntries()) {
                if (!entry.getTitle().equals("title")) {
                    // Keeps the first ten characters of the updated value; a value shorter than
                    // ten characters throws StringIndexOutOfBoundsException.
                    String date = entry.getUpdated().substring(0, 10);
                    jobSet.add(new FeedReader(
                            entry.getLink(),
                            entry.getTitle(),
                            entry.getAuthor(), date,
                            "More"));
                    // Html.fromHtml turns the markup into styled text, and String.valueOf drops
                    // the styling, so the dialog shows plain text.
                    String description = String.valueOf(Html.fromHtml(entry.getDescription()));
                    descriptionList.add(description);
                    Log.i("xml_data", "Location = " + entry.getLink() + "\n" + " \n " + "Title = " + entry.getTitle() + "\n" + "Author = " + entry.getAuthor() + " \n " + "Updated = " + entry.getUpdated() + "\n Description = " + description);
                    Log.i("xml_data2", "Location = " + entry.getLink());
                }
            }
            // Copying into a LinkedHashSet keeps first-seen order; which entries count as
            // duplicates depends on FeedReader's equals and hashCode.
            HashSet<FeedReader> removeDuplicate = new LinkedHashSet<>(jobSet);
            jobs = new ArrayList<>(removeDuplicate);
            descriptions = new ArrayList<>(descriptionList);
            // The six fixed gets below need at least six items, indices 0 to 5.
            if (descriptions.size() > 5) {
            Log.i("vvvddd", descriptions.get(IndexPicker.pick()));
            Log.i("xmlArra0", descriptions.get(0));
            Log.i("xmlArra1", descriptions.get(1));
            Log.i("xmlArra2", descriptions.get(2));
            Log.i("xmlArra3", descriptions.get(3));
            Log.i("xmlArra4", descriptions.get(4));
            Log.i("xmlArra5", descriptions.get(5));
            }
            progressBar.setVisibility(View.GONE);
            adapter = new JobsAdapter(jobs, this);
            recyclerView.setAdapter(adapter);
            // The row position indexes descriptions, which holds one item per accepted feed entry,
            // in feed order.
            adapter.setListener((view, position) -> showDescription(descriptions.get(position)));
        }, 1000);
    }
}
