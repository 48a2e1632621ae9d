/*
 * RecyclerView touch interceptor that reports a single tap on a row to an OnItemClickListener,
 * passing the row view and its adapter position. The GestureDetector decides what counts as a tap,
 * and onInterceptTouchEvent finds the row under the finger.
 */
package app.game.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.countries.OnItemClickListener;

/**
 * Turns a tap on a row of a RecyclerView into onItemClick(rowView, adapterPosition).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        // Because onSingleTapUp returns true, gestureDetector.onTouchEvent is true only on the up
        // event of a tap; down, scroll and fling events pass on to the list.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the row is being removed or
            // the adapter is changing.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
