/*
 * Runnable that applies deferred UI changes to the external video preview screen, with the action
 * fixed at construction. Action 0 restores the paused look: play icon in the status bar, player
 * controls shown, overlay visible and the window switched to immersive full screen. Any other
 * action only hides the player controls. VideoPreviewClickListener posts action 1 500 ms after
 * playback is stopped. Both paths skip the controller call when the controller is null.
 */
package app.allvideos.listeners;

import android.view.View;

import app.binding.VideoPreviewExternalBinding;
import player.VideoPlayerController;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

public final class PreviewUiRunnable implements Runnable {
    public final int action;

    public final VideoPreviewActivityExternal activity;

    public PreviewUiRunnable(VideoPreviewActivityExternal videoPreviewActivityExternal, int i) {
        this.action = i;
        this.activity = videoPreviewActivityExternal;
    }

    @Override
    public final void run() {
        int i = this.action;
        VideoPreviewActivityExternal videoPreviewActivityExternal = activity;
        switch (i) {
            case 0:
                int i2 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).statusBar.statusIcon.setImageResource(R.drawable.play_icon);
                VideoPlayerController videoPlayerController = videoPreviewActivityExternal.controller;
                // With a null controller only the icon, overlay and window changes apply.
                if (videoPlayerController != null) {
                    videoPlayerController.setControlsVisible(true);
                }
                ((VideoPreviewExternalBinding) videoPreviewActivityExternal.getBinding()).overlay.setVisibility(0);
                View decorView = videoPreviewActivityExternal.getWindow().getDecorView();
                y1.b_2.i(decorView, "getDecorView(...)");
                // The value 5894 is a combination of SYSTEM_UI_FLAG bits for immersive full
                // screen, hiding both the navigation bar and the status bar.
                decorView.setSystemUiVisibility(5894);
                return;
            // Every action other than 0 only hides the controls and leaves the icon, overlay and
            // window flags as they are.
            default:
                int i3 = VideoPreviewActivityExternal.DEFAULT_INT;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                VideoPlayerController videoPlayerController2 = videoPreviewActivityExternal.controller;
                if (videoPlayerController2 != null) {
                    videoPlayerController2.setControlsVisible(false);
                    return;
                }
                return;
        }
    }
}
