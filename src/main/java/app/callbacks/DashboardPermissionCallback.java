/*
 * Receives the result of a permission request and updates the dashboard's status-saving settings.
 * On a grant, it writes preference flags to the activity's TinyDB, checks the matching drawer
 * switch and schedules the service start. The live-status kind also sends the user to
 * notification-access settings when the listener is not enabled, then refreshes the notification
 * icon.
 */
package app.callbacks;

import android.util.Log;

import databinding.ActivityDashBoardAtivityBinding;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

import app.media.StatusHelpersKt;

/**
 * Kind 0 serves the auto-save toggle, any other kind the live-status toggle; denial resets the
 * switches in both cases.
 */
public final class DashboardPermissionCallback implements PermissionListener {
    public final int kind;
    public final DashBoardAtivity activity;

    public DashboardPermissionCallback(DashBoardAtivity dashBoardAtivity, int i) {
        this.kind = i;
        this.activity = dashBoardAtivity;
    }

    @Override
    public final void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // On denial both kinds call disableStatusUpdates. A non-zero kind also refreshes the
        // notification icon and swallows any exception thrown by either call.
        int i = this.kind;
        DashBoardAtivity dashBoardAtivity = this.activity;
        switch (i) {
            case 0:
                dashBoardAtivity.disableStatusUpdates();
                return;
            default:
                try {
                    dashBoardAtivity.disableStatusUpdates();
                    dashBoardAtivity.updateNotificationIcon();
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override
    public final void onPermissionGranted() {
        int i = this.kind;
        final DashBoardAtivity dashBoardAtivity = this.activity;
        switch (i) {
            case 0:
                Log.d("Check", "onPermissionGranted: granted dashboard");
                // For kind 0, sw_auto_save_status is cleared and auto_save_status is set before
                // the switch is checked and the service start is scheduled.
                dashBoardAtivity.getTinyDB().putBoolean2("sw_auto_save_status", false);
                dashBoardAtivity.getTinyDB().putBoolean2("auto_save_status", true);
                ((ActivityDashBoardAtivityBinding) dashBoardAtivity.getBinding()).drawer.swAutoSaveStatus.setChecked(true);
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 2");
                dashBoardAtivity.scheduleServiceStart();
                return;
            default:
                // For the live-status kind, both sw_ flags are cleared and live_Status_Update is
                // set to true, before the drawer switch is checked.
                dashBoardAtivity.getTinyDB().putBoolean2("sw_live_status", false);
                dashBoardAtivity.getTinyDB().putBoolean2("sw_auto_save_status", false);
                dashBoardAtivity.getTinyDB().putBoolean2("live_Status_Update", true);
                ((ActivityDashBoardAtivityBinding) dashBoardAtivity.getBinding()).drawer.swLiveStatus.setChecked(true);
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 1");
                dashBoardAtivity.scheduleServiceStart();
                // Settings open only while listener access is off; the icon update below runs in
                // both cases.
                if (!StatusHelpersKt.isNotificationListenerEnabled(dashBoardAtivity)) {
                    dashBoardAtivity.openNotificationAccessSettings();
                }
                dashBoardAtivity.updateNotificationIcon();
                return;
        }
    }
}
