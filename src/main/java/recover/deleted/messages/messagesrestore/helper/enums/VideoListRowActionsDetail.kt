package recover.deleted.messages.messagesrestore.helper.enums

import app.models.VideoItem

/**
 * A row action of the all-videos list: the action, the row's video, its position in the list it
 * came from, and whether that list is the search result list.
 */
data class VideoListRowActionsDetail(
    val videoListRowAction: VideoListRowAction,
    val videoModel: VideoItem?,
    val selectedPosition: Int,
    val isFromSearch: Boolean
)
