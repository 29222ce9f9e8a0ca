/*
 * Runnable posted for AllVideosDetailActivity, where the action code picks one player step:
 * advance to the next video, reveal the play button, or pause playback. Each branch reads and
 * changes the activity's own fields, and because it touches views it has to run on the main
 * thread.
 */
package app.allvideos.listeners;

import android.widget.ImageView;

import java.util.ArrayList;

import app.binding.LayoutPlayerScrollableBinding;
import app.models.VideoItem;
import app.player.VideoPlayerHelper;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;

public final class AllVideosDetailRunnable implements Runnable {

    /**
     * 0 advances, 1 shows the play button, and any other value pauses.
     */
    public final int action;
    public final AllVideosDetailActivity activity;

    public AllVideosDetailRunnable(AllVideosDetailActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AllVideosDetailActivity activity = this.activity;

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    ArrayList<VideoItem> arrayList = activity.videoList;
                    // Stops at the last item: with 3 videos and currentPosition 1, it moves to 2
                    // and loads index 2; at position 2 the check fails and nothing changes. A null
                    // list also does nothing.
                    if (arrayList != null && activity.currentPosition < arrayList.size() - 1) {
                        activity.currentPosition++;
                        // Copies the new position into the view model's tabIndex.
                        activity.getVideoViewModel().tabIndex = activity.currentPosition;
                        VideoPlayerHelper player = activity.player;
                        if (player != null) {
                            player.setSource(((VideoItem) arrayList.get(activity.currentPosition)).path);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageView imageView = ((LayoutPlayerScrollableBinding) activity.getBinding()).videoPlayBtn;
                if (imageView != null) {
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                VideoPlayerHelper player2 = activity.player;
                if (player2 != null) {
                    // setPlaying(false) pauses playback; a null player is skipped.
                    player2.setPlaying(false);
                }
                break;
        }
        return;
    }
}
