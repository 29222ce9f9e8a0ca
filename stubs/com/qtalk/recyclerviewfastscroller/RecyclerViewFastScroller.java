// Stand-in for RecyclerViewFastScroller, which is not served here: a plain frame around the list, with the popup text view the app styles.
package com.qtalk.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RecyclerViewFastScroller extends FrameLayout {
    private final TextView popupTextView;

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Not added to the layout, so it never appears.
        popupTextView = new TextView(context);
        popupTextView.setVisibility(View.GONE);
    }

    public TextView getPopupTextView() {
        return popupTextView;
    }

    /** Gives the popup text for the item at a position; the list's adapter implements it. */
    public interface OnPopupTextUpdate {
        CharSequence onChange(int position);
    }
}
