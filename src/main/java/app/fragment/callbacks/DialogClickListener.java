/*
 * Handles clicks on MessageFragment dialogs, with type choosing the action. Type 0 stores true
 * under the "auto_start" preference. Any other type clears the fragment's alert builder. Both
 * paths dismiss the dialog afterwards.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;

import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final MessageFragment fragment;


    public DialogClickListener(MessageFragment messageFragment, int i) {

        this.type = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int type = this.type;
        MessageFragment messageFragment = this.fragment;
        switch (type) {
            case 0: {
                messageFragment.getPrefs().putBoolean("auto_start", true);
                dialogInterface.dismiss();
                return;
            }
            default: {
                messageFragment.setAlertBuilder(null);
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
