/*
 * Feeds a list of levels to an AdapterView: each row is inflated from row2 and filled from the
 * ScoreItem at that position, with its name taken from labels at the same position. A row shows
 * the icon, level number, mark over full mark, background and up to three filled stars. Locked
 * items hide the numbers and show a lock, and showNumbers adds a 1-based row number and shows the
 * star layout. Rows are built fresh on every getView call, so convertView is not reused and no
 * view state carries from one row to another.
 */
package app.countries;

import am.webex.game.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelListAdapter extends BaseAdapter {

    private ArrayList<ScoreItem> items;
    /**
     * Names per row, read by position. When non-empty it needs at least as many entries as items,
     * or getView throws IndexOutOfBoundsException.
     */
    private ArrayList<String> labels;
    private LayoutInflater inflater;
    private boolean showNumbers;

    public LevelListAdapter(Context context, ArrayList<ScoreItem> items, ArrayList<String> labels, boolean showNumbers) {
        this.items = items;
        this.labels = labels;
        this.showNumbers = showNumbers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows items only, so labels never adds or removes rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Plain bundle of the row's child views; it is built for each row and not stored on the view.
     */
    class ViewHolder {
        TextView currentMarkView;
        TextView fullMarkView;
        TextView courseNumberView;
        TextView courseNameView;
        TextView slashView;
        TextView numbersTextView;
        ImageView star1View;
        ImageView star2View;
        ImageView star3View;
        ImageView lockView;
        ImageView logoView;
        LinearLayout backgroundView;
        LinearLayout starLayoutView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With a null parent, the root layout parameters declared in row2 are not applied.
        View rowView = inflater.inflate(R.layout.row2, null);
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

        if (labels.size() != 0)
            holder.courseNameView.setText(labels.get(position));
        // getCount equals items.size(), so this holds whenever getView is called. numbersTextView
        // is looked up here, before the showNumbers block uses it.
        if (items.size() != 0) {
            holder.logoView.setImageResource(items.get(position).getIconRes());
            holder.currentMarkView.setText(String.valueOf(items.get(position).getMark()));
            holder.fullMarkView.setText(String.valueOf(items.get(position).getFullMark()));
            holder.backgroundView.setBackgroundResource(items.get(position).getBackgroundRes());
            holder.courseNumberView.setText(String.valueOf(items.get(position).getLevel()));
            holder.numbersTextView = rowView.findViewById(R.id.numbers_text_view);
        }

        if(showNumbers) {
            holder.numbersTextView.setVisibility(View.VISIBLE);
            // Position 0 shows 1, and position 4 shows 5.
            holder.numbersTextView.setText(String.valueOf(position + 1));
            holder.starLayoutView.setVisibility(View.VISIBLE);
        }

        // A locked row hides its level and marks, dims the logo and stars to 75% and shows the
        // lock.
        if (items.get(position).isLocked()) {
            holder.courseNumberView.setVisibility(View.GONE);
            holder.currentMarkView.setVisibility(View.GONE);
            holder.fullMarkView.setVisibility(View.GONE);
            holder.slashView.setVisibility(View.GONE);
            holder.logoView.setAlpha((float)0.75);
            holder.lockView.setVisibility(View.VISIBLE);
            holder.starLayoutView.setAlpha((float)0.75);
        }

        // A value of 1, 2 or 3 sets that many leading stars to the filled drawable and leaves the
        // rest as the layout has them. Any other value, such as 0 or 6, sets all three to
        // empty_star.
        switch (items.get(position).getStars()) {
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
