/*
 * Dismisses a dialog on click and calls a two-argument callback. The first argument is always
 * false, and the second is false for index 0 and true for any other index.
 */
package app.media;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int index;
    public final Dialog dialog;
    public final Function2 callback;

    /**
     * Dialog and callback are null-checked only at click time, so a null passed here throws only
     * when the button is pressed.
     */
    public DialogDismissClickListener(Dialog dialog, Function2 callback, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int activateID = this.index;
        Function2 exitBtn = this.callback;
        Dialog dialog1 = this.dialog;
        switch (activateID) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog1, "$dialog1");
                Intrinsics.checkNotNullParameter(exitBtn, "$exitBtn");
                // Dismissal comes first, so the callback runs with this dialog already dismissed.
                dialog1.dismiss();
                exitBtn.invoke(Boolean.FALSE, Boolean.FALSE);
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog1, "$dialog1");
                Intrinsics.checkNotNullParameter(exitBtn, "$exitBtn");
                dialog1.dismiss();
                exitBtn.invoke(Boolean.FALSE, Boolean.TRUE);
                break;
        }
    }
}
