package app.tasks;

import app.ads.nativeui.ActivityAdCallbacks;
import app.fragment.callbacks.ExitBottomSheetFragment;
import app.media.StatusHelpersKt;

/**
 * Posted by the exit sheet's exit tap (kind 17, the only one): finishes the sheet's activity while
 * that activity is alive.
 */
public final class FinishActivityAction implements Runnable {

    private final ExitBottomSheetFragment fragment;

    /**
     * kind is not stored, so run behaves the same for every value.
     */
    public FinishActivityAction(ExitBottomSheetFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once the fragment's activity is gone, so a late post does not touch a
        // finished activity.
        StatusHelpersKt.runIfActivityAlive(fragment, new ActivityAdCallbacks(fragment, 12));
    }
}
