package app.ui.events;

import android.view.View;

/**
 * A tap or a long press on a list row, as RecyclerTouchListener reports it.
 */
public interface ItemClickCallback {
    /**
     * view is the row that was tapped, and position is the row's position as the listener reports
     * it.
     */
    void onItemClick(View view, int position);

    /**
     * A long press carries only the position, no view.
     */
    void onItemLongPress(int position);
}
