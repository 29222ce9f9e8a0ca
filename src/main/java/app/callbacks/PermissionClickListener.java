/*
 * Click handler for the dashboard's permission bottom sheet; each kind dismisses bottomSheetDialog
 * when it is set. On API 33 and up, the other kind first makes sure the notification permission is
 * held. If it is missing, it requests it through the activity's notificationPermissionCallback and
 * stops there. Below API 33 there is no permission step.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

import app.media.StatusHelpersKt;

/**
 * Kind 0 just closes the permission sheet; any other kind also leads the user to notification access.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final DashBoardAtivity activity;

    public PermissionClickListener(DashBoardAtivity dashBoardAtivity, int i) {
        this.kind = i;
        this.activity = dashBoardAtivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DashBoardAtivity dashBoardAtivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dashBoardAtivity, "this$0");
                BottomSheetDialog permissionDialog = dashBoardAtivity.bottomSheetDialog;
                // A null dialog is tolerated; the click then does nothing.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(dashBoardAtivity, "this$0");
                BottomSheetDialog permissionDialog2 = dashBoardAtivity.bottomSheetDialog;
                if (permissionDialog2 != null) {
                    permissionDialog2.dismiss();
                }
                // API 33 is the level where posting notifications needs a runtime permission, so
                // only that branch checks and requests it.
                if (Build.VERSION.SDK_INT < 33) {
                    if (StatusHelpersKt.isNotificationListenerEnabled(dashBoardAtivity)) {
                        return;
                    }
                } else {
                    if (!StatusHelpersKt.hasNotificationPermission(dashBoardAtivity)) {
                        // The method ends here without opening settings; the request's outcome
                        // goes to notificationPermissionCallback.
                        StatusHelpersKt.requestNotificationPermission(dashBoardAtivity, dashBoardAtivity.notificationPermissionCallback, true);
                        return;
                    }
                    if (StatusHelpersKt.isNotificationListenerEnabled(dashBoardAtivity)) {
                        return;
                    }
                }
                // Reached only when the notification listener is not enabled, on either API
                // branch.
                dashBoardAtivity.openNotificationAccessSettings();
                return;
        }
    }
}
