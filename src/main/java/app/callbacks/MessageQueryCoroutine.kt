/*
 * Fetches messages for a name and package from the data repository, paging with the activity's
 * limit and offset fields.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

internal suspend fun MessagesActivity.queryMessages(name: String?, packageName: String?) {
  val messages = itemViewModel.dataRepo.getMessages(name, packageName, limit, offset)
  withContext(Dispatchers.Main) {
  }
}
