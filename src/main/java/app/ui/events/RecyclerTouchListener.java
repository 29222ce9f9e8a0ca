/*
 * Turns touches on a RecyclerView into item callbacks without consuming them. Every event is
 * passed to a GestureDetector whose LongPressGestureListener reports long presses. A completed tap
 * over a row is reported here as onItemClick with the row view and its adapter position.
 */
package app.ui.events;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ItemEventHandler;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public final ItemClickCallback callback;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemEventHandler clickCallback) {
        this.callback = clickCallback;
        this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(this, recyclerView));
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        RecyclerView rv = recyclerView;
        View child = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Every event goes to the detector, even over empty space, so it keeps the gesture state
        // it needs to recognise taps and long presses.
        boolean tapped = this.gestureDetector.onTouchEvent(motionEvent);
        if (tapped && child != null && this.callback != null) {
            ((ItemEventHandler) this.callback).onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false means the RecyclerView never takes over the gesture. Children and
        // scrolling still get every event, and onTouchEvent is never called.
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
