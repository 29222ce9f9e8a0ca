/*
 * Click handler for the external video preview screen, with the action set at construction. Action
 * 0 shares the current file, 1 sets up the repost dialog, 2 goes back, 3 toggles play and pause, 4
 * asks to delete, 5 and 6 stop the player controller, and any other value steps through four
 * layout sizes. The play toggle and the size steps keep their state on the activity in playState,
 * savedPosition and scaleStep, so successive clicks move through a cycle. Handlers that touch the
 * controller or nullable views skip those calls when the reference is null.
 */
package app.allvideos.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.io.File;

import actionmode.ControlsHideRunnable;
import app.binding.VideoPreviewExternalBinding;
import app.ads2.RestoreHelper;
import app.media.StatusHelpersKt;
import models.ImageItem;
import player.VideoPlayerController;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

public final class VideoPreviewClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 as listed above, any other value for the size cycle.
     */
    public final int action;

    public final VideoPreviewActivityExternal activity;

    public VideoPreviewClickListener(VideoPreviewActivityExternal videoPreviewActivityExternal, int i) {
        this.action = i;
        this.activity = videoPreviewActivityExternal;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final VideoPreviewActivityExternal videoPreviewActivityExternal = activity;
        switch (i) {
            case 0:
                int i2 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                v9.a_2 forest = v9.c_2.a;
                forest.h("ShowVideo_share_press");
                forest.b("ShowImage_rePostBtn_press");
                // Sharing needs a current item, and with none the click does nothing more. The
                // item's path is wrapped in a File. A null path makes the File constructor throw
                // NullPointerException.
                if (videoPreviewActivityExternal.currentItem != null) {
                    ImageItem imageItem = videoPreviewActivityExternal.currentItem;
                    videoPreviewActivityExternal.shareFile(new File(imageItem != null ? imageItem.path : null));
                    return;
                }
                return;

            case 1:
                int i3 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                // A missing repostDialog or a failure inside setupRepostDialog is caught and
                // printed, so the two calls after the try still run. The dialog's three handlers
                // are ExternalPreviewAction modes 0, 1 and 2.
                try {
                    Dialog dialog = videoPreviewActivityExternal.repostDialog;
                    y1.b_2.g(dialog);
                    RestoreHelper.setupRepostDialog(dialog, new ExternalPreviewAction(videoPreviewActivityExternal, 0), new ExternalPreviewAction(videoPreviewActivityExternal, 1), new ExternalPreviewAction(videoPreviewActivityExternal, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                v9.a_2 forest2 = v9.c_2.a;
                forest2.h("ShowVideo_rePost_press");
                forest2.b("ShowImage_rePostBtn_press");
                return;

            case 2:
                int i4 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                videoPreviewActivityExternal.onBackPressed();
                return;

            case 3:
                int i5 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                // Each play click builds a ControlsHideRunnable with 20 and posts it on the
                // activity's handler to run after one second. The new runnable replaces the
                // reference kept in hideRunnable.
                videoPreviewActivityExternal.hideRunnable = new ControlsHideRunnable(videoPreviewActivityExternal, 20);
                videoPreviewActivityExternal.handler.postDelayed(videoPreviewActivityExternal.hideRunnable, 1000L);
                v9.a_2 forest3 = v9.c_2.a;
                forest3.h("ShowVideo_playBtn_press");
                forest3.b("ShowImage_playBtn_press");
                // playState drives the toggle. 0 resets the progress bar and starts from the
                // beginning, 1 pauses, and any other value seeks to savedPosition and resumes.
                // Both the 0 path and the resume path fall through to start() and set playState to
                // 1.
                int i6 = videoPreviewActivityExternal.playState;
                if (i6 == 0) {
                    ProgressBar progressBar = videoPreviewActivityExternal.progressBar;
                    // progressBar must be set before the first play click from state 0, or this
                    // check throws.
                    y1.b_2.g(progressBar);
                    progressBar.setProgress(0);
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).playButton.setVisibility(8);
                } else if (i6 != 1) {
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).playButton.setVisibility(8);
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).videoView.seekTo(videoPreviewActivityExternal.savedPosition);
                } else {
                    // Pause path: the position is saved first so the next click can seek back to
                    // it. Example: pausing at 42000 ms stores 42000, and the next click with
                    // playState 2 seeks to 42000 and starts.
                    videoPreviewActivityExternal.savedPosition = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).videoView.getCurrentPosition();
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).videoView.pause();
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).playButton.setImageResource(R.drawable.video_play_icon);
                    CountDownTimer countDownTimer = videoPreviewActivityExternal.countDownTimer;
                    // countDownTimer must exist by the time playback is paused, or this check
                    // throws before playState changes.
                    y1.b_2.g(countDownTimer);
                    countDownTimer.cancel();
                    videoPreviewActivityExternal.playState = 2;
                    ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).playButton.setVisibility(0);
                    // Returns early so the pause path skips the start() call below.
                    return;
                }
                ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).videoView.start();
                videoPreviewActivityExternal.playState = 1;
                return;

            case 4:
                int i7 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                // Deletion waits for the user's answer in the dialog, with ExternalPreviewAction
                // mode 3 as its callback.
                StatusHelpersKt.showDeleteFilesDialog(videoPreviewActivityExternal, new ExternalPreviewAction(videoPreviewActivityExternal, 3));
                return;

            case 5:
                int i8 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                // Stops playback and shows the thumbnail. After 500 ms it posts PreviewUiRunnable
                // action 1 to hide the controls. new Handler() binds to the calling thread's
                // looper, which is the UI thread for a click.
                VideoPlayerController videoPlayerController = videoPreviewActivityExternal.controller;
                if (videoPlayerController != null) {
                    videoPlayerController.stop();
                }
                ImageView imageView = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).thumbnail;
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                // The 500 ms delay means a further tap within that time can show the controls
                // again before this hides them.
                new Handler().postDelayed(new PreviewUiRunnable(videoPreviewActivityExternal, 1), 500L);
                return;

            case 6:
                int i9 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                // Stops playback and, unlike action 5, leaves the controls visible.
                VideoPlayerController videoPlayerController2 = videoPreviewActivityExternal.controller;
                if (videoPlayerController2 != null) {
                    videoPlayerController2.stop();
                }
                VideoPlayerController videoPlayerController3 = videoPreviewActivityExternal.controller;
                if (videoPlayerController3 != null) {
                    videoPlayerController3.setControlsVisible(true);
                    return;
                }
                return;

            default:
                int i10 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                VideoPlayerController videoPlayerController4 = videoPreviewActivityExternal.controller;
                // Resizing applies only while the controller's video view is playing. Otherwise
                // the click does nothing and scaleStep is unchanged.
                if (videoPlayerController4 != null) {
                    VideoView videoView = videoPlayerController4.videoView;
                    if (videoView != null && videoView.isPlaying()) {
                        // scaleStep cycles 0, 1, 2, 3. Steps 0 to 2 break out and increment it,
                        // and step 3 resets it to 0 and returns. A value outside 0 to 3 does
                        // nothing and is left unchanged. Each step calls prepareLayout first, then
                        // sizes layoutParams from screenWidth and screenHeight, which must be
                        // non-null.
                        switch (videoPreviewActivityExternal.scaleStep) {
                            case 0:
                                videoPreviewActivityExternal.prepareLayout();
                                ViewGroup.LayoutParams layoutParams = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams != null) {
                                    Integer num = videoPreviewActivityExternal.screenWidth;
                                    y1.b_2.g(num);
                                    // Step 0 shrinks each side by 50 px, so 1080x1920 gives
                                    // 1030x1870.
                                    layoutParams.width = num.intValue() - 50;
                                }
                                ViewGroup.LayoutParams layoutParams2 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams2 != null) {
                                    Integer num2 = videoPreviewActivityExternal.screenHeight;
                                    y1.b_2.g(num2);
                                    layoutParams2.height = num2.intValue() - 50;
                                }
                                View view4 = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).statusBar.statusLayout;
                                if (view4 != null) {
                                    // The params are applied to the status bar's layout view, not
                                    // the video view.
                                    view4.setLayoutParams(videoPreviewActivityExternal.layoutParams);
                                    break;
                                }
                                break;

                            case 1:
                                videoPreviewActivityExternal.prepareLayout();
                                ViewGroup.LayoutParams layoutParams3 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams3 != null) {
                                    Integer num3 = videoPreviewActivityExternal.screenWidth;
                                    y1.b_2.g(num3);
                                    // Step 1 takes 300 px off the width and 100 px off the height,
                                    // so 1080x1920 gives 780x1820.
                                    layoutParams3.width = num3.intValue() - 300;
                                }
                                ViewGroup.LayoutParams layoutParams4 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams4 != null) {
                                    Integer num4 = videoPreviewActivityExternal.screenHeight;
                                    y1.b_2.g(num4);
                                    layoutParams4.height = num4.intValue() - 100;
                                }
                                View view3 = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).statusBar.statusLayout;
                                if (view3 != null) {
                                    view3.setLayoutParams(videoPreviewActivityExternal.layoutParams);
                                    break;
                                }
                                break;

                            case 2:
                                videoPreviewActivityExternal.prepareLayout();
                                ViewGroup.LayoutParams layoutParams5 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams5 != null) {
                                    // Step 2 sets the width to -1, which is
                                    // ViewGroup.LayoutParams.MATCH_PARENT, and the height to the
                                    // full screen height. The height check reuses layoutParams5
                                    // read above.
                                    layoutParams5.width = -1;
                                }
                                if (layoutParams5 != null) {
                                    Integer num5 = videoPreviewActivityExternal.screenHeight;
                                    y1.b_2.g(num5);
                                    layoutParams5.height = num5.intValue();
                                }
                                View view2 = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).statusBar.statusLayout;
                                if (view2 != null) {
                                    view2.setLayoutParams(videoPreviewActivityExternal.layoutParams);
                                    break;
                                }
                                break;

                            case 3:
                                videoPreviewActivityExternal.prepareLayout();
                                ViewGroup.LayoutParams layoutParams6 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams6 != null) {
                                    Integer num6 = videoPreviewActivityExternal.screenWidth;
                                    y1.b_2.g(num6);
                                    // Step 3 uses the full width and the height minus 500, so
                                    // 1080x1920 gives 1080x1420. Then the cycle restarts at 0.
                                    layoutParams6.width = num6.intValue();
                                }
                                ViewGroup.LayoutParams layoutParams7 = videoPreviewActivityExternal.layoutParams;
                                if (layoutParams7 != null) {
                                    Integer num7 = videoPreviewActivityExternal.screenHeight;
                                    y1.b_2.g(num7);
                                    layoutParams7.height = num7.intValue() - 500;
                                }
                                View view5 = ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).statusBar.statusLayout;
                                if (view5 != null) {
                                    view5.setLayoutParams(videoPreviewActivityExternal.layoutParams);
                                }
                                videoPreviewActivityExternal.scaleStep = 0;
                                return;

                            default:
                                return;
                        }
                        // Reached only from steps 0 to 2 through break. Step 3 returns before
                        // this, so it never becomes 4.
                        videoPreviewActivityExternal.scaleStep++;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
