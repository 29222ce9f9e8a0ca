/*
 * Dismisses an alert dialog on a button click and reports the choice to a one-argument callback:
 * index 0 passes true and any other index passes false. One instance is made per button, and its
 * index picks the answer it sends.
 */
package app.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogClickListener implements View.OnClickListener {

    /**
     * Selects the answer: 0 sends true, and every other value sends false.
     */
    public final int index;
    public final AlertDialog dialog;
    public final Function1 callback;

    public AlertDialogClickListener(AlertDialog dialog, Function1 callback, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int activateID = this.index;
        Dialog dialog1 = this.dialog;
        Function1 callback = this.callback;
        switch (activateID) {
            case 0:
                // The callback is null-checked before the dialog, so a null callback throws even
                // when the dialog is null.
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // A null dialog makes the click return without dismissing or calling back, so the
                // callback only runs after a dismissal.
                if (dialog1 != null) {
                    dialog1.dismiss();
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$callback");
                if (dialog1 != null) {
                    dialog1.dismiss();
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
