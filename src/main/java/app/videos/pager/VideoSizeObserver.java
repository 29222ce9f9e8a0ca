/*
 * Resizes the playing page's VideoView when a LiveData-style Integer changes. The value -1 is
 * ignored, and only the page whose position matches "currentPlayingPosition" in the activity's
 * analytics store is touched. Mode 0 treats the owner as a VideosPageAdapter and any other mode as
 * a VideoPagerAdapter.
 */
package app.videos.pager;

import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeObserver implements Observer {

    public final int mode;
    public final PagerAdapter owner;
    public final int position;
    public final VideoView videoView;

    public VideoSizeObserver(PagerAdapter owner, int position, VideoView videoView, int mode) {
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
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                // Null passes the first test and is treated like any value other than 2. For
                // example, the value 1 on the stored page gives MATCH_PARENT width (-1) and
                // WRAP_CONTENT height (-2), while the value 2 gives WRAP_CONTENT width (-2) and
                // MATCH_PARENT height (-1).
                if ((videoSize == null || videoSize != -1) && owner0.activity.getAnalytics().getInt("currentPlayingPosition") == position) {
                    // The view's own LayoutParams object is changed in place.
                    ViewGroup.LayoutParams params = videoView.getLayoutParams();
                    // 2 switches to wrap width / match height, anything else to match width / wrap height.
                    if (videoSize == null || videoSize != 2) {
                        params.width = -1;
                        params.height = -2;
                    } else {
                        params.width = -2;
                        params.height = -1;
                    }
                    // Setting the params again is what makes the view lay itself out with the new
                    // size.
                    videoView.setLayoutParams(params);
                }
                break;
            default:
                VideoPagerAdapter owner0SDK30 = (VideoPagerAdapter) owner;
                Integer videoSizeSDK30 = (Integer) obj;
                Intrinsics.checkNotNullParameter(owner0SDK30, "this$0");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                // The same rule as mode 0, on the VideoPagerAdapter owner.
                if ((videoSizeSDK30 == null || videoSizeSDK30 != -1) && owner0SDK30.activity.getAnalytics().getInt("currentPlayingPosition") == position) {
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
