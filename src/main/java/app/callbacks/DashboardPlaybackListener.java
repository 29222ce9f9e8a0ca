/*
 * Resets the dashboard activity's saved playback position to 0 when a MediaPlayer reaches the end
 * of its media. The player itself is not touched.
 */
package app.callbacks;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

public final class DashboardPlaybackListener implements MediaPlayer.OnCompletionListener {
    public final DashBoardAtivity activity;

    public DashboardPlaybackListener(DashBoardAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DashBoardAtivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.savedPosition = 0;
    }
}
