/*
 * Dialog button listener that runs a stored callback and then dismisses the dialog. The which
 * value fixed at construction picks the switch branch, and the index passed to onClick is not
 * read. Every branch does the same work in the same order. The branches differ only in the label
 * given to the null check, which appears only in the exception message when action is null.
 */
package app.media;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ButtonHandler implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int which;

    public ButtonHandler(Function0 action, int which) {
        this.which = which;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$yes");
                action.invoke();
                // Dismissal follows the callback, so if invoke throws, the dialog stays open.
                dialogInterface.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(action, "$no");
                action.invoke();
                dialogInterface.dismiss();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(action, "$yes");
                action.invoke();
                dialogInterface.dismiss();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(action, "$yes");
                action.invoke();
                dialogInterface.dismiss();

                break;
            default:
                Intrinsics.checkNotNullParameter(action, "$no");
                action.invoke();
                dialogInterface.dismiss();

                break;
        }
    }
}
