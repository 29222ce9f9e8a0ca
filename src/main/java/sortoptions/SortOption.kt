package sortoptions

import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortTypeOrder

/**
 * The sort field and order of the all-videos list.
 */
data class SortOption(val type: VideoSortType, val order: VideoSortTypeOrder)
