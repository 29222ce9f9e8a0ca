/*
 * Task whose execute() starts the billing flow on the dashboard activity. Every $id value, whether
 * 0, 1 or any other, reaches the same launchBillingFlow call, so the id does not change the
 * outcome.
 */
package app.callbacks;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

import tasks.BaseActionTask;

public final class DashboardRefreshTask extends BaseActionTask {
    public final int $id;
    public final DashBoardAtivity activity;

    public DashboardRefreshTask(DashBoardAtivity dashBoardAtivity, int i) {
        this.$id = i;
        this.activity = dashBoardAtivity;
    }

    @Override
    public final void execute() {
        switch ($id) {
            case 0:
                this.activity.launchBillingFlow();
                return;
            case 1:
                this.activity.launchBillingFlow();
                return;
            default:
                this.activity.launchBillingFlow();
                return;
        }
    }
}
