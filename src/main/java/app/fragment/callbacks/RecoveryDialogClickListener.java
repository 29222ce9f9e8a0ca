/*
 * Handles clicks on the two buttons of the wrong-permission dialog on RecoveryFragment: action 0
 * is the OK button and any other value is Cancel. Both paths read rateCount from the shared
 * SettingsViewModel and log an analytics event whose tag depends on it. Values 0, 1 and 2 each
 * give their own tag, and any other value logs nothing. Both paths then dismiss the dialog, and
 * only OK goes on to call ensureFolderAccess.
 */
package app.fragment.callbacks;

import android.util.Log;
import android.view.View;

import app.actionmode.DeleteDialog;
import app.actionmode.PermissionDialog;
import app.logging.Analytics;
import app.logging.Forest;
import app.support.Intrinsics;
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment;
import app.viewmodel.SettingsViewModel;

public final class RecoveryDialogClickListener implements View.OnClickListener {
    /**
     * 0 runs the OK path; every other value runs the Cancel path.
     */
    public final int action;
    public final RecoveryFragment fragment;
    /**
     * Held as a DeleteDialog but used only through PermissionDialog's dismiss.
     */
    public final DeleteDialog dialog;

    public RecoveryDialogClickListener(RecoveryFragment fragment, DeleteDialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PermissionDialog permDialog = this.dialog;
        RecoveryFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int placeholder = RecoveryFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // rateCount selects the event tag. The branch order matters here: 0 is tested
                // first, then anything other than 1 falls into the inner check for 2, so 1 reaches
                // the final else.
                int rateCount = ((SettingsViewModel) fragment.sharedViewModel.getValue()).getRateCount();
                if (rateCount == 0) {
                    Log.d("CheckForMyPermission", "whatsApp_msgRecovery_wrong_btnOk_click");
                    Forest forest = Analytics.forest;
                    forest.tag("whatsApp_msgRecovery_wrong_btnOk");
                    forest.debug("Message Recovery fragment Wrong permission Dialog click btnOk");
                } else if (rateCount != 1) {
                    if (rateCount == 2) {
                        Log.d("CheckForPermission", "GbWhatsApp_msgRecovery_wrong_btnOk_click");
                        Forest forest2 = Analytics.forest;
                        forest2.tag("GbWhatsApp_msgRecovery_wrong_btnOk");
                        forest2.debug("Message Recovery fragment Wrong permission Dialog click btnOk");
                    }
                } else {
                    Log.d("CheckForPermission", "WhatsAppBiz_msgRecovery_wrong_btnOk_clk");
                    Forest forest3 = Analytics.forest;
                    forest3.tag("WhatsAppBiz_msgRecovery_wrong_btnOk");
                    forest3.debug("Message Recovery fragment Wrong permission Dialog click btnOk");
                }
                // The dialog is closed first, and then OK continues into the folder-access flow on
                // the fragment.
                permDialog.dismiss();
                fragment.ensureFolderAccess();
                return;
            default:
                int placeholder2 = RecoveryFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same three-way choice as the OK path, but with the Cancel event tags.
                int rateCount2 = ((SettingsViewModel) fragment.sharedViewModel.getValue()).getRateCount();
                if (rateCount2 == 0) {
                    Log.d("CheckForMyPermission", "whatsApp_saveStatus_wrong__tvCancel_click");
                    Forest forest4 = Analytics.forest;
                    forest4.tag("whatsApp_saveStatus_wrong__tvCancel");
                    forest4.debug("Message Recovery fragment Wrong permission Dialog tvCancel click");
                } else if (rateCount2 != 1) {
                    if (rateCount2 == 2) {
                        Log.d("CheckForMyPermission", "GbWhatsApp_saveStatus_wrong__tvCancel_click");
                        Forest forest5 = Analytics.forest;
                        forest5.tag("GbWhatsApp_saveStatus_wrong__tvCancel");
                        forest5.debug("Message Recovery fragment Wrong permission Dialog tvCancel click");
                    }
                } else {
                    Log.d("CheckForMyPermission", "WhatsAppBiz_saveStatus_wrong__tvCancel_click");
                    Forest forest6 = Analytics.forest;
                    forest6.tag("WhatsAppBiz_saveStatus_wrong__tvCancel");
                    forest6.debug("Message Recovery fragment Wrong permission Dialog tvCancel click");
                }
                // Cancel only closes the dialog; no access is requested.
                permDialog.dismiss();
                return;
        }
    }
}
