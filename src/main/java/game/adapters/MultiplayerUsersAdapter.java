/*
 * Shows users in a RecyclerView using play_multi_with_user_row rows. The holder looks up a name
 * label, a confirm button and two images. Binding sets only the label, joining name and surname
 * with one space, so "A" and "B" give "A B".
 */
package game.adapters;

import am.webex.game.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.model.MultiplayerUser;

import java.util.ArrayList;

public class MultiplayerUsersAdapter
  extends RecyclerView.Adapter<MultiplayerUsersAdapter.UserViewHolder>
{
  private ArrayList<MultiplayerUser> users;
  
  public MultiplayerUsersAdapter(Context context, ArrayList<MultiplayerUser> users)
  {
    this.users = users;
  }
  
  @Override
  public int getItemCount()
  {
    // The row count follows the shared list's size each time it is asked.
    return users.size();
  }
  
  @Override
  @SuppressLint({"SetTextI18n"})
  public void onBindViewHolder(MultiplayerUsersAdapter.UserViewHolder holder, int position)
  {
    String name = users.get(position).getName();
    String surname = users.get(position).getSurname();
    // This is plain string concatenation, so a null surname shows as the text "null".
    holder.nameText.setText(name + " " + surname);
  }
  
  @Override
  public MultiplayerUsersAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_multi_with_user_row, parent, false));
  }
  
  class UserViewHolder
    extends RecyclerView.ViewHolder
  {
    Button confirmButton;
    ImageView countryImage;
    TextView nameText;
    ImageView userPicImage;
    
    UserViewHolder(View view)
    {
      super(view);
      nameText = view.findViewById(R.id.name_and_surname_txt);
      confirmButton = view.findViewById(R.id.confirm_multiplay_btn);
      userPicImage = view.findViewById(R.id.user_pic_img);
      countryImage = view.findViewById(R.id.user_country_multiplay_img);
    }
  }
}
