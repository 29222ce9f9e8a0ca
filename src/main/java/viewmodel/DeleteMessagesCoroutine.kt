package viewmodel

import app.viewmodel.ItemViewModel
import entities.MessageItem
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the messages chosen on the messages screen from the database, one by one.
 */
class DeleteMessagesCoroutine(private val viewModel: ItemViewModel, private val items: List<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every item must be a non-null MessageItem. Anything else throws mid-loop, and the
        // remaining items stay undeleted.
        for (item in items) viewModel.dataRepo.deleteMessage(item as MessageItem)
    }
}
