package app.adapter;

import android.view.View;

/**
 * Click listener that does nothing visible in either mode.
 */
public final class NoOpClickListener implements View.OnClickListener {

    public final int mode;

    public NoOpClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                // only reads the shared static value; nothing else happens on click
                return;
            default:
                return;
        }
    }
}
