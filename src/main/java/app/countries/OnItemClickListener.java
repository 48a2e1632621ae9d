/*
 * Callback for a tapped list item, given its view and position.
 */
package app.countries;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
