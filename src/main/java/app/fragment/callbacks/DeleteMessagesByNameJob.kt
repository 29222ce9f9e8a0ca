package app.fragment.callbacks

import androidx.room.util.appendPlaceholders
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

/**
 * The chats of nameList are deleted before any message is, so a failure part way still leaves
 * the chats deleted. Must run off the main thread; clearMessages calls it on Dispatchers.IO.
 */
suspend fun deleteMessagesByName(
        fragment: MessageFragment, nameList: ArrayList<String>, names: ArrayList<String>,
    ) {
        fragment.repo.insertGroups(nameList)
        // The names are split into chunks, each deleted by its own statement.
        @Suppress("UNCHECKED_CAST")
        val list = names.chunked(999) as List<List<String?>>
            for (data in list){
                val _db = fragment.repo.roomDao.database

                // Fails fast if called inside a suspending Room transaction, because this uses a
                // blocking transaction.
                _db.assertNotSuspendingTransaction()
                val builder = StringBuilder()
                builder.append("DELETE FROM Messages WHERE name in (")
                // One "?" per name in this chunk, so the statement's argument count matches the
                // values bound below.
                appendPlaceholders(builder, data.size)
                val query = builder.append(")").toString()
                val statement = _db.compileStatement(query)
                // SQLite bind indexes start at 1.
                var index = 1
                data.forEach { n ->
                    if (n == null) {
                        statement.bindNull(index)
                    } else {
                        statement.bindString(index, n)
                    }
                    index++
                }
                // Each chunk commits on its own, so an error in a later chunk leaves earlier
                // deletions in place.
                _db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }

            }
    }
