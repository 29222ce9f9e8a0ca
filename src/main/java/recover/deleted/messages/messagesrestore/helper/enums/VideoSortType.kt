package recover.deleted.messages.messagesrestore.helper.enums

/**
 * The fields the all-videos list can be sorted by.
 */
enum class VideoSortType {
    /**
     * Each field pairs with a VideoSortTypeOrder for the direction.
     */
    NAME,
    DATE,
    SIZE,
    LENGTH
}
