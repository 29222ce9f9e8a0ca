/*
 * Handles clicks on the messages screen. Kind 0 is the back button, kind 1 toggles select-all, and
 * any other kind opens a delete confirmation dialog. The dialog's buttons route through
 * DialogClickListener kinds 0 and 1.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.adapter.MessageLogAdapter;
import app.logging.Analytics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;

public final class MessagesClickListener implements View.OnClickListener {
   // selects which button this listener serves
   public final int kind;
   public final MessagesActivity activity;

   public MessagesClickListener(MessagesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            {
               Analytics logger = Analytics.forest;
               logger.logEvent("DetailMsgActivity_back");
               logger.logMessage("DetailMsgActivity_back");
               // Back is logged both as an event and as a message. In selection mode it clears the
               // selection and leaves that mode instead of leaving the screen.
               if (activity.getSelectionMode()) {
                  activity.getMessageAdapter().clearSelection();
                  activity.hideSelectionMode();
               } else {
                  activity.onBackPressed();
               }
               return;
            }
         case 1:
            {
               boolean allSelected = activity.allSelected;
               MessageLogAdapter adapter = activity.getMessageAdapter();
               // When all items are selected, the selection is cleared, selection mode is hidden
               // and the flag resets. Otherwise, in selection mode, every item is selected and the
               // flag is set true.
               if (allSelected) {
                  adapter.clearSelection();
                  activity.hideSelectionMode();
                  activity.hideSelectionMode();
                  activity.allSelected = false;
               } else {
                  if (activity.getSelectionMode()) {
                     adapter.selectAll(new MessagesAdLoadCallback(activity, 2));
                  }
                  activity.allSelected = true;
               }
               // This check runs after both branches. Whenever selection mode is still on here,
               // selectAll is called again with a new MessagesAdLoadCallback of kind 2.
               if (activity.getSelectionMode()) {
                  adapter.selectAll(new MessagesAdLoadCallback(activity, 2));
               }
               return;
            }
         default:
            {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle(activity.getString(R.string.del_files));
               builder.setMessage(activity.getString(R.string.r_u_sure));
               // Confirming goes to DialogClickListener kind 0 and declining goes to kind 1.
               builder.setPositiveButton(activity.getString(R.string.delete), new DialogClickListener(activity, 0));
               builder.setNegativeButton(activity.getString(R.string.no), new DialogClickListener(activity, 1));
               Dialog dialog = builder.create();
               dialog.show();
               return;
            }
      }
   }
}
