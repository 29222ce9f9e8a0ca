/*
 * Re-applies a fixed system UI visibility value to the stored decor view whenever a visibility
 * change leaves the fullscreen bit (value 4) unset. Changes that keep that bit set are ignored.
 */
package app.callbacks;

import android.view.View;

import app.support.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public FullscreenVisibilityListener(View view) {
        this.decorView = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        int i2 = NewSplashActivity.ZERO_VALUE;
        View decorView = this.decorView;
        Intrinsics.checkNotNullParameter(decorView, "$decorView");
        // Hide the system bars again as soon as the fullscreen flag is cleared
        if ((i & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }
}
