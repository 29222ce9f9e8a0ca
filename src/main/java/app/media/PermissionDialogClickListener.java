/*
 * Handles the grant and cancel buttons of a permission dialog. Index 0 logs a grant event and any
 * other index logs a cancel event; then the dialog is dismissed and the stored no-argument
 * callback runs. The event name depends on the rate count read from a lazily created settings view
 * model. Because that lazy value is read on every click, the first click creates the view model if
 * nothing else has.
 */
package app.media;

import android.app.Dialog;
import android.util.Log;
import android.view.View;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Analytics;
import app.viewmodel.SettingsViewModel;

public final class PermissionDialogClickListener implements View.OnClickListener {

    public final int index;
    public final Dialog dialog;
    public final Function0 callback;
    /**
     * Lazy holder for the settings view model. getValue is called on each click and creates the
     * model on first use.
     */
    public final Lazy viewModel;


    public PermissionDialogClickListener(Dialog dialog, Function0 callback,Lazy viewModel, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = callback;
        this.viewModel=viewModel;
    }

    @Override
    public final void onClick(View view) {
        int activateID = this.index;
        Lazy viewModel$delegate = this.viewModel;
        // The same field is the allowed callback on the grant button and the canceled callback on
        // the cancel button. Which one it is depends on the index the caller chose when building
        // the listener.
        Function0 allowed = this.callback;
        Dialog dialog1 = this.dialog;
        switch (activateID) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog1, "$dialog1");
                Intrinsics.checkNotNullParameter(allowed, "$allowed");
                Intrinsics.checkNotNullParameter(viewModel$delegate, "$viewModel$delegate");
                // The rate count selects the logged event. Counts 0, 1 and 2 each log their own
                // grant tag plus a shared debug line. Any other count logs nothing, but the dialog
                // is still dismissed and the callback still runs.
                switch (((SettingsViewModel) viewModel$delegate.getValue()).getRateCount()) {
                    case 0:
                        Log.d("CheckForMyPermission", "whatsApp_permission_dialog_btn_grant");
                        Analytics.logger.tag("whatsApp_permission_dialog_btn_grant");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                    case 1:
                        Log.d("CheckForMyPermission", "WhatsAppBiz_permission_dialog_btn_grant");
                        Analytics.logger.tag("WhatsAppBiz_permission_dialog_btn_grant");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                    case 2:
                        Log.d("CheckForMyPermission", "GbWhatsApp_permission_dialog_btn_grant");
                        Analytics.logger.tag("GbWhatsApp_permission_dialog_btn_grant");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                }
                // Dismissal comes before the callback, so the callback runs with this dialog
                // already dismissed.
                dialog1.dismiss();
                allowed.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog1, "$dialog1");
                Intrinsics.checkNotNullParameter(allowed, "$canceled");
                Intrinsics.checkNotNullParameter(viewModel$delegate, "$viewModel$delegate");
                // Uses the same count mapping as the grant branch, but with cancel tags; for
                // example, a count of 1 logs the second variant's cancel tag.
                switch (((SettingsViewModel) viewModel$delegate.getValue()).getRateCount()) {
                    case 0:
                        Log.d("CheckForMyPermission", "whatsApp_permission_dialog_btn_cancel");
                        Analytics.logger.tag("whatsApp_permission_dialog_btn_cancel");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                    case 1:
                        Log.d("CheckForMyPermission", "WhatsAppBiz_permission_dialog_btn_cancel");
                        Analytics.logger.tag("WhatsAppBiz_permission_dialog_btn_cancel");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                    case 2:
                        Log.d("CheckForMyPermission", "GbWhatsApp_permission_dialog_btn_cancel");
                        Analytics.logger.tag("GbWhatsApp_permission_dialog_btn_cancel");
                        Analytics.logger.debug("Dashboard permission dialog");
                        break;
                }
                dialog1.dismiss();
                allowed.invoke();
                break;
        }
    }
}
