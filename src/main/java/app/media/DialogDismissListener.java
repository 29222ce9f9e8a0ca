/*
 * Closes the dialog when any of its buttons is pressed, whichever button it was.
 */
package app.media;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        dialogInterface.dismiss();
    }
}
