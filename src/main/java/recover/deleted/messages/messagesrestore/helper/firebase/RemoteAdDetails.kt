package recover.deleted.messages.messagesrestore.helper.firebase

import androidx.annotation.Keep

/**
 * One ad placement of the remote ad settings: whether it shows, its load priority, a count, its
 * status (placement or gating, e.g. "gravityTopBanner", "firstTimeSaveInter") and its design.
 */
@Keep
data class RemoteAdDetails(
    val show: Boolean = false,
    val priority: Int = 0,
    val count: Int = 0,
    val status: String = "",
    val design: String = ""
)
