/*
 * View click listener that pairs a dialog with a callback and runs both on click, in an order set
 * by the id given at construction. Both constructors store the same three fields and differ only
 * in parameter order. Ids 0 through 6 invoke the callback before dismissing, while id 7 and any
 * other value dismiss first and then invoke. Labels passed to the null checks only shape the
 * exception message.
 */
package app.media;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final Dialog dialog;
    public final Function0 callback;

    public final int id;

    /**
     * Takes the callback first and otherwise matches the other constructor.
     */
    public ClickHandler(Function0 allowed, Dialog dialog1, int ver) {
        id = ver;
        this.callback = allowed;
        this.dialog = dialog1;
    }

    public ClickHandler(Dialog dialog1, Function0 closed, int ver) {
        id = ver;
        this.dialog = dialog1;
        this.callback = closed;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$whatsApp");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Exceptions from the callback or from dismiss are swallowed here. Because dismiss
                // follows invoke, a throwing callback leaves the dialog open and no error is
                // reported.
                try {
                    callback.invoke();
                    dialog.dismiss();
                } catch (Exception e) {
                }

                break;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$whatsAppBiz");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");

                try {
                    callback.invoke();
                    dialog.dismiss();
                } catch (Exception e) {
                }

                break;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$other");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Unlike ids 0 and 1, exceptions from this id and the ones after it propagate to
                // the click dispatcher.
                callback.invoke();
                dialog.dismiss();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$copy");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke();
                dialog.dismiss();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$remove");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke();
                dialog.dismiss();
                break;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$notDel");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke();
                dialog.dismiss();
                break;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$markDel");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke();
                dialog.dismiss();
                break;
            case 7:
                Intrinsics.checkNotNullParameter(dialog, "$dialog1");
                Intrinsics.checkNotNullParameter(callback, "$allowed");
                // Dismissing before invoking means the dialog is already closing when the callback
                // runs, so a callback that throws cannot keep it on screen.
                dialog.dismiss();
                callback.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog1");
                Intrinsics.checkNotNullParameter(callback, "$closed");
                dialog.dismiss();
                callback.invoke();
                break;
        }
    }
}
