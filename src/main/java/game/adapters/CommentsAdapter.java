/*
 * Shows comment records in a RecyclerView, with one comments_recycler_item row per record.
 * onCreateViewHolder inflates a row, and the holder looks up its four text views once.
 * onBindViewHolder then fills in the message, date, first name and surname for the given position.
 * The list is held by reference, so changes the caller makes later show only after the adapter is
 * notified.
 */
package game.adapters;

import am.webex.game.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.countries.CommentsModel;

import java.util.ArrayList;

public class CommentsAdapter
  extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>
{
  private ArrayList<CommentsModel> comments;
  private RecyclerView recyclerView;
  
  public CommentsAdapter(Context context, ArrayList<CommentsModel> comments, RecyclerView recyclerView)
  {
    this.comments = comments;
    this.recyclerView = recyclerView;
  }
  
  @Override
  public int getItemCount()
  {
    // The count follows the shared list's size at each call, so items added from outside need a
    // notify call before rows can be bound for them.
    return comments.size();
  }
  
  @Override
  public void onBindViewHolder(CommentsAdapter.CommentViewHolder holder, int position)
  {
    holder.commentText.setText(comments.get(position).getMessage());
    holder.dateText.setText(comments.get(position).getDate());
    holder.nameText.setText(comments.get(position).getName());
    holder.lastNameText.setText(comments.get(position).getSurname());
  }
  
  @Override
  public CommentsAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_recycler_item, parent, false));
  }
  
  class CommentViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView commentText;
    TextView dateText;
    TextView lastNameText;
    TextView nameText;
    
    CommentViewHolder(View view)
    {
      super(view);
      commentText = view.findViewById(R.id.comment_text);
      dateText = view.findViewById(R.id.data);
      nameText = view.findViewById(R.id.name_of_user);
      lastNameText = view.findViewById(R.id.last_name_of_user);
    }
  }
}
