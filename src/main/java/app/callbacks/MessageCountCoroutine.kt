/*
 * Asks the data repository to count unseen entries for the MessageItem at an adapter position;
 * that item must be a MessageItem, or the cast throws.
 */
package app.callbacks

import app.model.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

internal suspend fun MessagesActivity.countMessages(position: Int) {
  itemViewModel.dataRepo.countUnseen((adapter.items[position] as MessageItem).id)
  withContext(Dispatchers.Main) {
  }
}
