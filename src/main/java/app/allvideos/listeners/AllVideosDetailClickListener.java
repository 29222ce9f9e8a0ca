/*
 * One OnClickListener class serves several buttons of AllVideosDetailActivity, and the int given
 * to the constructor picks the action run in onClick. The actions pause playback and post delayed
 * runnables to the main looper, open a delete dialog, attach observers to the view model's
 * saveInterStatus LiveData, share the current video file on a coroutine, go back, or step the
 * video container through size presets. All state read or written (player, videoList,
 * currentPosition, pendingValue, layoutParams, display sizes) lives on the activity. The listener
 * itself keeps only the action code and the activity reference.
 */
package app.allvideos.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

import app.binding.LayoutPlayerScrollableBinding;

import app.media.StatusHelpersKt;

import app.models.VideoItem;

import app.player.VideoPlayerHelper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;

public final class AllVideosDetailClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int action;
    public final AllVideosDetailActivity activity;

    /**
     * Codes 0 to 6 have their own branches; any other value falls to the default branch, which
     * resizes the video container.
     */
    public AllVideosDetailClickListener(AllVideosDetailActivity allVideosDetailActivity, int i) {
        this.action = i;
        this.activity = allVideosDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AllVideosDetailActivity allVideosDetailActivity = this.activity;
        switch (i) {
            case 0:
                // Each branch repeats this Kotlin null check on the activity, so a listener built
                // with a null activity throws on its first click.
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                try {
                    // Pauses the player if one exists and shows the loading image. After 500 ms,
                    // AllVideosDetailRunnable code 2 runs on the main thread. Any exception ends
                    // the click silently.
                    VideoPlayerHelper player = allVideosDetailActivity.player;
                    if (player != null) {
                        player.pause();
                    }
                    ImageView imageView = ((LayoutPlayerScrollableBinding) allVideosDetailActivity.getBinding()).loadingImage;
                    if (imageView != null) {
                        imageView.setVisibility(0);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new AllVideosDetailRunnable(allVideosDetailActivity, 2), 500L);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                try {
                    VideoPlayerHelper player2 = allVideosDetailActivity.player;
                    if (player2 != null) {
                        player2.pause();
                    }
                    // setPlaying(false) is called before the runnable is posted, so the flag is
                    // already false when runnable code 1 runs 100 ms later.
                    VideoPlayerHelper player3 = allVideosDetailActivity.player;
                    if (player3 != null) {
                        player3.setPlaying(false);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new AllVideosDetailRunnable(allVideosDetailActivity, 1), 100L);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                // Opens the shared delete-files dialog and passes AllVideosDeleteAction code 1 as
                // the action to run.
                StatusHelpersKt.showDeleteFilesDialog(allVideosDetailActivity, new AllVideosDeleteAction(allVideosDetailActivity, 1));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                // Registers AllVideosAdObserver code 0 (case 4 uses code 1) on saveInterStatus,
                // bound to the activity lifecycle. LiveData delivers the current value once the
                // activity is at least started.
                allVideosDetailActivity.getVideoViewModel().dataRepo.saveInterStatus.observe(allVideosDetailActivity, new AllVideosAdObserver(allVideosDetailActivity, 0));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                allVideosDetailActivity.getVideoViewModel().dataRepo.saveInterStatus.observe(allVideosDetailActivity, new AllVideosAdObserver(allVideosDetailActivity, 1));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                ArrayList arrayList = allVideosDetailActivity.videoList;
                // Sharing needs a non-empty list and currentPosition within 0 to size-1. For
                // example, with 3 videos and currentPosition 3 the click does nothing.
                if (arrayList != null && arrayList.size() > 0) {
                    int i8 = allVideosDetailActivity.currentPosition;
                    if (i8 > -1 && i8 < arrayList.size()) {
                        File file = new File(((VideoItem) arrayList.get(allVideosDetailActivity.currentPosition)).path);
                        // If nothing exists at the stored path, a short toast is shown instead of
                        // sharing.
                        if (file.exists()) {
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            // The activity itself serves as the CoroutineScope, and the launched
                            // block runs shareVideoFile with the chosen File on the main
                            // dispatcher.
                            BuildersKt.launch(allVideosDetailActivity, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> AllVideosShareTaskKt.shareVideoFile((CoroutineScope) scope, allVideosDetailActivity, file, (Continuation) continuation));
                            return;
                        }
                        Toast.makeText(allVideosDetailActivity, allVideosDetailActivity.getString(R.string.file_not_exists), 0).show();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                // Same effect as the system back action.
                allVideosDetailActivity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(allVideosDetailActivity, "this$0");
                try {
                    VideoPlayerHelper player4 = allVideosDetailActivity.player;
                    if (player4 != null) {
                        VideoView videoView = player4.videoView;
                        // Resizing happens only while the player's VideoView is playing. With no
                        // player, no VideoView or paused playback, the click is ignored.
                        if (videoView != null && videoView.isPlaying()) {
                            // Cycles the video container through four size presets on each tap.
                            int i11 = allVideosDetailActivity.pendingValue;
                            // Preset 0 takes 50 px off both display dimensions. A 1080x2340
                            // display gives 1030x2290.
                            if (i11 == 0) {
                                // updateDisplaySize runs before displayWidth and displayHeight are
                                // read. checkNotNull throws if either is still null, and the catch
                                // below then prints the stack trace.
                                allVideosDetailActivity.updateDisplaySize();
                                ViewGroup.LayoutParams layoutParams = allVideosDetailActivity.layoutParams;
                                if (layoutParams != null) {
                                    Integer num = allVideosDetailActivity.displayWidth;
                                    Intrinsics.checkNotNull(num);
                                    layoutParams.width = num.intValue() - 50;
                                }
                                ViewGroup.LayoutParams layoutParams2 = allVideosDetailActivity.layoutParams;
                                if (layoutParams2 != null) {
                                    Integer num2 = allVideosDetailActivity.displayHeight;
                                    Intrinsics.checkNotNull(num2);
                                    layoutParams2.height = num2.intValue() - 50;
                                }
                                View view2 = ((LayoutPlayerScrollableBinding) allVideosDetailActivity.getBinding()).includeVideoPlayer.videoContainer;
                                if (view2 != null) {
                                    // The same shared layoutParams object is mutated and then set
                                    // again on the container, which makes the view lay out with
                                    // the new size.
                                    view2.setLayoutParams(allVideosDetailActivity.layoutParams);
                                }
                            } else if (i11 == 1) {
                                // Preset 1 takes 300 px off the width and 100 px off the height,
                                // so 1080x2340 becomes 780x2240.
                                allVideosDetailActivity.updateDisplaySize();
                                ViewGroup.LayoutParams layoutParams3 = allVideosDetailActivity.layoutParams;
                                if (layoutParams3 != null) {
                                    Integer num3 = allVideosDetailActivity.displayWidth;
                                    Intrinsics.checkNotNull(num3);
                                    layoutParams3.width = num3.intValue() - 300;
                                }
                                ViewGroup.LayoutParams layoutParams4 = allVideosDetailActivity.layoutParams;
                                if (layoutParams4 != null) {
                                    Integer num4 = allVideosDetailActivity.displayHeight;
                                    Intrinsics.checkNotNull(num4);
                                    layoutParams4.height = num4.intValue() - 100;
                                }
                                View view3 = ((LayoutPlayerScrollableBinding) allVideosDetailActivity.getBinding()).includeVideoPlayer.videoContainer;
                                if (view3 != null) {
                                    view3.setLayoutParams(allVideosDetailActivity.layoutParams);
                                }
                            } else if (i11 == 2) {
                                // Preset 2 sets width to -1 (MATCH_PARENT) and height to the full
                                // display height.
                                allVideosDetailActivity.updateDisplaySize();
                                ViewGroup.LayoutParams layoutParams5 = allVideosDetailActivity.layoutParams;
                                if (layoutParams5 != null) {
                                    layoutParams5.width = -1;
                                }
                                if (layoutParams5 != null) {
                                    Integer num7 = allVideosDetailActivity.displayHeight;
                                    Intrinsics.checkNotNull(num7);
                                    layoutParams5.height = num7.intValue();
                                }
                                View view4 = ((LayoutPlayerScrollableBinding) allVideosDetailActivity.getBinding()).includeVideoPlayer.videoContainer;
                                if (view4 != null) {
                                    view4.setLayoutParams(allVideosDetailActivity.layoutParams);
                                }
                            } else if (i11 == 3) {
                                // Preset 3 uses the full width and the height minus 500, so
                                // 1080x2340 becomes 1080x1840. It then resets pendingValue to 0
                                // and returns before the increment below, so taps cycle 0, 1, 2,
                                // 3, 0.
                                allVideosDetailActivity.updateDisplaySize();
                                ViewGroup.LayoutParams layoutParams6 = allVideosDetailActivity.layoutParams;
                                if (layoutParams6 != null) {
                                    Integer num5 = allVideosDetailActivity.displayWidth;
                                    Intrinsics.checkNotNull(num5);
                                    layoutParams6.width = num5.intValue();
                                }
                                ViewGroup.LayoutParams layoutParams7 = allVideosDetailActivity.layoutParams;
                                if (layoutParams7 != null) {
                                    Integer num6 = allVideosDetailActivity.displayHeight;
                                    Intrinsics.checkNotNull(num6);
                                    layoutParams7.height = num6.intValue() - 500;
                                }
                                View view5 = ((LayoutPlayerScrollableBinding) allVideosDetailActivity.getBinding()).includeVideoPlayer.videoContainer;
                                if (view5 != null) {
                                    view5.setLayoutParams(allVideosDetailActivity.layoutParams);
                                }
                                allVideosDetailActivity.pendingValue = 0;
                                return;
                            } else {
                                return;
                            }
                            // Reached only from presets 0 to 2, so the next tap applies the
                            // following preset.
                            allVideosDetailActivity.pendingValue++;
                        }
                    }
                    return;
                } catch (Exception e4) {
                    // Any exception in the resize path is printed and otherwise ignored, including
                    // a null display size failing checkNotNull.
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
