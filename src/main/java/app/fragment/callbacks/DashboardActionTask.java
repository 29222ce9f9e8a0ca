/*
 * Runs a queued action for StatusSaverFragment that starts the billing flow on its host activity.
 */
package app.fragment.callbacks;

import androidx.fragment.app.FragmentActivity;

import tasks.BaseActionTask;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment;

public final class DashboardActionTask extends BaseActionTask{
    /**
     * Chooses a branch in execute; 0 and every other value reach the same launchBillingFlow call.
     */
    public final int index;
    /**
     * Fragment whose host activity receives the billing call.
     */
    public final StatusSaverFragment fragment;

    public DashboardActionTask(StatusSaverFragment statusSaverFragment, int i) {
        this.index = i;
        this.fragment = statusSaverFragment;
    }

    @Override
    public final void execute() {
        int i = this.index;
        StatusSaverFragment fragment = this.fragment;
        DashBoardAtivity ativity = null;
        switch (i) {
            case 0 :
                // A detached fragment returns a null activity, which fails the instanceof test, so
                // the task ends without a call instead of throwing.
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof DashBoardAtivity) {
                    ativity = (DashBoardAtivity) activity;
                }
                if (ativity != null) {
                    ativity.launchBillingFlow();
                    return;
                }
                return;
            default :
                FragmentActivity currentActivity = fragment.getActivity();
                if (currentActivity instanceof DashBoardAtivity) {
                    ativity = (DashBoardAtivity) currentActivity;
                }
                if (ativity != null) {
                    ativity.launchBillingFlow();
                    return;
                }
                return;
        }
    }
}
