/*
 * Runs either a playback progress tick or a native ad step for the exit sheet, chosen by the kind
 * given to the constructor. The tick reads the dashboard activity's MediaPlayer, moves a seek bar
 * and a duration text to the current position, and then posts the activity's pending runnable
 * again after 100 ms. The loop therefore keeps going only while the activity holds both a pending
 * runnable and a delay handler. The default branch passes a NativeAdInflater to runIfActivityAlive
 * together with the fragment.
 */
package app.playback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativeui.NativeAdInflater;
import app.fragment.callbacks.ExitBottomSheetFragment;
import app.media.StatusHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

/**
 * One Runnable for several jobs, chosen by kind. The types of argument1 to argument3 depend on
 * kind, and the casts in each branch fail with ClassCastException if the caller mixes them up. Kind
 * 8 is the playback tick; every other kind goes to the default branch.
 */
public final class PlaybackTicker implements Runnable {

    public final int kind;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    public PlaybackTicker(int kind, Object argument1, Object argument2, Object argument3) {
        this.kind = kind;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                DashBoardAtivity activity = (DashBoardAtivity) argument1;
                ProgressBar progressBar = (SeekBar) argument2;
                TextView textView = (TextView) argument3;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(progressBar, "$seekBar");
                Intrinsics.checkNotNullParameter(textView, "$audio_duration");
                MediaPlayer mediaPlayer = activity.getMediaPlayer();
                if (mediaPlayer != null) {
                    // The position is turned from milliseconds into whole seconds, so the seek bar
                    // works on a scale of seconds; for example, 12,345 ms gives a progress of 12.
                    int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                    progressBar.setProgress(currentPosition);
                    textView.setText(StatusHelpersKt.formatDuration(activity, String.valueOf(mediaPlayer.getCurrentPosition())));
                    // The end is found by comparing whole seconds. With a duration of 30,900 ms,
                    // any position from 30,000 ms onward gives 30 == 30 and sets the play state to
                    // 0.
                    if (currentPosition == mediaPlayer.getDuration() / 1000) {
                        activity.setPlayState(0);
                        textView.setText(StatusHelpersKt.formatDuration(activity, String.valueOf(mediaPlayer.getCurrentPosition())));
                    }
                    Log.e("player_handler", "" + currentPosition);
                    Runnable ticker = activity.getPendingRunnable();
                    // The next tick is scheduled only when both the pending runnable and the
                    // handler are non-null; otherwise the loop stops after this tick.
                    if (ticker != null) {
                        Handler handler = activity.getDelayHandler();
                        if (handler != null) {
                            handler.postDelayed(ticker, 100L);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                ExitBottomSheetFragment fragment = (ExitBottomSheetFragment) argument1;
                final Activity activity = (Activity) argument2;
                NativeAd nativeAd = (NativeAd) argument3;
                // A NativeAdInflater of kind 3, which carries the fragment, the activity and the
                // ad, is handed to runIfActivityAlive along with the fragment.
                StatusHelpersKt.runIfActivityAlive(fragment, new NativeAdInflater(3, fragment, activity, nativeAd));
            }
        }
    }
}
