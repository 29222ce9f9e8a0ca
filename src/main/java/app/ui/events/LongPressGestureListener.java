/*
 * Supplies the gestures for RecyclerTouchListener. A tap up is reported as handled, so that
 * listener can detect clicks. A long press over a row sends that row's adapter position to the
 * listener's callback, cast to ItemEventHandler.
 */
package app.ui.events;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ItemEventHandler;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchListener listener;
    public final RecyclerView recyclerView;

    public LongPressGestureListener(RecyclerTouchListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the up event, which
        // RecyclerTouchListener treats as a click.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Any exception, including a failed cast of the callback, is caught and ignored.
        try {
            RecyclerView recyclerView = this.recyclerView;
            // The press coordinates locate the row. A press on empty space finds no child and does
            // nothing.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && this.listener.callback != null) {
                // The position can be RecyclerView.NO_POSITION when the child is no longer tied to
                // an adapter item.
                int position = recyclerView.getChildAdapterPosition(child);
                ((ItemEventHandler) this.listener.callback).onItemLongPress(position);
            }
        } catch (Exception ignored) {
        }
    }
}
