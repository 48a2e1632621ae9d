/*
 * Shows score items in an AdapterView, one row inflated from row1 per item. Each row holds the
 * item's name, icon, mark over full mark, level, background, a lock for locked items and up to
 * three filled stars. Each getView call inflates and fills a new row, so convertView is not
 * reused. Unlike the level list, locked rows are not dimmed.
 */
package app.countries;

import am.webex.game.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultsAdapter extends BaseAdapter {
    /**
     * The last two entries are never shown as rows, because getCount leaves them out.
     */
    private ArrayList<ScoreItem> items;
    private LayoutInflater inflater;

    public ResultsAdapter(Context context, ArrayList<ScoreItem> items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Two fewer than the list: 7 items give 5 rows, items 0 to 4. The list needs at least two
        // items, since one item gives a count of -1.
        return this.items.size() - 2;
    }

    @Override
    public Object getItem(int position) {
        // Any index of the list is accepted, including the two that are not counted.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Bundle of the row's child views, built for each row and not stored on the view.
     */
    class ViewHolder {
        TextView currentMarkView;
        TextView fullMarkView;
        TextView courseNumberView;
        TextView courseNameView;
        TextView slashView;
        ImageView star1View;
        ImageView star2View;
        ImageView star3View;
        ImageView lockView;
        ImageView logoView;
        LinearLayout backgroundView;
        LinearLayout starLayoutView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        // With a null parent, the root layout parameters declared in row1 are not applied.
        View rowView = inflater.inflate(R.layout.row1, null);
        ViewHolder holder = new ViewHolder();
        holder.currentMarkView = rowView.findViewById(R.id.current_mark);
        holder.fullMarkView = rowView.findViewById(R.id.full_mark);
        holder.courseNumberView = rowView.findViewById(R.id.course_number);
        holder.backgroundView = rowView.findViewById(R.id.itemBackground);
        holder.courseNameView = rowView.findViewById(R.id.course_name);
        holder.star1View = rowView.findViewById(R.id.star1);
        holder.star2View = rowView.findViewById(R.id.star2);
        holder.star3View = rowView.findViewById(R.id.star3);
        holder.starLayoutView = rowView.findViewById(R.id.star_layout);
        holder.lockView = rowView.findViewById(R.id.lock_layout);
        holder.logoView = rowView.findViewById(R.id.item_logo);
        holder.slashView = rowView.findViewById(R.id.slash);

        // getName returns the item's title, which is null when the item was built without one.
        holder.courseNameView.setText(items.get(index).getName());
        holder.logoView.setImageResource(items.get(index).getIconRes());
        // The current-mark field shows mark and the full-mark field shows fullMark. The + "" turns
        // each int into text, so setText never receives a resource id.
        holder.currentMarkView.setText(items.get(index).getMark() + "");
        holder.fullMarkView.setText(items.get(index).getFullMark() + "");
        holder.backgroundView.setBackgroundResource(items.get(index).getBackgroundRes());
        holder.courseNumberView.setText(items.get(index).getLevel() + "");
        // A locked item hides its level and marks and shows the lock.
        if(items.get(index).isLocked()){
            holder.courseNumberView.setVisibility(View.GONE);
            holder.currentMarkView.setVisibility(View.GONE);
            holder.fullMarkView.setVisibility(View.GONE);
            holder.slashView.setVisibility(View.GONE);
            holder.lockView.setVisibility(View.VISIBLE);
        }

        // A value of 1, 2 or 3 fills that many leading stars and returns at once, leaving the
        // others as in the layout. Any other value, such as 0 or 6, shows three empty stars.
        switch(items.get(index).getStars()){
            case 1:
                holder.star1View.setImageResource(R.drawable.star);
                return rowView;
            case 2:
                holder.star1View.setImageResource(R.drawable.star);
                holder.star2View.setImageResource(R.drawable.star);
                return rowView;
            case 3:
                holder.star1View.setImageResource(R.drawable.star);
                holder.star2View.setImageResource(R.drawable.star);
                holder.star3View.setImageResource(R.drawable.star);
                return rowView;
            default:
                holder.star1View.setImageResource(R.drawable.empty_star);
                holder.star2View.setImageResource(R.drawable.empty_star);
                holder.star3View.setImageResource(R.drawable.empty_star);

        }
        return rowView;
    }
}
