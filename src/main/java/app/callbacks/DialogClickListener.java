/*
 * Handles dialog button clicks for two screens and picks the action by mode. Mode 0 collects the
 * selected messages, launches their deletion on the IO dispatcher in the view model's scope, then
 * resets selection and the menu. Mode 1 only clears selection. Any other mode clears a launcher's
 * builder. Every branch dismisses the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;

import app.media.SettingsLauncher;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.ItemViewModel;
import viewmodel.DeleteMessagesCoroutine;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Each branch casts the target to the type its mode expects, so a mismatched target and mode
     * fails with a ClassCastException at click time.
     */
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MessagesActivity activity = (MessagesActivity) target;
                int i = MessagesActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList arrayList = new ArrayList();
                // Outside selection mode nothing is deleted and the selection is kept, but the
                // menu is still refreshed and the dialog dismissed.
                if (activity.getSelectionMode()) {
                    if (activity.getSelectionMode()) {
                        int size = activity.getMessageAdapter().getSelectedPositions().size();
                        for (int position = 0; position < size; position++) {
                            Log.i("adapter:", "1position|:" + position);
                            // Selected positions at or past the current item count are skipped.
                            // For example, with 3 items, selected positions 0, 2 and 5 collect
                            // items 0 and 2 only.
                            if (activity.getMessageAdapter().getSelectedPositions().get(position) < activity.getMessageAdapter().getItems().size()) {
                                arrayList.add(activity.getMessageAdapter().getItems().get(activity.getMessageAdapter().getSelectedPositions().get(position)));
                            }
                        }
                    }
                    ItemViewModel imageViewModel = activity.getItemViewModelAccessor();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(imageViewModel);
                    // The deletion runs off the main thread, and the lines below clear selection
                    // and update the UI at once, without waiting for it to finish.
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteMessagesCoroutine(imageViewModel, arrayList));
                    activity.getMessageAdapter().clearSelection();
                    activity.updateUi();
                    activity.setSelectionMode(false);
                }
                activity.updateMenu();
                dialog.dismiss();
                return;
            case 1:
                MessagesActivity activity1 = (MessagesActivity) target;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                activity1.getMessageAdapter().clearSelection();
                activity1.updateMenu();
                activity1.updateMenu();
                dialog.dismiss();
                return;
            default:
                SettingsLauncher activity2 = (SettingsLauncher) target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The builder is nulled before dismissing, so the launcher no longer holds this
                // dialog's builder.
                activity2.builder = null;
                dialog.dismiss();
                return;
        }
    }
}
