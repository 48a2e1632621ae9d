/*
 * Lists feed entries in a RecyclerView and reports row taps through an OnItemClickListener. Each
 * bound row shows a one-based serial number and the entry's link, title, author, update time and
 * description. Each holder remembers the position it was last bound to. Its click handler passes
 * that position to whatever listener is set when the click happens, so setListener has to be
 * called before any row is tapped.
 */
package game.adapters;

import am.webex.game.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.countries.FeedReader;
import app.countries.OnItemClickListener;

import java.util.ArrayList;

public class JobsAdapter
  extends RecyclerView.Adapter<JobsAdapter.JobViewHolder>
{
  private ArrayList<FeedReader> jobs;
  private OnItemClickListener listener;
  
  public JobsAdapter(ArrayList<FeedReader> jobs, Context context)
  {
    this.jobs = jobs;
  }
  
  @Override
  public JobsAdapter.JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new JobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_row, parent, false));
  }
  
  public void setListener(OnItemClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public int getItemCount()
  {
    return jobs.size();
  }
  
  @Override
  public void onBindViewHolder(JobsAdapter.JobViewHolder holder, int position)
  {
    FeedReader job = jobs.get(position);
    String location = job.getLink();
    String title = job.getTitle();
    String author = job.getAuthor();
    String updated = job.getUpdated();
    String description = job.getDescription();
    // Serial numbers start at 1, so position 0 shows "1" and position 4 shows "5".
    holder.idText.setText(String.valueOf(position + 1));
    holder.locationText.setText(location);
    holder.titleText.setText(title);
    holder.authorText.setText(author);
    holder.updatedText.setText(updated);
    holder.descriptionText.setText(description);
    // Stored for the click handler, which has no other source for the position. It is refreshed on
    // every rebind, because holders are recycled across rows.
    holder.position = position;
  }
  
  class JobViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView authorText;
    TextView descriptionText;
    TextView idText;
    TextView locationText;
    int position = 0;
    TextView titleText;
    TextView updatedText;
    
    JobViewHolder(View view)
    {
      super(view);
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clickedView)
        {
          // The listener field is read when the click happens, not when the holder is created.
          listener.onItemClick(clickedView, position);
        }
      });
      idText = view.findViewById(R.id.jobs_id_txt);
      locationText = view.findViewById(R.id.jobs_location_txt);
      titleText = view.findViewById(R.id.jobs_title_txt);
      authorText = view.findViewById(R.id.jobs_author_txt);
      updatedText = view.findViewById(R.id.jobs_updated_txt);
      descriptionText = view.findViewById(R.id.jobs_description_txt);
    }
  }
}
