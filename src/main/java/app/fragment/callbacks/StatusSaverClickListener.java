/*
 * Handles the two buttons of StatusSaverFragment's wrong-permission dialog. Index 0 is the handler
 * logged as btnOk: it logs an event for the current status account type, dismisses the dialog and
 * then calls checkFolderPermission. Any other index is the tvCancel handler, which logs its own
 * event and only dismisses. Account types 0, 1 and 2 each log under their own tag strings to both
 * Logcat and Analytics.forest, while other types log nothing.
 */
package app.fragment.callbacks;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.logging.Analytics;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment;

public final class StatusSaverClickListener implements View.OnClickListener {
    public final StatusSaverFragment fragment;
    public final AlertDialog dialog;
    /**
     * 0 selects the btnOk handler; any other value selects the tvCancel handler.
     */
    public final int index;

    public StatusSaverClickListener(StatusSaverFragment statusSaverFragment, AlertDialog dialog2, int i) {
        this.index = i;
        this.fragment = statusSaverFragment;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        AlertDialog dialog2 = this.dialog;
        StatusSaverFragment fragment = this.fragment;
        switch (i) {
            case 0 :
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The account type is read from the shared view model at click time, not when the
                // listener was built.
                switch (fragment.getSharedViewModel().getStatusAccountType()) {
                    case 0 : {
                        Log.d("CheckForMyPermission", "whatsApp_saveStatus_wrong_btnOk_click");
                        // Each event is written twice: once to Logcat through Log.d and once to
                        // Analytics.forest as a tag plus a debug message.
                        Analytics analytics = Analytics.forest;
                        analytics.tag("whatsApp_saveStatus_wrong_btnOk");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog click btnOk");
                        break;
                    }
                    case 1 : {
                        Log.d("CheckForPermission", "WhatsAppBiz_saveStatus_wrong_btnOk_click");
                        Analytics analytics = Analytics.forest;
                        analytics.tag("WhatsAppBiz_saveStatus_wrong_btnOk");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog click btnOk");
                        break;
                    }
                    case 2 : {
                        Log.d("CheckForPermission", "GbWhatsApp_saveStatus_wrong_btnOk_click");
                        Analytics analytics = Analytics.forest;
                        analytics.tag("GbWhatsApp_saveStatus_wrong_btnOk");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog click btnOk");
                        break;
                    }
                    // Types other than 0 to 2 skip logging but still reach the dismiss below.
                    default :
                        break;
                }
                // The dialog is dismissed first and checkFolderPermission runs second, for every
                // account type, logged or not.
                dialog2.dismiss();
                fragment.checkFolderPermission();
                return;
            default :
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The cancel branch reads the same account type but logs tvCancel events instead.
                switch (fragment.getSharedViewModel().getStatusAccountType()) {
                    case 0 : {
                        Log.d("CheckForMyPermission", "whatsApp_saveStatus_wrong__tvCancel_click");
                        Analytics analytics = Analytics.forest;
                        analytics.tag("whatsApp_saveStatus_wrong__tvCancel");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog tvCancel click");
                        break;
                    }
                    case 1 : {
                        Log.d("CheckForMyPermission", "WhatsAppBiz_saveStatus_wrong__tvCancel_click");
                        Analytics analytics = Analytics.forest;
                        analytics.tag("WhatsAppBiz_saveStatus_wrong__tvCancel");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog tvCancel click");
                        break;
                    }
                    case 2 : {
                        Log.d("CheckForMyPermission", "GbWhatsApp_saveStatus_wrong__tvCancel_click");
                        Analytics analytics = Analytics.forest;
                        analytics.tag("GbWhatsApp_saveStatus_wrong__tvCancel");
                        analytics.debug("StatusSaverFragment Wrong permission Dialog tvCancel click");
                        break;
                    }
                    default :
                        break;
                }
                // Cancel only dismisses; no folder permission check follows.
                dialog2.dismiss();
                return;
        }
    }
}
