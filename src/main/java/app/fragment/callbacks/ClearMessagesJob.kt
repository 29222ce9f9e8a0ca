package app.fragment.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

suspend fun clearMessages(
        fragment: MessageFragment, nameList: ArrayList<String>, names: ArrayList<String>
    ) {
        // The database work runs on the IO dispatcher; the adapter updates run back on
        // the caller's context after it finishes.
        withContext(Dispatchers.IO) {
            deleteMessagesByName(
                fragment,
                nameList,
                names,
            )
        }
        // Selected positions refer to rows that are now deleted, so they are dropped and the list
        // redrawn.
        fragment.messageAdapter.clearSelection()
        fragment.isPendingPermission = false
    }
