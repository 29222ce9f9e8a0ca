/*
 * LiveData observer for StatusSaverFragment whose type decides how the emitted value is read. Type
 * 0 takes a Boolean; when it is true, it runs the folder permission check and then sets the folder
 * view model's hasMedia back to false. Type 1 and every other type take a String and pass it to
 * showPurchaseDialog.
 */
package app.fragment.callbacks;

import androidx.lifecycle.Observer;

import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment;

public final class StatusSaverObserver implements Observer {
    public final int type;
    public final StatusSaverFragment fragment;


    public StatusSaverObserver(StatusSaverFragment statusSaverFragment, int i) {

        this.type = i;
        this.fragment = statusSaverFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        StatusSaverFragment statusSaverFragment = this.fragment;
        switch (i) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    statusSaverFragment.checkFolderPermission();
                    statusSaverFragment.getFolderViewModel().hasMedia.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                statusSaverFragment.showPurchaseDialog((String) obj);
                return;
            default:
                statusSaverFragment.showPurchaseDialog((String) obj);
                return;
        }
    }
}
