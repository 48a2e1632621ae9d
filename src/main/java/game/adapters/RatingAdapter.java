/*
 * Fills rating_row rows of a RecyclerView with a ranking entry's id, user name, country and
 * points, plus two remote images. The user logo is loaded with Picasso, which shows a placeholder
 * until the image arrives and passes it through CircleTransformation. The country flag is an SVG
 * fetched with Glide, decoded into an SVG object and transcoded into a PictureDrawable. Both loads
 * start on every bind and target the holder's image views.
 */
package game.adapters;

import am.webex.game.R;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.core.model.RatingItem;
import app.game.util.CircleTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.StreamEncoder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.InputStream;
import java.util.ArrayList;

public class RatingAdapter
  extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder>
{
  private Context context;
  private ArrayList<RatingItem> ratings;
  private RecyclerView recyclerView;
  
  public RatingAdapter(Context context, ArrayList<RatingItem> ratings, RecyclerView recyclerView)
  {
    this.context = context;
    this.ratings = ratings;
    this.recyclerView = recyclerView;
  }
  
  @Override
  public int getItemCount()
  {
    return ratings.size();
  }
  
  @Override
  public void onBindViewHolder(RatingViewHolder holder, int position)
  {
    holder.idText.setText(ratings.get(position).getId());
    holder.userNameText.setText(ratings.get(position).getUserName());
    holder.countryText.setText(ratings.get(position).getCountry());
    holder.pointsText.setText(ratings.get(position).getPoints());
    // Picasso links a request to its target view, so binding a recycled row replaces that row's
    // earlier logo request.
    RequestCreator logoRequest = Picasso.with(context).load(ratings.get(position).getLogoUrl());
    logoRequest.placeholder(R.drawable.img_circle_placeholder);
    logoRequest.transform(new CircleTransformation());
    logoRequest.into(holder.userLogoImage);
    // SVG flag loader: Uri -> SVG -> PictureDrawable
    com.bumptech.glide.GenericRequestBuilder flagRequest = Glide.with(context).using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class).from(Uri.class).as(com.caverock.androidsvg.SVG.class)
        .transcode(new com.bumptech.svgsample.app.SvgDrawableTranscoder(), PictureDrawable.class).sourceEncoder(new StreamEncoder()).cacheDecoder(new com.bumptech.glide.load.resource.file.FileToStreamDecoder<>(new com.bumptech.svgsample.app.SvgDecoder()))
        .decoder(new com.bumptech.svgsample.app.SvgDecoder()).listener(new com.bumptech.svgsample.app.SvgSoftwareLayerSetter<>());
    // Uri.parse needs a non-null string, and the flag URL is taken straight from the item.
    Uri flagUri = Uri.parse(ratings.get(position).getCountryFlagUrl());
    // SOURCE caching keeps the downloaded SVG bytes rather than a decoded result. cacheDecoder
    // reads those bytes back through FileToStreamDecoder into SvgDecoder.
    flagRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).load(flagUri).into(holder.userCountryImage);
  }
  
  @Override
  public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new RatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_row, parent, false));
  }
  
  class RatingViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView countryText;
    TextView idText;
    TextView pointsText;
    ImageView userCountryImage;
    ImageView userLogoImage;
    TextView userNameText;
    
    RatingViewHolder(View view)
    {
      super(view);
      idText = view.findViewById(R.id.id_txt);
      userNameText = view.findViewById(R.id.users_name_txt);
      countryText = view.findViewById(R.id.countries_txt);
      pointsText = view.findViewById(R.id.points_txt);
      userLogoImage = view.findViewById(R.id.user_logo_img);
      userCountryImage = view.findViewById(R.id.user_country_img);
    }
  }
}
