package recover.deleted.messages.messagesrestore.view.services

import java.io.File

/** The saved statuses as last listed by the status service after an auto-save. */
var STATUS_DATA_ARRAY_LIST: ArrayList<File> = ArrayList()

/**
 * Returns a new list, so later changes to the source do not reach the copy.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)
