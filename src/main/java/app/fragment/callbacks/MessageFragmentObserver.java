/*
 * LiveData observer for MessageFragment whose type decides how the emitted value is read. Type 0
 * takes a Boolean. When it is true, the observer requests permissions and then sets the repo's
 * adEvents back to false, resetting the flag once it has been handled. Any other type takes a
 * search keyword String. Depending on the view model's search flag, it shows all messages, runs a
 * search, or leaves search mode.
 */
package app.fragment.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class MessageFragmentObserver implements Observer {
    public final int type;
    public final MessageFragment fragment;

    public MessageFragmentObserver(MessageFragment messageFragment, int type) {
        this.type = type;
        this.fragment = messageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        MessageFragment messageFragment = this.fragment;
        switch (type) {
            case 0: {
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    messageFragment.requestPermissions();
                    messageFragment.repo.adEvents.setValue(Boolean.FALSE);
                    return;
                }
                return;
            }
            default: {
                String str = (String) obj;
                // Any exception in the search branch, such as a null keyword or a null search
                // flag, is printed and ignored, so the displayed list stays as it was.
                try {
                    Log.e("MessageFragment", "searchKeyword:" + str);
                    Boolean searchEnabled = (Boolean) messageFragment.getViewModel().getSearchEnabled().getValue();
                    if (searchEnabled.booleanValue()) {
                        messageFragment.setSearching(true);
                        // An empty keyword restores the full allMessages list, and does nothing if
                        // that list is empty; e.g. clearing the box after typing "abc" shows every
                        // loaded message again.
                        if (str.equals("")) {
                            ArrayList messages = messageFragment.allMessages;
                            if (messages.size() > 0) {
                                messageFragment.displayMessages(messages);
                                return;
                            }
                            return;
                        }
                        messageFragment.searchMessages(str);
                        return;
                    }
                    // When search is disabled the keyword is ignored and only the searching state
                    // is turned off.
                    messageFragment.setSearching(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
