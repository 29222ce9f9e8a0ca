/*
 * Deletes the MessageItem at an adapter position through the data repository; an item of another
 * type makes the cast throw.
 */
package app.callbacks

import app.model.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

internal suspend fun MessagesActivity.loadMessageItem(position: Int) {
  itemViewModel.dataRepo.deleteMessage(adapter.items[position] as MessageItem)
  withContext(Dispatchers.Main) {}
}
