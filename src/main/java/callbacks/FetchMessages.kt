package callbacks

import app.fragment.callbacks.MessageLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment
import kotlin.coroutines.Continuation

/**
 * Launch block of MessageFragment.loadMessages: reads the next page of chats of [packageName]
 * (pageSize rows from pageOffset, newest first) and appends it on the main thread through
 * MessageLoadCoroutine.
 */
class FetchMessages(
    private val fragment: MessageFragment,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Read on the dispatcher this block was launched with; only the append below moves to the
        // main thread.
        val page = fragment.repo.getMsgLogsPage(packageName, fragment.pageSize, fragment.pageOffset)
        // withContext suspends until the append has run on the main thread.
        withContext(Dispatchers.Main, MessageLoadCoroutine(fragment, page, null) as suspend CoroutineScope.() -> Unit)
    }
}
