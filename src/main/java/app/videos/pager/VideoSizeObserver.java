package app.videos.pager;

import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import u2.a_2;
import app.support.b_2;

/**
 * Resizes a row's video view when the observed size value changes. The mode picks the owner type
 * the same way as in PlaybackStateObserver.
 */
public final class VideoSizeObserver implements Observer {

    public final int mode;
    public final a_2 owner;
    public final int position;
    public final VideoView videoView;

    public VideoSizeObserver(a_2 owner, int position, VideoView videoView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.videoView = videoView;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0:
                VideosPageAdapter owner0 = (VideosPageAdapter) owner;
                Integer videoSize = (Integer) obj;
                b_2.j(owner0, "this$0");
                b_2.j(videoView, "$videoView");
                // A value of -1 leaves the layout untouched, and null is handled like any size
                // other than 2. Only the row at the stored currentPlayingPosition is resized.
                if ((videoSize == null || videoSize != -1) && owner0.activity.getPrefs().getInt("currentPlayingPosition") == position) {
                    ViewGroup.LayoutParams params = videoView.getLayoutParams();
                    // 2 switches to wrap width / match height, anything else to match width / wrap height.
                    if (videoSize == null || videoSize != 2) {
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT and -2 is WRAP_CONTENT.
                        params.width = -1;
                        params.height = -2;
                    } else {
                        params.width = -2;
                        params.height = -1;
                    }
                    // Setting the params again is what makes the view lay itself out anew. Editing
                    // the fields alone does not.
                    videoView.setLayoutParams(params);
                }
                break;
            default:
                VideoPagerAdapter owner0SDK30 = (VideoPagerAdapter) owner;
                Integer videoSizeSDK30 = (Integer) obj;
                b_2.j(owner0SDK30, "this$0");
                b_2.j(videoView, "$videoView");
                if ((videoSizeSDK30 == null || videoSizeSDK30 != -1) && owner0SDK30.activity.getPrefsSdk30().getInt("currentPlayingPosition") == position) {
                    ViewGroup.LayoutParams params = videoView.getLayoutParams();
                    if (videoSizeSDK30 == null || videoSizeSDK30 != 2) {
                        params.width = -1;
                        params.height = -2;
                    } else {
                        params.width = -2;
                        params.height = -1;
                    }
                    videoView.setLayoutParams(params);
                }
                break;
        }
    }
}
