package recover.deleted.messages.messagesrestore.helper.enums

/**
 * Ascending or descending order of the all-videos list.
 */
enum class VideoSortTypeOrder {
    ASC,
    /**
     * DSC is the descending order.
     */
    DSC
}
